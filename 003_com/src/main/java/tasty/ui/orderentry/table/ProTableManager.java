/*
 * Builds and maintains the option table's flat row list. rebuildRows turns each expiration range
 * into a header entry, then re-expands the expirations the user had open. If none of those are
 * left, it expands the expirations that hold order legs, and failing that, the first expiration. A
 * change to the ranges or to the strike order only schedules a rebuild on the run loop. A change
 * to the order structure schedules the leg expansion, while a focus request expands an expiration
 * at once. Each header's expanded flag is mirrored into the expanded set and the
 * expandedExpirations array, and the focused expiration drives the highlight flags.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.util.FilteringBouleArrayAdapter;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.option.OptionStatistics;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;
import com.cylania.ui.orderEntry.table.OptionExpirationRanges;
import com.cylania.util.ArrayProxy;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnTitleLookup;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

/**
 * The rows of the option table: a header row per shown expiration (with the strikes the range
 * state picked) and, below each expanded one, its strike rows, lowest or highest strike first. It
 * keeps which expirations are expanded across rebuilds, expands the expirations the order's legs
 * are in, and finds the rows to scroll to.
 */
@Singleton
public class ProTableManager extends BouleObject {

    public enum Property implements Key {
        focusedOptionExpiration,
        strikePricesAscending,
        rowEntries
    }

    /**
     * Option quote values a data column of the table can show.
     */
    public enum OptionQuoteField implements UiBouleField<OptionQuote> {
        /**
         * Each constant holds the key returned by getKey, a full title and a short title used to
         * fill TITLES, and the formatter that turns a quote into cell text.
         */
        DELTA(OptionQuote.Property.delta, "Delta", "D", quote -> NumberFormatUtil.formatDecimal2(quote.getDelta())),
        THETA(OptionQuote.Property.theta, "Theta", "T", quote -> NumberFormatUtil.formatDecimal2(quote.getTheta())),
        GAMMA(OptionQuote.Property.gamma, "Gamma", "G", quote -> NumberFormatUtil.formatDecimal2(quote.getGamma())),
        VEGA(OptionQuote.Property.vega, "Vega", "V", quote -> NumberFormatUtil.formatDecimal2(quote.getVega())),
        /**
         * Open interest is cast to long only when NumberUtil.isReal accepts it. Otherwise the cell
         * shows "--".
         */
        OPEN_INTEREST(OptionQuote.Property.openInterest, "Open Interest", "Open Int",
                quote -> NumberUtil.isReal(quote.getOpenInterest()) ? NumberFormatUtil.formatInteger((long) quote.getOpenInterest()) : "--"),
        PROB_ITM(OptionStatistics.Property.probabilityOfInTheMoney, "Probability ITM", "Prob ITM",
                quote -> NumberFormatUtil.percent(quote.getProbabilityOfInTheMoney())),
        PROB_OTM(OptionStatistics.Property.probabilityOfOutTheMoney, "Probability OTM", "Prob OTM",
                quote -> NumberFormatUtil.percent(quote.getProbabilityOfOutTheMoney())),
        PROB_TOUCH(OptionStatistics.Property.probabilityOfTouching, "Probability of Touch", "Prob Touch",
                quote -> NumberFormatUtil.percent(quote.getProbabilityOfTouching())),
        IMPLIED_VOLATILITY(OptionQuote.Property.impliedVolatility, "Implied Volatility", "IV",
                quote -> NumberFormatUtil.percentWithFraction(quote.getImpliedVolatility())),
        EXTRINSIC(OptionStatistics.Property.extrinsic, "Extrinsic Value", "Extr",
                quote -> QuotePriceFormatter.format(quote.getExtrinsic(), quote.getSecurity())),
        THEO_PRICE(OptionStatistics.Property.theoreticalPrice, "Theoretical Price", "Theo",
                quote -> QuotePriceFormatter.format(quote.getTheoreticalPrice(), quote.getSecurity()));

        private final Key key;
        private final String title;
        private final String compactTitle;
        private final UiFormatter<OptionQuote> formatter;

        OptionQuoteField(Key key, String title, String compactTitle, UiFormatter<OptionQuote> formatter) {
            this.key = key;
            this.title = title;
            this.compactTitle = compactTitle;
            this.formatter = formatter;
        }

        @Override
        public Key getKey() {
            return key;
        }

        @Override
        public UiFormatter<OptionQuote> getFormatter() {
            return formatter;
        }
    }

