package com.cylania.desktop.control;

import javafx.beans.NamedArg;
import javafx.event.Event;
import javafx.event.EventType;

/**
 * An event representing a user entering data into a {@link StepperInputField}.
 */
public class StepperInputEvent extends Event {

  /**
   * Common super-type of all stepper input events.
   */
  public static final EventType<StepperInputEvent> ANY =
      new EventType<>("STEPPER_INPUT_EVENT");

  /**
   * Event that is fired when the input is gained focus, i.e. when a user starts editing the input.
   */
  public static final EventType<StepperInputEvent> FOCUS_GAINED =
      new EventType<>(ANY, "STEPPER_INPUT_FIELD_FOCUS_GAINED");

  /**
   * Event that is fired when the input has lost focus, i.e. when a user stops editing the input.
   */
  public static final EventType<StepperInputEvent> FOCUS_LOST =
      new EventType<>(ANY, "STEPPER_INPUT_FIELD_FOCUS_LOST");

  /**
   * Event that is fired when the user wants to increment the value using buttons, i.e. using press of the UP arrow.
   */
  public static final EventType<StepperInputEvent> INCREMENT =
      new EventType<>(ANY, "STEPPER_INPUT_FIELD_INCREMENT");

  /**
   * Event that is fired when the user wants to decrement the value using buttons, i.e. using press of the DOWN arrow.
   */
  public static final EventType<StepperInputEvent> DECREMENT =
      new EventType<>(ANY, "STEPPER_INPUT_FIELD_DECREMENT");

  /**
   * Tells whether Shift was held, which the field uses to pick the large increment multiplier.
   * Focus events always carry false.
   */
  private final boolean isShiftDown;


  public StepperInputEvent(@NamedArg("eventType") EventType<? extends Event> eventType) {
    super(eventType);
    isShiftDown = false;
  }

  public StepperInputEvent(boolean isShiftDown, @NamedArg("eventType") EventType<? extends Event> eventType) {
    super(eventType);
    this.isShiftDown = isShiftDown;
  }

  public boolean isShiftDown() {
    return isShiftDown;
  }
}
