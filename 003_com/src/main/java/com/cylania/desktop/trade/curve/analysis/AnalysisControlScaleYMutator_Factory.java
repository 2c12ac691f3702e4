/*
 * Supplies AnalysisControlScaleYMutator objects to Dagger through its Factory interface. get()
 * pulls a CurveAnalysisGraphicsState from the stored provider and passes it to the static
 * newInstance, which calls the mutator's constructor.
 */
package com.cylania.desktop.trade.curve.analysis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalysisControlScaleYMutator_Factory implements Factory<AnalysisControlScaleYMutator> {
  private final Provider<CurveAnalysisGraphicsState> graphicsStateProvider;

  public AnalysisControlScaleYMutator_Factory(Provider<CurveAnalysisGraphicsState> graphicsStateProvider) {
    this.graphicsStateProvider = graphicsStateProvider;
  }

  @Override
  public AnalysisControlScaleYMutator get() {
    // Builds a new mutator on every call. Whether those mutators share one graphics state depends
    // on what the provider returns, since this factory caches nothing.
    return newInstance(graphicsStateProvider.get());
  }

  public static AnalysisControlScaleYMutator_Factory create(
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider) {
    return new AnalysisControlScaleYMutator_Factory(graphicsStateProvider);
  }

  public static AnalysisControlScaleYMutator newInstance(CurveAnalysisGraphicsState graphicsState) {
    return new AnalysisControlScaleYMutator(graphicsState);
  }
}