    /**
     * The values the switchable data columns offer; their key names are what the preferences store.
     */
    public static final List<UiBouleBaseField<?, ? extends Quote>> QUOTE_FIELDS = Collections.unmodifiableList(List.of(
            UiQuote.MID_PRICE,
            OptionQuoteField.DELTA,
            OptionQuoteField.THETA,
            OptionQuoteField.GAMMA,
            OptionQuoteField.VEGA,
            OptionQuoteField.OPEN_INTEREST,
            UiQuote.VOLUME,
            OptionQuoteField.PROB_ITM,
            OptionQuoteField.PROB_OTM,
            OptionQuoteField.PROB_TOUCH,
            OptionQuoteField.IMPLIED_VOLATILITY,
            OptionQuoteField.EXTRINSIC,
            OptionQuoteField.THEO_PRICE,
            UiQuote.LAST_PRICE,
            UiQuote.OPEN,
            UiQuote.NET_CHANGE));

    /**
     * Keyed by the field object itself. It is filled once in the static block and only read after
     * that.
     */
    private static final Map<Object, BouleColumnTitleLookup> TITLES = new LinkedHashMap<>();

    static {
        for (OptionQuoteField field : OptionQuoteField.values()) {
            // Option quote fields reuse their full title as the third title.
            TITLES.put(field, new BouleColumnTitleLookup(field.title, field.compactTitle, field.title));
        }
        TITLES.put(UiQuote.MID_PRICE, new BouleColumnTitleLookup("Mid", "Mid", "Mid Price"));
        TITLES.put(UiQuote.VOLUME, new BouleColumnTitleLookup("Volume", "Vol", "Volume"));
        TITLES.put(UiQuote.LAST_PRICE, new BouleColumnTitleLookup("Last", "Last", "Last Price"));
        TITLES.put(UiQuote.OPEN, new BouleColumnTitleLookup("Open", "Open", "Open Price"));
        TITLES.put(UiQuote.NET_CHANGE, new BouleColumnTitleLookup("Net Change", "Net Chg", "Net Change"));
        // Bid and ask are not in QUOTE_FIELDS, but they still get titles here.
        TITLES.put(UiQuoteDirection.BID, new BouleColumnTitleLookup("Bid", "Bid", "Bid Price"));
        TITLES.put(UiQuoteDirection.ASK, new BouleColumnTitleLookup("Ask", "Ask", "Ask Price"));
    }

    private final UnifiedAccountsManager unifiedAccountsManager;
    private final OrderEntryManager orderEntryManager;
    private final QuoteService quoteService;
    private final TableExpirationRangeState tableExpirationRangeState;
    private final OrderEntryLoadingState loadingState;
    private final ProTableExpirationOverlayFactory overlayFactory;
    private final StructureChangedTracker structureChangedTracker;
    private final OptionExpirationDetailDataFactory detailDataFactory;

    /**
     * The rows the table shows. Every header entry holds this same array and splices its strike
     * rows in and out of it.
     */
    private final ArrayProxy<ProTableRowEntry> rowEntries = new ArrayProxy<>();
    /**
     * Expanded headers in the order they were expanded, kept in step by updateExpanded. It is
     * cleared before each rebuild.
     */
    private final ArrayProxy<ProTableExpirationEntry> expandedExpirations = new ArrayProxy<>();
    /**
     * One header per expiration, in range order, rebuilt from scratch each time. The LinkedHashMap
     * order is what makes "the first expiration" in the fallbacks mean the first range.
     */
    private final Map<OptionExpiration, ProTableExpirationEntry> expirationEntryMap = new LinkedHashMap<>();
    private final BouleProperty<OptionExpiration> focusedOptionExpiration = new BouleProperty<>(this, Property.focusedOptionExpiration);
    /**
     * Starts true. Flipping it rebuilds every row, because each header fixes its strike order when
     * it is constructed.
     */
    private final BouleBooleanProperty strikePricesAscending = new BouleBooleanProperty(this, Property.strikePricesAscending, true);
    /**
     * Working legs and positions narrowed to entries on the loaded underlying. They are refiltered
     * when that underlying changes.
     */
    private final FilteringBouleArrayAdapter<OrderStatusLeg> workingStockLegs;
    private final FilteringBouleArrayAdapter<PositionEntry> stockPositionEntries;
    /**
     * Triggers only schedule these two tasks, and the work runs later on the run loop.
     */
    private final ScheduleOnce rowsUpdater;
    private final ScheduleOnce legsExpander;
    /**
     * The expirations the user had expanded, kept over rebuilds.
     */
    private final Set<OptionExpiration> expanded = new HashSet<>();

