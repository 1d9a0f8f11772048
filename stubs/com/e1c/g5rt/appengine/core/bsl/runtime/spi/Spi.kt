// Stand-in for the host's plug-in interfaces: services bound into the process and meta object providers.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi

import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.xbsl.api.BslException
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.IMetaObject

fun interface EntityLockSpi {
    fun service(): Any
}

interface SpiFactory {
    fun createProvider(env: IEnvironmentType, services: Services): MetaObjectSpi?

    fun interface Services {
        fun mdProvider(): IRtMetadataProvider
    }
}

interface MetaObjectSpi {
    fun createMetaObject(type: G5TypeSpec, env: ICompileEnvironment): IMetaObject?

    fun wrapException(exception: RuntimeException, process: IBslProcess): BslException?

    fun getMetaObjectWithoutModuleMethods(spec: G5TypeSpec, environment: ICompileEnvironment): ICompileTimeMetaObject?
}
