/*
 * Formats and parses prices according to a security, using one QuotePriceFormatterMap per thread
 * as the PriceFormatter. format and formatRaw give "--" for a missing security or a NaN or
 * infinite value, and the double-returning methods give NaN for a missing security or invalid
 * input. getPriceFormatSecurity picks which security an order's price follows, and
 * removeTrailingZeros prints quantities and multipliers with up to seven decimals.
 */
package com.cylania.util;

import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.Security;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Functions for correct decimal formatting of prices and other message use.
 */
public class QuotePriceFormatter {

    private static final ThreadLocal<DecimalFormat> TRAILING_ZERO_FORMATTER = new ThreadLocal<DecimalFormat>() {
	    protected DecimalFormat initialValue() {
		    // Up to seven decimals, no grouping and no trailing zeros: 2.0 gives "2" and 1.50
		    // gives "1.5".
		    return new DecimalFormat("0.#######");
	       }
       };
    
    private static final ThreadLocal<PriceFormatter> PRICE_FORMATTER = new ThreadLocal<PriceFormatter>() {
        protected PriceFormatter initialValue() {
            return new QuotePriceFormatterMap();
        }
    };

    public static final String INVALID_NUMBER = "--";
    public static final double INVALID_VALUE = Double.NaN;

    /**
     * Round-trips the value through the formatter's text, so the result is the value rounded as it
     * would display.
     */
    public static double formatPrice(double value, Security security) {
        if (null == security || !NumberUtil.isReal(value)) {
            return INVALID_VALUE;
        }

        final PriceFormatter formatter = PRICE_FORMATTER.get();
        final String formatted = formatter.toString(value, security);
        return formatter.toDouble(formatted, security);
    }

    public static double formatToDouble(String priceString, Security security) {
        if (null == security || !StringUtil.isPresent(priceString)) {
            return INVALID_VALUE;
        }

        return PRICE_FORMATTER.get().toDouble(priceString, security);
    }

    public static String format(double value, Security security) {
        if (null == security || !NumberUtil.isReal(value)) {
            return INVALID_NUMBER;
        }

        return PRICE_FORMATTER.get().toString(value, security);
    }

    public static String format(double value, Security security, String exchangeCode) {
        final String number = format(value, security);
        // The exchange code is added after a space only when present, even after "--".
        if (StringUtil.isPresent(exchangeCode)) {
            return number + " " + exchangeCode;
        }
        return number;
    }

    public static String formatNormalPrice(double value) {
        // Passes a null security straight to the formatter, unlike format, which returns "--" for
        // it.
        return PRICE_FORMATTER.get().toString(value, null);
    }

    public static String removeTrailingZeros(double number) {
		return TRAILING_ZERO_FORMATTER.get().format(number);
	}

    /**
     * Like format, without grouping separators, for text the user edits: 1234.5 gives "1234.50".
     */
    public static String formatRaw(double value, Security security) {
        return format(value, security).replace(",", "");
    }

    public static String formatRaw(double value, Order order) {
        // A null order gives a null security and therefore "--".
        return formatRaw(value, null == order ? null : getPriceFormatSecurity(order));
    }

    /**
     * The security whose price format an order's price takes: the leg's own security for a
     * single-leg order, otherwise the underlying.
     */
    public static Security getPriceFormatSecurity(Order order) {
        final List<? extends ActionSecurityEntry> legs = order.getEntryLegs();
        // A leg without a security falls back to the underlying, as do orders with no legs or with
        // several.
        if (null != legs && 1 == legs.size() && null != legs.get(0).getSecurity()) {
            return legs.get(0).getSecurity();
        }
        return order.getUnderlyingSecurity();
    }
}
