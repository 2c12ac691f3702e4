/*
 * Parses futures option symbols into FuturesOptionSecurity values, resolving expiration and days
 * to expiration against a caller-supplied current date. toSecurity chooses between three forms:
 * any symbol containing "_" goes to the underscore parser, which reads an explicit MMDDYY date;
 * otherwise the weekly pattern is tried before the regular one. The weekly and regular forms take
 * the date from the contract's month letter and year digit via FuturesContractSymbolUtil, and the
 * weekly form then sets the week within that month through DateHelper. The public single-form
 * parsers throw IllegalStateException on a mismatch, while toSecurity returns null for blank input
 * or a non-underscore symbol that neither pattern matches.
 */
package com.cylania.dx.util;

import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.StringUtil;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses futures options symbols in weekly, regular and underscore forms.
 * */
public final class FuturesOptionSymbolUtil {

    private FuturesOptionSymbolUtil() {}

    /**
     * The shared tail is one month letter plus one or two digits, then C or P, then everything
     * left as the strike; it supplies three groups to each pattern that uses it.
     */
    public static final String CONTRACT_STRIKE = "([" + FuturesContractSymbolUtil.MONTHS_PATTERN + "]\\d{1,2})(C|P)(.+)$";

    /**
     * Weekly is tried first because the regular pattern, whose greedy \w+ root can absorb the week
     * code, would also match a symbol such as this one.
     */
    public static final Pattern WEEK_PATTERN = Pattern.compile("^(/\\w+)(W\\d?)" + CONTRACT_STRIKE); // i.e. /CLW1Z15P50

    public static final Pattern REGULAR_PATTERN = Pattern.compile("^(/\\w+)" + CONTRACT_STRIKE); // i.e. /ZCZ16C700

    /**
     * The root must end in a digit, and exactly six digits follow the underscore.
     */
    public static final Pattern UNDERSCORE_PATTERN = Pattern.compile("^(/\\w+\\d)_(\\d{6})(C|P)(.+)$"); // i.e. /LNEQ17_102317C100



