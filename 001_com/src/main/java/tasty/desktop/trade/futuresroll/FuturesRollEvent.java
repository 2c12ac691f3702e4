package tasty.desktop.trade.futuresroll;

import javafx.event.Event;
import javafx.event.EventType;

/**
 * Events fired from the futures roll view.
 */
public class FuturesRollEvent extends Event {
    /**
     * Base type of all futures roll events.
     */
    public static final EventType<FuturesRollEvent> ANY = new EventType<>("FuturesRollEvent");
    /**
     * Allows a child component of the futures roll view to close the popup.
     */
    public static final EventType<FuturesRollEvent> CLOSE_POPUP = new EventType<>(ANY, "FUTURES_ROLL_CLOSE_POPUP");

    public FuturesRollEvent(EventType<? extends Event> eventType) {
        super(eventType);
    }
}
