/*
 * Registers two Dagger map entries, keyed by the EntityLockManager class and the LockRegistry
 * class. Each entry is an EntityLockSpi built from a lambda that returns the injected instance, so
 * the lock manager and the lock registry can both be reached through the same SPI map.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.component

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.EntityLockSpi
import com.e1c.g5rt.appengine.core.entitylocking.runtime.EntityLockManager
import com.e1c.g5rt.appengine.core.entitylocking.runtime.LockRegistry
import com.e1c.g5rt.appengine.core.runtime.api.SpiBinding

import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

/**
 * Модуль для регистрации метаобъектов блокировки объектов данных.
 */
@Module
abstract class DataLockMetaObjectModule {

    /**
     * Провайдеры сервисных типов.
     */
    @Module
    companion object {

        /**
         * This entry sits under the key EntityLockManager::class in the multibound map. The lambda
         * captures the injected manager and returns that same object every time it is invoked.
         */
        @Provides
        @IntoMap
        @ClassKey(EntityLockManager::class)
        @SpiBinding
        fun provideEntityLockManagerSpi(dataLocks: EntityLockManager) = EntityLockSpi { dataLocks }

        /**
         * This follows the same pattern under the key LockRegistry::class. A second binding with
         * either key would be a duplicate map key, which Dagger rejects at compile time.
         */
        @Provides
        @IntoMap
        @ClassKey(LockRegistry::class)
        @SpiBinding
        fun provideLockRegistrySpi(registry: LockRegistry) = EntityLockSpi { registry }
    }
}
