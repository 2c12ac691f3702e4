/*
 * Dagger provider for DxChartFactoryHelper that pulls each dependency from its own Provider when
 * get is called. The chart factory is passed through DoubleCheck.lazy, so each helper built here
 * resolves it at most once, and only when it first asks for it.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.chart.ChartFactory;
import com.devexperts.dxchartpro.chart.GuiChartSpecification;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.net.AppSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxChartFactoryHelper_Factory implements Factory<DxChartFactoryHelper> {
  private final Provider<GuiChartSpecification> specificationProvider;

  private final Provider<ChartFactory> chartFactoryProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public DxChartFactoryHelper_Factory(Provider<GuiChartSpecification> specificationProvider,
      Provider<ChartFactory> chartFactoryProvider, Provider<AppSession> appSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    // These asserts only run when the JVM has assertions enabled, so without them a null provider
    // is stored and fails later in get.
    assert specificationProvider != null;
    this.specificationProvider = specificationProvider;
    assert chartFactoryProvider != null;
    this.chartFactoryProvider = chartFactoryProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public DxChartFactoryHelper get() {
    // Each call builds a new helper; whether it is shared as a singleton is left to the component
    // that holds this factory.
    return new DxChartFactoryHelper(specificationProvider.get(), DoubleCheck.lazy(chartFactoryProvider), appSessionProvider.get(), selectedSecurityManagerProvider.get());
  }

  /**
   * Static entry point that just wraps the four providers in a new factory instance.
   */
  public static Factory<DxChartFactoryHelper> create(
      Provider<GuiChartSpecification> specificationProvider,
      Provider<ChartFactory> chartFactoryProvider, Provider<AppSession> appSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new DxChartFactoryHelper_Factory(specificationProvider, chartFactoryProvider, appSessionProvider, selectedSecurityManagerProvider);
  }
}
