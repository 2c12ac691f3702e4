/*
 * JavaFX event fired while the pointer hovers over a curve cell, carrying the ruler tick, option
 * expiration, tick and expiration indices, strike offset index and that offset's horizontal layout
 * position. STRIKE_HOVER and RULER_HOVER both have ANY as their supertype, so a handler registered
 * for ANY receives both kinds.
 */
package com.cylania.desktop.trade.event;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.ui.orderEntry.curve.CurveTick;

import javafx.beans.NamedArg;
import javafx.event.Event;
import javafx.event.EventType;

public class CurveCellEvent extends Event {
	/**
	 * Root type; filters and handlers added for it see every curve cell event.
	 */
	public final static EventType<CurveCellEvent> ANY = new EventType<>("CURVE_CELL");
	public final static EventType<CurveCellEvent> STRIKE_HOVER = new EventType<>(ANY, "CURVE_STRIKE_HOVER");
	public final static EventType<CurveCellEvent> RULER_HOVER = new EventType<>(ANY, "CURVE_RULER_HOVER");

	private final CurveTick rulerTick;
	private final OptionExpiration optionExpiration;
	private final int tickIndex;
	private final int expirationIndex;
	private final int strikeOffsetIndex;
	private final double strikeOffsetLayoutX;

	/**
	 * The event type parameter accepts any event type, not only the three declared here, and this
	 * JavaFX constructor leaves source and target at their defaults.
	 */
	public CurveCellEvent(@NamedArg("eventType") EventType<? extends Event> eventType, CurveTick rulerTick, OptionExpiration optionExpiration, int tickIndex, int expirationIndex, int strikeOffsetIndex, double strikeOffsetLayoutX) {
		super(eventType);
		this.rulerTick = rulerTick;
		this.optionExpiration = optionExpiration;
		this.tickIndex = tickIndex;
		this.expirationIndex = expirationIndex;
		this.strikeOffsetIndex = strikeOffsetIndex;
		this.strikeOffsetLayoutX = strikeOffsetLayoutX;
	}

	public CurveTick getRulerTick() {
		return rulerTick;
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
