/*
 * Automation identifiers for the order ticket's controls: side, limit price, quantity, order type,
 * time in force and trading hours. Each identifier is taken from its constant's name.
 */
package tasty.analytics;

/**
 * Automation identifiers of the trade mutators view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "trade_mutators.buy_action_button".
 */
public enum TradeMutatorsViewIdentifier implements ViewIdentifier {
    BUY_ACTION_BUTTON,
    COST_TYPE_BUTTON,
    LIMIT_PRICE_DECREMENT_BUTTON,
    LIMIT_PRICE_INCREMENT_BUTTON,
    LIMIT_PRICE_TEXT_FIELD,
    ORDER_TYPE_BUTTON,
    QUANTITY_DECREMENT_BUTTON,
    QUANTITY_INCREMENT_BUTTON,
    QUANTITY_TEXT_FIELD,
    SELL_ACTION_BUTTON,
    TIME_IN_FORCE_BUTTON,
    TRADING_HOURS_BUTTON;

    @Override
    public String getIdentifier() {
        // Renaming a constant changes what automation must search for.
        return "trade_mutators." + name().toLowerCase();
    }
}