    public static FuturesOptionSecurity toSecurity(final String symbol, final Date currentDate) {
        if(null == symbol || !StringUtil.isPresent(symbol)) { return null; }
        // Every underscore symbol routes here, so one that misses UNDERSCORE_PATTERN throws
        // instead of returning null.
        if(symbol.contains("_")) {
            return parseWithUnderscore(symbol, currentDate);
        } else {
            Matcher matcher = WEEK_PATTERN.matcher(symbol);
            if(matcher.find()) {
                return parseWeekly(symbol, currentDate, matcher);
            } else {
                matcher = REGULAR_PATTERN.matcher(symbol);
                if(matcher.find()) {
                    return parseRegular(symbol, currentDate, matcher);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Unlike the other two forms, this sets the underlying security, built from the root such as
     * "/LNEQ17", and uses that root as the contract expiration symbol; it sets no option
     * expiration symbol.
     */
    public static FuturesOptionSecurity parseWithUnderscore(final String symbol, final Date currentDate) {
        final Matcher matcher = UNDERSCORE_PATTERN.matcher(symbol);
        // groupCount reflects only the compiled pattern, which has four groups, so that half of
        // the test trips only if the pattern and this method fall out of step.
        if(!matcher.find() || 4 != matcher.groupCount()) {
            throw new IllegalStateException("Failed to parse: " + symbol);
        }
        final String optionUnderlyingSymbol = matcher.group(1);
        final String expDateRaw = matcher.group(2);
        final String callOrPut = matcher.group(3);
        final String strikePrice = matcher.group(4);
        final Date expirationDate = ExpirationDateFormat.MMDDYY.parse(expDateRaw);

        return FuturesOptionSecurity.build(symbol)
                .setUnderlyingSecurity(FuturesContractSymbolUtil.toSecurity(optionUnderlyingSymbol, currentDate))
                .setContractExpirationSymbol(optionUnderlyingSymbol)
                .setExpirationDate(expirationDate)
                .setCallOrPut(OptionType.parse(callOrPut))
                .setStrikePrice(Double.parseDouble(strikePrice))
                .setDaysToExpiration(OptionUtil.daysToExpiration(currentDate, expirationDate))
                .toFuturesOptionSecurity();
    }

    public static FuturesOptionSecurity parseRegular(final String symbol, final Date currentDate) {
        final Matcher matcher = REGULAR_PATTERN.matcher(symbol);
        if(!matcher.find()) {
            throw new IllegalStateException("Failed to parse: " + symbol);
        }
        return parseRegular(symbol, currentDate, matcher);
    }

    /**
     * The matcher must already hold a successful find, as toSecurity and the two-argument overload
     * ensure, so the groups are read without matching again.
     */
    private static FuturesOptionSecurity parseRegular(final String symbol, final Date currentDate, final Matcher matcher) {
        final int groupCount = matcher.groupCount();
        if(4 != groupCount) {
            throw new IllegalStateException("Unknown group count: " + groupCount);
        }
        final String optionUnderlyingSymbol = matcher.group(1); // i.e. /ZC
        final String contractExpirationSymbol = matcher.group(2); // i.e. Z15
        final String callOrPut = matcher.group(3); // i.e. C
        final String strikePrice = matcher.group(4); // i.e. 400

        // The first character of the contract code is the month letter and the last is the year's
        // last digit: "Z15" passes "Z" and "5", with currentDate passed along.
        final Date expirationDate = FuturesContractSymbolUtil.parseExpirationDate(contractExpirationSymbol.substring(0, 1),
                contractExpirationSymbol.substring(contractExpirationSymbol.length() - 1), currentDate);
        // The option expiration symbol joins root and contract, e.g. "/ZCZ16".
        return FuturesOptionSecurity.build(symbol)
                .setContractExpirationSymbol(contractExpirationSymbol)
                .setOptionExpirationSymbol(optionUnderlyingSymbol + contractExpirationSymbol)
                .setExpirationDate(expirationDate)
                .setCallOrPut(OptionType.parse(callOrPut))
                .setStrikePrice(Double.parseDouble(strikePrice))
                .setDaysToExpiration(OptionUtil.daysToExpiration(currentDate, expirationDate))
                .toFuturesOptionSecurity();
    }

    public static FuturesOptionSecurity parseWeekly(final String symbol, final Date currentDate) {
        final Matcher matcher = WEEK_PATTERN.matcher(symbol);
        if(!matcher.find()) {
            throw new IllegalStateException("Failed to parse: " + symbol);
        }
        return parseWeekly(symbol, currentDate, matcher);
    }

    /**
     * The week code sits between root and contract, making five groups, and is kept in the option
     * expiration symbol, e.g. "/CLW1Z15".
     */
    public static FuturesOptionSecurity parseWeekly(String symbol, Date currentDate, Matcher matcher) {
        final int groupCount = matcher.groupCount();
        if(5 != groupCount) {
            throw new IllegalStateException("Unknown group count: " + groupCount);
        }
        final String optionUnderlyingSymbol = matcher.group(1); // i.e. /CL
        final String optionWeeklySymbol = matcher.group(2); // i.e. W1
        final String contractExpirationSymbol = matcher.group(3); // i.e. Z15
        final String callOrPut = matcher.group(4); // i.e. P
        final String strikePrice = matcher.group(5); // i.e. 50

        final Date expirationDate = parseWeeklySymbol(optionWeeklySymbol, contractExpirationSymbol, currentDate);
        return FuturesOptionSecurity.build(symbol)
                .setOptionExpirationSymbol(optionUnderlyingSymbol + optionWeeklySymbol + contractExpirationSymbol)
                .setContractExpirationSymbol(contractExpirationSymbol)
                .setExpirationDate(expirationDate)
                .setCallOrPut(OptionType.parse(callOrPut))
                .setStrikePrice(Double.parseDouble(strikePrice))
                .setDaysToExpiration(OptionUtil.daysToExpiration(currentDate, expirationDate))
                .toFuturesOptionSecurity();
    }

    /**
     * Starts from the contract's expiration date and sets the day-of-week-in-month on it:
     * WEEK_PATTERN allows at most one digit after W, so a bare "W" passes -1 and "W2" passes 2.
     */
    public static Date parseWeeklySymbol(String weeklySymbol, String contractExpirationSymbol, Date currentDate) {
        // Splits the contract code into month letter and the year's last digit, e.g. Z15 into "Z" and "5".
        final Date contractExpirationDate = FuturesContractSymbolUtil.parseExpirationDate(contractExpirationSymbol.substring(0, 1), contractExpirationSymbol.substring(contractExpirationSymbol.length() - 1), currentDate);
        final DateHelper optionExpirationDateHelper = new DateHelper(contractExpirationDate);

        final int optionExpirationWeek;
        if(1 == weeklySymbol.length()) {
            // No week number: the last one in the month
            optionExpirationDateHelper.setDayOfWeekInMonth(-1);
        } else {
            optionExpirationWeek = Integer.parseInt(weeklySymbol.substring(1));
            optionExpirationDateHelper.setDayOfWeekInMonth(optionExpirationWeek);
        }
        return optionExpirationDateHelper.toDate();
    }

}
