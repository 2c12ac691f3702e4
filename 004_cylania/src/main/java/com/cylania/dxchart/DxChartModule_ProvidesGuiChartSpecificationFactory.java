/*
 * Dagger provider that forwards to DxChartModule.providesGuiChartSpecification and rejects a null
 * result with a NullPointerException.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.chart.GuiChartSpecification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DxChartModule_ProvidesGuiChartSpecificationFactory implements Factory<GuiChartSpecification> {
  private final DxChartModule module;

  public DxChartModule_ProvidesGuiChartSpecificationFactory(DxChartModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GuiChartSpecification get() {
    // Builds a new DxChartSpecification on each call; any sharing is left to the component's
    // singleton scope.
    return Preconditions.checkNotNull(
        module.providesGuiChartSpecification(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuiChartSpecification> create(DxChartModule module) {
    return new DxChartModule_ProvidesGuiChartSpecificationFactory(module);
  }
}
