/*
 * Gives position statistics a symbol text. The single constant is keyed to the position's
 * immutable security property. Its formatter uses the underlying security when the statistics have
 * one and falls back to the statistics' own security. It returns null when both are missing.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.BouleablePositionStatistics;

/**
 * Text fields of position statistics.
 */
public enum UiPositionStatistics implements UiBouleField<BouleablePositionStatistics> {
    /**
     * The underlying's symbol, or the security's own for statistics without an underlying.
     */
    UNDERLYING_SYMBOL(PositionEntry.Property.securityImmutable),
    ;

    private final Key key;

    UiPositionStatistics(final Key key) {
        this.key = key;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<BouleablePositionStatistics> getFormatter() {
        return stats -> {
            final Security security = null != stats.getUnderlyingSecurity() ? stats.getUnderlyingSecurity() : stats.getSecurity();
            return null == security ? null : security.getSymbol();
        };
    }
}
