/*
 * Automation identifier of the selector's expand button. Per-strategy controls get identifiers
 * under the same prefix from StrategyIdentifiers.
 */
package tasty.analytics;

/**
 * Automation identifiers of the trade strategy selector view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "trade_strategy_selector.expand_strategy_button".
 */
public enum TradeStrategySelectorViewIdentifier implements ViewIdentifier {
    EXPAND_STRATEGY_BUTTON;

    @Override
    public String getIdentifier() {
        return "trade_strategy_selector." + name().toLowerCase();
    }
}
