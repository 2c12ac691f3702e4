package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.QuoteExpirations;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;
import com.cylania.util.Percent;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Static helpers for option expiration timing, implied volatility lookup and moneyness.
 */
public class OptionUtil {

    // Week of the month holding the regular (non-weekly) expiration
    private static final int REGULAR_EXPIRATION_WEEK = 3;

    /**
     * Converts days to expiration into a fraction of a 365-day year. At zero days, the minutes
     * left in the session over a 390-minute trading day stand in, so the result is never zero.
     */
    public static double daysInFractionOfYear(double daysToExpiration) {
        if (0. == daysToExpiration) {
            long minutesUntilClosing = TradeUtil.minutesUntilClosing();
            // A closed market would give zero or negative time, so at least one minute is kept to
            // keep the result above zero.
            if (minutesUntilClosing <= 0) {
                // use a full minute
                minutesUntilClosing = 1;
            }
            // For example, 195 minutes left is 0.5 of a day, or about 0.00137 of a year.
            double fractionOfDay = minutesUntilClosing / 390.;
            return fractionOfDay / 365.;
        }
        return daysToExpiration / 365.0;
    }

    /**
     * Measures up to the session end on the expiration date, not to midnight, so the result can
     * have a fractional part.
     */
    public static double daysToExpirationFraction(Date currentDate, Date expirationDate) {
        TradeUtil.TimeRange range = TradeUtil.openCloseRangeForDate(expirationDate);
        long currentTime = currentDate.getTime();
        long endTime = range.getEnd().getTime();
        return (double) (endTime - currentTime) / DateUtil.DAY;
    }

    /**
     * Whole days to expiration. The fraction is rounded up only when it exceeds 0.6, so 2.7 days
     * gives 3 and 2.5 days gives 2.
     */
    public static int daysToExpiration(Date currentDate, Date expirationDate) {
        long currentTime = currentDate.getTime();
        long endTime = expirationDate.getTime();
        double daysFraction = (double) (endTime - currentTime) / DateUtil.DAY;
        double days = Math.floor(daysFraction);
        double diff = daysFraction - days;
        if (diff > 0.6) {
            return (int) (days + 1);
        }
        return (int) days;
    }

    /**
     * Whole days from a point in time to an expiration; an AM-settled option is counted to the
     * start of trading on its expiration day.
     */
    public static int daysToExpiration(long currentTime, Date expirationDate, boolean amSettled) {
        final Date expiration = amSettled
                ? new DateHelper(expirationDate).setToStartOfTradingTime().toDate()
                : expirationDate;
        return daysToExpiration(new Date(currentTime), expiration);
    }

    /**
     * The option security does not affect the result.
     */
    public static int daysToExpirationForOptionSecurity(Date currentDate, Date expirationDate, Security optionSecurity) {
        return daysToExpiration(currentDate, expirationDate);
    }

    /**
     * Finds the best volatility index that's available for the given properties.
     *
     * @param security must be an option type
     * @return NaN if no matching expiration group could be found and the underlyingQuote doesn't
     * have an IV.
     */
    public static Percent lookupVolatilityIndex(UnderlyingQuote underlyingQuote, Security security) {
        if (null == underlyingQuote) {
            return Percent.NaN;
        }
        // The security is not null-checked here, so a null security throws.
        return lookupVolatilityIndex(underlyingQuote, security.getOptionChainType(), security.getExpirationDate());
    }

    public static Percent lookupVolatilityIndex(UnderlyingQuote underlyingQuote, OptionExpiration optionExpiration) {
        if (null == underlyingQuote || optionExpiration == null) {
            return Percent.NaN;
        }
        return lookupVolatilityIndex(underlyingQuote, optionExpiration.getOptionChain().getOptionChainType(),
                optionExpiration.getDate());
    }

