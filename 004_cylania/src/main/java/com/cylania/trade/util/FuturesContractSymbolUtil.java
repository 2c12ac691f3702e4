package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.util.BiMap;
import com.cylania.util.DateHelper;
import com.cylania.util.MapBuilder;
import com.cylania.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 Calendar year month codes:

 +-----+------+
 | Jan |  F   |
 | Feb |  G   |
 | Mar |  H   |
 | Apr |  J   |
 | May |  K   |
 | Jun |  M   |
 | Jul |  N   |
 | Aug |  Q   |
 | Sep |  U   |
 | Oct |  V   |
 | Nov |  X   |
 | Dec |  Z   |
 +-----+------+

 Cash is code Y.

 Futures contracts have roots followed by a code for the calendar year month
 followed by a code for the year's last digit.

 Examples:

 /ZNJ0 - root /ZN, April contract (J), year ending in 0.
 /CLZ8 - root /CL, December contract (Z), year ending in 8.
 */
public final class FuturesContractSymbolUtil {

    private FuturesContractSymbolUtil() { }

    /**
     * Sentinel month for the cash code Y; parseExpirationDate returns null for it.
     */
    public static final int CASH_MONTH = -1;

    public static final BiMap<String, Integer> CODE_TO_MONTH = new MapBuilder<String, Integer>()
            .map("F", 1)
            .map("G", 2)
            .map("H", 3)
            .map("J", 4)
            .map("K", 5)
            .map("M", 6)
            .map("N", 7)
            .map("Q", 8)
            .map("U", 9)
            .map("V", 10)
            .map("X", 11)
            .map("Z", 12)
            .map("Y", CASH_MONTH)
            .asBiMap()
    ;

    /**
     * Codes are joined into a regex character class, so each key must stay a single character.
     */
    public static final String MONTHS_PATTERN = StringUtil.join(CODE_TO_MONTH.keySet());

    // e.g. /CLZ8
    // Group 1: underlying
    //       2: month
    //       3: year
    public static final Pattern FUTURES_CONTRACT_SYMBOL = Pattern.compile("(/[A-Z6]+)(["+MONTHS_PATTERN+"])([0-9])");

    /**
     * An indicator that follows a futures product across its contracts: an INDICATOR security
     * whose symbol is a futures root without a contract month, e.g. /ES.
     */
    public static boolean isContinuousContractIndicator(Security security) {
        if (null == security || AssetType.INDICATOR != security.getAssetType() || null == security.getSymbol()) {
            return false;
        }
        final String symbol = security.getSymbol();
        return symbol.startsWith("/") && !FUTURES_CONTRACT_SYMBOL.matcher(symbol).find();
    }

    /**
     * The futures root a continuous-contract indicator follows, e.g. /ES; any exchange suffix
     * after a colon is dropped.
     */
    public static String extractContinuousContractIndicatorRootSymbol(Security security) {
        final String symbol = security.getSymbol();
        final int colon = symbol.indexOf(':');
        return colon < 0 ? symbol : symbol.substring(0, colon);
    }

    public static Security toSecurity(String symbol) {
        return toSecurity(symbol, new Date());
    }

    public static Security toSecurity(String symbol, Date currentDate) {
        // Blank or missing symbols, and symbols without a leading slash, yield null instead of a
        // security.
        if (null == symbol || !StringUtil.isPresent(symbol)) {
            return null;
        }
        // Upper-casing first lets the month codes and root characters in the pattern match
        // lower-case input.
        symbol = symbol.toUpperCase();
        if (!symbol.startsWith("/")) {
            return null;
        }
        return parseFuturesContract(symbol, currentDate);
    }

