/*
 * Looks up per-contract price details for futures roots: tick size, decimal precision with its
 * power of ten, and notional multiplier. The values come from a fixed map filled once in a static
 * block. Lookups by Security key on the root symbol of the security's underlying. Non-futures
 * securities and unmapped roots fall back to a one-cent tick and a multiplier of 1.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Security;

import java.util.HashMap;
import java.util.Map;

public final class FuturesTickSizeUtil {
    private FuturesTickSizeUtil() { }

    public static final double PENNY = 0.01;

    public static final double DEFAULT_NOTIONAL_MULTIPLIER = 1.0;

    public static class Detail {
        public final double tickSize;
        public final int scale;
        /**
         * Equals 10 raised to scale; /6A's scale of 4 gives 10000.0.
         */
        public final double scaleMagnitude;
        public final double notionalMultiplier;
        private Detail(double tickSize, int scale, double scaleMagnitude, double notionalMultiplier) {
            super();
            this.tickSize = tickSize;
            this.scale = scale;
            this.scaleMagnitude = scaleMagnitude;
            this.notionalMultiplier = notionalMultiplier;
        }
    }

    // Scale magnitude is 10 to the power of the precision
    private static Detail detail(double tickSize, int precision, double notionalMultiplier) {
        double precisionMagnitude = Math.pow(10, precision);
        return new Detail(tickSize, precision, precisionMagnitude, notionalMultiplier);
    }

    // Underlying futures symbol => tick details
    private static final Map<String, Detail> tickDetailMapping = new HashMap<>();
    static {
        // Precision is the number of decimals needed to write the tick exactly: /ZN's 1/64 is
        // 0.015625, six places, and /ZT's 1/128 is 0.0078125, seven.
        tickDetailMapping.put("/ZC", detail(0.25, 2, 50));
        tickDetailMapping.put("/ZS", detail(0.25, 2, 50));
        tickDetailMapping.put("/ZW", detail(0.25, 2, 50));
        tickDetailMapping.put("/6A", detail(0.0001, 4, 100_000));
        tickDetailMapping.put("/6B", detail(0.0001, 4, 62_500));
        tickDetailMapping.put("/6C", detail(0.00005, 5, 100_000));
        tickDetailMapping.put("/6E", detail(0.00005, 5, 125_000));
        tickDetailMapping.put("/6J", detail(0.0000005, 7, 12_500_000));
        tickDetailMapping.put("/CL", detail(0.01, 2, 1_000));
        tickDetailMapping.put("/NG", detail(0.001, 3, 10_000));
        tickDetailMapping.put("/ES", detail(0.25, 2, 50));
        tickDetailMapping.put("/NQ", detail(0.25, 2, 20));
        tickDetailMapping.put("/YM", detail(1, 0, 5));
        tickDetailMapping.put("/RTY", detail(0.10, 2, 50));
        tickDetailMapping.put("/VX", detail(0.05, 2, 1_000));
        tickDetailMapping.put("/ZT", detail(1d/128, 7, 2_000));
        tickDetailMapping.put("/ZF", detail(1d/128, 7, 1_000));
        tickDetailMapping.put("/ZN", detail(1d/64, 6, 1_000));
        tickDetailMapping.put("/ZB", detail(1d/32, 5, 1_000));
        tickDetailMapping.put("/UB", detail(1d/32, 5, 1_000));
        tickDetailMapping.put("/GE", detail(0.0025, 4, 2_500));
        tickDetailMapping.put("/GC", detail(0.10, 1, 100));
        tickDetailMapping.put("/SI", detail(0.005, 3, 5_000));
    }

    /**
     * True only for a security whose underlying's root is a key of the map.
     */
    public static boolean contains(Security security) {
        return null != getTickDetails(security);
    }

    public static double getTickSize(Security security) {
        // The asset-type check comes first, so non-futures never reach the underlying lookup.
        if (!security.getAssetType().isFutures()) {
            return PENNY;
        }

        Detail tickDetails = getTickDetails(security);
        return null == tickDetails ? PENNY : tickDetails.tickSize;
    }

    /**
     * Keys are bare roots such as "/ES", so a full contract symbol like "/ESZ8" finds nothing here
     * and gets PENNY.
     */
    public static double getTickSize(String symbol) {
        Detail detail = tickDetailMapping.get(symbol);
        return null == detail ? PENNY : detail.tickSize;
    }

    /**
     * Reads the root from the underlying security rather than from the security itself, and does
     * not check the asset type.
     */
    public static Detail getTickDetails(Security security) {
        String rootSymbol = security.getUnderlyingSecurity().getRootSymbol();
        return tickDetailMapping.get(rootSymbol);
    }

    /**
     * Non-futures and unmapped roots both get 1.0; a security whose underlying root is /ES gets
     * 50.
     */
    public static double getNotionalMultiplier(Security security) {
        if (!security.getAssetType().isFutures()) {
            return DEFAULT_NOTIONAL_MULTIPLIER;
        }
        Detail tickDetails = getTickDetails(security);
        return null == tickDetails ? DEFAULT_NOTIONAL_MULTIPLIER : tickDetails.notionalMultiplier;
    }
}
