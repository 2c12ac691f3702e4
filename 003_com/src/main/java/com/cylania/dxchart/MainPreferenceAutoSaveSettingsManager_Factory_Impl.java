/*
 * Adapts the provider-based factory to the MainPreferenceAutoSaveSettingsManager.Factory
 * interface. Callers supply only a ChartController, and the delegate fills in the remaining
 * dependencies.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.ChartController;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainPreferenceAutoSaveSettingsManager_Factory_Impl implements MainPreferenceAutoSaveSettingsManager.Factory {
  private final MainPreferenceAutoSaveSettingsManager_Factory delegateFactory;

  MainPreferenceAutoSaveSettingsManager_Factory_Impl(
      MainPreferenceAutoSaveSettingsManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MainPreferenceAutoSaveSettingsManager create(ChartController target) {
    return delegateFactory.get(target);
  }

  // InstanceFactory wraps one adapter object, so every get on the returned provider yields that
  // same Factory.
  public static Provider<MainPreferenceAutoSaveSettingsManager.Factory> create(
      MainPreferenceAutoSaveSettingsManager_Factory delegateFactory) {
    return InstanceFactory.create(new MainPreferenceAutoSaveSettingsManager_Factory_Impl(delegateFactory));
  }
}
