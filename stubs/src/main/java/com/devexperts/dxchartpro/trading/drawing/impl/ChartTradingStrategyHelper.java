// Stand-in for the dxChart library: helpers of trading paint strategies: alphas, hit area merging, label rows.
package com.devexperts.dxchartpro.trading.drawing.impl;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingActionKey;
import com.devexperts.dxchartpro.api.trading.plugins.ChartGraphicExtension;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class ChartTradingStrategyHelper {
    /** How a trading action is drawn, with the alpha of its labels. */
    public enum State {
        NORMAL(255),
        ACTIVE(255),
        FADED(getAlphaFromPercent(50));

        private final int alpha;

        State(int alpha) {
            this.alpha = alpha;
        }

        public int getAlpha() {
            return alpha;
        }
    }

    public static int buyColorAlpha = getAlphaFromPercent(30);
    public static int sellColorAlpha = getAlphaFromPercent(30);

    private ChartTradingStrategyHelper() {}

    /** 0..100 percent to 0..255; e.g. 30 gives 76. */
    public static int getAlphaFromPercent(int percent) {
        return Math.max(0, Math.min(255, percent * 255 / 100));
    }

    /** Adds the areas to those already under the key. */
    public static void updateResultList(Map<ChartTradingActionKey, Collection<ChartGraphicExtension>> result, ChartTradingActionKey key,
                                        Collection<? extends ChartGraphicExtension> areas) {
        result.computeIfAbsent(key, k -> new ArrayList<>()).addAll(areas);
    }

    /** Pixel row of the action's price. */
    public static int getActionY(PriceAxisConverter priceAxisConverter, ReferencePriceProvider provider, ChartTradingAction master,
                                 ChartTradingAction action) {
        double price = priceAxisConverter.getValueTransformer().getTransformedValue(action.getPrice(), provider.getReferencePrice());
        return (int) priceAxisConverter.convertPriceToPixels(price);
    }
}
