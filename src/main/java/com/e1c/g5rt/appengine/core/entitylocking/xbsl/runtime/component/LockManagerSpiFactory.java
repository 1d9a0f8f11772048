/*
 * Supplies EntityLockSpi objects backed by a LockRegistry. Each get call asks the provider for a
 * registry and hands it to the module's provideLockRegistrySpi method, so the provider is
 * consulted on every call.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.component;

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.EntityLockSpi;
import com.e1c.g5rt.appengine.core.entitylocking.runtime.LockRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LockManagerSpiFactory implements Factory<EntityLockSpi> {
  private final Provider<LockRegistry> runtimeProvider;

  public LockManagerSpiFactory(Provider<LockRegistry> runtimeProvider) {
    this.runtimeProvider = runtimeProvider;
  }

  @Override
  public EntityLockSpi get() {
    return provideSpi(runtimeProvider.get());
  }

  public static LockManagerSpiFactory create(Provider<LockRegistry> runtimeProvider) {
    return new LockManagerSpiFactory(runtimeProvider);
  }

  public static EntityLockSpi provideSpi(LockRegistry runtime) {
    // checkNotNullFromProvides rejects a null from the module method, so get never returns null.
    return Preconditions.checkNotNullFromProvides(DataLockMetaObjectModule.Companion.provideLockRegistrySpi(runtime));
  }
}
