/*
 * Dagger-generated factory that builds a SpanScenariosTable. The manager comes from a Provider
 * held by the factory, and get() asks it for a manager on each call. The static newInstance then
 * passes that manager straight to the table's constructor.
 */
package com.cylania.desktop.control.spanscenarios;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.position.SpanScenariosManager;

/**
 * Reusable scope allows Dagger to cache and share table instances, without the strict one-instance
 * promise of a singleton.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class SpanScenariosTable_Factory implements Factory<SpanScenariosTable> {
  private final Provider<SpanScenariosManager> managerProvider;

  public SpanScenariosTable_Factory(Provider<SpanScenariosManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public SpanScenariosTable get() {
    // Looking up the manager here, not in the constructor, defers it until a table is requested.
    return newInstance(managerProvider.get());
  }

  public static SpanScenariosTable_Factory create(Provider<SpanScenariosManager> managerProvider) {
    return new SpanScenariosTable_Factory(managerProvider);
  }

  public static SpanScenariosTable newInstance(SpanScenariosManager manager) {
    return new SpanScenariosTable(manager);
  }
}
