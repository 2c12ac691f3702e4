/*
 * Builds a one-line label for an option expiration: the short date, the days to expiration in
 * parentheses, and then, only for non-REGULAR expiration types, that type's text from the
 * order-entry bundle.
 */
package com.cylania.text;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.util.DateFormatter;

public final class OptionExpirationFormatter {

    private OptionExpirationFormatter() {
    }

    public static String detailed(OptionExpiration optionExpiration) {
        StringBuilder sb = new StringBuilder();
        sb.append(DateFormatter.formatShortMonthDayYear(optionExpiration.getDate()));
        sb.append(" (");
        sb.append(SecurityFormatter.daysToExpiration(optionExpiration.getDaysToExpiration()));
        sb.append(")");
        // A REGULAR expiration gets no suffix. Any other type is looked up under the
        // OptionExpirationType group of ORDER_ENTRY.
        if (optionExpiration.getExpirationType() != OptionExpirationType.REGULAR) {
            sb.append(" ");
            sb.append(TextBundle.ORDER_ENTRY.getNestedText(optionExpiration.getExpirationType()));
        }
        return sb.toString();
    }

}
