/*
 * Reports that an option strike was hovered or selected, together with an optional trade action.
 * HOVER and SELECTED share the ALL parent type, so one handler on ALL sees both. The static
 * factories are shorthand for the constructor with the matching type.
 */
package com.cylania.desktop.trade.event;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionStrike;

import java.util.Objects;

import javafx.event.Event;
import javafx.event.EventType;

public class OptionStrikeEvent extends Event {

    public static final EventType<OptionStrikeEvent> ALL = new EventType<>("OPTION_STRIKE");
    public static final EventType<OptionStrikeEvent> HOVER = new EventType<>(ALL, "OPTION_STRIKE_HOVER");
    public static final EventType<OptionStrikeEvent> SELECTED = new EventType<>(ALL, "OPTION_STRIKE_SELECTED");

    public static OptionStrikeEvent hover(OptionStrike optionStrike, Action action){
        return new OptionStrikeEvent(HOVER, optionStrike, action);
    }

    public static OptionStrikeEvent selected(OptionStrike optionStrike, Action action){
        return new OptionStrikeEvent(SELECTED, optionStrike, action);
    }

    private final OptionStrike optionStrike;
    private final Action action;

    public OptionStrikeEvent(EventType<OptionStrikeEvent> eventType, OptionStrike optionStrike, Action action) {
        // Source and target are passed as null, so JavaFX uses its placeholder until the event is
        // fired at a node.
        super(null, null, eventType);
        // A null strike throws NullPointerException here, at construction. The action is not
        // checked and may be null.
        this.optionStrike = Objects.requireNonNull(optionStrike);
        this.action = action;
    }

    public OptionStrike getOptionStrike() {
        return optionStrike;
    }

    public Action getAction(){
        return action;
    }
}
