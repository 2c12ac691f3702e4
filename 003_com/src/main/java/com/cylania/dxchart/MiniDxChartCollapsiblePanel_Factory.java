/*
 * Builds MiniDxChartCollapsiblePanel instances. On every get(), it passes the MiniDxChart provider
 * itself together with a value fetched from the AppSession provider.
 */
package com.cylania.dxchart;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiniDxChartCollapsiblePanel_Factory implements Factory<MiniDxChartCollapsiblePanel> {
  private final Provider<MiniDxChart> miniDxChartProvider;

  private final Provider<AppSession> appSessionProvider;

  public MiniDxChartCollapsiblePanel_Factory(Provider<MiniDxChart> miniDxChartProvider,
      Provider<AppSession> appSessionProvider) {
    this.miniDxChartProvider = miniDxChartProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public MiniDxChartCollapsiblePanel get() {
    // The chart provider is passed unresolved, and the panel's constructor calls get() on it once.
    return newInstance(miniDxChartProvider, appSessionProvider.get());
  }

  public static MiniDxChartCollapsiblePanel_Factory create(
      Provider<MiniDxChart> miniDxChartProvider, Provider<AppSession> appSessionProvider) {
    return new MiniDxChartCollapsiblePanel_Factory(miniDxChartProvider, appSessionProvider);
  }

  public static MiniDxChartCollapsiblePanel newInstance(Provider<MiniDxChart> miniDxChart,
      AppSession appSession) {
    return new MiniDxChartCollapsiblePanel(miniDxChart, appSession);
  }
}
