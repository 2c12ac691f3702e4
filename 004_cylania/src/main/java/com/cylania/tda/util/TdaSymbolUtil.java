/*
 * Converts between TDA-style symbol strings and Security objects, and acts as a SecurityParser
 * through the INSTANCE singleton. Parsing tries the underscore option format, then the
 * run-together option format, then futures, index and stock forms. Outbound translation emits the
 * underscore option format or maps index roots to their TDA spelling. Index roots live in one
 * two-way map that toNormalizedSymbol reads in one direction and toTdaUnderlyingSymbol in the
 * other.
 */
package com.cylania.tda.util;

import com.cylania.dx.util.FuturesOptionSymbolUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.OptionSymbolUtil;
import com.cylania.trade.util.SecurityParser;
import com.cylania.trade.util.SecurityUtil;
import com.cylania.util.BiMap;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cylania.trade.model.AssetType.FUTURES;
import static com.cylania.trade.model.AssetType.INDEX;
import static com.cylania.trade.model.Security.stock;
import static com.cylania.trade.model.Security.underlying;
import static com.cylania.trade.util.ExpirationDateFormat.MMDDYY;
import static com.cylania.trade.util.ExpirationDateFormat.YYMMDD;
import static com.cylania.util.StringUtil.isPresent;

public final class TdaSymbolUtil implements SecurityParser {
	public static final TdaSymbolUtil INSTANCE = new TdaSymbolUtil();
	/**
	 * Groups are the letter root, an optional digit, three two-digit date parts, one type
	 * character and the strike. In QQQ_070618P187 the date parts 07, 06, 18 are read in MMDDYY
	 * order, the type is P and the strike is 187.
	 */
	public static final Pattern NEW_OPTION_SYMBOL = Pattern.compile("^([A-Z]+)(\\d?)_(\\d{2})(\\d{2})(\\d{2})(\\w)([0-9.]+)$");
	/**
	 * Same groups without the underscore; here the date parts are read in YYMMDD order.
	 */
	public static final Pattern OLD_OPTION_SYMBOL = Pattern.compile("^([A-Z]+)(\\d?)(\\d{2})(\\d{2})(\\d{2})(\\w)([0-9.]+)$");
	// Examples: QQQ_070618P187, UVXY_070618C15(,UVXY_070618C45)
	
	private TdaSymbolUtil() {}

	public static Security toSecurity(String symbol) {
		// Input that isPresent rejects returns null rather than throwing.
		if (!isPresent(symbol)) {return null;}
		// Normalizing first turns a mapped TDA index form such as $SPX.X into SPX, so the
		// index-map check below can match it.
		symbol = toNormalizedSymbol(symbol);
		Matcher matcher = NEW_OPTION_SYMBOL.matcher(symbol);
		if (matcher.find()) {
			return OptionSymbolUtil.createOptionSecurityFromMatcher(matcher, MMDDYY, INSTANCE);
		}
		matcher = OLD_OPTION_SYMBOL.matcher(symbol);
		if (matcher.find()) {
			return OptionSymbolUtil.createOptionSecurityFromMatcher(matcher, YYMMDD, INSTANCE);
		} else if (symbol.startsWith("/")) { // Looks like a futures symbol (contract, option, or underlying)
			// A slash plus two characters, such as /ES, is treated as a futures root; anything
			// longer goes to the contract parser.
			if (3 == symbol.length()) { // Underlying
				return underlying(symbol, FUTURES);
			} else {
				return FuturesContractSymbolUtil.toSecurity(symbol);
			}
		} else if (symbol.startsWith("$")) {
			return underlying(toNormalizedSymbol(symbol), INDEX);
		} else if (NORMALIZED_TO_TDA_INDEX_SYMBOLS.containsKey(symbol)) {	// The way we store the known list of index symbols is a little hacky,
			// but the parser doesn't get an asset type as a hint so this is required
			return underlying(toNormalizedSymbol(symbol), INDEX);
		} else {
			// Everything unmatched, including ordinary tickers, becomes a stock.
			return stock(symbol);
		}
	}
	
	public static Security toSecurity(String symbol, AssetType assetType) {
    	return toSecurity(symbol, assetType, symbol);
    }
	
