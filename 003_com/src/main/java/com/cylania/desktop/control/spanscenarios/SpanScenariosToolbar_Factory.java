/*
 * Dagger-generated factory that builds a SpanScenariosToolbar around a SpanScenariosTable. get()
 * pulls a table from the held Provider and passes it through the static newInstance to the
 * toolbar's constructor.
 */
package com.cylania.desktop.control.spanscenarios;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata with no scope name marks the toolbar as unscoped, so each request builds a new
 * one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpanScenariosToolbar_Factory implements Factory<SpanScenariosToolbar> {
  private final Provider<SpanScenariosTable> tableProvider;

  public SpanScenariosToolbar_Factory(Provider<SpanScenariosTable> tableProvider) {
    this.tableProvider = tableProvider;
  }

  @Override
  public SpanScenariosToolbar get() {
    return newInstance(tableProvider.get());
  }

  public static SpanScenariosToolbar_Factory create(Provider<SpanScenariosTable> tableProvider) {
    return new SpanScenariosToolbar_Factory(tableProvider);
  }

  public static SpanScenariosToolbar newInstance(SpanScenariosTable table) {
    return new SpanScenariosToolbar(table);
  }
}
