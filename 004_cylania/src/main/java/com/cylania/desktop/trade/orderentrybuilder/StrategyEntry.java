/*
 * Pairs a Strategy with the three choices a StrategyView lets the user cycle through: position
 * type, option type and reversible type. Each choice is held in its own JavaFX property. The
 * constructor binds each property bidirectionally to the matching value in the given
 * StrategyPreferences. Any change made through a setter, or through a button bound to the
 * property, is therefore written back to the preferences, and changes to the preferences show up
 * here.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.preferences.StrategyPreferences;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class StrategyEntry {
    private final Strategy strategy;
    private final ObjectProperty<PositionType> positionType = new SimpleObjectProperty<>(this, "positionType");
    private final ObjectProperty<OptionType> optionType = new SimpleObjectProperty<>(this, "optionType");
    private final ObjectProperty<ReversibleType> reversibleType = new SimpleObjectProperty<>(this, "reversibleType");

    /**
     * bindBidirectional first copies each preference value into the entry's property. The entry
     * therefore starts with the stored choices rather than the null the properties are created
     * with.
     */
    public StrategyEntry(Strategy strategy, StrategyPreferences strategyPreferences) {
        this.strategy = strategy;
        positionType.bindBidirectional(strategyPreferences.positionType.valueProperty());
        optionType.bindBidirectional(strategyPreferences.optionType.valueProperty());
        reversibleType.bindBidirectional(strategyPreferences.reversibleType.valueProperty());
    }

    public PositionType getPositionType() {
        return positionType.get();
    }

    public ObjectProperty<PositionType> positionTypeProperty() {
        return positionType;
    }

    public void setPositionType(PositionType positionType) {
        this.positionType.set(positionType);
    }

    public OptionType getOptionType() {
        return optionType.get();
    }

    public ObjectProperty<OptionType> optionTypeProperty() {
        return optionType;
    }

    public void setOptionType(OptionType optionType) {
        this.optionType.set(optionType);
    }

    public ReversibleType getReversibleType() {
        return reversibleType.get();
    }

    public ObjectProperty<ReversibleType> reversibleTypeProperty() {
        return reversibleType;
    }

    public void setReversibleType(ReversibleType reversibleType) {
        this.reversibleType.set(reversibleType);
    }

    public Strategy getStrategy() {
        return strategy;
    }
}