	public static Security toSecurity(String symbol, AssetType assetType, String description) {
		if (null == symbol) {throw new IllegalArgumentException("Symbol required");}
		if (AssetType.OPTION == assetType) {
			// An option on a slash symbol is a futures option; it and FUTURES_OPTION are both
			// parsed relative to the current date.
			if (symbol.startsWith("/")) {
				return FuturesOptionSymbolUtil.toSecurity(symbol, new Date());
			} else {
				return toSecurity(symbol);
			}
		} else if (AssetType.FUTURES_OPTION == assetType) {
			return FuturesOptionSymbolUtil.toSecurity(symbol, new Date());
		} else if (NORMALIZED_TO_TDA_INDEX_SYMBOLS.containsKey(symbol)) {
			return underlying(toNormalizedSymbol(symbol), INDEX, description);
		} else if (SecurityUtil.isIndexSymbol(symbol)) {
			return underlying(symbol, INDEX, description);
		} else {
			return underlying(toNormalizedSymbol(symbol), assetType, description);
		}
    }

	static String toOptionSymbol(Security security) {
    	// Emits the underscore form that NEW_OPTION_SYMBOL parses, with MMDDYY dates.
    	return OptionSymbolUtil.toOptionSymbol(security, "%s%s_%s%s%s", MMDDYY);
    }
    
    /**
     * Keys are normalized roots and values are TDA spellings; $DJI is the only value without the
     * .X suffix.
     */
    private static final BiMap<String, String> NORMALIZED_TO_TDA_INDEX_SYMBOLS = new BiMap<String, String>() {{
    	put("SPX", "$SPX.X");
    	put("SPXPM", "$SPXPM.X");
    	put("VIX", "$VIX.X");
    	put("MNX", "$MNX.X");
    	put("OEX", "$OEX.X");
    	put("DJX", "$DJX.X");
    	put("DJI", "$DJI");
    	put("RUT", "$RUT.X");
    	put("NDX", "$NDX.X");
    }};
    
    public static String toTdaUnderlyingSymbol(String normalizedSymbol) {
    	// For example, $FOO becomes $FOO.X before the lookup, while SPX maps to $SPX.X and
    	// unmapped plain tickers pass through unchanged.
    	if (normalizedSymbol.startsWith("$") && !normalizedSymbol.endsWith(".X")) {	// Starts with a $ but ends with something else?
    		normalizedSymbol = normalizedSymbol + ".X";	// Add .X
    	}
    	String tdaSymbol = NORMALIZED_TO_TDA_INDEX_SYMBOLS.getValueFor(normalizedSymbol);
    	if (tdaSymbol != null) {return tdaSymbol;}
    	else {return normalizedSymbol;}
    }
    
    static String toNormalizedSymbol(String tdaSymbol) {
    	// The map lookup must come before stripping the $, because $SPX.X stripped would be SPX.X,
    	// not SPX.
    	String normalizedSymbol = NORMALIZED_TO_TDA_INDEX_SYMBOLS.getKeyFor(tdaSymbol);
    	if (normalizedSymbol != null) {return normalizedSymbol;}
    	if (tdaSymbol.startsWith("$")) {tdaSymbol = tdaSymbol.substring(1);}	// Strip off leading '$'
    	normalizedSymbol = OptionSymbolUtil.toNormalizedUnderlyingSymbol(tdaSymbol);
    	return normalizedSymbol;
    }
    
    public static String toSymbol(Security security) {
    	if (security.getAssetType().isOption()) {
    		return toOptionSymbol(security);
    	} else {
    		return toTdaUnderlyingSymbol(security.getSymbol());
    	}
    }
    
    public static Collection<String> toSymbols(Collection<Security> securities) {
    	// LinkedHashSet keeps the input order and drops duplicate symbols, so the result can be
    	// shorter than the input.
    	Set<String> symbols = new LinkedHashSet<>(securities.size());
    	for (Security security : securities) {
    		String symbol = toSymbol(security);
    		symbols.add(symbol);
    	}
    	return symbols;
    }
    
    public static Collection<Security> toSecurities(Collection<String> symbols) {
    	Set<Security> securities = new LinkedHashSet<>(symbols.size());
    	for (String symbol : symbols) {
    		// A blank symbol yields null, which the set can hold once.
    		Security security = toSecurity(symbol);
    		securities.add(security);
    	}
    	return securities;
    }

	@Override public Security parse(String symbol) {
		return toSecurity(symbol);
	}
	/**
	 * Matches the two-argument toSecurity by passing the symbol as its own description.
	 */
	@Override public Security parse(String symbol, AssetType assetType) {
		return toSecurity(symbol, assetType, symbol);
	}
	@Override public Security parse(String symbol, AssetType assetType, String description) {
		return toSecurity(symbol, assetType, description);
	}
	@Override public String translate(Security security) {
		return toSymbol(security);
	}
}