    public static Security parseFuturesContract(String symbol, Date currentDate) {
        Matcher matcher = FUTURES_CONTRACT_SYMBOL.matcher(symbol);
        Security.Builder baseSecurityBuilder = Security.build(symbol, AssetType.FUTURES);
        Security.Builder resultSecurityBuilder = null;
        // find() searches anywhere in the symbol, so a longer symbol can still match on an inner
        // part.
        if (!matcher.find()) {
            // The symbol has no month and year code, so derive them
            // from the next expiration date and append them.
            Date expirationDate = detectNextExpirationDate(currentDate);
            DateHelper expirationHelper = new DateHelper(expirationDate);
            String monthSymbol = CODE_TO_MONTH.getKeyFor(expirationHelper.getMonth());
            // Keeps only the last digit of the year: 2028 minus 2020 gives 8.
            int yearLastDigit = expirationHelper.getYear() - ((expirationHelper.getYear() / 10) * 10);
            String fullSymbol = symbol + monthSymbol + yearLastDigit;
            resultSecurityBuilder = Security.build(fullSymbol, AssetType.FUTURES);
            resultSecurityBuilder.setRootSymbol(symbol);
            resultSecurityBuilder.setExpirationDate(expirationDate);
        } else {
            String underlying = matcher.group(1);
            String contractMonthString = matcher.group(2);
            String yearString = matcher.group(3);
            // The matched branch keeps the symbol as given, while the other branch builds a new
            // one with the codes appended.
            resultSecurityBuilder = baseSecurityBuilder;
            resultSecurityBuilder.setRootSymbol(underlying);
            Date expirationDate = parseExpirationDate(contractMonthString, yearString, currentDate);
            resultSecurityBuilder.setExpirationDate(expirationDate);
        }
        resultSecurityBuilder.setTickSize(FuturesTickSizeUtil.getTickSize(resultSecurityBuilder.getRootSymbol()));
        resultSecurityBuilder.setDaysToExpiration(OptionUtil.daysToExpiration(currentDate, resultSecurityBuilder.getExpirationDate()));
        return resultSecurityBuilder.toSecurity();
    }

    /**
     * @param currentDate A date.
     * @return The third Friday of the month of <pre>currentDate</pre>, or of
     *      the following month once that point is reached.
     */
    public static Date detectNextExpirationDate(Date currentDate) {
        DateHelper dateHelper = new DateHelper(currentDate);
        // From the third Friday of the month onward, including that Friday itself, move to the
        // next month's third Friday.
        DateHelper thirdFridayHelper = new DateHelper(currentDate);
        thirdFridayHelper.setDayOfWeek(Calendar.FRIDAY);
        thirdFridayHelper.setDayOfWeekInMonth(3);
        if (!currentDate.before(thirdFridayHelper.toDate())) {
            // From the third Friday on, move to the next month.
            dateHelper.addMonth(1);
        }
        dateHelper.setDayOfWeek(Calendar.FRIDAY);
        dateHelper.setDayOfWeekInMonth(3);
        return dateHelper.toDate();
    }

    public static Date parseExpirationDate(String contractExpirationString, Date currentDate) {
        // Expects at least two characters: a month code then a year digit; shorter input throws.
        return parseExpirationDate(contractExpirationString.substring(0, 1),
                contractExpirationString.substring(1, 2),
                currentDate);
    }

    public static Date parseExpirationDate(String contractMonthString,
            String yearString, Date currentDate) {
        Integer month = CODE_TO_MONTH.getValueFor(contractMonthString);
        if (null == month) {
            // An unknown code is rejected with an exception, unlike a missing pattern match
            // elsewhere, which yields null.
            throw new IllegalStateException("Unknown futures contract month: " + contractMonthString);
        }
        if (CASH_MONTH == month) {
            return null;
        }

        int yearLastDigit = Integer.parseInt(yearString);
        // The expiration time is set to the end of trading time before the date parts are changed.
        DateHelper dateHelper = new DateHelper(currentDate).setToEndOfTradingTime();
        dateHelper.setMonth(month);
        int currentYear = dateHelper.getYear();
        int decade = (currentYear / 10) * 10;
        int currentYearLastDigit = currentYear - decade;
        // A year digit lower than the current one rolls into the next decade: in 2027, digit 5
        // gives 2035, while digit 7 gives 2027.
        if (yearLastDigit < currentYearLastDigit) {
            decade += 10;
        }
        final int year = decade + yearLastDigit;
        dateHelper.setYear(year);

        // Third Friday of the contract month
        dateHelper.setDayOfWeek(Calendar.FRIDAY);
        dateHelper.setDayOfWeekInMonth(3);

        return dateHelper.toDate();
    }
}
