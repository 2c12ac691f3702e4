/*
 * Converts between feed symbol strings and Security objects in both directions, and builds the
 * ".IVR" companion symbols on which an underlying's implied volatility rank streams. toSecurity
 * sorts a string by its shape: a dot-prefixed option code, a slash-prefixed futures symbol, or
 * else a stock or index. toSymbol maps back by asset type. The collection helpers put each result
 * into a LinkedHashSet, so first-seen order is kept and duplicates collapse. INSTANCE exposes the
 * same mapping as a SecurityParser and is handed to the option parser.
 */
package com.cylania.dx.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.OptionSymbolUtil;
import com.cylania.trade.util.SecurityParser;
import com.cylania.trade.util.SecurityUtil;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.StringUtil;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DXSymbolUtil implements SecurityParser {

    public static final DXSymbolUtil INSTANCE = new DXSymbolUtil();
    /**
     * In the example the groups are root COF, an empty optional digit, three two-digit date
     * fields, type C and strike 73.
     */
    public static final Pattern OPTION_SYMBOL = Pattern.compile("^\\.([A-Z]+)(\\d?)(\\d{2})(\\d{2})(\\d{2})(\\w)(.+)$"); // i.e. .COF191018C73

    private DXSymbolUtil() {}

    public static Security toSecurity(String symbol) {
        if(!StringUtil.isPresent(symbol)) { return null; }
        final Matcher matcher = OPTION_SYMBOL.matcher(symbol);
        // The ^ anchor means find matches only from the start, so only dot-prefixed strings reach
        // the option parser.
        if(matcher.find()) {
            return OptionSymbolUtil.createOptionSecurityFromMatcher(matcher, ExpirationDateFormat.YYMMDD, INSTANCE);
        } else if(symbol.startsWith("/")) {
            // A string shorter than five characters, such as "/CL", is treated as a bare futures
            // root; longer ones go to the contract parser.
            if(symbol.length() < 5) {
                return Security.underlying(symbol, AssetType.FUTURES);
            } else {
                return FuturesContractSymbolUtil.toSecurity(symbol);
            }
        } else {
            // Some stock symbols have $ and .X in them; strip those.
            if(symbol.startsWith("$")) {
                // Only $-prefixed symbols are stripped, of every "$" and ".X", so "$SPX.X" becomes
                // "SPX" before normalising.
                symbol = symbol.replace("$", "");
                symbol = symbol.replace(".X", "");
            }
            symbol = OptionSymbolUtil.toNormalizedUnderlyingSymbol(symbol);
            if(SecurityUtil.isIndexSymbol(symbol)) {
                return Security.underlying(symbol, AssetType.INDEX);
            } else {
                return Security.stock(symbol);
            }
        }
    }

    static String toOptionSymbol(final Security o) {
        return OptionSymbolUtil.toOptionSymbol(o, ".%s%s%s%s%s", ExpirationDateFormat.YYMMDD);
    }

    /**
     * Takes the text before the first space of the security's symbol (the whole symbol if there is
     * none), appends the call/put short code and the strike as removeTrailingZeros formats it, and
     * prefixes "./".
     */
    public static String toFuturesOptionSymbol(FuturesOptionSecurity o) {
        final double strike = o.getStrikePrice();
        final String[] split = o.getSymbol().split(" ");

        final String formattedStrike = QuotePriceFormatter.removeTrailingZeros(strike);
        return "./" + split[0] + o.getCallOrPut().getShortCode() + formattedStrike;
    }

    /**
     * Null gives null; the option types are tested before stock, and any other type passes its
     * symbol through unchanged.
     */
    public static String toSymbol(final Security security) {
        if(null == security) { return null; }
        final AssetType assetType = security.getAssetType();
        if(assetType.isOption()) {
            return toOptionSymbol(security);
        } else if(assetType.isFuturesOption()) {
            return toFuturesOptionSymbol((FuturesOptionSecurity) security);
        } else if(assetType.isStock()) {
            // Long stock symbols get a "-stock" suffix
            if(security.getSymbol().length() > 6) {
                // A seven-character symbol such as "ABCDEFG" becomes "ABCDEFG-stock"; six or fewer
                // characters pass unchanged.
                return security.getSymbol() + "-stock";
            } else {
                return security.getSymbol();
            }
        } else {
            return security.getSymbol();
        }
    }

    public static Collection<String> toSymbols(Collection<Security> securities) {
        // A null security yields a null entry, which the set keeps only once.
        final Set<String> symbols = new LinkedHashSet<>(securities.size());
        for(final Security security : securities) {
            final String symbol = toSymbol(security);
            symbols.add(symbol);
        }
        return symbols;
    }

    /**
     * The suffix of the symbol under which an underlying's implied volatility rank streams, as a
     * Trade whose price is the rank in percent: "AAPL" gives "AAPL.IVR".
     */
    public static final String IVR_SUFFIX = ".IVR";

    public static String toIvrSymbol(String symbol) {
        return symbol + IVR_SUFFIX;
    }

    /**
     * The suffix follows the translated symbol, so an option security gets ".IVR" after its
     * dot-prefixed option code.
     */
    public static String toIvrSymbol(Security security) {
        return toIvrSymbol(toSymbol(security));
    }

    public static Collection<String> toIvrSymbols(Collection<String> symbols) {
        final Set<String> ivrSymbols = new LinkedHashSet<>(symbols.size());
        for(final String symbol : symbols) {
            ivrSymbols.add(toIvrSymbol(symbol));
        }
        return ivrSymbols;
    }

    /**
     * The underlying symbol of an IVR symbol; any other symbol comes back unchanged.
     */
    public static String parseFromIvrSymbol(String ivrSymbol) {
        // The length test returns ".IVR" on its own unchanged rather than as an empty string;
        // "AAPL.IVR" gives "AAPL", and null passes through.
        if(null != ivrSymbol && ivrSymbol.endsWith(IVR_SUFFIX) && ivrSymbol.length() > IVR_SUFFIX.length()) {
            return ivrSymbol.substring(0, ivrSymbol.length() - IVR_SUFFIX.length());
        }
        return ivrSymbol;
    }

    public static Collection<Security> toSecurities(Collection<String> symbols) {
        // Blank or null strings give null securities, which collapse into a single null entry.
        final Set<Security> securities = new LinkedHashSet<>(symbols.size());
        for(final String symbol : symbols) {
            final Security security = toSecurity(symbol);
            securities.add(security);
        }
        return securities;
    }


    @Override
    public Security parse(String symbol) {
        return toSecurity(symbol);
    }

    /**
     * The asset type and description are ignored; the symbol alone decides the result.
     */
    @Override
    public Security parse(String symbol, AssetType assetType) {
        return toSecurity(symbol);
    }

    @Override
    public Security parse(String symbol, AssetType assetType, String description) {
        return toSecurity(symbol);
    }

    @Override
    public String translate(Security security) {
        return toSymbol(security);
    }
}
