/*
 * Formats Cost values for display as signed prices, currency amounts, unsigned values or effect
 * codes, with "--" for a missing cost. Signed formatting shows a debit as negative and can flip
 * the sign once more on request. The Field enum binds a display field to that flip, for both its
 * text and its up or down direction. Prices are formatted to suit a security when one is given,
 * and as a normal price otherwise.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

public final class CostFormatUtil {

    /**
     * Each field is built with opposite false, so formatting goes through generic without an extra
     * flip and direction follows credit and debit directly.
     */
    public static enum Field {
        positionCost(false),
        mark(false),
        
        gain(false),
        ext(false),
        ;
        
        /**
         * When true, both the formatted sign and the reported direction are inverted for this
         * field.
         */
        private final boolean opposite;
        
        private Field(boolean opposite) {
            this.opposite = opposite;
        }
        
        @Deprecated
        public String format(Cost cost) {
            return format(cost, null);
        }
        
        public String format(Cost cost, Security security) {
            return generic(cost, opposite, security);
        }
        
        /**
         * Credit is up, debit is down, and a cost that is neither is the same; despite the name,
         * the cost must not be null here.
         */
        private NumericDirection nullSafeDirection(Cost cost) {
            if (cost.isCredit()) return NumericDirection.UP;
            else if (cost.isDebit()) return NumericDirection.DOWN;
            else return NumericDirection.SAME;
        }
        
        /**
         * A null cost gives null rather than SAME, so callers must handle a missing direction.
         */
        public NumericDirection direction(Cost cost) {
            if (null == cost) return null;
            
            NumericDirection direction = nullSafeDirection(cost);
            if (opposite) return NumericDirection.opposite(direction);
            else return direction;
        }
        
        public boolean isOpposite() {
            return opposite;
        }
    }

    private CostFormatUtil() {}
    
    @Deprecated
    public static String generic(Cost cost, boolean opposite) {
        return generic(cost, opposite, null);
    }
    
    /**
     * A debit is negated, then negated again when opposite is set. Example: debit 1.25 with
     * opposite gives 1.25, and credit 1.25 with opposite gives -1.25.
     */
    public static String generic(Cost cost, boolean opposite, Security security) {
        if (null == cost) {
            return "--";
        }
        
        double value = cost.getValue();
        if (cost.isDebit()) {
            value *= -1;
        }
        
        if (opposite) {
            value *= -1;
        }
        
        if (null == security) {
            return QuotePriceFormatter.formatNormalPrice(value);
        } else {
            return QuotePriceFormatter.format(value, security);
        }
    }
    
    /**
     * Formats the value followed by the short code of the cost effect.
     */
    public static String withShortCode(Cost cost, Security underlyingSecurity) {
        if (null == cost) {
            return "--";
        }

        // The number is shown unsigned; whether it is debit or credit is carried only by the short
        // code after it.
        String number = QuotePriceFormatter.format(cost.getValue(), underlyingSecurity);
        CostEffect effect = cost.getEffect();
        String shortCode = effect.getShortCode();
        return number + " " + shortCode;
    }

    /**
     * The value as a currency amount, shown negative when negative is set, e.g. $1.25 or -$1.25.
     */
    public static String currency(Cost cost, boolean negative) {
        if (null == cost) {
            return "--";
        }
        // A zero cost is never negated, even when negative is requested.
        return NumberFormatUtil.currency(negative && !cost.isZero() ? -cost.getValue() : cost.getValue());
    }

    /**
     * The value alone, priced like the security, without sign or effect.
     */
    public static String costValueOnly(Cost cost, Security security) {
        if (null == cost) {
            return "--";
        }
        return null == security ? QuotePriceFormatter.formatNormalPrice(cost.getValue()) : QuotePriceFormatter.format(cost.getValue(), security);
    }

    /**
     * The short code of the effect alone, e.g. "db"; empty without a cost.
     */
    public static String costEffectOnly(Cost cost) {
        return null == cost ? "" : cost.getEffect().getShortCode();
    }
}
