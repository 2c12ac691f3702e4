/*
 * Builds one StrategyIdentifiers per Strategy constant at class load and hands out those shared
 * instances.
 */
package tasty.analytics.util;

import com.cylania.strategy.model.Strategy;

import java.util.EnumMap;
import java.util.Map;

/**
 * The automation identifiers of each strategy, keyed by the strategy's name in lower case.
 */
public final class StrategyViewIdentifierLookup {

    private static final Map<Strategy, StrategyIdentifiers> IDENTIFIERS = new EnumMap<>(Strategy.class);

    static {
        for (Strategy strategy : Strategy.values()) {
            IDENTIFIERS.put(strategy, new StrategyIdentifiers(strategy.name().toLowerCase()));
        }
    }

    private StrategyViewIdentifierLookup() {
    }

    public static StrategyIdentifiers getIdentifiers(Strategy strategy) {
        // Every constant is filled in, so only a null strategy yields null.
        return IDENTIFIERS.get(strategy);
    }
}
