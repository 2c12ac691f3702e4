// Stand-in for the dxChart library: converts between prices and pixel rows of a linear price axis.
package com.devexperts.dxchartpro.subgraph.priceaxis;

import com.devexperts.dxchartpro.subgraph.PriceFormatter;

import java.util.function.IntSupplier;

/**
 * The axis spans the configuration's manual extremes, or else 5% either side of the reference
 * price; the top pixel row is the highest price.
 */
public class PriceAxisConverter {
    /** Transforms prices before conversion; a linear axis leaves them as they are. */
    @FunctionalInterface
    public interface ValueTransformer {
        double getTransformedValue(double value, double referencePrice);
    }

    private static final double AUTO_RANGE = 0.05;

    private final PriceAxisConfiguration configuration;
    private final ReferencePriceProvider referencePriceProvider;
    private final IntSupplier height;
    private final PriceFormatter priceFormatter;

    public PriceAxisConverter(PriceAxisConfiguration configuration, ReferencePriceProvider referencePriceProvider,
                              IntSupplier height, PriceFormatter priceFormatter) {
        this.configuration = configuration;
        this.referencePriceProvider = referencePriceProvider;
        this.height = height;
        this.priceFormatter = priceFormatter;
    }

    public ValueTransformer getValueTransformer() {
        return (value, referencePrice) -> value;
    }

    public PriceFormatter getPriceFormatter() {
        return priceFormatter;
    }

    /** NaN while there is no reference price and no manual extremes. */
    public double convertPriceToPixels(double price) {
        double top = top();
        double bottom = bottom();
        return (top - price) / (top - bottom) * Math.max(1, height.getAsInt());
    }

    public double convertPixelsToPrice(double y) {
        double top = top();
        double bottom = bottom();
        return top - y / Math.max(1, height.getAsInt()) * (top - bottom);
    }

    private double top() {
        return configuration.hasExtremes() ? configuration.getMax() : referencePriceProvider.getReferencePrice() * (1 + AUTO_RANGE);
    }

    private double bottom() {
        return configuration.hasExtremes() ? configuration.getMin() : referencePriceProvider.getReferencePrice() * (1 - AUTO_RANGE);
    }
}
