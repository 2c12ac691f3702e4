/*
 * Copies volatility, beta, per-expiration implied volatility and, for stock quotes only, liquidity
 * figures from one source record onto an existing UnderlyingQuote. Each metric is checked with
 * hasField before it is read, fractions pass through Percent.fromDecimal, and per-expiration
 * values are merged into the quote's expiration collection by chain type and date. Any runtime
 * failure while reading is caught and logged with the symbol, so the caller never sees it.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.Percent;

import javax.inject.Inject;
import javax.inject.Singleton;
import java.util.Date;

/**
 * Writes one symbol's market metrics onto its quote: {"symbol", "implied-volatility-index",
 * "implied-volatility-index-rank", "implied-volatility-percentile", "implied-volatility-30-day", "historical-volatility-30-day",
 * "implied-volatility-index-5-day-change", "beta", "liquidity-rating", "liquidity-value",
 * "option-expiration-implied-volatilities": [{"option-chain-type", "expiration-date", "implied-volatility"}]};
 * volatilities and ranks are fractions (0.25 = 25%). Each expiration's implied volatility goes onto the
 * quote's expiration of that chain type and date. Absent metrics leave the quote as it is.
 */
@Singleton
public class TwMarketMetricsParser {

    /**
     * Logger for records that cannot be read, created once from the injected factory.
     */
    private final DoughLogger logger;

    @Inject
    public TwMarketMetricsParser(DoughLoggerFactory loggerFactory) {
        this.logger = loggerFactory.getLogger(TwMarketMetricsParser.class);
    }

    /**
     * Updates the given quote in place and returns nothing; the caller sees the changes on its own
     * object.
     */
    public void parse(UnderlyingQuote quote, SourceHelper source) {
        // Everything runs inside one try, so a failure part-way leaves the metrics written before
        // it on the quote and skips the rest, the liquidity fields included.
        try {
            if (source.hasField("implied-volatility-index")) {
                quote.setImpliedVolatilityIndex(Percent.fromDecimal(source.getDouble("implied-volatility-index")));
            }
            if (source.hasField("implied-volatility-index-rank")) {
                quote.setImpliedVolatilityRank(Percent.fromDecimal(source.getDouble("implied-volatility-index-rank")));
            }
            if (source.hasField("implied-volatility-percentile")) {
                quote.setTosVolatilityPercentile(Percent.fromDecimal(source.getDouble("implied-volatility-percentile")));
            }
            if (source.hasField("implied-volatility-30-day")) {
                quote.setImpliedVolatility30Day(Percent.fromDecimal(source.getDouble("implied-volatility-30-day")));
            }
            if (source.hasField("historical-volatility-30-day")) {
                quote.setHistoricalVolatility30Day(Percent.fromDecimal(source.getDouble("historical-volatility-30-day")));
            }
            if (source.hasField("implied-volatility-index-5-day-change")) {
                // Unlike the volatility figures above, the five-day change is stored as a raw
                // double, not turned into a Percent.
                quote.setImpliedVolatilityIndex5DayChange(source.getDouble("implied-volatility-index-5-day-change"));
            }
            if (source.hasField("beta")) {
                // Beta is a plain ratio and is stored unchanged.
                quote.setBeta(source.getDouble("beta"));
            }
            if (source.hasField("option-expiration-implied-volatilities")) {
                for (SourceHelper item : source.getChildren("option-expiration-implied-volatilities")) {
                    // chain type names as in the option chains ("Standard"), so the keys are those of the chains' expirations
                    OptionChainType optionChainType = TwNestedOptionChainParser.parseOptionChainType(item.getString("option-chain-type"));
                    // The same date value feeds both the lookup key and the setter below, so the
                    // key and the stored date always agree.
                    Date expirationDate = ExpirationDateFormat.YYYYMMDD_DASHED.parse(item.getString("expiration-date"));
                    // findByKeyElseCreate reuses an expiration already on the quote, so this call
                    // only adds its implied volatility; when none matches, a new one is created
                    // and the two setters below fill in its chain type and date.
                    QuoteExpiration expiration = quote.getExpirations().findByKeyElseCreate(QuoteExpiration.toKey(optionChainType, expirationDate));
                    expiration.setOptionChainType(optionChainType);
                    expiration.setExpirationDate(expirationDate);
                    expiration.setImpliedVolatility(Percent.fromDecimal(item.getDouble("implied-volatility")));
                }
            }
            // Liquidity is written only for stock quotes; for other underlyings those keys are
            // ignored even when present.
            if (quote instanceof StockQuote) {
                StockQuote stockQuote = (StockQuote) quote;
                if (source.hasField("liquidity-rating")) {
                    stockQuote.setLiquidityRating(source.getInt("liquidity-rating"));
                }
                if (source.hasField("liquidity-value")) {
                    stockQuote.setLiquidityValue(source.getDouble("liquidity-value"));
                }
            }
        } catch (RuntimeException e) {
            // The log names the symbol so a bad record can be traced; parse itself still returns
            // normally.
            logger.warn("Unreadable market metrics for {}: {}", source.getString("symbol"), e);
        }
    }
}
