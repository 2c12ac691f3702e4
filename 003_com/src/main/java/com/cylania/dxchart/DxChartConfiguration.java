/*
 * Picks a chart's default symbol model from a stored chart-type string: the first model whose
 * representation enum name equals that string exactly, else the first model with candle settings,
 * else null, which is passed to setDefaultModel as is.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.core.indicators.symbol.SymbolModel;
import com.devexperts.dxchartpro.core.indicators.symbol.settings.model.CandleSettingsModel;
import com.devexperts.dxchartpro.model.ChartConfiguration;

public final class DxChartConfiguration {

  public static void setDefaultModelFromPref(ChartConfiguration chartConfiguration,
                                             String chartType) {
    chartConfiguration.setDefaultModel(lookUpModel(chartConfiguration, chartType));
  }

  private static SymbolModel<?> lookUpModel(ChartConfiguration chartConfiguration, String chartType) {
    for (SymbolModel<?> symbolModel : chartConfiguration.getSymbolModels()) {
      // Case-sensitive match on the enum constant name; a null chartType never matches, so it
      // falls through to the candle fallback.
      if (symbolModel.getSettings().getRepresentation().name().equals(chartType)) {
        return symbolModel;
      }
    }
    return candleSettingsSymbolModel(chartConfiguration);
  }

  private static SymbolModel<?> candleSettingsSymbolModel(ChartConfiguration chartConfiguration) {
    for (SymbolModel<?> symbolModel : chartConfiguration.getSymbolModels()) {
      if (symbolModel.getSettings() instanceof CandleSettingsModel) {
        return symbolModel;
      }
    }
    return null;
  }


}
