/*
 * Nested group of two percent fields, profit target and stop loss, placed under a parent node
 * under a given name. Each instance takes its defaults from the constructor, so one class serves
 * several instrument kinds. The field accessors return the fields themselves, and the getters
 * return their current values as double.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.DoubleField;
import com.cylania.preference.model.NestedField;

import java.util.List;

/**
 * Default profit target and stop loss of a bracket order, in percent, for one kind of instrument.
 */
public class BracketOrderPreferences extends BaseNestedPreference {

    /**
     * Fixed, unmodifiable lists of percent steps in ascending order. The general list has seven
     * steps from 5 to 100, and the futures list has six smaller steps from 0.5 to 10.
     */
    public static final List<Double> PERCENT_INCREMENTS = List.of(5d, 10d, 20d, 25d, 50d, 75d, 100d);
    public static final List<Double> FUTURES_PERCENT_INCREMENTS = List.of(0.5d, 1d, 2d, 3d, 5d, 10d);

    public enum Property implements Key {
        profitTargetPercent,
        stopLossPercent,
    }

    public BracketOrderPreferences(NestedField parent, String name, double defaultProfitTargetPercent,
                                   double defaultStopLossPercent) {
        super(parent, name);
        // The fields take this as their parent, so they are created only after super has set up
        // the group.
        profitTargetPercent = new DoubleField(this, Property.profitTargetPercent, defaultProfitTargetPercent);
        stopLossPercent = new DoubleField(this, Property.stopLossPercent, defaultStopLossPercent);
    }

    private final DoubleField profitTargetPercent;
    private final DoubleField stopLossPercent;

    public DoubleField profitTargetPercentField() {
        return profitTargetPercent;
    }

    public double getProfitTargetPercent() {
        return profitTargetPercent.getValue();
    }

    public DoubleField stopLossPercentField() {
        return stopLossPercent;
    }

    public double getStopLossPercent() {
        return stopLossPercent.getValue();
    }
}
