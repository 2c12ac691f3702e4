/*
 * Provides a single shared ScrollToEvent type, a subtype of ScrollToEvent.ANY, for requests to
 * scroll an index to the centre.
 */
package com.cylania.javafx.control;

import javafx.event.EventType;
import javafx.scene.control.ScrollToEvent;

public final class ScrollToEventUtil {

	private ScrollToEventUtil() {
		
	}
	
	public static EventType<ScrollToEvent<Integer>> scrollToCenterIndex() {
        return SCROLL_TO_CENTER_INDEX;
    }
	
	/**
	 * Created once during class initialisation, so every caller receives the same instance and
	 * handlers registered for it match.
	 */
	private static final EventType<ScrollToEvent<Integer>> SCROLL_TO_CENTER_INDEX = new EventType<>(
        ScrollToEvent.ANY, "SCROLL_TO_CENTER_INDEX");
	
}
