// Part of the stand-in brokerage server (stubs/): the quote table, option prices and chains.
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The quote table, keyed by the market-data symbol ("AAPL"). Records hold the flat fields of the
 * market-data wire (bidPrice, askPrice, price, ...) plus a few server-only ones (ivRank in percent,
 * beta, hv30, ivHistory (the past year's month-end volatilities), liquidityRating, instrumentType,
 * optionable, liquidityPool: a futures contract whose product has a liquidity pool). Option quotes are not stored: they are
 * priced from their underlying's record (Black-Scholes with the underlying's volatility), so they
 * move when the underlying does. Not thread safe: BrokerState guards it.
 */
final class QuoteBook {
    static final ZoneId NEW_YORK = ZoneId.of("America/New_York");
    static final String IVR_SUFFIX = ".IVR";
    /** The program's own pricing rate (PricingUtil.INTEREST_RATE), so an option's volatility is its implied one there too. */
    private static final double RATE = 0.001;
    private static final double DEFAULT_VOLATILITY = 0.30;

    /** Fields of the market-data wire; the others stay on the server. */
    static final Set<String> WIRE_FIELDS = new HashSet<>(Arrays.asList(
            "bidPrice", "askPrice", "bidSize", "askSize", "bidExchangeCode", "askExchangeCode",
            "price", "size", "dayVolume", "exchangeCode",
            "dayOpenPrice", "dayHighPrice", "dayLowPrice", "prevDayClosePrice", "openInterest",
            "description", "statusReason", "haltStartTime", "haltEndTime", "tradingHalted", "shortSaleRestricted",
            "highLimitPrice", "lowLimitPrice", "high52WeekPrice", "low52WeekPrice",
            "volatility", "delta", "gamma", "theta", "rho", "vega", "theoPrice"));

    /** OCC form: root padded to six, YYMMDD, C or P, strike in thousandths. */
    static final Pattern OCC = Pattern.compile("^([A-Z]{1,5})(\\d?)\\s*(\\d{6})([CP])(\\d{8})$");
    /** Market-data form: ".AAPL240621C190" (strike without trailing zeros). */
    static final Pattern DX_OPTION = Pattern.compile("^\\.([A-Z]+)(\\d?)(\\d{6})([CP])([0-9.]+)$");
    private static final DateTimeFormatter YYMMDD = DateTimeFormatter.ofPattern("yyMMdd");
    /**
     * A futures option: its future, "_", the expiration as MMddyy, C or P, the strike ("/ESH7_031927P5500"); or its
     * market-data form, as the program's DXSymbolUtil names it: "./", the symbol, C or P and the strike again.
     */
    static final Pattern FUTURE_OPTION = Pattern.compile("^(?:\\./)?(/[A-Z0-9]*\\d)_(\\d{6})([CP])([0-9.]+)(?:[CP][0-9.]+)?$");
    private static final DateTimeFormatter MMDDYY = DateTimeFormatter.ofPattern("MMddyy");

    private final Map<String, Map<String, Object>> records = new TreeMap<>();

    QuoteBook(Map<String, Object> table) {
        for (Map.Entry<String, Object> entry : table.entrySet()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> record = (Map<String, Object>) Json.copy(entry.getValue());
            records.put(entry.getKey(), record);
        }
    }

    Set<String> symbols() {
        return records.keySet();
    }

    Map<String, Object> base(String symbol) {
        return records.get(symbol);
    }

