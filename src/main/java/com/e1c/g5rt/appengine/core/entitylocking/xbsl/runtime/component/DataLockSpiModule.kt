/*
 * Adds DataLockProviderFactory to the multibound set of SpiFactory instances, so the factory is
 * supplied wherever that set is injected.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.component

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.SpiFactory
import com.e1c.g5rt.appengine.core.commons.di.ServiceBinding
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal.DataLockProviderFactory

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

/**
 * Dagger-модуль для регистрации [SpiFactory].
 */
@Module
abstract class DataLockSpiModule {

    @Binds
    @IntoSet
    @ServiceBinding
    abstract fun bindProviderFactory(factory: DataLockProviderFactory): SpiFactory
}
