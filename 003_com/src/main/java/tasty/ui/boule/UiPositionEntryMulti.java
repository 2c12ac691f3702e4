/*
 * Builds position texts from several properties. Each constant takes its formatter first and then
 * the keys whose change triggers a redraw. The quantity with direction and the curve-mode flag
 * description both redraw on quantity and position type; the flag also redraws on the security.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.DataFormatUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Position texts made of several properties; a change of any of them redraws.
 */
public enum UiPositionEntryMulti implements UiBouleMultiField<PositionEntry> {
    /**
     * Signed quantity with the position's direction, e.g. "+3" for long and "-3" for short; no
     * position shows "0".
     */
    QUANTITY_WITH_DIRECTION(entry -> {
        final String quantity = DataFormatUtil.quantity(entry);
        // The decision works on the formatted text rather than the number. Any string that neither
        // starts with a minus nor equals exactly "0" gets the plus, so "3" becomes "+3".
        return quantity.startsWith("-") || "0".equals(quantity) ? quantity : "+" + quantity;
    }, PositionEntry.Property.quantity, PositionEntry.Property.positionType),
    CURVE_MODE_FLAG_DESCRIPTION(CurveModeFlagUtil::description,
                                PositionEntry.Property.quantity, PositionEntry.Property.positionType,
                                PositionEntry.Property.securityImmutable),
    ;

    private final UiFormatter<PositionEntry> formatter;
    private final List<Key> keys;

    UiPositionEntryMulti(final UiFormatter<PositionEntry> formatter, final Key... keys) {
        this.formatter = formatter;
        this.keys = Arrays.asList(keys);
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }

    @Override
    public UiFormatter<PositionEntry> getFormatter() {
        return formatter;
    }
}
