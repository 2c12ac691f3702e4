/*
 * Builds display strings for a transaction from its security and action. symbolDescription returns
 * the plain symbol, or for an option the underlying's symbol joined by ".." to the upper-cased
 * call/put text. enrichedDescription builds an "ACTION quantity @ price" line, inserting the
 * option description for options. It falls back to the transaction's own description when the
 * security or action is missing, or when the position type is NO_POSITION or UNKNOWN. Both methods
 * read only the transaction passed in and keep no state.
 */
package com.cylania.util;

import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;

public final class TransactionFormatUtil {

    private TransactionFormatUtil() {
    }

    public static String symbolDescription(Transaction transaction) {
        Security security = transaction.getSecurity();
        if (null == security) {
            // With no security there is no symbol, so callers get null rather than an empty
            // string.
            return null;
        }
        if (AssetType.OPTION == security.getAssetType()) {
            String optionType = TextBundle.SECURITY.getNestedText(security.getCallOrPut()).toUpperCase();
            // For an option on underlying XYZ whose call/put text is "Call", this gives
            // "XYZ..CALL".
            return String.format("%s..%s", security.getUnderlyingSecurity().getSymbol(), optionType);
        } else {
            return security.getSymbol();
        }
    }

    public static String enrichedDescription(Transaction transaction) {
        Security security = transaction.getSecurity();
        Action action = transaction.getAction();
        if (null == security || null == action) {
            return transaction.getDescription();
        }
        PositionType positionType = action.getPositionType();
        if (PositionType.NO_POSITION == positionType || PositionType.UNKNOWN == positionType) {
            return transaction.getDescription();
        }

        String actionType = TextBundle.TRANSACTION.getNestedText(positionType);
        // The lookup may yield null, which String.format then prints as "null".
        if (null != actionType) {
            actionType = actionType.toUpperCase();
        }
        String priceString = QuotePriceFormatter.format(transaction.getOrderPrice(), security);
        // The branch follows the transaction's asset type, not the security's, while the price is
        // formatted against the security.
        switch (transaction.getAssetType()) {
        case STOCK:
            // Quantity is cast to int, so 10.7 prints as 10; with action text "buy" and price
            // "12.50" this gives "BUY 10 @ 12.50".
            return String.format("%s %d @ %s", actionType, (int) transaction.getQuantity(), priceString);
        case OPTION:
            return String.format("%s %d %s @ %s", actionType, (int) transaction.getQuantity(),
                SecurityFormatter.optionDesciption(security), priceString);
        default:
            return transaction.getDescription();
        }
    }

}
