/*
 * Creates DataLockProviderFactory objects that need no dependencies, building a new one on each
 * get call. The factory itself is one shared instance, reached through getInstance.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "javac:S1854"
})
public final class RuntimeInternalFactory implements Factory<DataLockProviderFactory> {
  @Override
  public DataLockProviderFactory get() {
    return newInstance();
  }

  public static RuntimeInternalFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static DataLockProviderFactory newInstance() {
    return new DataLockProviderFactory();
  }

  // The holder class defers building INSTANCE until getInstance first runs.
  private static final class SingletonHolder {
    private static final RuntimeInternalFactory INSTANCE = new RuntimeInternalFactory();
  }
}
