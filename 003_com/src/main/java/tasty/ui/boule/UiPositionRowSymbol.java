/*
 * Supplies the symbol text for position rows. The single constant is keyed to the position's
 * immutable security property. Its formatter reads the row's security and returns that security's
 * symbol, or null when the row has no security.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

import tasty.ui.position.model.BasePositionRowEntry;

/**
 * The symbol of a position row: the position's security, or a group's underlying.
 */
public enum UiPositionRowSymbol implements UiBouleField<BasePositionRowEntry> {
    SYMBOL(PositionEntry.Property.securityImmutable),
    ;

    private final Key key;

    UiPositionRowSymbol(final Key key) {
        this.key = key;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<BasePositionRowEntry> getFormatter() {
        return row -> {
            final Security security = row.getSecurity();
            return null == security ? null : security.getSymbol();
        };
    }
}
