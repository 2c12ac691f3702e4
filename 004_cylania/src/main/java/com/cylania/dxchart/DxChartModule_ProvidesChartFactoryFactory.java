/*
 * Dagger provider that calls DxChartModule.providesChartFactory with the specification and quote
 * streamer taken from their providers on each get. The module method decides between a real
 * factory and the placeholder; this class only forwards the call and rejects a null result.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.chart.ChartFactory;
import com.devexperts.dxchartpro.chart.GuiChartSpecification;
import com.cylania.dxfeed.DxQuoteStreamer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DxChartModule_ProvidesChartFactoryFactory implements Factory<ChartFactory> {
  private final DxChartModule module;

  private final Provider<GuiChartSpecification> specificationProvider;

  private final Provider<DxQuoteStreamer> quoteStreamerProvider;

  public DxChartModule_ProvidesChartFactoryFactory(DxChartModule module,
      Provider<GuiChartSpecification> specificationProvider,
      Provider<DxQuoteStreamer> quoteStreamerProvider) {
    assert module != null;
    this.module = module;
    assert specificationProvider != null;
    this.specificationProvider = specificationProvider;
    assert quoteStreamerProvider != null;
    this.quoteStreamerProvider = quoteStreamerProvider;
  }

  @Override
  public ChartFactory get() {
    // checkNotNull throws NullPointerException with this message if the module returns null;
    // providesChartFactory returns a DummyChartFactory instead, so the check does not trip on a
    // missing feed.
    return Preconditions.checkNotNull(
        module.providesChartFactory(specificationProvider.get(), quoteStreamerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and both providers in a new factory.
   */
  public static Factory<ChartFactory> create(DxChartModule module,
      Provider<GuiChartSpecification> specificationProvider,
      Provider<DxQuoteStreamer> quoteStreamerProvider) {
    return new DxChartModule_ProvidesChartFactoryFactory(module, specificationProvider, quoteStreamerProvider);
  }
}
