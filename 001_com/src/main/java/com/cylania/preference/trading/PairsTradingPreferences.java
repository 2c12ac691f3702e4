/*
 * Holds the pairs trading settings as fields of one namespace: the two securities of the last
 * pair, the chart period and the notional switch. Each field registers with this object when
 * built, after the superclass constructor, in declaration order. The getters and setters pass
 * straight through to the field values.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.preference.model.SecurityField;
import com.cylania.trade.model.Security;
import com.cylania.ui.model.PriceHistoryChartPeriod;
import com.cylania.util.BiMap;

/**
 * The last pair shown in pairs trading, its chart period, and how the trigger threshold is read.
 */
public class PairsTradingPreferences extends NamespacePreferences {

    /**
     * Maps the three chart periods to the texts the chart period field writes and reads. A stored
     * text outside these three has no constant here.
     */
    public static final BiMap<PriceHistoryChartPeriod, String> CHART_PERIOD = BiMap.enums(PriceHistoryChartPeriod.class)
            .map(PriceHistoryChartPeriod.DAY, "day")
            .map(PriceHistoryChartPeriod.MONTH, "month")
            .map(PriceHistoryChartPeriod.YEAR, "year")
            .done();

    /**
     * Each constant is the Key of the field with the same name, so renaming a constant changes
     * that key.
     */
    public enum Property implements Key {
        leftSecurity,
        rightSecurity,
        chartPeriod,
        includeNotional,
    }

    public PairsTradingPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    /**
     * The two stock defaults hold until a stored pair or a setter replaces them.
     */
    private final SecurityField leftSecurity = new SecurityField(this, Property.leftSecurity, Security.stock("SPY"));
    private final SecurityField rightSecurity = new SecurityField(this, Property.rightSecurity, Security.stock("QQQ"));
    /**
     * Defaults to MONTH until it is set or read from storage.
     */
    private final EnumField<PriceHistoryChartPeriod> chartPeriod =
            new EnumField<>(this, Property.chartPeriod, PriceHistoryChartPeriod.MONTH, CHART_PERIOD);
    /**
     * When set, the trigger threshold of futures pairs includes the notional multiplier.
     */
    private final BooleanField includeNotional = new BooleanField(this, Property.includeNotional, false);

    public Security getLeftSecurity() {
        return leftSecurity.getValue();
    }

    public void setLeftSecurity(Security security) {
        leftSecurity.setValue(security);
    }

    public Security getRightSecurity() {
        return rightSecurity.getValue();
    }

    public void setRightSecurity(Security security) {
        rightSecurity.setValue(security);
    }

    public PriceHistoryChartPeriod getChartPeriod() {
        return chartPeriod.getValue();
    }

    public void setChartPeriod(PriceHistoryChartPeriod period) {
        chartPeriod.setValue(period);
    }

    public BooleanField includeNotionalField() {
        return includeNotional;
    }

    public boolean isIncludeNotional() {
        return includeNotional.getValue();
    }
}
