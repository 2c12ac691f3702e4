/*
 * Builds order-leg texts that depend on more than one leg property. Each constant lists the keys
 * whose change must redraw its text and supplies a formatter that reads those values from the leg.
 * The keys are fixed when the constant is built and handed out unchanged by getKeys.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Texts of an order leg made from more than one of its values.
 */
public enum UiOrderEntryLegMulti implements UiBouleMultiField<OrderEntryLeg> {
    /**
     * The quantity with its unit, e.g. "100 shares" or "2 contracts".
     */
    QUANTITY(OrderEntryLeg.Property.quantity, OrderEntryLeg.Property.security) {
        @Override
        public UiFormatter<OrderEntryLeg> getFormatter() {
            return leg -> {
                final String quantity = UiOrderEntryLeg.QUANTITY_LONG_ALWAYS.format(leg);
                final Security security = leg.getSecurity();
                // With no security or no asset type there is no unit to add, so only the formatted
                // quantity is shown.
                if (null == security || null == security.getAssetType()) {
                    return quantity;
                }
                final String unit = security.getAssetType().getUnitType();
                // A null or empty unit adds nothing, which avoids a trailing space. A quantity of
                // "100" with the unit "shares" gives "100 shares".
                return null == unit || unit.isEmpty() ? quantity : quantity + " " + unit;
            };
        }
    },
    ;

    private final List<Key> keys;

    UiOrderEntryLegMulti(final Key... keys) {
        this.keys = Arrays.asList(keys);
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }

    /**
     * The quantity signed by the leg's side, e.g. "-2".
     */
    public static String signed(final OrderEntryLeg leg) {
        return DataFormatUtil.quantity(leg.getQuantity(), leg.getPositionType(), leg.getSecurity());
    }
}
