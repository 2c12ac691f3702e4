/*
 * Holds the fixed condition of a conditional order (trigger security, indicator, comparator,
 * threshold) and renders it as one line of text. All four values are set once in the constructor
 * with no null checks. getRulesDescription tolerates a missing security, and the two enum
 * formatters cover a missing indicator or comparator.
 */
package com.cylania.trade.model;

import com.cylania.util.QuotePriceFormatter;

/**
 * The condition that sends a conditional order: when the indicator of the trigger security
 * compares with the threshold as the comparator says.
 */
public class ConditionalOrderRules {
    private final Security triggerSecurity;
    private final ConditionalOrderIndicator indicator;
    private final ConditionalOrderComparator comparator;
    private final double threshold;

    public ConditionalOrderRules(Security triggerSecurity,
                                 ConditionalOrderIndicator indicator,
                                 ConditionalOrderComparator comparator,
                                 double threshold) {
        this.triggerSecurity = triggerSecurity;
        this.indicator = indicator;
        this.comparator = comparator;
        this.threshold = threshold;
    }

    public Security getTriggerSecurity() {
        return triggerSecurity;
    }

    public ConditionalOrderIndicator getIndicator() {
        return indicator;
    }

    public ConditionalOrderComparator getComparator() {
        return comparator;
    }

    public double getThreshold() {
        return threshold;
    }

    /**
     * For example "SPY Last At or above 450.00".
     */
    public String getRulesDescription() {
        // Without a security the symbol is empty and the threshold uses the plain price format;
        // with one, QuotePriceFormatter formats the threshold for that security. The separators
        // are always added, so a rule with all three references null gives three spaces followed
        // by the formatted threshold.
        final String symbol = null == triggerSecurity ? "" : triggerSecurity.getSymbol();
        final String price = null == triggerSecurity
                ? QuotePriceFormatter.formatNormalPrice(threshold)
                : QuotePriceFormatter.format(threshold, triggerSecurity);
        return symbol + " " + ConditionalOrderIndicator.formatIndicator(indicator)
                + " " + ConditionalOrderComparator.formatComparator(comparator) + " " + price;
    }
}
