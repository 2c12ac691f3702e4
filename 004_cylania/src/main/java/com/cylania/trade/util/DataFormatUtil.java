/*
 * Builds display strings for quantities, greeks, percentages, ratings and costs. Missing or NaN
 * input mostly becomes "--", while quantities fall back to "0". A quantity's sign comes from
 * PositionUtil.getDirectionEffect for its position type. Whole quantities print without decimals;
 * some overloads keep fractions and others truncate to an int.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;
import com.cylania.util.QuotePriceFormatter;

import tasty.common.Quantity;

/**
 * This class is responsible for **numerical** translations for trading app UI. It does not handle translations for
 * marketdata quotes - the {@link QuotePriceFormatter} handles that.
 * 
 * Static utility methods are deterministic and have no side effects.
 * 
 */
public class DataFormatUtil {
    
    /**
     * Shown for NaN greeks, ratios and costs.
     */
    public static final String NaN_STR = "--";
    public static final String ZERO_STR = "0";
    /**
     * Greek letters appended to a value when a greek is formatted with its sign.
     */
    public static final String THETA = "\u03b8";
    public static final String DELTA = "\u0394";
    public static final String GAMMA = "\u0393";
    public static final String VEGA = "\u03bd";
    public static final String BETA = "\u03b2";
    
    /**
     * Whole quantities as integers, fractional ones (crypto coins) as they are, e.g. "0.1".
     */
    public static String quantity(SecurityEntry securityEntry) {
        // Resolves to the double overload, so fractional quantities keep their decimals.
        return quantity(securityEntry.getQuantity(), securityEntry.getPositionType(), securityEntry.getSecurity());
    }

    /**
     * The quantity without its direction, e.g. "2" for a short position of 2.
     */
    public static String quantityMagnitude(SecurityEntry securityEntry) {
        final double quantity = securityEntry.getQuantity();
        if (Double.isNaN(quantity)) {
            return ZERO_STR;
        }
        // The absolute value is truncated by the int cast, e.g. -2.7 gives "2".
        return Integer.toString((int) Math.abs(quantity));
    }

    /**
     * The quantity without its direction; whole quantities without decimals, e.g. "2" or "0.5".
     * The position type and security do not change the magnitude.
     */
    public static String quantityMagnitude(Quantity quantity, PositionType positionType, Security security) {
        if (null == quantity || Double.isNaN(quantity.toDouble())) {
            return ZERO_STR;
        }
        final double magnitude = Math.abs(quantity.toDouble());
        // Math.rint equality detects a whole number: 3.0 gives "3", 0.25 gives "0.25".
        if (magnitude == Math.rint(magnitude)) {
            return Long.toString((long) magnitude);
        }
        return Double.toString(magnitude);
    }

    /**
     * Days to expiration of an expiring entry (options, futures); empty for the others.
     */
    public static String daysToExpiration(SecurityEntry securityEntry) {
        // Entries without a security or without an expiration date give an empty string.
        if (null == securityEntry.getSecurity() || null == securityEntry.getExpirationDate()) {
            return "";
        }
        return Integer.toString(securityEntry.getDaysToExpiration());
    }

    /**
     * Signed by the position type like quantity(double, PositionType); a fractional quantity (e.g.
     * of crypto) keeps its decimals.
     */
    public static String quantity(double quantity, PositionType positionType, Security security) {
        if (Double.isNaN(quantity) || null == positionType) {
            return ZERO_STR;
        }
        // The direction effect signs the quantity; e.g. an effect of -1 with quantity 0.5 gives
        // "-0.5" and with 2.0 gives "-2".
        final double signed = PositionUtil.getDirectionEffect(positionType) * quantity;
        if (signed == Math.rint(signed)) {
            return Long.toString((long) signed);
        }
        return Double.toString(signed);
    }

    public static String quantity(Quantity quantity, PositionType positionType, Security security) {
        return quantity(null == quantity ? Double.NaN : quantity.toDouble(), positionType, security);
    }

    /**
     * Unlike the overload taking a security, this one truncates the signed quantity to an int, so
     * 0.5 shows as "0".
     */
    public static String quantity(double quantity, PositionType positionType) {
        if (Double.isNaN(quantity) || null == positionType) {
            return ZERO_STR;
        }
        
        double direction = PositionUtil.getDirectionEffect(positionType);
        double quantityWithDirection = direction * quantity;
        return Integer.toString((int) quantityWithDirection);
    }
    
    /**
     * The decimal is read before the NaN test, but the NaN test comes first in deciding. Exactly
     * 0.01 and 0.99 fall through to the normal percent format.
     */
    public static String pop(Percent percent) {
        double value = percent.getDecimal();
        if (percent.isNaN()) {
            return NaN_STR;
        } else if (value < 0.01) {
            return "< 1%";
        } else if (value > 0.99) {
            return "> 99.5%";
        } else {
            return NumberFormatUtil.percent(percent);
        }
    }
    
