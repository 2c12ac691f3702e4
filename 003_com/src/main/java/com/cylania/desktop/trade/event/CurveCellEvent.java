/*
 * Carries one curve-cell interaction as a JavaFX event. The constructor stores an option
 * expiration, three integer indices and a layout x position, and the getters return them
 * unchanged. STRIKE_HOVER and RULER_HOVER both have ANY as their parent, so a handler registered
 * for ANY receives either kind.
 */
package com.cylania.desktop.trade.event;

import com.cylania.trade.model.OptionExpiration;

import javafx.beans.NamedArg;
import javafx.event.Event;
import javafx.event.EventType;

public class CurveCellEvent extends Event {

    public static final EventType<CurveCellEvent> ANY = new EventType<>("CURVE_CELL");
    public static final EventType<CurveCellEvent> STRIKE_HOVER = new EventType<>(ANY, "CURVE_STRIKE_HOVER");
    public static final EventType<CurveCellEvent> RULER_HOVER = new EventType<>(ANY, "CURVE_RULER_HOVER");

    private final OptionExpiration optionExpiration;
    private final int tickIndex;
    private final int expirationIndex;
    private final int strikeOffsetIndex;
    /**
     * Stored exactly as the caller passes it; nothing here converts or checks it against the
     * indices.
     */
    private final double strikeOffsetLayoutX;

    /**
     * Accepts any EventType, not only the three declared here. super(eventType) sets no explicit
     * source or target; JavaFX assigns them when the event is dispatched.
     */
    public CurveCellEvent(@NamedArg("eventType") EventType<? extends Event> eventType,
                          OptionExpiration optionExpiration,
                          int tickIndex,
                          int expirationIndex,
                          int strikeOffsetIndex,
                          double strikeOffsetLayoutX) {
        super(eventType);

        this.optionExpiration = optionExpiration;
        this.tickIndex = tickIndex;
        this.expirationIndex = expirationIndex;
        this.strikeOffsetIndex = strikeOffsetIndex;
        this.strikeOffsetLayoutX = strikeOffsetLayoutX;
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public int getTickIndex() {
        return tickIndex;
    }

    public int getExpirationIndex() {
        return expirationIndex;
    }

    public int getStrikeOffsetIndex() {
        return strikeOffsetIndex;
    }

    public double getStrikeOffsetLayoutX() {
        return strikeOffsetLayoutX;
    }
}
