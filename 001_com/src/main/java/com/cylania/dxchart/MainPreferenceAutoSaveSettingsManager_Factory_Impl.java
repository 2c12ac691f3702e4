/*
 * Implements the assisted Factory interface by forwarding create(target) to
 * MainPreferenceAutoSaveSettingsManager_Factory.get. The static create wraps one such
 * implementation in an InstanceFactory, so it can be supplied wherever a Factory provider is
 * needed.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.ChartController;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainPreferenceAutoSaveSettingsManager_Factory_Impl implements MainPreferenceAutoSaveSettingsManager.Factory {
  private final MainPreferenceAutoSaveSettingsManager_Factory delegateFactory;

  MainPreferenceAutoSaveSettingsManager_Factory_Impl(
      MainPreferenceAutoSaveSettingsManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MainPreferenceAutoSaveSettingsManager create(ChartController target) {
    // Each call builds a new manager, which registers another logout observer and shutdown hook.
    return delegateFactory.get(target);
  }

  public static Provider<MainPreferenceAutoSaveSettingsManager.Factory> create(
      MainPreferenceAutoSaveSettingsManager_Factory delegateFactory) {
    return InstanceFactory.create(new MainPreferenceAutoSaveSettingsManager_Factory_Impl(delegateFactory));
  }
}
