/*
 * Fills a futures option chain from a nested response holding a futures list and an option-chains
 * array. The futures symbols are parsed into securities first and are also given to every related
 * chain. The first chain fills the target itself, and each further one becomes a related
 * FuturesOptionChain kept on the target. In each chain, expirations and their strikes are parsed
 * into call and put option securities, then sorted by date and by strike. The time taken in parse
 * is passed down to every expiration, while the futures list takes its own time value.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.FuturesOptionChain;
import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionChains;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.util.RequestStateModelParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TwFuturesNestedOptionChainParser implements RequestStateModelParser<FuturesOptionChain> {

    @Override
    public void parse(FuturesOptionChain target, SourceHelper source) {
        List<Security> futures = parseFuturesContracts(source.getArray("futures"));
        // This is set before the chains are parsed so related chains can take the same futures
        // contracts from the target.
        target.setFuturesContracts(futures);
        SourceArrayHelper chains = source.getArray("option-chains");
        // Sized for all chains but the first; an empty "option-chains" array gives a capacity of
        // 0.
        OptionChains relatedChains = new OptionChains(Math.max(0, chains.length() - 1));

        Date now = new Date();

        // Index 0 fills the target. An empty array leaves the target's underlying, root and
        // expirations as they were, and it still attaches an empty related list.
        for (int i = 0; i < chains.length(); i++) {
            SourceHelper helper = chains.getChild(i);
            if (i == 0) {
                parseOptionChain(target, helper, now);
            } else {
                FuturesOptionChain relatedChain = new FuturesOptionChain();
                relatedChain.setFuturesContracts(target.getFuturesContracts());
                parseOptionChain(relatedChain, helper, now);
                relatedChains.add(relatedChain);
            }
        }

        target.setRelatedOptionChains(relatedChains);
    }

    public static List<Security> parseFuturesContracts(SourceArrayHelper futures) {
        List<Security> securities = new ArrayList<>(futures.length());
        // One time value is used for every symbol in the list when FuturesContractSymbolUtil
        // resolves each contract.
        Date currentDate = new Date();

        for (int i = 0; i < futures.length(); i++) {
            SourceHelper helper = futures.getChild(i);
            Security futuresContract = parseFuturesContract(helper, currentDate);
            securities.add(futuresContract);
        }

        return securities;
    }

    public static Security parseFuturesContract(SourceHelper helper, Date currentDate) {
        return FuturesContractSymbolUtil.parseFuturesContract(helper.get("symbol"), currentDate);
    }

    public static OptionChain parseOptionChain(FuturesOptionChain optionChain, SourceHelper source, Date now) {
        // The chain's own underlying is built directly with Security.futures, while each
        // expiration resolves its underlying through FuturesContractSymbolUtil.
        optionChain.setUnderlyingSecurity(Security.futures(source.get("underlying-symbol")));
        optionChain.setRootSymbol(source.get("root-symbol"));
        optionChain.setOptionChainType(OptionChainType.STANDARD);
        parseExpirations(optionChain, source.getArray("expirations"), now);
        return optionChain;
    }

    public static OptionExpirations parseExpirations(FuturesOptionChain optionChain, SourceArrayHelper items, Date now) {
        // Expirations are appended to the chain's existing collection and the whole collection is
        // then sorted by date, so repeated calls accumulate entries.
        OptionExpirations expirations = optionChain.getExpirations();
        for (int i = 0; i < items.length(); i++) {
            SourceHelper helper = items.getChild(i);
            OptionExpiration expiration = parseExpiration(helper, now);
            // The back-reference is set before insertion so each expiration knows its chain.
            expiration.setOptionChain(optionChain);
            expirations.add(expiration);
        }
        Collections.sort(expirations, OptionExpiration.BY_DATE);
        return expirations;
    }
    
    public static OptionExpiration parseExpiration(SourceHelper helper, Date now) {
        OptionExpiration expiration = new OptionExpiration();
        String dateRaw = helper.get("expiration-date");
        expiration.setDateRaw(dateRaw);
        // The raw string is kept next to the value parsed with the dashed year-month-day format.
        expiration.setDate(ExpirationDateFormat.YYYYMMDD_DASHED.parse(dateRaw));
        int daysToExpiration = helper.getInt("days-to-expiration");
        expiration.setDaysToExpiration(daysToExpiration);
        expiration.setExpirationType(OptionExpirationType.REGULAR);

        String symbol = helper.get("underlying-symbol");
        Security underlyingSecurity = FuturesContractSymbolUtil.parseFuturesContract(symbol, now);
        String asset = helper.get("asset");
        expiration.setExtraDetails(buildExtraDetails(symbol, asset));
        String rootSymbol = helper.get("root-symbol");
        double displayFactor = helper.getDouble("display-factor");

        SourceArrayHelper strikeItems = helper.getArray("strikes");
        OptionStrikes strikes = new OptionStrikes(strikeItems.length());
        for (int i = 0; i < strikeItems.length(); i++) {
            SourceHelper strikeItem = strikeItems.getChild(i);
            OptionStrike strike = new OptionStrike();
            strike.setStrikePriceRaw(strikeItem.get("strike-price"));
            // The scaled strike is the raw value times display-factor, while the raw text is kept
            // unscaled; e.g. raw 4500 with factor 0.01 gives 45.0.
            strike.setStrikePrice(strikeItem.getDouble("strike-price") * displayFactor);
            // Both option securities receive the already scaled strike and the display factor,
            // plus the same underlying, root and expiration values.
            strike.setCallSecurity(buildOptionSecurity(strikeItem.get("call"), underlyingSecurity, rootSymbol, expiration.getDate(), daysToExpiration, strike.getStrikePrice(), OptionType.CALL, displayFactor));
            strike.setPutSecurity(buildOptionSecurity(strikeItem.get("put"), underlyingSecurity, rootSymbol, expiration.getDate(), daysToExpiration, strike.getStrikePrice(), OptionType.PUT, displayFactor));
            strikes.add(strike);
        }
        expiration.setStrikes(strikes);
        // Strikes are sorted in place with OptionStrike.COMPARATOR after being set on the
        // expiration, and an expiration without strikes skips the sort.
        if (!strikes.isEmpty()) {
            Collections.sort(strikes, OptionStrike.COMPARATOR);
        }
        return expiration;
    }

    private static FuturesOptionSecurity buildOptionSecurity(String symbol, Security underlying, String root, Date expirationDate, int daysToExpiration, double strikePrice, OptionType optionType, double displayFactor) {
        // The root symbol becomes the contract expiration symbol, and the underlying's symbol
        // becomes the option expiration symbol.
        return FuturesOptionSecurity.build(symbol)
            .setContractExpirationSymbol(root)
            .setOptionExpirationSymbol(underlying.getSymbol())
            .setUnderlyingSecurity(underlying)
            .setStrikePrice(strikePrice)
            .setCallOrPut(optionType)
            .setExpirationDate(expirationDate)
            .setDaysToExpiration(daysToExpiration)
            .setDisplayFactor(displayFactor)
            .toFuturesOptionSecurity();
    }

    private static String buildExtraDetails(String expirationSymbol, String asset) {
        // E.g. symbol F1 with asset A gives "F1 (A)", and a null asset gives the symbol alone.
        if (null != asset) {
            return expirationSymbol + " (" + asset + ")";
        } else {
            return expirationSymbol;
        }
    }
}
