/*
 * Builds automation identifiers for one strategy's controls by appending a fixed element name to a
 * prefix computed once in the constructor.
 */
package tasty.analytics.util;

import tasty.analytics.ViewIdentifier;

/**
 * Automation identifiers of the controls of one strategy in the strategy selector, all under
 * "trade_strategy_selector.{strategy}".
 */
public class StrategyIdentifiers {

    private final String prefix;

    public StrategyIdentifiers(String strategyKey) {
        // For the key "example", getGoButtonIdentifier gives
        // "trade_strategy_selector.example.go_button". The trailing dot is added here, so element
        // names carry none.
        this.prefix = "trade_strategy_selector." + strategyKey + ".";
    }

    private ViewIdentifier identifier(String element) {
        String identifier = prefix + element;
        // Each call returns a new lambda capturing the finished string, so the returned
        // identifiers compare by identity only.
        return () -> identifier;
    }

    public ViewIdentifier getStrategyIdentifier() {
        return identifier("strategy_button");
    }

    public ViewIdentifier getGoButtonIdentifier() {
        return identifier("go_button");
    }

    public ViewIdentifier getLongPositionTypeIdentifier() {
        return identifier("long_position_type_button");
    }

    public ViewIdentifier getShortPositionTypeIdentifier() {
        return identifier("short_position_type_button");
    }

    public ViewIdentifier getCallOptionTypeIdentifier() {
        return identifier("call_option_type_button");
    }

    public ViewIdentifier getPutOptionTypeIdentifier() {
        return identifier("put_option_type_button");
    }
}
