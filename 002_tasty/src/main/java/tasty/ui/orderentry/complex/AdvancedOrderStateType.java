/*
 * Kinds held by AdvancedOrderState; BRACKET is the default and the fallback for null.
 */
package tasty.ui.orderentry.complex;

/**
 * The kinds of advanced orders the advanced order popup offers.
 */
public enum AdvancedOrderStateType {
    BRACKET,
    CONDITIONAL
}