    /**
     * Prefers the IV of the exact expiration group for this chain type and date, then the
     * underlying's IV index, then NaN.
     */
    public static Percent lookupVolatilityIndex(UnderlyingQuote underlyingQuote, OptionChainType chainType, Date expirationDate) {
        String key = QuoteExpiration.toKey(chainType, expirationDate);
        QuoteExpiration expiration = underlyingQuote.getExpirations().findByKey(key);
        if (null != expiration) {
            return expiration.getImpliedVolatility();
        }
        if (underlyingQuote.getImpliedVolatilityIndex() != null) {
            return underlyingQuote.getImpliedVolatilityIndex();
        }
        return Percent.NaN;
    }

    /**
     * The option's own IV wins only when it is present and valid. Otherwise the lookup falls back
     * to the underlying's expirations.
     */
    public static Percent lookupVolatilityIndex(UnderlyingQuote stockQuote, OptionQuote optionQuote, Security security) {
        Percent optionQuoteImpliedVolatility = optionQuote.getImpliedVolatility();
        if (null != optionQuoteImpliedVolatility && optionQuoteImpliedVolatility.isValid()) {
            return optionQuoteImpliedVolatility;
        }
        return lookupVolatilityIndex(stockQuote, security);
    }

    /**
     * Finds the expiration closest to expirationDate and returns its IV. If the quote has no
     * expirations, the IV index of the underlying quote is used.
     *
     * @return NaN if the quote isn't completed
     */
    public static Percent findBestVolatilityForExpirationDate(UnderlyingQuote stockQuote, Date expirationDate) {
        //  Expiration not loaded
        if (!stockQuote.isCompleted()) {
            return Percent.NaN;
        }
        QuoteExpirations expirations = stockQuote.getExpirations();
        // This can return null if the underlying has no IV index.
        if (expirations.isEmpty()) {
            // Looks like the option quotes were never requested
            return stockQuote.getImpliedVolatilityIndex();
        }
        // This assumes a non-empty collection always yields a nearest expiration.
        QuoteExpiration closestExpiration = expirations.getNearestExpirationToDate(expirationDate);
        return closestExpiration.getImpliedVolatility();
    }

    /**
     * Any option expiring outside days 15-21 of its month (the third occurrence of its weekday)
     * counts as weekly.
     */
    public static boolean isWeeklyExpiration(Security security) {
        if (AssetType.OPTION == security.getAssetType() && null != security.getExpirationDate()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(security.getExpirationDate());
            int weekOfMonth = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
            return REGULAR_EXPIRATION_WEEK != weekOfMonth;
        }
        return false;
    }

    public static boolean isInTheMoney(Security optionSecurity, UnderlyingQuote stockQuote) {
        Objects.requireNonNull(optionSecurity);
        Objects.requireNonNull(stockQuote);
        if (!optionSecurity.getAssetType().isOption()) {
            return false;
        }
        // A mismatched underlying is treated as a caller error rather than returning false.
        if (!optionSecurity.getUnderlyingSecurity().equals(stockQuote.getSecurity())) {
            throw new IllegalArgumentException("StockQuote (" + stockQuote.getSecurity()
                    + ") doesn't match optionSecurity.underlyling: " + optionSecurity.getUnderlyingSecurity());
        }
        return isInTheMoney(optionSecurity.getCallOrPut(), optionSecurity.getStrikePrice(), stockQuote.getLast());
    }

    /**
     * At-the-money counts as in the money for both calls and puts, because the comparisons are
     * inclusive.
     */
    public static boolean isInTheMoney(OptionType callOrPut, double strikePrice, double last) {
        if (Double.isNaN(last)) {
            // If we don't know the last, assume I only sell OTM options
            return false;
        }
        // <0 if strike < last
        // 0 if strike == last
        // >0 if strike > last
        int result = Double.compare(strikePrice, last);
        switch (Objects.requireNonNull(callOrPut)) {
            case CALL:
                return result <= 0;
            case PUT:
                return result >= 0;
        }
        throw new IllegalStateException("Unknown optionType: " + callOrPut);
    }

    public static boolean isExpired(Security security, Date currentTime) {
        if (security.getExpirationDate() == null) {
            return false;
        }
        return security.getExpirationDate().before(currentTime);
    }

}
