/*
 * Callback through which cancel code shows either a pre-market warning or the error text of a
 * failed cancel.
 */
package tasty.ui.orderstatus;

/**
 * Tells the user about problems with cancelling orders.
 */
public interface WarningOrderStatusHandler {

    /**
     * A cancel sent before the market opens is likely rejected by the exchange.
     */
    void showPreMarketCancelWarningMessage();

    void showUnableToCancelOrderMessage(String errorMessage);
}
