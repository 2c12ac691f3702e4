/*
 * Converts between broker symbol strings and Security objects in both directions. parse sorts a
 * raw symbol by its form: an OCC-style option, a "/"-prefixed futures symbol split by length, a
 * short letter-only stock or index symbol, or otherwise an underlying of unknown type. An option's
 * root goes back through parse to become its underlying. translateOption rebuilds the padded
 * option string from a Security. The static helpers map "instrument-type" strings to AssetType and
 * back, and toSecurity feeds that mapping into parse through INSTANCE.
 */
package com.cylania.trade.util;

import com.cylania.dx.util.FuturesOptionSymbolUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.util.StringUtil;

import java.util.Date;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TwSymbolUtil implements SecurityParser {

    public static final TwSymbolUtil INSTANCE = new TwSymbolUtil();

    /**
     * Groups: 1 is a root of one to five capital letters, and 2 is an optional single digit read
     * as the chain type. After up to five spaces, 3 to 5 are the expiration as two-digit year,
     * month and day. 6 is C or P, and 7 is the strike as eight digits in thousandths.
     */
    public static final Pattern OCC_SYMBOL = Pattern.compile("^([A-Z]{1,5})(\\d?)[ ]{0,5}(\\d{2})(\\d{2})(\\d{2})([CP])(\\d{8})$");
    /**
     * Used with matches(), so a digit anywhere in the symbol marks it as not a plain stock or
     * index symbol.
     */
    public static final Pattern NOT_STOCK_SYMBOL = Pattern.compile(".*\\d.*");

    /**
     * Strikes travel as integers in thousandths: the eight digits 00012500 parse to 12500 / 1000 =
     * 12.5, and translateOption multiplies back.
     */
    public static final int STRIKE_PRICE_FACTOR = 1000;

    /**
     * Strips every "$" and every ".X" only when the symbol holds a "$", so "$SPX.X" gives "SPX"
     * while "SPX.X" comes back unchanged; null gives null.
     */
    public static String cleanUnderlyingSymbol(String underlyingSymbol) {
        if ( null == underlyingSymbol ) {
            return null;
        } else if ( underlyingSymbol.contains("$") ) {
            return underlyingSymbol.replace("$", "").replace(".X", "");
        } else {
            return underlyingSymbol;
        }
    }

    /**
     * Parses like parse but then overwrites the expiration date and days to expiration with the
     * caller's values; a symbol that does not match throws IllegalArgumentException instead of
     * falling back to another type.
     */
    public Security parseOption(String symbol, Date expirationDate, int daysToExpiration) {
        Matcher matcher = OCC_SYMBOL.matcher(symbol);
        if ( !matcher.find() ) {
            throw new IllegalArgumentException( "Invalid OCC Symbol: " + symbol );
        }

        Security.Builder builder = getOptionBuilder( matcher, new Date() );

        builder.setExpirationDate( expirationDate );
        builder.setDaysToExpiration( daysToExpiration );

        return builder.toSecurity();
    }

    @Override
    public Security parse(String symbol) {
        return parse(symbol, new Date());
    }

    /**
     * The order of checks matters: an OCC match wins over everything, "/"-prefixed symbols are
     * futures whatever follows, and only then is the short letter-only form taken as stock or
     * index. Blank or null input gives null.
     */
    protected Security parse( String symbol, Date now ) {
        if ( !StringUtil.isPresent(symbol) ) {
            return null;
        }

        Matcher matcher = OCC_SYMBOL.matcher(symbol);
        if ( matcher.find() ) {
            return createOptionSecurityFromMatcher( matcher, now );
        }

        // Futures
        if ( symbol.startsWith("/") ) {
            // Length picks the futures form: under five characters, such as "/ES", is the product
            // root; five or six, such as "/ESH5", goes to the contract parser; seven or more
            // becomes an unknown underlying.
            if ( symbol.length() < 5 ) {
                return Security.futures( symbol );
            } else if ( symbol.length() < 7 ) {
                return FuturesContractSymbolUtil.parseFuturesContract( symbol, now );
            } else {
                // TODO: parse futures option info
                return Security.underlying( symbol, AssetType.UNKNOWN );
            }
        }

        // The length test runs on the raw text, so "$SPX.X" at six characters with no digit
        // qualifies before its "$" and ".X" are removed.
        if ( symbol.length() < 7 && !NOT_STOCK_SYMBOL.matcher( symbol ).matches() ) {
            symbol = OptionSymbolUtil.toNormalizedUnderlyingSymbol( symbol );

            symbol = cleanUnderlyingSymbol( symbol );

            if (SecurityUtil.isIndexSymbol( symbol )) {
                return Security.underlying( symbol, AssetType.INDEX );
            } else {
                return Security.stock( symbol );
            }
        } else {
            return Security.underlying( symbol, AssetType.UNKNOWN );
        }
    }

    @Override
    public Security parse( String symbol, AssetType assetType ) {
        return parse( symbol, assetType, null );
    }

    @Override
    public Security parse( String symbol, AssetType assetType, String description ) {
        // OPTION and the underlying types both re-detect the type from the symbol, so the given
        // type is not enforced; futures options and liquidity pools are built as their own
        // securities; other types keep it and only strip "$" and ".X".
        switch ( assetType ) {
            case OPTION:
                return parse( symbol );
            case FUTURES_OPTION:
                return FuturesOptionSymbolUtil.toSecurity( symbol, new Date() );
            case INDEX:
            case STOCK:
            case FUTURES:
                return parse( symbol );
            case LIQUIDITY_POOL:
                // The pool of a futures product: "/ES" allocates to its futures, "./ES" to its options
                return new LiquidityPoolSecurity( symbol, Security.futures( symbol.substring( symbol.indexOf( '/' ) ) ),
                        symbol.startsWith( "./" ) ? AssetType.FUTURES_OPTION : AssetType.FUTURES );
            default:
                return Security.underlying( cleanUnderlyingSymbol( symbol ), assetType, description );
        }
    }

    @Override
    public String translate( Security security ) {
        // Options go through translateOption; every other type returns its symbol cleaned of "$"
        // and ".X", and a null security gives null.
        if (null == security) {
            return null;
        } else if (security.getAssetType().isOption()) {
            return translateOption( security );
        } else {
            return cleanUnderlyingSymbol( security.getSymbol() );
        }
    }

    /**
     * Returns the root with every "/" removed, so "/ES" gives "ES"; other asset types, and a
     * missing root, give null.
     */
    public String extractProductCode( Security security ) {
        AssetType assetType = security.getAssetType();
        if (AssetType.FUTURES != assetType && AssetType.FUTURES_OPTION != assetType) {
            return null;
        }

        String productCode = security.getRootSymbol();
        if (null != productCode) {
            productCode = productCode.replace("/", "");
        }
        return productCode;
    }

    protected Security createOptionSecurityFromMatcher( Matcher matcher, Date now ) {
        Security.Builder builder = getOptionBuilder( matcher, now );
        return builder.toSecurity();
    }

    /**
     * The root is always one to five capital letters, so parsing it always yields a stock or index
     * underlying. The builder's expiration comes from OptionSymbolUtil.adjustedExpirationDate,
     * given the parsed YYMMDD date and now.
     */
    private Security.Builder getOptionBuilder( Matcher matcher, Date now ) {
        String symbol = matcher.group(0);
        String rootSymbol = matcher.group(1);

        String optionChainTypeStr = matcher.group(2);
        String dateGrp1 = matcher.group(3);
        String dateGrp2 = matcher.group(4);
        String dateGrp3 = matcher.group(5);
        Date expirationDate = ExpirationDateFormat.YYMMDD.parse(dateGrp1, dateGrp2, dateGrp3);
        String callOrPutStr = matcher.group(6);
        String strikeStr = matcher.group(7);

        Security underlyingSecurity = parse(rootSymbol);
        Security.Builder builder = Security.build( symbol, AssetType.OPTION );
        builder.setRootSymbol( rootSymbol );
        builder.setUnderlyingSecurity( underlyingSecurity );

        // When the optional digit is absent this group is an empty string, not null.
        OptionChainType optionChainType = OptionChainTypeUtil.parseFromTda(optionChainTypeStr);
        builder.setOptionChainType( optionChainType );

        OptionType callOrPut = OptionType.parse(callOrPutStr);
        builder.setCallOrPut( callOrPut );

        double strikePrice = Double.parseDouble(strikeStr) / STRIKE_PRICE_FACTOR;
        builder.setStrikePrice( strikePrice );

        OptionSymbolUtil.adjustedExpirationDate(builder, expirationDate, now);

        return builder;
    }

    /**
     * Builds the form OCC_SYMBOL accepts; a non-standard chain type appends its short code to the
     * root.
     */
    public String translateOption(Security security) {
        String rootSymbol = security.getRootSymbol();
        if ( !security.getOptionChainType()
            .isStandard() ) {

            rootSymbol = rootSymbol + security.getOptionChainType()
                .getShortCode();
        }

        String date = ExpirationDateFormat.YYMMDD.format(security.getExpirationDate());
        String callOrPut = security.getCallOrPut()
            .getShortCode();
        // Rounded to the nearest thousandth: a strike whose thousandths are off by rounding, such
        // as 12.3449999, gives 12345.
        int strikePrice = (int) Math.round(security.getStrikePrice() * STRIKE_PRICE_FACTOR);

        // The root is left-aligned and space-padded to six characters and the strike zero-padded
        // to eight digits, so root "AAPL" with strike 150.0 gives "AAPL  " + date + call-or-put
        // code + "00150000".
        return String.format("%-6s%s%s%08d", rootSymbol, date, callOrPut, strikePrice);
    }

    public static final String EQUITY = "Equity";
    public static final String EQUITY_OPTION = "Equity Option";
    public static final String FUTURE = "Future";
    public static final String FUTURE_OPTION = "Future Option";
    public static final String INDEX = "Index";
    public static final String CRYPTOCURRENCY = "Cryptocurrency";
    public static final String LIQUIDITY_POOL = "Liquidity Pool";

    /**
     * Maps the "instrument-type" strings to AssetType; blank and unknown ones throw.
     */
    public static AssetType toDoughAssetType( String instrumentType ) {
        if ( !StringUtil.isPresent(instrumentType) ) {
            throw new IllegalArgumentException( "Blank instrumentType specified" );
        }
        // The strings must match exactly, case included: "equity" is unknown and throws.
        switch ( instrumentType ) {
            case EQUITY:
                return AssetType.STOCK;
            case EQUITY_OPTION:
                return AssetType.OPTION;
            case FUTURE_OPTION:
                return AssetType.FUTURES_OPTION;
            case FUTURE:
                return AssetType.FUTURES;
            case INDEX:
                return AssetType.INDEX;
            case CRYPTOCURRENCY:
                return AssetType.CRYPTO;
            case LIQUIDITY_POOL:
                return AssetType.LIQUIDITY_POOL;
            default:
                throw new IllegalArgumentException( "Unknown instrument-type: " + instrumentType );
        }
    }

    public static String toTwAssetType( AssetType assetType ) {
        switch ( Objects.requireNonNull( assetType ) ) {
            case STOCK:
                return EQUITY;
            case OPTION:
                return EQUITY_OPTION;
            case FUTURES_OPTION:
                return FUTURE_OPTION;
            case FUTURES:
                return FUTURE;
            case INDEX:
                return INDEX;
            case CRYPTO:
                return CRYPTOCURRENCY;
            case LIQUIDITY_POOL:
                return LIQUIDITY_POOL;
            default:
                throw new IllegalArgumentException( "Not supported: " + assetType );
        }
    }

    public static Security toSecurity(String symbol, String instrumentType) {
        if ( !StringUtil.isPresent(instrumentType) ) {
            return toSecurity( symbol, AssetType.STOCK );
        }

        return toSecurity( symbol, toDoughAssetType( instrumentType ) );
    }

    public static Security toSecurity(String symbol, AssetType assetType) {
        return INSTANCE.parse(symbol, assetType);
    }
}
