/*
 * Supplies EntityLockSpi objects backed by an EntityLockManager. Each get call takes a manager
 * from the provider and passes it to the module's provideEntityLockManagerSpi method. create
 * builds the factory from a provider, and provideSpi can also be called directly with a manager.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.component;

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.EntityLockSpi;
import com.e1c.g5rt.appengine.core.entitylocking.runtime.EntityLockManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EntityLockingSpiFactory implements Factory<EntityLockSpi> {
  private final Provider<EntityLockManager> runtimeProvider;

  public EntityLockingSpiFactory(Provider<EntityLockManager> runtimeProvider) {
    this.runtimeProvider = runtimeProvider;
  }

  @Override
  public EntityLockSpi get() {
    return provideSpi(runtimeProvider.get());
  }

  public static EntityLockingSpiFactory create(Provider<EntityLockManager> runtimeProvider) {
    return new EntityLockingSpiFactory(runtimeProvider);
  }

  public static EntityLockSpi provideSpi(EntityLockManager runtime) {
    // A null result from the module method fails here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(DataLockMetaObjectModule.Companion.provideEntityLockManagerSpi(runtime));
  }
}