    @Inject
    public ProTableManager(RunLoop runLoop,
                           UnifiedAccountsManager unifiedAccountsManager,
                           OrderEntryManager orderEntryManager,
                           QuoteService quoteService,
                           TableExpirationRangeState tableExpirationRangeState,
                           OrderEntryLoadingState loadingState,
                           OrderEntryFocusManager orderEntryFocusManager,
                           ProTableExpirationOverlayFactory overlayFactory,
                           BouleColumnTextBundleFactory bouleColumnTextBundleFactory,
                           StructureChangedTracker structureChangedTracker,
                           DateIndicatorModelAdapter.Earnings earnings,
                           DateIndicatorModelAdapter.Dividends dividends,
                           OptionExpirationDetailDataFactory detailDataFactory,
                           ProTableOptionSideFilterState optionSideFilterState) {
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.orderEntryManager = orderEntryManager;
        this.quoteService = quoteService;
        this.tableExpirationRangeState = tableExpirationRangeState;
        this.loadingState = loadingState;
        this.overlayFactory = overlayFactory;
        this.structureChangedTracker = structureChangedTracker;
        this.detailDataFactory = detailDataFactory;

        workingStockLegs = new FilteringBouleArrayAdapter<>(unifiedAccountsManager.getWorkingOrderStatusLegs(), this::isUnderlyingEntry);
        stockPositionEntries = new FilteringBouleArrayAdapter<>(unifiedAccountsManager.getValidPositionEntries(), this::isUnderlyingEntry);

        rowsUpdater = new ScheduleOnce(runLoop, this::rebuildRows);
        legsExpander = new ScheduleOnce(runLoop, this::expandExpirationsWithLegs);

        tableExpirationRangeState.addObserver(TableExpirationRangeState.Property.expirationRanges, event -> rowsUpdater.schedule());
        addObserver(Property.strikePricesAscending, event -> rowsUpdater.schedule());
        // The filter predicate reads the current underlying, so both filtered arrays have to be
        // run again whenever the underlying changes.
        loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, event -> {
            workingStockLegs.refilter();
            stockPositionEntries.refilter();
        });
        // A focus change only resets the highlight flags. It does not expand anything.
        addObserver(Property.focusedOptionExpiration, event -> updateHighlights());
        // A change in the order's structure expands the expirations of its legs, deferred in the
        // same way as a rebuild.
        structureChangedTracker.addObserver(event -> legsExpander.schedule());
        // A leg asked to be shown gets its expiration expanded, so its row exists.
        orderEntryFocusManager.addObserver(event -> {
            if (null != event.getSecurityEntry()) {
                expandExpirationOf(event.getSecurityEntry());
            }
        });
    }

    private boolean isUnderlyingEntry(SecurityEntry entry) {
        final Security underlying = loadingState.getUnderlyingSecurity();
        // Only underlying-like entries whose security equals the loaded underlying pass. When no
        // underlying is loaded, nothing passes.
        return null != underlying && null != entry.getSecurity() && entry.isUnderlyingLike()
                && underlying.equals(entry.getSecurity());
    }

    // region rows

    private void rebuildRows() {
        // The old headers are torn down first, so their quote observers, detail data and overlays
        // are released before the replacements are built.
        for (ProTableExpirationEntry entry : expirationEntryMap.values()) {
            entry.tearDown();
        }
        expirationEntryMap.clear();
        final List<ProTableRowEntry> rows = new ArrayList<>();
        final OptionExpirationRanges ranges = tableExpirationRangeState.getExpirationRanges();
        final UnderlyingQuote mainQuote = loadingState.getUnderlyingQuote();
        // Without ranges or an underlying quote, the table becomes empty.
        if (null != ranges && null != mainQuote) {
            Security previousUnderlying = null;
            for (OptionExpirationRange range : ranges) {
                final OptionExpiration expiration = range.getOptionExpiration();
                final OptionChain chain = expiration.getOptionChain();
                final Security chainUnderlying = null == chain ? null : chain.getUnderlyingSecurity();
                final boolean futures = null != chainUnderlying && AssetType.FUTURES == chainUnderlying.getAssetType();
                // A futures chain uses its own contract's quote, so its in-the-money marks and its
                // overlay follow that contract rather than the loaded underlying.
                final UnderlyingQuote quote = futures ? underlyingQuoteOf(chainUnderlying, mainQuote) : mainQuote;
                // The first expiration of each futures contract heads that contract month.
                final boolean monthHeader = futures && !Objects.equals(chainUnderlying, previousUnderlying);
                // The value is compared only with the range just before. For chains ordered A, A,
                // B, A, the first, third and fourth headers are month headers.
                previousUnderlying = chainUnderlying;
                final ProTableExpirationEntry entry = new ProTableExpirationEntry(rowEntries, range, quote,
                        isStrikePricesAscending(), monthHeader, detailDataFactory.create(expiration),
                        overlayFactory.create(expiration, quote));
                // Every expand or collapse of this header, whether from the user or from code,
                // updates expanded and expandedExpirations.
                entry.addObserver(ProTableExpirationEntry.Property.expanded, event -> updateExpanded(entry));
                expirationEntryMap.put(expiration, entry);
                rows.add(entry);
            }
        }
        // Cleared because the new headers start collapsed and add themselves back to it as they
        // expand below.
        expandedExpirations.clear();
        // Rows are set before any expansion, because expand finds its insertion point from the
        // header's index in rowEntries and returns false for a header that is not there.
        rowEntries.setAll(rows);
        boolean any = false;
        // Re-opens the expirations that were open before the rebuild, matched by OptionExpiration
        // equality.
        for (ProTableExpirationEntry entry : expirationEntryMap.values()) {
            if (expanded.contains(entry.getExpiration())) {
                entry.expand();
                any = true;
            }
        }
        // When none of the remembered expirations is still present, the memory is dropped and the
        // leg expirations are expanded. If that opens nothing either, the first expiration is
        // expanded, so a table that has rows opens with at least one expiration expanded.
        if (!any) {
            expanded.clear();
            expandExpirationsWithLegs();
            if (expandedExpirations.isEmpty() && !expirationEntryMap.isEmpty()) {
                expirationEntryMap.values().iterator().next().expand();
            }
        }
        updateHighlights();
        // Passes null as the old value and the same array as the new one, so listeners read the
        // rows again.
        trigger(Property.rowEntries, null, rowEntries);
    }

    private UnderlyingQuote underlyingQuoteOf(Security security, UnderlyingQuote fallback) {
        // The loaded quote is reused when the contract is the underlying itself. Otherwise the
        // quote service is asked, and any result that is not an UnderlyingQuote falls back to the
        // loaded quote.
        if (security.equals(fallback.getSecurity())) {
            return fallback;
        }
        final Quote quote = quoteService.getQuote(security);
        return quote instanceof UnderlyingQuote ? (UnderlyingQuote) quote : fallback;
    }

    private void updateExpanded(ProTableExpirationEntry entry) {
        if (entry.isExpanded()) {
            expanded.add(entry.getExpiration());
            // The contains check keeps an entry from being listed twice if the flag is reported as
            // true again.
            if (!expandedExpirations.contains(entry)) {
                expandedExpirations.add(entry);
            }
        } else {
            expanded.remove(entry.getExpiration());
            expandedExpirations.remove(entry);
        }
    }

    private void updateHighlights() {
        final OptionExpiration focused = getFocusedOptionExpiration();
        for (ProTableExpirationEntry entry : expirationEntryMap.values()) {
            entry.setHighlighted(null != focused && focused.equals(entry.getExpiration()));
        }
    }

    /**
     * Expirations that hold option legs of the order are expanded, so the legs are in view.
     */
    private void expandExpirationsWithLegs() {
        // Reads the order from the tracker when it runs, so a deferred call sees the latest legs.
        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (null == orderEntry) {
            return;
        }
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            expandExpirationOf(leg);
        }
    }

    private ProTableExpirationEntry findExpirationEntry(SecurityEntry entry) {
        // Only option-like entries with a security can belong to an expiration row.
        if (null == entry || null == entry.getSecurity() || !entry.isOptionLike()) {
            return null;
        }
        for (ProTableExpirationEntry expirationEntry : expirationEntryMap.values()) {
            final OptionExpiration expiration = expirationEntry.getExpiration();
            final OptionChain chain = expiration.getOptionChain();
            // Matches by date, and by chain type only when the row's chain has a type. The first
            // matching row in range order wins.
            if (Objects.equals(expiration.getDate(), entry.getExpirationDate())
                    && (null == chain || null == chain.getOptionChainType() || chain.getOptionChainType() == entry.getOptionChainType())) {
                return expirationEntry;
            }
        }
        return null;
    }

    private void expandExpirationOf(SecurityEntry entry) {
        // Does nothing for an entry that no row matches.
        final ProTableExpirationEntry expirationEntry = findExpirationEntry(entry);
        if (null != expirationEntry) {
            expirationEntry.expand();
        }
    }

    // endregion

    // region finding rows

    /**
     * The row of an expanded expiration worth showing: the first order leg in it, else the strike
     * nearest the underlying's last price, else the header itself.
     */
    public int indexOfSomethingInteresting(ProTableExpirationEntry expirationEntry) {
        if (null == expirationEntry) {
            return -1;
        }
        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (null != orderEntry) {
            // Leg order decides the result: the first leg in this expiration whose strike is shown
            // is chosen.
            for (OrderEntryLeg leg : orderEntry.getLegs()) {
                if (findExpirationEntry(leg) == expirationEntry) {
                    final int index = expirationEntry.indexOfStrike(leg.getStrikePrice());
                    if (index >= 0) {
                        return index;
                    }
                }
            }
        }
        final UnderlyingQuote quote = expirationEntry.getUnderlyingQuote();
        // A last price that NumberUtil.isReal rejects skips the nearest-strike step.
        if (null != quote && NumberUtil.isReal(quote.getLast())) {
            final int index = expirationEntry.indexForPrice(quote.getLast());
            if (index >= 0) {
                return index;
            }
        }
        // The header's own index, or -1 when the header is no longer among the rows.
        return expirationEntry.getIndex();
    }

    /**
     * The row of the strike of an option entry (its expiration is expanded first); -1 when the
     * table does not show it.
     */
    public int findIndexOf(SecurityEntry securityEntry) {
        final ProTableExpirationEntry expirationEntry = findExpirationEntry(securityEntry);
        if (null == expirationEntry) {
            return -1;
        }
        // Expanding first is what lets indexOfStrike find a row. As a side effect, this changes
        // the table.
        expirationEntry.expand();
        return expirationEntry.indexOfStrike(securityEntry.getStrikePrice());
    }

    /**
     * The focused expiration when expanded, else the first expanded one, else the first one.
     */
    public ProTableExpirationEntry determineExpirationEntryToScrollTo() {
        final OptionExpiration focused = getFocusedOptionExpiration();
        if (null != focused) {
            final ProTableExpirationEntry entry = expirationEntryMap.get(focused);
            if (null != entry && entry.isExpanded()) {
                return entry;
            }
        }
        for (ProTableExpirationEntry entry : expirationEntryMap.values()) {
            if (entry.isExpanded()) {
                return entry;
            }
        }
        // The first expiration in range order, or null when the table has no expirations.
        return expirationEntryMap.isEmpty() ? null : expirationEntryMap.values().iterator().next();
    }

    // endregion

    /**
     * The titles of a data field; a field without titles is titled by its key.
     */
    public BouleColumnTitleLookup getTitleLookup(UiBouleBaseField<?, ?> field) {
        if (null == field) {
            // A null field gets empty titles instead of causing a failure.
            return new BouleColumnTitleLookup("", "", "");
        }
        final BouleColumnTitleLookup lookup = TITLES.get(field);
        if (null != lookup) {
            return lookup;
        }
        // For a field without titles, the key's name is used for all three titles.
        final String name = field.getKey().name();
        return new BouleColumnTitleLookup(name, name, name);
    }

    public BouleArray<ProTableRowEntry> getRowEntries() {
        return rowEntries;
    }

    public BouleArray<ProTableExpirationEntry> getExpandedExpirations() {
        return expandedExpirations;
    }

    public Map<OptionExpiration, ProTableExpirationEntry> getExpirationEntryMap() {
        // A read-only view that also reflects later rebuilds.
        return Collections.unmodifiableMap(expirationEntryMap);
    }

    public BouleArray<OrderStatusLeg> getWorkingStockLegs() {
        return workingStockLegs;
    }

    public BouleArray<PositionEntry> getStockPositionEntries() {
        return stockPositionEntries;
    }

    public OptionExpiration getFocusedOptionExpiration() {
        return focusedOptionExpiration.get();
    }

    public void setFocusedOptionExpiration(OptionExpiration expiration) {
        focusedOptionExpiration.set(expiration);
    }

    public boolean isStrikePricesAscending() {
        return strikePricesAscending.getValue();
    }

    public void setStrikePricesAscending(Boolean ascending) {
        // A null value counts as ascending. A new value schedules a rebuild through the observer
        // registered in the constructor.
        strikePricesAscending.setValue(null == ascending || ascending);
    }
}
