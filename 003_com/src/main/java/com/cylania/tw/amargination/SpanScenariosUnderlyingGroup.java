/*
 * Holds one underlying's SPAN risk array: a value per scenario, set one at a time, plus its
 * volatility scan range and the initial requirement formula. Scenarios never set read as null and
 * display as blank. isWorstCase finds the scenario or scenarios with the largest value.
 */
package com.cylania.tw.amargination;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SPAN risk array of one underlying: the gain or loss of its positions in each scenario (a
 * loss is positive), the volatility scan range used, and how its initial requirement comes out.
 */
public class SpanScenariosUnderlyingGroup {

    private final String underlyingSymbol;
    private final String description;
    private final double volatilityScanRange;
    private final InitialRequirementFormula initialRequirementFormula;
    /**
     * The EnumMap keeps scenarios in declaration order. setValue takes a primitive double, so
     * every stored value is non-null.
     */
    private final Map<SpanScenario, Double> values = new EnumMap<>(SpanScenario.class);

    public SpanScenariosUnderlyingGroup(String underlyingSymbol, String description, double volatilityScanRange,
                                        InitialRequirementFormula initialRequirementFormula) {
        this.underlyingSymbol = underlyingSymbol;
        this.description = description;
        this.volatilityScanRange = volatilityScanRange;
        this.initialRequirementFormula = initialRequirementFormula;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public String getDescription() {
        return description;
    }

    public InitialRequirementFormula getInitialRequirementFormula() {
        return initialRequirementFormula;
    }

    public void setValue(SpanScenario scenario, double value) {
        // Setting a scenario again replaces its earlier value.
        values.put(scenario, value);
    }

    public Double getValue(SpanScenario scenario) {
        return values.get(scenario);
    }

    public String getDisplayValue(SpanScenario scenario) {
        Double value = values.get(scenario);
        // An unset scenario shows as an empty string; 1234.5 shows as "1,234.50" in the default
        // locale.
        return null == value ? "" : String.format("%,.2f", value);
    }

    /**
     * True for the scenario with the largest loss; the scan risk is that loss.
     */
    public boolean isWorstCase(SpanScenario scenario) {
        Double value = values.get(scenario);
        if (null == value) {
            return false;
        }
        // The scenario compares against every stored value, itself included; ties all count, so
        // with values 500, 800 and 800 both 800 scenarios are worst cases.
        for (Double other : values.values()) {
            if (other > value) {
                return false;
            }
        }
        return true;
    }

    /**
     * The volatility scan range in percent, e.g. "VSR 4.5%".
     */
    public String getVolatilityScanRangeLabel() {
        // The range is stored as a fraction; 0.045 gives "VSR 4.5%", with %% printing the percent
        // sign.
        return String.format("VSR %.1f%%", volatilityScanRange * 100);
    }

    public String getVolatilityScanRangeTooltip() {
        return String.format("Volatility scan range: implied volatility moves up and down by %.1f%% in the scenarios",
                volatilityScanRange * 100);
    }
}
