package tasty.ui.orderentry.complex;

/**
 * What an advanced (bracket or conditional) order starts from: the order being entered, or
 * positions held.
 */
public enum BracketOrderSourceMode {
    ORDER_ENTRY,
    POSITION_ENTRY
}
