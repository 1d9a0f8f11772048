// Stand-in for the host's meta object helpers: a builder lists members, a factory serves their proxies by name.
package com.e1c.g5rt.appengine.core.bsl.runtime.util

import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.utils.common.QNames
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty
import com.e1c.g5rt.xbsl.api.IMetaObject
import com.e1c.g5rt.xbsl.api.IParameterCollection
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaCtorProxy
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy
import com.e1c.g5rt.xbsl.api.proxy.CtToRtReadonlyMetaPropertyProxy

interface IMetaObjectBuilder<T : G5TypeSpec, M> : ICompileTimeMetaObject {
    fun properties(): Map<ICompileTimeMetaProperty, M>

    fun methods(): Map<ICompileTimeMetaMethod, M>

    fun constructors(): Map<IParameterCollection, M>
}

@Suppress("UNCHECKED_CAST", "LeakingThis")
abstract class AbstractMetaObjectFactory<T : G5TypeSpec, M, R>(builder: IMetaObjectBuilder<T, M>) :
    IMetaObject, ICompileTimeMetaObject by builder {
    private val properties = mutableListOf<CtToRtReadonlyMetaPropertyProxy<R>>()
    private val methods = mutableListOf<CtToRtMetaMethodProxy<R>>()
    private val constructors = mutableListOf<CtToRtMetaCtorProxy>()

    init {
        builder.properties().forEach { (property, marker) -> processProperty(property, marker) }
        builder.methods().forEach { (method, marker) -> processMethod(method, marker) }
        builder.constructors().forEach { (constructor, marker) -> processConstructor(constructor, marker) }
    }

    protected abstract fun processProperty(property: ICompileTimeMetaProperty, marker: M)

    protected abstract fun processMethod(method: ICompileTimeMetaMethod, marker: M)

    protected abstract fun processConstructor(constructor: IParameterCollection, marker: M)

    protected fun addProperty(property: CtToRtReadonlyMetaPropertyProxy<R>) = properties.add(property)

    protected fun addMethod(method: CtToRtMetaMethodProxy<R>) = methods.add(method)

    protected fun addConstructor(constructor: CtToRtMetaCtorProxy) = constructors.add(constructor)

    override fun getProperty(receiver: Any?, name: String, process: IBslProcess): Any? {
        val property = properties.firstOrNull { it.qNames.named(name) } ?: return super.getProperty(receiver, name, process)
        return property.get(receiver as R, process)
    }

    override fun callMethod(receiver: Any?, name: String, params: Array<out Any?>, process: IBslProcess): Any? {
        val method = methods.firstOrNull { it.qNames.named(name) } ?: return super.callMethod(receiver, name, params, process)
        return method.invoke(receiver as R, params, process)
    }

    override fun construct(type: IG5Type, params: Array<out Any?>, process: IBslProcess): Any =
        constructors.singleOrNull()?.invoke(type, params, process) ?: super.construct(type, params, process)

    private fun QNames.named(name: String) = en().name == name || ru().name == name
}
