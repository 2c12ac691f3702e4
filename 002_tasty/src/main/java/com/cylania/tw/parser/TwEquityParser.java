/*
 * Fills a TwEquity from a source record: two plain strings, two flags that default to false when
 * their keys are missing, and a list of option-session time-in-force values that is rebuilt from
 * scratch on each call.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.TimeInForce;
import com.cylania.tw.model.TwEquity;
import com.cylania.util.RequestStateParser;

/**
 * Reads {"symbol", "description", "is-etf", "overnight-trading-permitted",
 * "options-session-time-in-forces": ["Day", "GTC", ...]}.
 */
public class TwEquityParser implements RequestStateParser<TwEquity, SourceHelper> {

    public static final TwEquityParser INSTANCE = new TwEquityParser();

    @Override
    public void parse(TwEquity target, SourceHelper source) {
        target.setSymbol(source.getString("symbol"));
        target.setDescription(source.getString("description"));
        // hasField is checked first, so a missing flag reads as false and getBoolean is never
        // called on an absent key.
        target.setEtf(source.hasField("is-etf") && source.getBoolean("is-etf"));
        target.setOvernightTradingPermitted(source.hasField("overnight-trading-permitted") && source.getBoolean("overnight-trading-permitted"));
        // Cleared before refilling, so reparsing a reused equity never piles up duplicates or
        // keeps values the server has dropped.
        target.getOptionsSessionTimeInForces().clear();
        // A missing array leaves the list empty rather than failing.
        SourceArrayHelper tifs = source.hasField("options-session-time-in-forces") ? source.getArray("options-session-time-in-forces") : null;
        if (null != tifs) {
            for (int i = 0; i < tifs.length(); i++) {
                TimeInForce tif = TimeInForce.parse(tifs.getString(i));
                // Names that parse to null or OTHER are dropped: for ["Day", "XYZ"] with XYZ
                // unknown, the list ends with one entry.
                if (null != tif && TimeInForce.OTHER != tif) {
                    target.getOptionsSessionTimeInForces().add(tif);
                }
            }
        }
        // Set last, after the list is complete.
        target.setLoaded();
    }
}