    /**
     * Merges the given fields into a symbol's record (a new symbol gets a new record). A "price"
     * given without bid and ask moves the bid and ask with it, keeping their spread.
     */
    Map<String, Object> update(String symbol, Map<String, Object> fields) {
        Map<String, Object> record = records.computeIfAbsent(symbol, s -> new LinkedHashMap<>());
        double oldBid = Json.num(record, "bidPrice");
        double oldAsk = Json.num(record, "askPrice");
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            if (!"symbol".equals(entry.getKey())) {
                record.put(entry.getKey(), entry.getValue());
            }
        }
        double price = Json.num(fields, "price");
        if (!Double.isNaN(price) && !fields.containsKey("bidPrice") && !fields.containsKey("askPrice")) {
            double half = Double.isNaN(oldBid) || Double.isNaN(oldAsk) ? 0.01 : Math.max(0.01, (oldAsk - oldBid) / 2);
            record.put("bidPrice", round2(price - half));
            record.put("askPrice", round2(price + half));
        }
        if (!Double.isNaN(price)) {
            double high = Json.num(record, "dayHighPrice");
            double low = Json.num(record, "dayLowPrice");
            if (Double.isNaN(high) || price > high) {
                record.put("dayHighPrice", price);
            }
            if (Double.isNaN(low) || price < low) {
                record.put("dayLowPrice", price);
            }
        }
        return record;
    }

    /**
     * The wire record of a market-data symbol: a stored symbol, an IVR symbol ("AAPL.IVR": a trade
     * whose price is the rank in percent) or an option of a stored underlying; null when unknown.
     */
    Map<String, Object> wireRecord(String symbol) {
        if (null == symbol) {
            return null;
        }
        if (symbol.endsWith(IVR_SUFFIX)) {
            Map<String, Object> underlying = records.get(symbol.substring(0, symbol.length() - IVR_SUFFIX.length()));
            double rank = null == underlying ? Double.NaN : Json.num(underlying, "ivRank");
            return Double.isNaN(rank) ? null : Json.obj("price", rank);
        }
        Map<String, Object> record = records.get(symbol);
        if (null != record) {
            Map<String, Object> wire = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : record.entrySet()) {
                if (WIRE_FIELDS.contains(entry.getKey())) {
                    wire.put(entry.getKey(), entry.getValue());
                }
            }
            return wire;
        }
        Option option = Option.parse(symbol);
        if (null != option) {
            return optionRecord(option);
        }
        FutureOption futureOption = FutureOption.parse(symbol);
        return null == futureOption ? null : futureOptionRecord(futureOption);
    }

    /** The price a buy fills at (ask, else last); NaN when unknown. */
    double askFor(String marketSymbol) {
        Map<String, Object> record = wireRecord(marketSymbol);
        if (null == record) {
            return Double.NaN;
        }
        double ask = Json.num(record, "askPrice");
        return Double.isNaN(ask) ? Json.num(record, "price") : ask;
    }

    /** The price a sell fills at (bid, else last); NaN when unknown. */
    double bidFor(String marketSymbol) {
        Map<String, Object> record = wireRecord(marketSymbol);
        if (null == record) {
            return Double.NaN;
        }
        double bid = Json.num(record, "bidPrice");
        return Double.isNaN(bid) ? Json.num(record, "price") : bid;
    }

    /** Mid of bid and ask, else last, else previous close; NaN when unknown. */
    double markFor(String marketSymbol) {
        Map<String, Object> record = wireRecord(marketSymbol);
        if (null == record) {
            return Double.NaN;
        }
        double bid = Json.num(record, "bidPrice");
        double ask = Json.num(record, "askPrice");
        if (!Double.isNaN(bid) && !Double.isNaN(ask)) {
            return round4((bid + ask) / 2);
        }
        double last = Json.num(record, "price");
        return Double.isNaN(last) ? Json.num(record, "prevDayClosePrice") : last;
    }

    double prevCloseFor(String marketSymbol) {
        Map<String, Object> record = wireRecord(marketSymbol);
        return null == record ? Double.NaN : Json.num(record, "prevDayClosePrice");
    }

    /**
     * The market-data symbol of an order or position symbol: OCC options become ".ROOTyymmddCstrike",
     * others stay as they are.
     */
    static String marketSymbol(String symbol) {
        Option option = Option.parse(symbol);
        return null == option ? symbol : option.dxSymbol();
    }

    boolean isKnown(String symbol) {
        Option option = Option.parse(symbol);
        FutureOption futureOption = FutureOption.parse(symbol);
        return null != option ? records.containsKey(option.root) : null != futureOption ? records.containsKey(futureOption.future)
                : records.containsKey(symbol) || isLiquidityPool(symbol);
    }

    /** The pool of a futures product ("/ES" of "/ESZ6") whose contract's record is marked liquidityPool. */
    static String poolSymbol(String contract) {
        return contract.replaceAll("[FGHJKMNQUVXZ]\\d{1,2}$", "");
    }

    /**
     * True for the symbol of a liquidity pool: a futures product one of whose contracts is marked liquidityPool, as the
     * program names the pool of its futures ("/ES") and of its options ("./ES").
     */
    boolean isLiquidityPool(String symbol) {
        for (Map.Entry<String, Map<String, Object>> entry : records.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue().get("liquidityPool")) && poolSymbol(entry.getKey()).equals(symbol.replaceFirst("^\\./", "/"))
                    && !entry.getKey().equals(symbol)) {
                return true;
            }
        }
        return false;
    }

    String instrumentType(String symbol) {
        if (null != Option.parse(symbol)) {
            return "Equity Option";
        }
        if (isLiquidityPool(symbol)) {
            return "Liquidity Pool";
        }
        if (null != FutureOption.parse(symbol)) {
            return "Future Option";
        }
        Map<String, Object> record = records.get(symbol);
        String type = null == record ? null : Json.str(record, "instrumentType");
        return null == type ? "Equity" : type;
    }

    // Options
    // -------

    /** An equity option named by its OCC or market-data symbol. */
    static final class Option {
        final String root;
        final String chainDigit;
        final LocalDate expiration;
        final boolean call;
        final double strike;

        Option(String root, String chainDigit, LocalDate expiration, boolean call, double strike) {
            this.root = root;
            this.chainDigit = chainDigit;
            this.expiration = expiration;
            this.call = call;
            this.strike = strike;
        }

        static Option parse(String symbol) {
            if (null == symbol) {
                return null;
            }
            Matcher occ = OCC.matcher(symbol);
            if (occ.find()) {
                return new Option(occ.group(1), occ.group(2), LocalDate.parse(occ.group(3), YYMMDD),
                        "C".equals(occ.group(4)), Long.parseLong(occ.group(5)) / 1000.0);
            }
            Matcher dx = DX_OPTION.matcher(symbol);
            if (dx.find()) {
                return new Option(dx.group(1), dx.group(2), LocalDate.parse(dx.group(3), YYMMDD),
                        "C".equals(dx.group(4)), Double.parseDouble(dx.group(5)));
            }
            return null;
        }

        String occSymbol() {
            return String.format(Locale.ROOT, "%-6s%s%s%08d", root + chainDigit, expiration.format(YYMMDD),
                    call ? "C" : "P", Math.round(strike * 1000));
        }

        String dxSymbol() {
            return "." + root + chainDigit + expiration.format(YYMMDD) + (call ? "C" : "P") + strikeText(strike);
        }
    }

    /** An option on a stored future, named as FUTURE_OPTION reads it. */
    static final class FutureOption {
        final String future;
        final LocalDate expiration;
        final boolean call;
        final double strike;

        FutureOption(String future, LocalDate expiration, boolean call, double strike) {
            this.future = future;
            this.expiration = expiration;
            this.call = call;
            this.strike = strike;
        }

        static FutureOption parse(String symbol) {
            Matcher matcher = null == symbol ? null : FUTURE_OPTION.matcher(symbol);
            if (null == matcher || !matcher.find()) {
                return null;
            }
            return new FutureOption(matcher.group(1), LocalDate.parse(matcher.group(2), MMDDYY), "C".equals(matcher.group(3)),
                    Double.parseDouble(matcher.group(4)));
        }
    }

    /** The volatility of a stored symbol's options: its record's, else the default. */
    double volatilityOf(String symbol) {
        Map<String, Object> record = records.get(symbol);
        double volatility = null == record ? Double.NaN : Json.num(record, "volatility");
        return Double.isNaN(volatility) || volatility <= 0 ? DEFAULT_VOLATILITY : volatility;
    }

    /** A futures option's price (the pricing model on the future's price) at the given future price and volatility. */
    static double futureOptionPrice(FutureOption option, double futurePrice, double volatility) {
        return blackScholes(option.call, futurePrice, option.strike, yearsTo(option.expiration), volatility)[0];
    }

    private Map<String, Object> futureOptionRecord(FutureOption option) {
        double spot = markFor(option.future);
        if (Double.isNaN(spot)) {
            return null;
        }
        double volatility = volatilityOf(option.future);
        double[] greeks = blackScholes(option.call, spot, option.strike, yearsTo(option.expiration), volatility);
        // Every futures option here uses a fixed tick of 0.25 and a spread of exactly one tick,
        // whatever the product, whereas listed futures options have tick sizes set per product.
        double tick = 0.25;
        double bid = Math.max(0, Math.floor(greeks[0] / tick) * tick);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("bidPrice", bid);
        record.put("askPrice", bid + tick);
        record.put("price", round2(greeks[0]));
        record.put("theoPrice", round4(greeks[0]));
        double prevSpot = prevCloseFor(option.future);
        if (!Double.isNaN(prevSpot)) {
            record.put("prevDayClosePrice", round2(blackScholes(option.call, prevSpot, option.strike, yearsTo(option.expiration) + 1 / 365.0, volatility)[0]));
        }
        record.put("volatility", volatility);
        record.put("delta", round4(greeks[1]));
        record.put("gamma", round4(greeks[2]));
        record.put("theta", round4(greeks[3]));
        record.put("vega", round4(greeks[4]));
        return record;
    }

    static String strikeText(double strike) {
        if (strike == Math.rint(strike)) {
            return Long.toString((long) strike);
        }
        String text = String.format(Locale.ROOT, "%.3f", strike);
        return text.replaceAll("0+$", "");
    }

    private Map<String, Object> optionRecord(Option option) {
        Map<String, Object> underlying = records.get(option.root);
        if (null == underlying) {
            return null;
        }
        double spot = markFor(option.root);
        double prevSpot = Json.num(underlying, "prevDayClosePrice");
        double volatility = Json.num(underlying, "volatility");
        if (Double.isNaN(volatility) || volatility <= 0) {
            volatility = DEFAULT_VOLATILITY;
        }
        if (Double.isNaN(spot)) {
            return null;
        }
        double years = yearsTo(option.expiration);
        double[] greeks = blackScholes(option.call, spot, option.strike, years, volatility);
        double theo = greeks[0];
        double spread = Math.max(0.01, Math.min(0.50, round2(theo * 0.04)));
        double bid = Math.max(0, round2(theo - spread / 2));
        double ask = round2(Math.max(bid + 0.01, theo + spread / 2));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("bidPrice", bid);
        record.put("askPrice", ask);
        // Every option quote here has sizes fixed at 10 on both sides, whatever its strike or
        // expiration, whereas a live quote feed reports the sizes actually resting at the bid and
        // ask.
        record.put("bidSize", 10L);
        record.put("askSize", 10L);
        record.put("price", round2(theo));
        record.put("theoPrice", round4(theo));
        if (!Double.isNaN(prevSpot)) {
            record.put("prevDayClosePrice", round2(blackScholes(option.call, prevSpot, option.strike, years + 1 / 365.0, volatility)[0]));
        }
        record.put("description", option.root + " " + option.expiration + " " + strikeText(option.strike) + (option.call ? " Call" : " Put"));
        record.put("volatility", volatility);
        record.put("delta", round4(greeks[1]));
        record.put("gamma", round4(greeks[2]));
        record.put("theta", round4(greeks[3]));
        record.put("vega", round4(greeks[4]));
        record.put("rho", round4(greeks[5]));
        // Open interest is fixed at 1000 for every option, whereas on a live market it differs
        // from contract to contract and changes from day to day.
        record.put("openInterest", 1000L);
        return record;
    }

    /** Years until 16:00 New York time on the expiration day; at least one minute. */
    static double yearsTo(LocalDate expiration) {
        ZonedDateTime close = expiration.atTime(16, 0).atZone(NEW_YORK);
        long minutes = Math.max(1, ChronoUnit.MINUTES.between(ZonedDateTime.now(NEW_YORK), close));
        return minutes / (365.0 * 24 * 60);
    }

    /** {price, delta, gamma, theta per day, vega per 1%, rho per 1%}. */
    static double[] blackScholes(boolean call, double spot, double strike, double years, double volatility) {
        double sqrtT = Math.sqrt(years);
        double d1 = (Math.log(spot / strike) + (RATE + volatility * volatility / 2) * years) / (volatility * sqrtT);
        double d2 = d1 - volatility * sqrtT;
        double discount = Math.exp(-RATE * years);
        double pdf = Math.exp(-d1 * d1 / 2) / Math.sqrt(2 * Math.PI);
        double price;
        double delta;
        double theta;
        double rho;
        if (call) {
            price = spot * cdf(d1) - strike * discount * cdf(d2);
            delta = cdf(d1);
            theta = -spot * pdf * volatility / (2 * sqrtT) - RATE * strike * discount * cdf(d2);
            rho = strike * years * discount * cdf(d2);
        } else {
            price = strike * discount * cdf(-d2) - spot * cdf(-d1);
            delta = cdf(d1) - 1;
            theta = -spot * pdf * volatility / (2 * sqrtT) + RATE * strike * discount * cdf(-d2);
            rho = -strike * years * discount * cdf(-d2);
        }
        double gamma = pdf / (spot * volatility * sqrtT);
        double vega = spot * pdf * sqrtT;
        return new double[]{Math.max(0, price), delta, gamma, theta / 365, vega / 100, rho / 100};
    }

    /** Standard normal distribution (Abramowitz-Stegun 26.2.17). */
    static double cdf(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI) * poly;
        return x >= 0 ? 1 - tail : tail;
    }

    /**
     * The nested option chain of an optionable stored symbol: the next four weekly and three monthly
     * expirations (Fridays), the expirations of the held options of the symbol and the three monthly
     * ones after each (the program offers three roll steps), ten strikes either side of the current price and the held strikes. Null when
     * the symbol has no options.
     */
    Map<String, Object> nestedChain(String symbol, Collection<Option> held) {
        Map<String, Object> record = records.get(symbol);
        if (null == record || Boolean.FALSE.equals(record.get("optionable"))
                || !"Equity".equals(instrumentType(symbol))) {
            return null;
        }
        double spot = markFor(symbol);
        if (Double.isNaN(spot)) {
            return null;
        }
        double step = spot < 25 ? 1 : spot < 100 ? 2.5 : spot < 500 ? 5 : spot < 1500 ? 10 : 25;
        double center = Math.round(spot / step) * step;
        List<Object> expirations = new ArrayList<>();
        LocalDate today = ZonedDateTime.now(NEW_YORK).toLocalDate();
        LocalDate friday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY));
        Set<LocalDate> dates = new java.util.TreeSet<>();
        for (int i = 0; i < 4; i++) {
            dates.add(friday.plusWeeks(i));
        }
        LocalDate month = today.withDayOfMonth(1);
        while (dates.size() < 7) {
            LocalDate third = month.with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
            if (!third.isBefore(today)) {
                dates.add(third);
            }
            month = month.plusMonths(1);
        }
        Set<Double> strikePrices = new java.util.TreeSet<>();
        for (int i = -10; i <= 10; i++) {
            if (center + i * step > 0) {
                strikePrices.add(center + i * step);
            }
        }
        for (Option option : held) {
            if (symbol.equals(option.root) && !option.expiration.isBefore(today)) {
                dates.add(option.expiration);
                strikePrices.add(option.strike);
                for (int i = 1; i <= 3; i++) {
                    dates.add(option.expiration.withDayOfMonth(1).plusMonths(i).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY)));
                }
            }
        }
        for (LocalDate date : dates) {
            boolean monthly = date.equals(date.with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY)));
            List<Object> strikes = new ArrayList<>();
            for (double strike : strikePrices) {
                strikes.add(Json.obj(
                        "strike-price", String.format(Locale.ROOT, "%.1f", strike),
                        "call", new Option(symbol, "", date, true, strike).occSymbol(),
                        "put", new Option(symbol, "", date, false, strike).occSymbol()));
            }
            expirations.add(Json.obj(
                    "expiration-date", date.toString(),
                    "expiration-type", monthly ? "Regular" : "Weekly",
                    "settlement-type", "PM",
                    "days-to-expiration", ChronoUnit.DAYS.between(today, date),
                    "strikes", strikes));
        }
        // The server always answers with a single Standard chain that delivers 100 shares, whereas
        // a listed underlying can also carry non-standard chains with other deliverables.
        Map<String, Object> chain = Json.obj(
                "underlying-symbol", symbol,
                "root-symbol", symbol,
                "option-chain-type", "Standard",
                "shares-per-contract", 100L,
                "deliverables", List.of(Json.obj(
                        "root-symbol", symbol, "deliverable-type", "Shares",
                        "description", "100 shares of " + symbol, "amount", 100.0,
                        "symbol", symbol, "percent", "100")),
                "expirations", expirations);
        return Json.obj("items", List.of(chain));
    }

    /**
     * The nested futures option chain of a product ("ES"): for each of its futures not expired, the options expiring
     * with it and on the third Fridays of the two months before, plus the expirations of the held options on it; ten
     * strikes either side of its price (as in nestedChain) and the held strikes. Options are named as FUTURE_OPTION
     * reads them, so QuoteBook prices them; a display factor of 1 keeps the program's strike (strike-price times the
     * display factor) that of the symbol. Null when the product has no priced future.
     */
    Map<String, Object> futuresNestedChain(String product, List<Map<String, Object>> futures, Collection<FutureOption> held) {
        List<Object> contracts = new ArrayList<>();
        List<Object> expirations = new ArrayList<>();
        LocalDate today = ZonedDateTime.now(NEW_YORK).toLocalDate();
        for (Map<String, Object> contract : futures) {
            String future = Json.str(contract, "symbol");
            String expires = Json.str(contract, "expiration-date");
            double spot = markFor(future);
            if (!product.equals(Json.str(contract, "product-code")) || null == expires || Double.isNaN(spot)
                    || LocalDate.parse(expires).isBefore(today)) {
                continue;
            }
            contracts.add(Json.obj("symbol", future));
            LocalDate last = LocalDate.parse(expires);
            Set<LocalDate> dates = new java.util.TreeSet<>(List.of(last));
            for (int i = 1; i <= 2; i++) {
                LocalDate monthly = last.withDayOfMonth(1).minusMonths(i).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
                if (!monthly.isBefore(today)) {
                    dates.add(monthly);
                }
            }
            double step = spot < 1500 ? 10 : 25;
            Set<Double> strikePrices = new java.util.TreeSet<>();
            for (int i = -10; i <= 10; i++) {
                strikePrices.add(Math.round(spot / step) * step + i * step);
            }
            for (FutureOption option : held) {
                if (future.equals(option.future) && !option.expiration.isBefore(today)) {
                    dates.add(option.expiration);
                    strikePrices.add(option.strike);
                }
            }
            for (LocalDate date : dates) {
                List<Object> strikes = new ArrayList<>();
                for (double strike : strikePrices) {
                    String name = future + "_" + date.format(MMDDYY);
                    strikes.add(Json.obj("strike-price", String.format(Locale.ROOT, "%.1f", strike),
                            "call", name + "C" + strikeText(strike), "put", name + "P" + strikeText(strike)));
                }
                expirations.add(Json.obj("expiration-date", date.toString(), "days-to-expiration", ChronoUnit.DAYS.between(today, date),
                        "underlying-symbol", future, "root-symbol", "/" + product, "display-factor", 1.0, "strikes", strikes));
            }
        }
        if (contracts.isEmpty()) {
            return null;
        }
        return Json.obj("futures", contracts, "option-chains", List.of(Json.obj(
                "underlying-symbol", "/" + product, "root-symbol", "/" + product, "expirations", expirations)));
    }

    /**
     * The market metrics of a stored symbol (volatilities and ranks as fractions), with the implied volatility of each
     * expiration of its option chain (as nestedChain lists it for the held options): the one its options are priced with.
     */
    Map<String, Object> marketMetrics(String symbol, Collection<Option> held) {
        Map<String, Object> record = records.get(symbol);
        if (null == record) {
            return null;
        }
        Map<String, Object> metrics = Json.obj("symbol", symbol);
        double volatility = Json.num(record, "volatility");
        if (!Double.isNaN(volatility)) {
            metrics.put("implied-volatility-index", volatility);
            metrics.put("implied-volatility-30-day", volatility);
        }
        double rank = Json.num(record, "ivRank");
        if (!Double.isNaN(rank)) {
            metrics.put("implied-volatility-index-rank", rank / 100);
        }
        // the share of the past year's month-end volatilities below the current one
        if (!Double.isNaN(volatility) && record.get("ivHistory") instanceof List && !((List<?>) record.get("ivHistory")).isEmpty()) {
            List<?> history = (List<?>) record.get("ivHistory");
            int below = 0;
            for (Object past : history) {
                below += past instanceof Number && ((Number) past).doubleValue() < volatility ? 1 : 0;
            }
            metrics.put("implied-volatility-percentile", round4((double) below / history.size()));
        }
        double hv = Json.num(record, "hv30");
        if (!Double.isNaN(hv)) {
            metrics.put("historical-volatility-30-day", hv);
        }
        double beta = Json.num(record, "beta");
        if (!Double.isNaN(beta)) {
            metrics.put("beta", beta);
        }
        double liquidity = Json.num(record, "liquidityRating");
        if (!Double.isNaN(liquidity)) {
            metrics.put("liquidity-rating", (long) liquidity);
        }
        Map<String, Object> chain = nestedChain(symbol, held);
        if (null != chain) {
            List<Object> expirations = new ArrayList<>();
            for (Map<String, Object> optionChain : Json.children(chain, "items")) {
                for (Map<String, Object> expiration : Json.children(optionChain, "expirations")) {
                    // Every expiration gets the same volatility, the underlying's, so the term
                    // structure here is flat, whereas on a live market implied volatility differs
                    // from one expiration to another.
                    expirations.add(Json.obj("option-chain-type", optionChain.get("option-chain-type"),
                            "expiration-date", expiration.get("expiration-date"), "implied-volatility", volatilityOf(symbol)));
                }
            }
            metrics.put("option-expiration-implied-volatilities", expirations);
        }
        return metrics;
    }

    /**
     * Stored symbols whose symbol or description starts with (or contains) the text:
     * {symbol, description, instrument-type}, with "is-liquidity-pool": true for a futures contract
     * of a product that has a liquidity pool.
     */
    List<Object> search(String text) {
        String query = null == text ? "" : text.trim().toUpperCase(Locale.ROOT);
        List<Object> first = new ArrayList<>();
        List<Object> rest = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : records.entrySet()) {
            String description = Json.str(entry.getValue(), "description");
            String upper = null == description ? "" : description.toUpperCase(Locale.ROOT);
            Map<String, Object> item = Json.obj("symbol", entry.getKey(), "description", description,
                    "instrument-type", instrumentType(entry.getKey()));
            if (Boolean.TRUE.equals(entry.getValue().get("liquidityPool"))) {
                // a futures contract whose product has a liquidity pool: orders may be placed on the pool
                item.put("is-liquidity-pool", true);
            }
            if (entry.getKey().startsWith(query)) {
                first.add(item);
            } else if (!query.isEmpty() && upper.contains(query)) {
                rest.add(item);
            }
        }
        first.addAll(rest);
        return first;
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static double round4(double value) {
        return Math.round(value * 10000) / 10000.0;
    }
}
