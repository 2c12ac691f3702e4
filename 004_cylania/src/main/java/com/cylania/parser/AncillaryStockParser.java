/*
 * Copies extra per-symbol market data from a source tree onto quote snapshots. parse walks each
 * child under "stocks", finds or creates the quote for its symbol, and update overwrites
 * volatility, beta, description and expiration data on it. Liquidity, notabilities, dividends,
 * earnings and research team are written only when the quote is a StockQuote. Existing nested
 * objects and expiration entries are reused in place rather than rebuilt.
 */
package com.cylania.parser;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteSnapshots;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.QuoteExpirations;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.IvRankInput;
import com.cylania.trade.model.stock.MarketTiming;
import com.cylania.trade.model.stock.Notability;
import com.cylania.trade.model.stock.ResearchTeam;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.OptionChainTypeUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.AsyncParser;
import com.cylania.util.MapBuilder;
import com.cylania.util.MapUtil;
import com.cylania.util.Percent;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

public class AncillaryStockParser implements AsyncParser<QuoteSnapshots<UnderlyingQuote>, SourceHelper> {
    /**
     * Time-of-day codes from the earnings data; a code not listed here falls back to
     * MarketTiming.UNKNOWN in parseTimeOfDay.
     */
    private static final Map<String, MarketTiming> TIME_OF_DAY_MAP = new MapBuilder<String, MarketTiming>()
            .map("BTO", MarketTiming.BEFORE)
            .map("DMT", MarketTiming.DURING)
            .map("AMC", MarketTiming.AFTER)
            .done();

    @Override
    public RequestState parse(QuoteSnapshots<UnderlyingQuote> snapshots, SourceHelper response) {
        for(SourceHelper stockData : response.getChildren("stocks")) {
            parseAuxStockData(snapshots, stockData);
        }

        // Success is reported no matter how many stocks were found, including none.
        return RequestState.success();
    }

    public void parseAuxStockData(QuoteSnapshots<UnderlyingQuote> snapshots, SourceHelper stockData) {
        String symbol = stockData.getString("symbol");
        // The symbol is converted to a security key, and a quote missing from the snapshots is
        // created, so every listed stock ends up with an entry.
        UnderlyingQuote quote = snapshots.findByKeyElseCreate(DXSymbolUtil.toSecurity(symbol));
        update(quote, stockData);
    }

    public void update(UnderlyingQuote quote, SourceHelper stockData) {
        // Missing fields here default to NaN rather than zero, so absent data stays distinct from
        // a real zero.
        quote.setBeta(stockData.getDouble("beta", Double.NaN));
        double tosVolatilityPercentile = stockData.getDouble("tos_volatility_percentile", Double.NaN);
        quote.setTosVolatilityPercentile(Percent.fromPercent(tosVolatilityPercentile));
        double volatilityIndex = stockData.getDouble("volatility_index", Double.NaN);
        quote.setImpliedVolatilityIndex(Percent.fromPercent(volatilityIndex));
        quote.setDescription(stockData.getString("description"));

        // Exchange is overwritten only when a non-empty value arrives, so an earlier exchange
        // survives a payload without one; description, by contrast, is always replaced.
        String exchange = stockData.getString("exchange");
        if (StringUtil.isPresent(exchange)) {
            quote.setExchange(exchange);
        }

        // Read for every quote but used only for StockQuote, where it goes through fromDecimal
        // rather than the fromPercent used for the volatility fields.
        double liquidityRank = stockData.getDouble("liquidity_rank");
        quote.setHasWeeklyOptions(stockData.getBoolean("has_weekly_options"));

        quote.setImpliedVolatilityIndex5DayChange(stockData.getDouble("volatility_index_5_day_change"));

        if (quote instanceof StockQuote) {
            StockQuote stockQuote = (StockQuote) quote;

            stockQuote.setLiquidityRank(Percent.fromDecimal(liquidityRank));
            stockQuote.setLiquidityValue(stockData.getDouble("liquidity_value"));
            stockQuote.setLiquidityRating(stockData.getInt("liquidity_rating"));

            // With the field present the list is cleared and rebuilt; without it, an existing list
            // is emptied, so old notabilities never outlive the payload.
            if (stockData.hasField("notabilities")) {
                parseNotabilities(stockQuote, stockQuote.getNotabilities(), stockData.getChildren("notabilities"));
            } else if (!stockQuote.getNotabilities().isEmpty()) {
                stockQuote.getNotabilities().clear();
            }

            stockQuote.setDividendAmount(stockData.getDouble("dividend_rate_per_share"));
            // The dividend date is set only when present, so a previously parsed date is kept
            // otherwise.
            String dividendDate = stockData.get("dividend_ex_date");
            if (StringUtil.isPresent(dividendDate)) {
                stockQuote.setDividendDate(ExpirationDateFormat.YYYYMMDD_DASHED.parse(dividendDate));
            }

            parseEarnings(stockQuote, stockData.getChild("earnings"));

            parseResearchTeam(stockQuote, stockData.getChild("research_team"));
        }

        // Runs for every quote type, after the stock-only block.
        parseExpirationsData(quote.getExpirations(), stockData.getChildren("expiration_volatilities"));

        parseIvRankInput(quote, stockData.getChild("implied_volatility_percentile_input"));
    }

