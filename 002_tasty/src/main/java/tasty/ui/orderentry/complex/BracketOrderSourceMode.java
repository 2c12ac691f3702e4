/*
 * Names the starting point of an advanced order. The managers keep it as their source mode and
 * pass it to the shared state.
 */
package tasty.ui.orderentry.complex;

/**
 * What an advanced (bracket or conditional) order starts from: the order being entered, positions
 * held, or a filled order (whose fill the closing orders protect).
 */
public enum BracketOrderSourceMode {
    ORDER_ENTRY,
    POSITION_ENTRY,
    ORDER_STATUS
}
