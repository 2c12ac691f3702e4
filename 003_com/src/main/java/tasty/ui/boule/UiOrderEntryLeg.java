/*
 * Text fields of the leg being entered. Both button labels observe the action key and share
 * buttonText. Both descriptions observe the security key and split option-like legs from the
 * others. signedQuantity is a static helper outside the set of constants.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;

import tasty.common.Quantity;

/**
 * Texts of one leg of the order being entered.
 */
public enum UiOrderEntryLeg implements UiBouleField<OrderEntryLeg> {
    /**
     * The text of the buy button: "BUY", or "BUY TO CLOSE" while the leg closes a short.
     */
    ACTION_STOCK_BUY_BUTTON(OrderEntryLeg.Property.action, leg -> buttonText(leg, true)),
    /**
     * The text of the sell button: "SELL", or "SELL TO CLOSE" while the leg closes a long.
     */
    ACTION_STOCK_SELL_BUTTON(OrderEntryLeg.Property.action, leg -> buttonText(leg, false)),
    /**
     * Strike and call or put of an option leg, e.g. "450 C"; the symbol of other legs.
     */
    CONTRACT_DESCRIPTION(OrderEntryLeg.Property.security, leg -> {
        final Security security = leg.getSecurity();
        if (null == security) {
            // A leg without a security gives null text here, unlike the empty string the
            // expiration field returns in the same case.
            return null;
        }
        if (!security.getAssetType().isOptionLike()) {
            return security.getSymbol();
        }
        return SecurityFormatter.strikePrice(security) + " " + SecurityFormatter.callOrPutShort(security);
    }),
    /**
     * Expiration and days to it of an option leg, e.g. "Jun 21 30d"; empty for other legs.
     */
    EXPIRATION_DESCRIPTION(OrderEntryLeg.Property.security, leg -> {
        final Security security = leg.getSecurity();
        if (null == security || null == security.getExpirationDate()) {
            return "";
        }
        return SecurityFormatter.expirationDate(security) + " " + SecurityFormatter.daysToExpiration(security);
    }),
    /**
     * The quantity without its direction, fractions kept ("2", "0.5").
     */
    QUANTITY_LONG_ALWAYS(OrderEntryLeg.Property.quantity, leg -> {
        // abs drops the sign, so a short leg of -2 shows "2".
        final double quantity = Math.abs(leg.getQuantity());
        // NaN survives Math.abs, so an unset NaN quantity is caught here and shown as "0".
        if (Double.isNaN(quantity)) {
            return "0";
        }
        // Whole values print as longs, so 2.0 shows "2" rather than "2.0"; fractions such as 0.5
        // go through Quantity.
        return quantity == Math.rint(quantity) ? Long.toString((long) quantity) : Quantity.of(quantity).toString();
    }),
    ;

    private final Key key;
    private final UiFormatter<OrderEntryLeg> formatter;

    UiOrderEntryLeg(final Key key, final UiFormatter<OrderEntryLeg> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<OrderEntryLeg> getFormatter() {
        return formatter;
    }

    private static String buttonText(final OrderEntryLeg leg, final boolean buy) {
        final Action action = leg.getAction();
        // Closing needs a close action on the button's own side. With buy true, a long closing
        // action gives "BUY TO CLOSE" and a short closing one gives plain "BUY". Plain BUY and
        // SELL never add the suffix.
        final boolean closing = null != action && action.isClose() && action.isLong() == buy
                && action != Action.SELL && action != Action.BUY;
        final String side = buy ? "BUY" : "SELL";
        return closing ? side + " TO CLOSE" : side;
    }

    /**
     * The signed quantity, e.g. "-2" for a short leg.
     */
    public static String signedQuantity(final OrderEntryLeg leg) {
        // Not one of the field constants: it reads quantity, position type and security from the
        // leg and leaves the signed formatting to DataFormatUtil.
        return DataFormatUtil.quantity(leg.getQuantity(), leg.getPositionType(), leg.getSecurity());
    }
}
