/*
 * JavaFX event reporting that an option strike was hovered or selected, together with the trade
 * action in play. The hover and selected factories pick the matching event type, and both types
 * sit under ALL.
 */
package com.cylania.desktop.trade.event;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionStrike;

import java.util.Objects;

import javafx.event.Event;
import javafx.event.EventType;

import javax.validation.constraints.NotNull;

public class OptionStrikeEvent extends Event {
	public final static EventType<OptionStrikeEvent> ALL = new EventType<>("OPTION_STRIKE");
	public final static EventType<OptionStrikeEvent> HOVER = new EventType<>(ALL, "OPTION_STRIKE_HOVER");
	public final static EventType<OptionStrikeEvent> SELECTED = new EventType<>(ALL, "OPTION_STRIKE_SELECTED");

	public static OptionStrikeEvent hover(@NotNull OptionStrike optionStrike, @NotNull Action action) {
		return new OptionStrikeEvent(HOVER, optionStrike, action);
	}

	public static OptionStrikeEvent selected(@NotNull OptionStrike optionStrike, @NotNull Action action) {
		return new OptionStrikeEvent(SELECTED, optionStrike, action);
	}

	private final OptionStrike optionStrike;
	private final Action action;

	public OptionStrikeEvent(EventType<OptionStrikeEvent> eventType, OptionStrike optionStrike, Action action) {
		// No source or target is given. optionStrike is checked at once and throws
		// NullPointerException when null, while action is stored as given.
		super(null, null, eventType);
		this.optionStrike = Objects.requireNonNull(optionStrike);
		this.action = action;
	}

	public OptionStrike getOptionStrike() {
		return optionStrike;
	}

	public Action getAction() {
		return action;
	}
}
