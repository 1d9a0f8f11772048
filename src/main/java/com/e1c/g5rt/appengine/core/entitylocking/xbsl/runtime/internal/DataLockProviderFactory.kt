/*
 * Creates the metaobject SPI for entity locks, but only for environments accepted by
 * Environments.isSupported. In any other environment it returns null. In a supported one it builds
 * a provider around the metadata provider taken from the services that were passed in.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectSpi
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.SpiFactory
import com.e1c.g5rt.appengine.core.commons.di.ServiceBinding
import com.e1c.g5rt.appengine.core.mdd.common.environments.Environments
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType

import javax.inject.Inject

/**
 * Фабрика [MetaObjectSpi] на основе RT метаданных.
 *
 * @constructor Создает экземпляр класса.
 */
@ServiceBinding
class DataLockProviderFactory @Inject constructor() : SpiFactory {

    /**
     * A null result means there is no lock provider for this environment. Each supported call
     * creates a new RtMetadataMetaObjectProvider, so no instance is shared between calls.
     */
    override fun createProvider(env: IEnvironmentType, services: SpiFactory.Services): MetaObjectSpi? =
        if (Environments.isSupported(env)) {
            RtMetadataMetaObjectProvider(services.mdProvider())
        } else
            null
}
