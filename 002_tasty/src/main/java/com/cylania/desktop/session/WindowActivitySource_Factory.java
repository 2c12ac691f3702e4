/*
 * Supplies WindowActivitySource objects to Dagger through one shared, stateless factory. Each get
 * or newInstance call builds a new object with the no-argument constructor. The Singleton scope
 * named in the metadata is not applied anywhere in this class.
 */
package com.cylania.desktop.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WindowActivitySource_Factory implements Factory<WindowActivitySource> {
  @Override
  public WindowActivitySource get() {
    return newInstance();
  }

  public static WindowActivitySource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WindowActivitySource newInstance() {
    return new WindowActivitySource();
  }

  // Holder idiom: the JVM creates INSTANCE once, on first use of create, with no explicit locking.
  private static final class InstanceHolder {
    private static final WindowActivitySource_Factory INSTANCE = new WindowActivitySource_Factory();
  }
}
