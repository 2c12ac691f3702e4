/*
 * Adapts DxChartModule.providesIndicators to Dagger's Factory interface. On each get() it resolves
 * the TwDxScriptManager provider and passes the value to the module, whose
 * WrappedRequestState<Indicators> result must not be null.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.cylania.util.WrappedRequestState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records a Reusable scope and a Named qualifier; this class stores only the
 * provider.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DxChartModule_ProvidesIndicatorsFactory implements Factory<WrappedRequestState<Indicators>> {
  private final Provider<TwDxScriptManager> twDxScriptManagerProvider;

  public DxChartModule_ProvidesIndicatorsFactory(
      Provider<TwDxScriptManager> twDxScriptManagerProvider) {
    this.twDxScriptManagerProvider = twDxScriptManagerProvider;
  }

  @Override
  public WrappedRequestState<Indicators> get() {
    return providesIndicators(twDxScriptManagerProvider.get());
  }

  public static DxChartModule_ProvidesIndicatorsFactory create(
      Provider<TwDxScriptManager> twDxScriptManagerProvider) {
    return new DxChartModule_ProvidesIndicatorsFactory(twDxScriptManagerProvider);
  }

  public static WrappedRequestState<Indicators> providesIndicators(
      TwDxScriptManager twDxScriptManager) {
    // A null result from the module method throws a NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(DxChartModule.providesIndicators(twDxScriptManager));
  }
}
