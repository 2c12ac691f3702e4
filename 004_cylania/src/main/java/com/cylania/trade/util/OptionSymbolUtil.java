/*
 * Builds option Security objects from matched symbol text and writes them back out as symbols or
 * readable labels. createOptionSecurityFromMatcher pulls the root, chain code, date parts,
 * call/put and strike from a regex match. It parses the date through an ExpirationDateFormat and
 * the underlying through a SecurityParser. createOptionSecurity then fills a builder, and
 * adjustedExpirationDate sets the expiration and days to expiration, which differ for roots in the
 * AM-settled set. toOptionSymbol reverses this with a caller-supplied format string.
 */
package com.cylania.trade.util;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.util.DateHelper;
import com.cylania.util.MapBuilder;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public final class OptionSymbolUtil {

    private OptionSymbolUtil() { }

    /**
     * Maps option roots that differ from their underlying's symbol, such as "SPXW" to "SPX" and
     * "BRKB" to "BRK/B".
     */
    private static final Map<String, String> NORMALIZED_UNDERLYING_SYMBOLS = new MapBuilder<String, String>()
            .map("SPXW", "SPX")
            .map("SPXQ", "SPX")
            .map("RUTW", "RUT")
            .map("BFA", "BF/A")
            .map("BFB", "BF/B")
            .map("BRKB", "BRK/B")
            .map("CBSA", "CBS/A")
            .map("EBRB", "EBR/B")
            .map("FCEA", "FCE/A")
            .map("HEIA", "HEI/A")
            .map("JWA", "JW/A")
            .map("LGFA", "LGF/A")
            .map("NYLDA", "NYLD/A")
            .map("MOGA", "MOG/A")
            .map("PBRA", "PBR/A")
            .map("RDSA", "RDS/A")
            .map("RDSB", "RDS/B")
            .map("VALEP", "VALE/P")
            .done();

    /**
     * Symbols with no entry, including the already-normalized "SPX", come back unchanged.
     */
    public static String toNormalizedUnderlyingSymbol(String underlyingSymbol) {
        String normalizedSymbol = NORMALIZED_UNDERLYING_SYMBOLS.get(underlyingSymbol);
        if (null == normalizedSymbol) {
            return underlyingSymbol;
        }
        return normalizedSymbol;
    }

    /**
     * The matcher must already have matched and expose groups 1 to 7: root, chain type code, three
     * date parts in dateFormat's own order, call/put, and strike; group 0 becomes the option's
     * symbol.
     */
    public static Security createOptionSecurityFromMatcher(Matcher matcher, ExpirationDateFormat dateFormat, SecurityParser securityParser) {
        final String symbol = matcher.group(0);
        final String rootSymbol = matcher.group(1);
        final String optionChainTypeStr = matcher.group(2);

        final String dateGrp1 = matcher.group(3);
        final String dateGrp2 = matcher.group(4);
        final String dateGrp3 = matcher.group(5);
        final Date expirationDate = dateFormat.parse(dateGrp1, dateGrp2, dateGrp3);

        final String callOrPutStr = matcher.group(6);
        final String strikeStr = matcher.group(7);

        // The raw root, not its normalized form, is what the parser receives.
        Security underlyingSecurity = securityParser.parse(rootSymbol);

        return createOptionSecurity(symbol, rootSymbol, underlyingSecurity,
                optionChainTypeStr, expirationDate, callOrPutStr, strikeStr);
    }

    public static Security createOptionSecurity(String symbol, String rootSymbol,
            Security underlyingSecurity, String optionChainTypeStr,
            Date expirationDate, String callOrPutStr, String strikeStr) {
        Security.Builder builder = Security.build(symbol, AssetType.OPTION);
        builder.setUnderlyingSecurity(underlyingSecurity);
        // The chain code's first digit picks the type by ordinal, and an empty code means
        // STANDARD.
        OptionChainType optionChainType = OptionChainTypeUtil.parseFromTda(optionChainTypeStr);
        builder.setOptionChainType(optionChainType);
        OptionType optionType = OptionType.parse(callOrPutStr);
        builder.setCallOrPut(optionType);
        double strikePrice = Double.parseDouble(strikeStr);
        builder.setStrikePrice(strikePrice);
        // The root must be on the builder before adjustedExpirationDate runs, since that method
        // reads it back to decide AM settlement.
        builder.setRootSymbol(rootSymbol);

        // Passes the current clock, so the days to expiration depend on when the symbol is parsed.
        adjustedExpirationDate(builder, expirationDate, new Date());

        return builder.toSecurity();
    }

    public static Security.Builder adjustedExpirationDate(Security.Builder builder, Date expirationDate, Date now) {
        // For AM-settled roots the expiration moves to the start of trading on the expiration day,
        // and days are counted from the start of today's trading to the end of trading on the day
        // before.
        if (isAmSettled(builder.getRootSymbol())) {
            Date startDate = new DateHelper(now).setToStartOfTradingTime().toDate();
            Date amExpirationDate = new DateHelper(expirationDate).setToStartOfTradingTime().toDate();
            builder.setExpirationDate(amExpirationDate);
            Date endDate = new DateHelper(amExpirationDate).addDay(-1).setToEndOfTradingTime().toDate();
            int daysToExpiration = OptionUtil.daysToExpiration(startDate, endDate);
            if (daysToExpiration == -1) {
                // Past the last trading day before expiration; report zero days.
                builder.setDaysToExpiration(0);
            } else {
                builder.setDaysToExpiration(daysToExpiration);
            }
        } else {
            // Other roots keep the given expiration and count from the end of today's trading.
            Date startDate = new DateHelper(now).setToEndOfTradingTime().toDate();
            builder.setExpirationDate(expirationDate);
            builder.setDaysToExpiration(OptionUtil.daysToExpiration(startDate, expirationDate));
        }
        return builder;
    }

    public static String toOptionSymbol(Security security, String optionFormat, ExpirationDateFormat dateFormat) {
        if (null == security) {
            return null;
        }
        if (!security.getAssetType().isOption()) {
            return security.getSymbol();
        }
        // The chain type, expiration and call/put are read without null checks, so an option
        // security needs them set.
        String optionChainTypeStr = security.getOptionChainType().getShortCode();
        String expStr = dateFormat.format(security.getExpirationDate());
        String callOrPutStr = security.getCallOrPut().getShortCode();
        // Up to four decimals with no trailing zeros: 100.0 gives "100", 45.5 gives "45.5" and
        // 12.34567 gives "12.3457".
        String strikeStr = new DecimalFormat("#.####").format(security.getStrikePrice());

        // optionFormat receives five arguments in this order: root, chain short code, formatted
        // expiration, call/put short code and strike.
        final String symbol = String.format(optionFormat, security.getRootSymbol(), optionChainTypeStr, expStr, callOrPutStr, strikeStr);
        return symbol;
    }

    /**
     * Non-options come back as their plain symbol; options read as underlying symbol, expiration,
     * days to expiration, strike and short call/put, separated by single spaces.
     */
    public static String humanize(Security security) {
        if (null == security) {
            return null;
        }
        if (!security.getAssetType().isOption()) {
            return security.getSymbol();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(security.getUnderlyingSecurity().getSymbol());
        sb.append(" ");
        sb.append(SecurityFormatter.expirationDate(security));
        sb.append(" ");
        sb.append(SecurityFormatter.daysToExpiration(security));
        sb.append(" ");
        sb.append(SecurityFormatter.strikePrice(security));
        sb.append(" ");
        sb.append(SecurityFormatter.callOrPutShort(security));
        return sb.toString();
    }

    /**
     * Roots treated as AM-settled by isAmSettled, which switches adjustedExpirationDate to its
     * start-of-trading timing.
     */
    private static final Set<String> AM_SETTLED_ROOT_SYMBOLS = new HashSet<>(Arrays.asList(
            "2DJX",
            "2NDX",
            "2OSX",
            "2RUT",
            "2SPX",
            "2VIX",
            "AUM",
            "AUX",
            "BJE",
            "BKX",
            "BPX",
            "BRB",
            "BSZ",
            "BVZ",
            "BZJ",
            "CDD",
            "DJX",
            "EUI",
            "EUU",
            "FTEM",
            "FXTM",
            "GBP",
            "GESPY",
            "GVZ",
            "HGX",
            "JBV",
            "KBK",
            "MNX",
            "NDO",
            "NDX",
            "NZD",
            "OSX",
            "OVX",
            "PZO",
            "RLG",
            "RLV",
            "RMN",
            "RUI",
            "RUT",
            "RVX",
            "SFC",
            "SKA",
            "SOX",
            "SPX",
            "UKXM",
            "VIX",
            "VXEEM",
            "VXEWZ",
            "VXST",
            "XAL",
            "XDA",
            "XDB",
            "XDC",
            "XDE",
            "XDN",
            "XDS",
            "XDZ",
            "XNG",
            "XSPAM",
            "YUK"
            ));

    /**
     * @param rootSymbol Option root symbol.
     * @return <code>true</code> if the option is AM-settled.
     */
    public static boolean isAmSettled(String rootSymbol) {
        // Exact, case-sensitive membership test; a null root is simply not contained.
        return AM_SETTLED_ROOT_SYMBOLS.contains(rootSymbol);
    }
}