    /**
     * Returns null rather than "--" for a missing or invalid yield, so callers must handle null.
     */
    public static String dividendYield(Percent value) {
        if (null == value || !value.isValid()) {
            return null;
        }
        return NumberFormatUtil.percent(value);
    }

    public static String beta(double value) {
        return greek(value, false, null);
    }

    /**
     * Uses the raw value, so debit and credit show the same; a null cost throws.
     */
    public static String ext(Cost value) {
        return ext(value.getValue());
    }
    
    public static String ext(double value) {
        return Double.isNaN(value) ? "--" : QuotePriceFormatter.formatNormalPrice(value);
    }
    
    public static String theta(double value) {
        return theta(value, false);
    }
    
    public static String theta(double value, boolean withSign) {
        return greek(value, withSign, THETA);
    }

    public static String delta(double value) {
        return delta(value, false);
    }
    
    public static String delta(double value, boolean withSign) {
        return greek(value, withSign, DELTA);
    }
    
    public static String gamma(double value, boolean withSign) {
        return greek(value, withSign, GAMMA);
    }

    public static String vega(double value, boolean withSign) {
        return greek(value, withSign, VEGA);
    }

    /**
     * The unit type follows the truncated signed quantity, e.g. "-2" plus a space and the unit.
     */
    public static String quantityWithUnits(double quantity, PositionType positionType, AssetType assetType) {
        StringBuilder sb = new StringBuilder();
        sb.append(quantity(quantity, positionType));
        sb.append(" ").append(assetType.getUnitType());
        return sb.toString();
    }
    
    /**
     * With the sign, two decimals are followed by the symbol, e.g. a delta of 0.456 gives "0.46Δ";
     * without it, just "0.46". String.format follows the default locale's decimal mark.
     */
    private static String greek(double value, boolean withSign, String sign) {
        if (Double.isNaN(value)) return NaN_STR;
        if (withSign) return String.format("%.2f%s", value, sign); 
        else return decimal2Places(value); 
    }

    private static String decimal1Place(double value) {
        if (Double.isNaN(value)) return NaN_STR;
        return String.format("%.1f", value);
    }
    
    private static String decimal2Places(double value) {
        if (Double.isNaN(value)) return NaN_STR;
        return String.format("%.2f", value);
    }
    
    public static String bidAskSize(long size) {
        return NumberFormatUtil.magnitude(size);
    }
    
    /**
     * getPercent is shown with one decimal, e.g. a value of 23.46 shows as "23.5".
     */
    public static String ivRank(Percent percent) {
        return decimal1Place(percent.getPercent());
    }

    /**
     * The implied volatility index in percent with one decimal, like the rank.
     */
    public static String ivIndex(Percent percent) {
        return decimal1Place(percent.getPercent());
    }
    
    public static String optionImpliedVolatility(Percent percent) {
        return NumberFormatUtil.percentWithFraction2(percent);
    }
    
    public static String correlation(double value) {
        return decimal2Places(value);
    }
    
    /**
     * Any value under 10, negatives included, gets two fraction digits; 10 and above use the
     * shorter fraction format.
     */
    public static String netChangePercent(Percent value) {
        if (null == value) {
            return null;
        }
        double percent = value.getPercent();
        if (percent < 10.0) {
            return NumberFormatUtil.percentWithFraction2(value);
        } else {
            return NumberFormatUtil.percentWithFraction(value);
        }
    }
    
    public static String liquidityRating(int rating) {
        // Clamped to 0 through 4, then filled stars followed by empty ones: 2 gives "★★☆☆", -1
        // gives four empty stars and 7 gives four filled.
        rating = Math.min(Math.max(0, rating), 4);
        
        StringBuilder builder = new StringBuilder(4);
        for (int i = 0 ; i < rating ; i++) {
            builder.append("\u2605");
        }
        for (int i = rating ; i < 4 ; i++) {
            builder.append("\u2606");
        }
        
        return builder.toString();
    }
    
    /**
     * A debit is shown negative; unlike mark, this always uses the normal price format.
     */
    public static String cost(Cost cost) {
        if (null == cost) {
            return "--";
        }
        
        double value = cost.getValue();
        if (cost.isDebit()) {
            value *= -1;
        }
        
        return QuotePriceFormatter.formatNormalPrice(value);
    }

    public static String mark(Cost cost, Security security) {
        if (null == cost) {
            return "--";
        }
        
        double value = cost.getValue();
        if (cost.isDebit()) {
            value *= -1;
        }
        
        if (null == security) {
            return QuotePriceFormatter.formatNormalPrice(value);
        } else {
            return QuotePriceFormatter.format(value, security);
        }
    }

}
