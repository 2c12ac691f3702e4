/*
 * Produces display text for parts of a security: expiration dates, days to expiration, strike
 * price, call/put codes and labels, unit names, and a futures symbol with its date. Most
 * Security-taking methods read one field and delegate to an overload that takes the raw value, so
 * both forms give the same text. Strike prices go through per-thread DecimalFormat instances,
 * because a DecimalFormat carries mutable state and each thread gets its own copy.
 */
package com.cylania.text;

import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.util.DateFormatter;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Useful methods for {@link Security}
 */
public final class SecurityFormatter {


    // strike price is technically a double, usually sent as a double
    private static final ThreadLocal<DecimalFormat> STRIKE_PRICE = new ThreadLocal<DecimalFormat>() {

        // The pattern keeps at most two decimals, with no grouping and no trailing zeros: 150.0
        // gives "150", 47.5 gives "47.5" and 12.346 rounds to "12.35".
        protected DecimalFormat initialValue() {
            return new DecimalFormat("###0.##");
        }
    };

    //used for futures prices
    private static final ThreadLocal<DecimalFormat> FUTURES_STRIKE_PRICE = new ThreadLocal<DecimalFormat>() {

        protected DecimalFormat initialValue() {
            // Allows up to seven decimals, so a futures value such as 0.0001234 keeps every digit
            // instead of rounding to "0".
            return new DecimalFormat("###0.#######");
        }
    };

    private SecurityFormatter() {
    }

    public static String expirationDate(Security security) {
        return expirationDate(security.getExpirationDate());
    }

    public static String expirationDate(Date date) {
        return DateFormatter.formatAbbrevMonthDay(date);
    }

    public static String expirationDateLong(Security security) {
        return expirationDateLong(security.getExpirationDate());
    }

    public static String expirationDateLong(Date date) {
        return DateFormatter.formatAbbrevMonthDayYear(date);
    }


    public static String daysToExpiration(Security security) {
        return daysToExpiration(security.getDaysToExpiration());
    }

    public static String daysToExpiration(int daysToExpiration) {
        // The count gets a plain "d" suffix: 7 gives "7d" and 0 gives "0d".
        return daysToExpiration + "d";
    }


    public static String strikePrice(Security security) {
        return strikePrice(security.getStrikePrice(), security);
    }

    public static String strikePrice(double price, Security security) {
        // Futures and futures options take the seven-decimal format. A null security, or any other
        // asset type, takes the two-decimal format.
        if (null != security && (security.getAssetType().isFutures()
                || security.getAssetType().isFuturesOption())) {
            return FUTURES_STRIKE_PRICE.get().format(price);
        } else {
            return STRIKE_PRICE.get().format(price);
        }
    }


    public static String callOrPutShort(Security security) {
        return callOrPutShort(security.getCallOrPut());
    }

    public static String callOrPutShort(OptionType optionType) {
        // The short code comes straight from the OptionType constant; no bundle is involved.
        return optionType.getShortCode();
    }

    public static String callOrPutLong(Security security) {
        return callOrPutLong(security.getCallOrPut());
    }

    public static String callOrPutLong(OptionType optionType) {
        // The long label is read from the SECURITY bundle under the key
        // "security.OptionType.<CONSTANT>".
        return TextBundle.SECURITY.getNestedText(optionType);
    }

    /**
     * creates a description of expiration date, strike price and call/put type, separated by spaces
     */
    public static String optionDesciption(Security security) {
        // The three parts are joined in a fixed order: long expiration date, strike, then call/put
        // label.
        return String.format("%s %s %s", expirationDateLong(security), strikePrice(security), callOrPutLong(security));
    }

    /**
     * What a quantity of the security counts: "shares" for stocks and the like (and for no
     * security), "contracts" for options and futures, "coins" for crypto, otherwise "units".
     */
    public static String unitDescription(Security security) {
        // A missing security or asset type falls back to "shares".
        if (null == security || null == security.getAssetType()) {
            return "shares";
        }
        switch (security.getAssetType()) {
            case OPTION:
            case FUTURES:
            case FUTURES_OPTION:
                return "contracts";
            case CRYPTO:
                return "coins";
            case STOCK:
            case INDEX:
            case MUTUAL_FUND:
                return "shares";
            // Any asset type not named above is counted in "units".
            default:
                return "units";
        }
    }

    /**
     * A futures contract's symbol with its expiration date, such as "/ESZ6 12/18/26".
     */
    public static String futuresWithExp(Security security) {
        Date expirationDate = security.getExpirationDate();
        // Without an expiration date, only the symbol is returned, with no trailing space.
        if (null == expirationDate) {
            return security.getSymbol();
        }
        return security.getSymbol() + " " + DateFormatter.formatShortMonthDayYear(expirationDate);
    }
}
