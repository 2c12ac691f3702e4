/*
 * Turns a nested option chain response into an OptionChain model. `parse` walks the "items" array
 * and types each item through CHAIN_TYPE_MAP. The one "Standard" item fills the chain passed in,
 * and every other recognised item becomes its own OptionChain in the related list.
 * `parseOptionChain` sets the underlying, root symbol, shares per contract, deliverables and
 * expirations. Each expiration in turn builds its strikes, keeping only strikes whose call and put
 * both parse as options. Expirations end up sorted by date and strikes by OptionStrike.COMPARATOR.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Deliverable;
import com.cylania.trade.model.DeliverableType;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionChains;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionSettlementType;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.MapBuilder;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Parser expects to receive JSON in
 * {@code "data": {"items": [...]}}
 * format.
 *
 */
public class TwNestedOptionChainParser implements RequestStateModelParser<OptionChain> {
    @Override
    public void parse(final OptionChain optionChain, final SourceHelper source) {
        final SourceArrayHelper items = source.getArray("items");
        // Capacity is one less than the item count because the standard item is not added to this
        // list; for example, 3 items give a capacity of 2. The length check keeps an empty array
        // from asking for a capacity of -1.
        final OptionChains relatedOptionChains = items.length() < 1 ? new OptionChains(0) : new OptionChains(items.length() - 1);

        for (int i = 0; i < items.length(); i++) {
            final SourceHelper helper = items.getChild(i);

            // A missing chain type and an unmapped one both come back as null, and either way the
            // item is skipped without error.
            final OptionChainType optionChainType = parseOptionChainType(helper.getString("option-chain-type"));
            if (null == optionChainType) {
                continue;
            }

            // The standard item writes into the caller's chain, so if several items are
            // "Standard", each one overwrites the fields of the same object.
            if (optionChainType == OptionChainType.STANDARD) {
                optionChain.setOptionChainType(optionChainType);
                // When the underlying is unsupported, the chain keeps its STANDARD type but gets
                // no underlying, deliverables or expirations, only the error message.
                if (!parseOptionChain(optionChain, helper)) {
                    optionChain.setErrorMessage("Unsupported option chain");
                }
                // Do not add standard option chain to related option list
            } else {
                final OptionChain relatedOptionChain = new OptionChain();
                relatedOptionChain.setOptionChainType(optionChainType);
                // A related chain whose underlying is unsupported is dropped and reported nowhere.
                if (parseOptionChain(relatedOptionChain, helper)) {
                    relatedOptionChains.add(relatedOptionChain);
                }
            }
        }

        // Set even when no related chains were found, so callers get an empty list rather than a
        // stale one.
        optionChain.setRelatedOptionChains(relatedOptionChains);
    }

    /**
     * Fills the option chain from the given source.
     * @return false if the underlying security is of an unsupported type
     */
    public static boolean parseOptionChain(final OptionChain optionChain, final SourceHelper source) {
        final String underlyingSymbol = source.get("underlying-symbol");
        final Security underlyingSecurity = TwSymbolUtil.INSTANCE.parse(underlyingSymbol);
        // Returns before any setter runs, so a rejected chain is left exactly as it was passed in.
        if (underlyingSecurity.getAssetType() == AssetType.UNKNOWN) {
            // Unsupported type
            return false;
        }
        optionChain.setUnderlyingSecurity(underlyingSecurity);
        optionChain.setRootSymbol(source.get("root-symbol"));
        optionChain.setSharesPerContract(source.getDouble("shares-per-contract"));
        // Deliverables come first, then expirations; each parsed expiration is linked back to this
        // chain.
        parseDeliverables(optionChain, source.getArray("deliverables"));
        parseExpirations(optionChain, source.getArray("expirations"));
        return true;
    }


    /**
     * Replaces the chain's deliverables with a new list built in source order. The returned list
     * is the same one that was stored.
     */
    private static List<Deliverable> parseDeliverables(final OptionChain optionChain, final SourceArrayHelper items) {
        final List<Deliverable> deliverables = new ArrayList<>(items.length());

        for (int i = 0; i < items.length(); i++) {
            final SourceHelper helper = items.getChild(i);
            deliverables.add(parseDeliverable(helper));
        }

        optionChain.setDeliverables(deliverables);

        return deliverables;
    }

    private static Deliverable parseDeliverable(final SourceHelper helper) {
        // The deliverable type is null when the field is missing or is neither "Cash" nor
        // "Shares".
        return new Deliverable(helper.get("root-symbol"), parseDeliverableType(helper.get("deliverable-type")), helper.get("description"),
                helper.getDouble("amount"), helper.get("symbol"), helper.get("percent"));
    }

    private static DeliverableType parseDeliverableType(final String string) {
        if (!StringUtil.isPresent(string)) {
            return null;
        }

        // Matching is exact and case-sensitive, so "cash" yields null.
        if ("Cash".equals(string)) {
            return DeliverableType.Cash;
        }
        else if ("Shares".equals(string)) {
            return DeliverableType.Shares;
        }

        return null;
    }

    public static OptionExpirations parseExpirations(final OptionChain optionChain, final SourceArrayHelper items) {
        // Appends to the chain's existing expiration collection rather than a new one, so a second
        // call on the same chain adds the entries again.
        final OptionExpirations expirations = optionChain.getExpirations();

        for (int i = 0; i < items.length(); i++) {
            final SourceHelper helper = items.getChild(i);
            final OptionExpiration optionExpiration = parseExpiration(helper);
            optionExpiration.setOptionChain(optionChain);
            expirations.add(optionExpiration);
        }

        // Sorting runs once, after every item has been added, so the final order does not depend
        // on the source order.
        Collections.sort(expirations, OptionExpiration.BY_DATE);

        return expirations;
    }

