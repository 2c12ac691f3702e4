// Stand-in for the dxFeed API: turns one quote record of the stub server into the event types a subscription asks for.
package com.dxfeed.api;

import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.Trade;
import com.dxfeed.event.option.Greeks;
import com.dxfeed.event.option.TheoPrice;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A record is a flat JSON object. It gives an event of a type when it holds at least one field of
 * that type; absent numbers are NaN (prices) or 0 (sizes, times), absent texts null, flags false,
 * exchange codes are one-character strings.
 * <ul>
 * <li>Quote: bidPrice, askPrice, bidSize, askSize, bidExchangeCode, askExchangeCode</li>
 * <li>Trade: price, size, dayVolume, exchangeCode</li>
 * <li>Summary: dayOpenPrice, dayHighPrice, dayLowPrice, prevDayClosePrice, openInterest</li>
 * <li>Profile: description, statusReason, haltStartTime, haltEndTime (epoch ms), tradingHalted,
 * shortSaleRestricted, highLimitPrice, lowLimitPrice, high52WeekPrice, low52WeekPrice</li>
 * <li>Greeks: volatility (a fraction, 0.25 for 25%), delta, gamma, theta, rho, vega</li>
 * <li>TheoPrice: theoPrice</li>
 * </ul>
 */
final class EventMapper {
    private EventMapper() {}

    /**
     * Stands in for dxFeed's protocol decoding: a type gives an event only when the record holds
     * one of its fields, so {"theoPrice":1.2} gives a TheoPrice and null for Quote.
     */
    static <E> E toEvent(Class<? extends E> type, String symbol, JsonObject r) {
        Object event = null;
        if (type == Quote.class && has(r, "bidPrice", "askPrice", "bidSize", "askSize", "bidExchangeCode", "askExchangeCode")) {
            Quote quote = new Quote(symbol);
            quote.setBidPrice(price(r, "bidPrice"));
            quote.setAskPrice(price(r, "askPrice"));
            quote.setBidSize(number(r, "bidSize"));
            quote.setAskSize(number(r, "askSize"));
            quote.setBidExchangeCode(code(r, "bidExchangeCode"));
            quote.setAskExchangeCode(code(r, "askExchangeCode"));
            event = quote;
        } else if (type == Trade.class && has(r, "price", "size", "dayVolume", "exchangeCode")) {
            Trade trade = new Trade(symbol);
            trade.setPrice(price(r, "price"));
            trade.setSize(number(r, "size"));
            trade.setDayVolume(number(r, "dayVolume"));
            trade.setExchangeCode(code(r, "exchangeCode"));
            event = trade;
        } else if (type == Summary.class && has(r, "dayOpenPrice", "dayHighPrice", "dayLowPrice", "prevDayClosePrice", "openInterest")) {
            Summary summary = new Summary(symbol);
            summary.setDayOpenPrice(price(r, "dayOpenPrice"));
            summary.setDayHighPrice(price(r, "dayHighPrice"));
            summary.setDayLowPrice(price(r, "dayLowPrice"));
            summary.setPrevDayClosePrice(price(r, "prevDayClosePrice"));
            summary.setOpenInterest(number(r, "openInterest"));
            event = summary;
        } else if (type == Profile.class && has(r, "description", "statusReason", "haltStartTime", "haltEndTime", "tradingHalted",
                "shortSaleRestricted", "highLimitPrice", "lowLimitPrice", "high52WeekPrice", "low52WeekPrice")) {
            Profile profile = new Profile(symbol);
            profile.setDescription(text(r, "description"));
            profile.setStatusReason(text(r, "statusReason"));
            profile.setHaltStartTime(number(r, "haltStartTime"));
            profile.setHaltEndTime(number(r, "haltEndTime"));
            profile.setTradingHalted(flag(r, "tradingHalted"));
            profile.setShortSaleRestricted(flag(r, "shortSaleRestricted"));
            profile.setHighLimitPrice(price(r, "highLimitPrice"));
            profile.setLowLimitPrice(price(r, "lowLimitPrice"));
            profile.setHigh52WeekPrice(price(r, "high52WeekPrice"));
            profile.setLow52WeekPrice(price(r, "low52WeekPrice"));
            event = profile;
        } else if (type == Greeks.class && has(r, "volatility", "delta", "gamma", "theta", "rho", "vega")) {
            Greeks greeks = new Greeks(symbol);
            greeks.setVolatility(price(r, "volatility"));
            greeks.setDelta(price(r, "delta"));
            greeks.setGamma(price(r, "gamma"));
            greeks.setTheta(price(r, "theta"));
            greeks.setRho(price(r, "rho"));
            greeks.setVega(price(r, "vega"));
            event = greeks;
        } else if (type == TheoPrice.class && has(r, "theoPrice")) {
            TheoPrice theoPrice = new TheoPrice(symbol);
            theoPrice.setPrice(price(r, "theoPrice"));
            event = theoPrice;
        }
        // Any other type, Candle among them, gives null, so its subscriptions never receive
        // events.
        return null == event ? null : type.cast(event);
    }

    private static boolean has(JsonObject r, String... keys) {
        for (String key : keys) {
            if (null != value(r, key)) return true;
        }
        return false;
    }

    private static JsonElement value(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return null == e || e.isJsonNull() ? null : e;
    }

    /**
     * A value that is not a number, such as "n/a", gives NaN instead of an exception; number gives
     * 0 the same way.
     */
    private static double price(JsonObject r, String key) {
        JsonElement e = value(r, key);
        try {
            return null == e ? Double.NaN : e.getAsDouble();
        } catch (RuntimeException ex) {
            return Double.NaN;
        }
    }

    private static long number(JsonObject r, String key) {
        JsonElement e = value(r, key);
        try {
            return null == e ? 0L : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0L;
        }
    }

    /**
     * Only the first character is kept, so "AB" gives 'A'; an absent or empty value gives '\0'.
     */
    private static char code(JsonObject r, String key) {
        String s = text(r, key);
        return null == s || s.isEmpty() ? '\0' : s.charAt(0);
    }

    private static String text(JsonObject r, String key) {
        JsonElement e = value(r, key);
        return null == e || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject r, String key) {
        JsonElement e = value(r, key);
        return null != e && e.isJsonPrimitive() && e.getAsBoolean();
    }
}
