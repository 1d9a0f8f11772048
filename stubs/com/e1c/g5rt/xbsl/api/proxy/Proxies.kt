// Stand-in for the host's run-time proxies of compile-time members.
package com.e1c.g5rt.xbsl.api.proxy

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty
import com.e1c.g5rt.xbsl.api.IParameterCollection

abstract class CtToRtReadonlyMetaPropertyProxy<T>(ctProperty: ICompileTimeMetaProperty) :
    ICompileTimeMetaProperty by ctProperty {
    abstract fun get(receiver: T, bslProcess: IBslProcess): Any?
}

abstract class CtToRtMetaMethodProxy<T>(ctMethod: ICompileTimeMetaMethod) : ICompileTimeMetaMethod by ctMethod {
    abstract fun invoke(receiver: T, params: Array<out Any?>, bslProcess: IBslProcess): Any?
}

abstract class CtToRtMetaCtorProxy(ctConstructor: IParameterCollection) : IParameterCollection by ctConstructor {
    abstract fun invoke(type: IG5Type, params: Array<out Any?>, bslProcess: IBslProcess): Any
}