    public static OptionExpiration parseExpiration(final SourceHelper helper) {
        final OptionExpiration expiration = new OptionExpiration();
        final String dateRaw = helper.get("expiration-date");
        expiration.setDateRaw(dateRaw);
        // The raw text is kept next to the parsed Date, which is read as a dashed year-month-day
        // string.
        expiration.setDate(ExpirationDateFormat.YYYYMMDD_DASHED.parse(dateRaw));
        expiration.setExpirationType(parseExpirationType(helper.get("expiration-type")));
        expiration.setSettlementType(parseOptionSettlementType(helper.getString("settlement-type")));
        // AM settlement is flagged twice: as the "AM" extra detail here, and as an earlier date
        // further down.
        if (OptionSettlementType.AM == expiration.getSettlementType()) {
            expiration.setExtraDetails("AM");
        }
        expiration.setDaysToExpiration(helper.getInt("days-to-expiration"));

        final boolean isAmSettled = OptionSettlementType.AM == expiration.getSettlementType();

        // The date shift happens before the strikes are built, so every call and put security
        // receives the AM-adjusted expiration date.
        if (isAmSettled) {
            // AM-settled options expire at market open, so move the expiration back to the start of trading time
            expiration.setDate(new DateHelper(expiration.getDate()).setToStartOfTradingTime().toDate());
        }

        // Now calculate strike / security details
        final Date expirationDate = expiration.getDate();
        // Read back after the setter, so the strike symbols get the same day count that the
        // expiration stores.
        final int daysToExpiration = expiration.getDaysToExpiration();
        final SourceArrayHelper strikeItems = helper.getArray("strikes");
        final OptionStrikes strikes = new OptionStrikes(strikeItems.length());
        for (int i = 0; i < strikeItems.length(); i++) {
            final SourceHelper strikeItem = strikeItems.getChild(i);
            final OptionStrike strike = new OptionStrike();
            // The strike text is stored as-is alongside its double value, which keeps the
            // formatting of the source.
            strike.setStrikePriceRaw(strikeItem.get("strike-price"));
            strike.setStrikePrice(strikeItem.getDouble("strike-price"));
            strike.setCallSecurity(TwSymbolUtil.INSTANCE.parseOption(strikeItem.get("call"), expirationDate, daysToExpiration));
            strike.setPutSecurity(TwSymbolUtil.INSTANCE.parseOption(strikeItem.get("put"), expirationDate, daysToExpiration));
            // A strike survives only if both legs parse as option securities; a strike with a bad
            // or missing call or put symbol is dropped.
            if (strike.getCallSecurity().getAssetType().isOption() && strike.getPutSecurity().getAssetType().isOption()) {
                strikes.add(strike);
            }
        }
        expiration.setStrikes(strikes);
        // The sort is skipped when no strikes passed the filter.
        if (! strikes.isEmpty()) {
            Collections.sort(strikes, OptionStrike.COMPARATOR);
        }

        return expiration;
    }

    /**
     * Returns null both for a missing string and for any key not in CHAIN_TYPE_MAP; the caller
     * skips such items.
     */
    public static OptionChainType parseOptionChainType(final String string) {
        if (!StringUtil.isPresent(string)) {
            return null;
        }

        return CHAIN_TYPE_MAP.get(string);
    }

    /**
     * "Standard" maps to STANDARD, "1" to "6" map to the NS types, and "7" to "9" map to the MINI
     * types.
     */
    private final static Map<String, OptionChainType> CHAIN_TYPE_MAP = new MapBuilder<String, OptionChainType>()
        .map("Standard", OptionChainType.STANDARD)
        .map("1", OptionChainType.NS1)
        .map("2", OptionChainType.NS2)
        .map("3", OptionChainType.NS3)
        .map("4", OptionChainType.NS4)
        .map("5", OptionChainType.NS5)
        .map("6", OptionChainType.NS6)
        .map("7", OptionChainType.MINI7)
        .map("8", OptionChainType.MINI8)
        .map("9", OptionChainType.MINI9)
        .done();

    /**
     * Only the exact strings "AM" and "PM" are recognised; anything else gives null, and a null
     * settlement type means no AM date shift.
     */
    public static OptionSettlementType parseOptionSettlementType(final String string) {
        if (!StringUtil.isPresent(string)) {
            return null;
        }

        if ("AM".equals(string)) {
            return OptionSettlementType.AM;
        }
        else if ("PM".equals(string)) {
            return OptionSettlementType.PM;
        }

        return null;
    }

    /**
     * Unlike the other lookups, an unknown non-empty value throws IllegalStateException, which
     * aborts the whole chain parse. An absent value gives null.
     */
    public static OptionExpirationType parseExpirationType(final String string) {
        if (!StringUtil.isPresent(string)) {
            return null;
        }

        final OptionExpirationType expirationType = EXPIRATION_TYPE_MAP.get(string);
        if (null == expirationType) {
            throw new IllegalStateException("Unknown expiration type: " + string);
        }
        return expirationType;
    }

    private static final Map<String, OptionExpirationType> EXPIRATION_TYPE_MAP = new MapBuilder<String, OptionExpirationType>()
        .map("Regular", OptionExpirationType.REGULAR)
        .map("Weekly", OptionExpirationType.WEEKLY)
        .map("Quarterly", OptionExpirationType.QUARTERLY)
        .map("Leap", OptionExpirationType.LEAP)
    .done();
}
