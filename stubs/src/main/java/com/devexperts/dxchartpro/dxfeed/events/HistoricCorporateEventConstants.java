// Stand-in for the dxChart library: switches of the dividend and earnings event markers.
package com.devexperts.dxchartpro.dxfeed.events;

public final class HistoricCorporateEventConstants {
    public static boolean HISTORIC_CORPORATE_EVENTS_EARNINGS_FEATURE_ENABLE_FLAG = false;

    private HistoricCorporateEventConstants() {}
}
