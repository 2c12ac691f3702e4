/*
 * Formats a quote alert's trigger condition and the moment it fired. triggerDescription writes the
 * symbol, a comparison sign, the threshold and, in parentheses, the trigger type or, failing that,
 * the raw field. The triggeredAt overloads return null when there is no timestamp. The
 * alert-taking form also requires the alert to be marked triggered before it delegates to the Date
 * form.
 */
package com.cylania.text;

import com.cylania.model.QuoteAlert;
import com.cylania.util.DateFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;

/**
 * Utility class for {@link com.cylania.model.QuoteAlert}
 */
public final class QuoteAlertFormatter {

    private QuoteAlertFormatter() {
    }

    public static String triggerDescription(QuoteAlert quoteAlert) {
        if (null == quoteAlert) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(quoteAlert.getSymbol());
        // Equality is tested first, so an alert flagged both equal and greater shows "=". An alert
        // that is neither equal nor greater is shown with "<".
        if (quoteAlert.isEqualTo()) {
            sb.append(" = ");
        } else if (quoteAlert.isGreaterThan()) {
            sb.append(" > ");
        } else {
            sb.append(" < ");
        }
        sb.append(QuotePriceFormatter.formatNormalPrice(quoteAlert.getThreshold()));
        sb.append(" (");
        QuoteAlert.TriggerType triggerType = quoteAlert.getTriggerType();
        // When no trigger type is set, the alert's field value is shown in the parentheses
        // instead.
        if (null == triggerType) {
            sb.append(quoteAlert.getField());
        } else {
            sb.append(triggerType);
        }
        sb.append(")");

        return sb.toString();
    }

    public static String triggeredAt(QuoteAlert quoteAlert) {
        // An alert that is not marked triggered yields null, even if it holds a timestamp.
        if (null != quoteAlert
                && quoteAlert.isTriggered()) {
            Date triggeredAt = quoteAlert.getTriggeredAt();
            return triggeredAt(triggeredAt);
        }

        return null;
    }

    public static String triggeredAt(Date triggeredAt) {
        if (null == triggeredAt) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // The time comes first, then a space, then the friendly date.
        sb.append(DateFormatter.followTime(triggeredAt))
                .append(" ")
                .append(DateFormatter.friendlyDate(triggeredAt));

        return sb.toString();
    }

    public static String triggeredAtShort(Date triggeredAt) {
        if (null == triggeredAt) {
            return null;
        }

        // The short form uses a single combined time-and-date format instead of the two-part join.
        return DateFormatter.followTimeDate(triggeredAt);
    }


}
