/*
 * Events for stepper input fields. There are four subtypes under ANY, so a handler registered for
 * ANY receives all of them. An event may carry the mouse event that caused it.
 */
package com.cylania.desktop.control;

import javafx.beans.NamedArg;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.input.MouseEvent;

public class StepperInputEvent extends Event {
	private final MouseEvent mouseEvent;
	public static final EventType<StepperInputEvent> ANY                   = new EventType<>("STEPPER_INPUT_EVENT");
	public static final EventType<StepperInputEvent> FOCUS_GAINED          = new EventType<>(ANY, "STEPPER_INPUT_FIELD_FOCUS_GAINED");
	public static final EventType<StepperInputEvent> FOCUS_LOST            = new EventType<>(ANY, "STEPPER_INPUT_FIELD_FOCUS_LOST");
	public static final EventType<StepperInputEvent> INCREMENT             = new EventType<>(ANY, "STEPPER_INPUT_FIELD_INCREMENT");
	public static final EventType<StepperInputEvent> DECREMENT             = new EventType<>(ANY, "STEPPER_INPUT_FIELD_DECREMENT");

	public StepperInputEvent(@NamedArg("eventType") final EventType<? extends Event> eventType) {
		super(eventType);
		mouseEvent = null;
	}

	public StepperInputEvent(final MouseEvent mouseEvent, @NamedArg("eventType") final EventType<? extends Event> eventType) {
		super(eventType);
		this.mouseEvent = mouseEvent;
	}

	/**
	 * Returns null when the event was built without a mouse event, as the focus events fired by
	 * StepperInputField are.
	 */
	public MouseEvent getMouseEvent() {
		return mouseEvent;
	}
}