    private void parseResearchTeam(StockQuote stockQuote, SourceHelper source) {
        if (null == source) {
            return;
        }
        ResearchTeam target = stockQuote.getResearchTeam();
        target.setCorrSpy3month(source.getDouble("corr_SPY_3month"));
    }

    private void parseIvRankInput(UnderlyingQuote quote, SourceHelper source) {
        if (null == source) {
            return;
        }
        IvRankInput ivRankInput = IvRankInputParser.parse(source);
        quote.setIvRankInput(ivRankInput);
    }

    private void parseEarnings(StockQuote quote, SourceHelper source) {
        if (null == source) {
            // A missing earnings child removes any earlier earnings; otherwise one Earnings object
            // is created once and then updated in place on later calls.
            if (null != quote.getEarnings()) {
                quote.setEarnings(null);
            }
            return;
        }

        if (null == quote.getEarnings()) {
            quote.setEarnings(new Earnings(quote));
        }
        Earnings earnings = quote.getEarnings();

        earnings.setVisible(source.getBoolean("is_visible"));
        String expectedReportDate = source.get("expected_report_date");
        // Report and quarter-end dates use the dashed year-month-day format, unlike the expiration
        // dates further down.
        earnings.setExpectedReportDate(ExpirationDateFormat.YYYYMMDD_DASHED.parse(expectedReportDate));
        earnings.setEstimated(source.getBoolean("is_estimated"));
        earnings.setTimeOfDay(parseTimeOfDay(source));
        earnings.setLateFlag(source.getInt("late_flag"));
        String quarterEndDate = source.get("quarter_end_date");
        earnings.setQuarterEndDate(ExpirationDateFormat.YYYYMMDD_DASHED.parse(quarterEndDate));
        earnings.setActualEps(source.getDouble("actual_eps"));
        earnings.setConsensusEstimate(source.getDouble("consensus_estimate"));
    }

    private MarketTiming parseTimeOfDay(SourceHelper source) {
        return MapUtil.getOrDefault(TIME_OF_DAY_MAP, source.get("time_of_day_code"), MarketTiming.UNKNOWN);
    }

    private void parseNotabilities(StockQuote quote, ArrayProxy<Notability> notabilities, Iterable<SourceHelper> children) {
        // Cleared before the null check, so a null child list leaves the list empty.
        notabilities.clear();
        if (null == children) {
            return;
        }

        for (SourceHelper notabilitySource : children) {
            String name = notabilitySource.get("name");
            String descriptionRaw = notabilitySource.get("description");
            String description = replaceNotableDescriptionVariable(quote, descriptionRaw);
            Notability notability = new Notability(name, description);
            notabilities.add(notability);
        }
        // The notable flag mirrors whether at least one notability was added.
        quote.setNotable(!notabilities.isEmpty());
    }

    /**
     * Matches the literal placeholder [symbol]; the brackets are escaped because they are regex
     * syntax.
     */
    public static final Pattern SYMBOL_EXPRESSION = Pattern.compile("\\[symbol\\]");

    private String replaceNotableDescriptionVariable(StockQuote quote, String descriptionRaw) {
        // Every placeholder in the description is replaced with the quote's own symbol.
        return SYMBOL_EXPRESSION.matcher(descriptionRaw).replaceAll(quote.getSecurity().getSymbol());
    }

    public void parseExpirationsData(QuoteExpirations expirations, Iterable<SourceHelper> expirationsData) {
        for(SourceHelper expirationData : expirationsData) {
            OptionChainType optionChainType = OptionChainTypeUtil.parseFromDough(expirationData.getString("option_chain_type"));
            String expirationDateRaw = expirationData.getString("expiration_date");
            // Hyphens are stripped so a dashed date can be parsed with the undashed YYYYMMDD
            // format; an undashed value passes through unchanged.
            Date expirationDate = ExpirationDateFormat.YYYYMMDD.parse(expirationDateRaw.replaceAll("-", ""));
            // Chain type and date together form the key, so two chain types on the same date stay
            // separate entries; entries absent from this payload are left in place.
            String key = QuoteExpiration.toKey(optionChainType, expirationDate);
            QuoteExpiration expiration = expirations.findByKeyElseCreate(key);
            expiration.setOptionChainType(optionChainType);
            expiration.setExpirationDate(expirationDate);
            double impliedVolatility = expirationData.getDouble("implied_volatility");
            expiration.setImpliedVolatility(Percent.fromPercent(impliedVolatility));
        }
    }
}
