/*
 * Keeps the analysed entries in selectedEntries and turns them into table rows and amounts. Any
 * change to that array schedules rebuild, which groups entries by underlying symbol, reuses or
 * creates one GroupState per underlying and one row entry per entry object, and subscribes or
 * releases quotes. It then recalculates at once and only afterwards publishes the rows to the
 * table state. recalculate sums the included rows per slice into each group's total and into the
 * account total row. Quote ticks only schedule takeMissingMarketData, which fills values still
 * missing, while explicit refresh calls retake prices.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;
import com.cylania.tw.amargination.CapitalRequirementsReport;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.riskcalculator.TwRiskCalculatorService;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsRootRow;
import tasty.ui.position.CapitalRequirementsRow;

/**
 * The portfolio risk analysis: the positions picked from the capital requirements report and the
 * legs copied from order entry, grouped by underlying, each priced at every price slice of its
 * underlying at the evaluation time. Rows are rebuilt once per turn of the run loop after the
 * entries or the expanded underlyings change, and the amounts recomputed after any input changes
 * (prices, ranges, implied volatilities, evaluation time, inclusion). Prices and implied
 * volatilities are taken from the quotes when they first arrive and when refreshed, not on every
 * tick, so what-if edits stay put.
 */
@Singleton
public class PortfolioAnalysisManager {

    /**
     * Titles of the price slice columns, lowest slice first.
     */
    public static final List<String> STRIKE_HEADERS = createStrikeHeaders();

    /**
     * Orders the entries of one expiration by strike, then non-calls before calls because false
     * sorts first, then by symbol with null symbols first; for example, 100 put, 100 call, 105
     * put.
     */
    private static final Comparator<SecurityEntry> BY_STRIKE = Comparator
            .comparingDouble((SecurityEntry entry) -> entry.getSecurity().getStrikePrice())
            .thenComparing(entry -> entry.getSecurity().isCall())
            .thenComparing(SecurityEntry::getSymbol, Comparator.nullsFirst(Comparator.naturalOrder()));

    private final QuoteService quoteService;
    private final OrderEntryManager orderEntryManager;
    private final CapitalRequirementsManager capitalRequirementsManager;
    private final PortfolioAnalysisPaginatedColumnsManager paginatedColumnsManager;
    private final BetaQuoteManager betaQuoteManager;
    private final TwRiskCalculatorService riskCalculatorService;

    private final PortfolioAnalysisTableState tableState = new PortfolioAnalysisTableState();
    private final PortfolioRiskAnalysisTotalRow totalRow = new PortfolioRiskAnalysisTotalRow();
    private final ArrayProxy<SecurityEntry> selectedEntries = new ArrayProxy<>();
    /**
     * One state per underlying, keyed by Security. It is a LinkedHashMap, so recalculate visits
     * groups in creation order, and rebuild removes a group once no selected entry belongs to its
     * underlying.
     */
    private final Map<Security, GroupState> groups = new LinkedHashMap<>();
    /**
     * Keyed by identity, not equals. Two distinct objects for the same security, such as a copied
     * leg and a held position, or two copies of one leg, each get their own row. Replacing an
     * entry with a new object yields a new row entry.
     */
    private final Map<SecurityEntry, SecurityEntryRowEntry<?>> rowEntries = new IdentityHashMap<>();
    /**
     * One quote per security, shared by the group that prices the underlying and any rows of that
     * security; filled by subscribe and pruned by updateQuoteSubscriptions.
     */
    private final Map<Security, Quote> quotes = new HashMap<>();

    private final ScheduleOnce rebuild;
    private final ScheduleOnce recalculate;
    private final ScheduleOnce takeMissingMarketData;
    /**
     * Kept as fields because the same instances are attached to many properties, and quoteObserver
     * must be passed again to removeObserver when a quote is released.
     */
    private final Observer<ChangeEvent> recalculateObserver;
    private final Observer<ChangeEvent> rebuildObserver;
    private final Observer<ChangeEvent> quoteObserver;

    @Inject
    public PortfolioAnalysisManager(final RunLoop runLoop, final QuoteService quoteService,
                                    final OrderEntryManager orderEntryManager,
                                    final CapitalRequirementsManager capitalRequirementsManager,
                                    final PortfolioAnalysisPaginatedColumnsManager paginatedColumnsManager,
                                    final BetaQuoteManager betaQuoteManager,
                                    final TwRiskCalculatorService riskCalculatorService) {
        this.quoteService = quoteService;
        this.orderEntryManager = orderEntryManager;
        this.capitalRequirementsManager = capitalRequirementsManager;
        this.paginatedColumnsManager = paginatedColumnsManager;
        this.betaQuoteManager = betaQuoteManager;
        this.riskCalculatorService = riskCalculatorService;
        this.rebuild = new ScheduleOnce(runLoop, this::rebuild);
        this.recalculate = new ScheduleOnce(runLoop, this::recalculate);
        this.takeMissingMarketData = new ScheduleOnce(runLoop, this::takeMissingMarketData);
        this.recalculateObserver = event -> recalculate.schedule();
        this.rebuildObserver = event -> rebuild.schedule();
        this.quoteObserver = event -> takeMissingMarketData.schedule();

        // Every table state property key, whatever it is, schedules a recalculation rather than a
        // rebuild.
        for (PortfolioAnalysisTableState.Property key : PortfolioAnalysisTableState.Property.values()) {
            tableState.addObserver(key, recalculateObserver);
        }
        tableState.getPriceSliceOverridePercentHelper().inputPercentProperty().addObserver(recalculateObserver);
        tableState.getGlobalImpliedVolatilityShiftValueHelper().inputPercentProperty().addObserver(recalculateObserver);
        // Adding, removing or replacing selected entries rebuilds the rows, and the rebuild in
        // turn recalculates.
        selectedEntries.addArrayObserver(event -> rebuild.schedule());
    }

    /**
     * Labels the first slice Min and the last Max, and the middle slice Mid only when the count is
     * odd; the rest read "Slice n" with n counted from one. With five slices this gives Min, Slice
     * 2, Mid, Slice 4, Max; with four it gives Min, Slice 2, Slice 3, Max.
     */
    private static List<String> createStrikeHeaders() {
        final List<String> headers = new ArrayList<>(PriceSliceGroup.SLICES_COUNT);
        final int middle = PriceSliceGroup.SLICES_COUNT / 2;
        for (int i = 0; i < PriceSliceGroup.SLICES_COUNT; i++) {
            if (0 == i) {
                headers.add("Min");
            } else if (PriceSliceGroup.SLICES_COUNT - 1 == i) {
                headers.add("Max");
            } else if (middle == i && PriceSliceGroup.SLICES_COUNT % 2 == 1) {
                headers.add("Mid");
            } else {
                headers.add("Slice " + (i + 1));
            }
        }
        return Collections.unmodifiableList(headers);
    }

    // ---------------------------------------------------------------- state

    public PortfolioAnalysisTableState getTableState() {
        return tableState;
    }

    public PortfolioRiskAnalysisTotalRow getCurrentTotalRow() {
        return totalRow;
    }

    public PortfolioAnalysisPaginatedColumnsManager getPaginatedColumnsManager() {
        return paginatedColumnsManager;
    }

    /**
     * The positions and order legs being analysed.
     */
    public BouleArray<SecurityEntry> getSelectedEntries() {
        return selectedEntries;
    }

    public void setEvaluateAt(final Date evaluateAt) {
        tableState.setEvaluateAt(evaluateAt);
    }

    // ---------------------------------------------------------------- positions

    /**
     * Rows of the report whose positions can be picked: any with positions but the account totals.
     */
    public boolean isSelectable(final CapitalRequirementsRow row) {
        // Null rows and CapitalRequirementsRootRow instances return false before their position
        // list is read.
        return null != row && !(row instanceof CapitalRequirementsRootRow) && !row.getCapReqPositionEntries().isEmpty();
    }

    /**
     * Adds the account's positions that the report's positions stand for.
     */
    public void addCapReqPositionEntries(final Account account, final List<CapitalRequirementsPositionEntry> capReqEntries) {
        // A missing account, position or list makes this a no-op. Report entries whose security
        // the account no longer holds are skipped, and the account's own PositionEntry objects are
        // the ones added.
        final Position position = null == account ? null : account.getPosition();
        if (null == position || null == capReqEntries) {
            return;
        }
        final List<PositionEntry> entries = new ArrayList<>();
        for (CapitalRequirementsPositionEntry capReqEntry : capReqEntries) {
            final PositionEntry entry = position.findPositionEntry(capReqEntry.getSecurity());
            if (null != entry) {
                entries.add(entry);
            }
        }
        addPositions(entries);
    }

    public void addPositions(final Collection<PositionEntry> positions) {
        final List<SecurityEntry> added = new ArrayList<>();
        for (PositionEntry entry : positions) {
            // Skips nulls, entries already selected and repeats within the same batch, then adds
            // them in one call so the rebuild is scheduled once.
            if (null != entry && !selectedEntries.contains(entry) && !added.contains(entry)) {
                added.add(entry);
            }
        }
        if (!added.isEmpty()) {
            selectedEntries.addAll(added);
        }
    }

    public void removePositions(final List<PositionEntry> positions) {
        // Null or empty input returns early, so removeAll is not called.
        if (null != positions && !positions.isEmpty()) {
            selectedEntries.removeAll(positions);
        }
    }

    /**
     * True when there are entries and every one is being analysed.
     */
    public boolean containsAllSecurityEntries(final List<? extends SecurityEntry> entries) {
        // An empty list gives false, even though containsAll of nothing would be true.
        return null != entries && !entries.isEmpty() && selectedEntries.containsAll(entries);
    }

    /**
     * Drops the positions of other accounts, and of this account those its report no longer
     * lists; order legs stay.
     */
    public void removePositionsBasedOnCapReqReport(final TwAccount account) {
        final CapitalRequirementsReport report = null == account ? null : account.getCapitalRequirements();
        // Collects every security the report lists across its groups; with no report the set stays
        // empty and is never consulted.
        final Set<Security> reported = new HashSet<>();
        if (null != report) {
            report.getGroups().forEach(group -> group.getPositions().forEach(entry -> reported.add(entry.getSecurity())));
        }
        final List<SecurityEntry> stale = new ArrayList<>();
        for (SecurityEntry entry : selectedEntries) {
            if (entry instanceof PositionEntry) {
                final PositionEntry position = (PositionEntry) entry;
                // A position goes when it belongs to another account, or, once the report is
                // loaded, when its security is not listed. While the report is null or not yet
                // loaded, only the account test applies.
                if (!Objects.equals(position.getAccount(), account)
                        || (null != report && report.isLoaded() && !reported.contains(position.getSecurity()))) {
                    stale.add(entry);
                }
            }
        }
        if (!stale.isEmpty()) {
            selectedEntries.removeAll(stale);
        }
    }

    /**
     * Replaces the analysed positions with the account's current ones of the same securities, and
     * drops those the account no longer holds.
     */
    public void updatePositions(final Account account) {
        // Walks the selection in order, keeping order legs as they are and swapping each position
        // for the account's current PositionEntry of the same security; positions now missing or
        // at quantity zero are dropped. For example, [A position, leg, B position] where B is
        // closed gives [current A entry, leg].
        final Position position = null == account ? null : account.getPosition();
        final List<SecurityEntry> updated = new ArrayList<>();
        boolean changed = false;
        for (SecurityEntry entry : selectedEntries) {
            if (entry instanceof PositionEntry) {
                final PositionEntry current = null == position ? null : position.findPositionEntry(entry.getSecurity());
                if (null == current || 0 == current.getQuantity()) {
                    changed = true;
                    continue;
                }
                changed |= current != entry;
                updated.add(current);
            } else {
                updated.add(entry);
            }
        }
        // Only a real difference replaces the array and so rebuilds. When every entry is still the
        // same object, its quantities may have moved in place, so only the amounts are
        // recalculated.
        if (changed) {
            selectedEntries.setAll(updated);
        } else {
            recalculate.schedule();
        }
    }

    /**
     * Fetches the selected account's capital requirements again, then updates the positions.
     */
    public RequestState updatePositionsAndCapReqWithCurrentAccount() {
        final RequestState state = capitalRequirementsManager.refresh();
        state.addCompleteListener(completed -> {
            // Prefers the account the capital requirements manager now holds and falls back to the
            // table's selected account; if both are null, updatePositions drops all positions.
            final Account account = null != capitalRequirementsManager.getAccount()
                    ? capitalRequirementsManager.getAccount() : tableState.getSelectedAccount();
            updatePositions(account);
        });
        return state;
    }

    /**
     * The brokerage's own profit or loss of the selected account's positions per underlying for a
     * move of every underlying by movePercent, to compare with the analysis.
     */
    public WrappedRequestState<Map<String, Double>> calculateServerProfitLoss(final double movePercent) {
        final Account account = tableState.getSelectedAccount();
        // Without a selected account the call fails at once with an error state and never reaches
        // the risk calculator service.
        if (null == account) {
            return WrappedRequestState.wrappedError("No account selected");
        }
        return riskCalculatorService.calculateProfitLoss(account, movePercent);
    }

    // ---------------------------------------------------------------- order legs

    /**
     * Adds copies of the order entry's legs as simulated positions.
     */
    public void copyOrderEntryLegsToReport() {
        final OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        if (null == orderEntry) {
            return;
        }
        final List<SecurityEntry> copies = new ArrayList<>();
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            if (null == leg.getSecurity() || null == leg.getAction()) {
                continue;
            }
            // Each leg becomes a new OrderEntryLeg with the same security and action, so quantity
            // edits here stay out of the order entry. Copying twice adds a second set, because
            // rows are keyed by object identity. Legs without a security or action are skipped,
            // and quantities below one become one.
            final OrderEntryLeg copy = new OrderEntryLeg(leg.getSecurity());
            copy.setAction(leg.getAction());
            copy.setQuantity(Math.max(1, leg.getQuantity()));
            copies.add(copy);
        }
        if (!copies.isEmpty()) {
            selectedEntries.addAll(copies);
        }
    }

    public void removeOrderEntryLeg(final OrderEntryLeg leg) {
        final List<SecurityEntry> remaining = new ArrayList<>();
        for (SecurityEntry entry : selectedEntries) {
            // Compares by identity, so only this very copy goes, even if another leg has the same
            // security and quantity.
            if (entry != leg) {
                remaining.add(entry);
            }
        }
        // A size change is the only sign that anything was removed; setAll is skipped otherwise,
        // which avoids a needless rebuild.
        if (remaining.size() != selectedEntries.size()) {
            selectedEntries.setAll(remaining);
        }
    }

    public void removeAllOrderEntryLegs() {
        final List<SecurityEntry> remaining = new ArrayList<>();
        for (SecurityEntry entry : selectedEntries) {
            if (!(entry instanceof OrderEntryLeg)) {
                remaining.add(entry);
            }
        }
        if (remaining.size() != selectedEntries.size()) {
            selectedEntries.setAll(remaining);
        }
    }

    // ---------------------------------------------------------------- market data and ranges

    /**
     * Takes the underlyings' prices and the entries' prices and implied volatilities from the
     * quotes again.
     */
    public void refreshMarket() {
        refresh(true);
    }

    /**
     * Takes the underlyings' and the entries' prices from the quotes again; implied volatilities
     * stay.
     */
    public void refreshPriceData() {
        refresh(false);
    }

    private void refresh(final boolean impliedVolatilities) {
        // Groups retake the underlying price first, then every row retakes its own price and, when
        // asked, its implied volatility. One recalculation follows, however many values changed.
        for (GroupState group : groups.values()) {
            group.priceSliceGroup.refreshPriceFromQuote();
        }
        for (SecurityEntryRowEntry<?> entry : rowEntries.values()) {
            entry.refreshFromQuote(impliedVolatilities);
        }
        recalculate.schedule();
    }

    public void incrementAllMaxPriceSlices() {
        stepAll(true, true);
    }

    public void decrementAllMaxPriceSlices() {
        stepAll(true, false);
    }

    public void incrementAllMinPriceSlices() {
        stepAll(false, true);
    }

    public void decrementAllMinPriceSlices() {
        stepAll(false, false);
    }

    /**
     * max picks the top or bottom end of each group's range and up picks the direction, and the
     * same step is applied to every underlying.
     */
    private void stepAll(final boolean max, final boolean up) {
        for (GroupState group : groups.values()) {
            group.priceSliceGroup.stepRange(max, up);
        }
    }

    // ---------------------------------------------------------------- rows

    private static Security underlyingOf(final SecurityEntry entry) {
        // An entry whose security has no underlying is grouped under its own security.
        final Security security = entry.getSecurity();
        final Security underlying = security.getUnderlyingSecurity();
        return null == underlying ? security : underlying;
    }

    private void rebuild() {
        final Map<String, List<SecurityEntry>> byUnderlyingSymbol = new TreeMap<>();
        final Map<String, Security> underlyings = new HashMap<>();
        for (SecurityEntry entry : selectedEntries) {
            if (null == entry.getSecurity()) {
                continue;
            }
            final Security underlying = underlyingOf(entry);
            // String.valueOf turns a null symbol into the text "null", so the TreeMap does not
            // reject it. The TreeMap orders underlyings by symbol, and putIfAbsent keeps the first
            // Security met for each symbol as the group key.
            final String symbol = String.valueOf(underlying.getSymbol());
            underlyings.putIfAbsent(symbol, underlying);
            byUnderlyingSymbol.computeIfAbsent(symbol, key -> new ArrayList<>()).add(entry);
        }

        // Groups and row entries of what is no longer analysed go away.
        final Set<Security> keptUnderlyings = new HashSet<>(underlyings.values());
        // Pruning happens before rows are built, so a removed underlying or entry loses its state,
        // and re-adding it later starts fresh with new rows and defaults.
        groups.keySet().removeIf(security -> !keptUnderlyings.contains(security));
        final Set<SecurityEntry> kept = Collections.newSetFromMap(new IdentityHashMap<>());
        kept.addAll(selectedEntries);
        rowEntries.keySet().removeIf(entry -> !kept.contains(entry));

        final List<BasePortfolioRiskAnalysisRowEntry> rows = new ArrayList<>();
        for (Map.Entry<String, List<SecurityEntry>> item : byUnderlyingSymbol.entrySet()) {
            final Security underlying = underlyings.get(item.getKey());
            final GroupState group = groups.computeIfAbsent(underlying, this::createGroup);
            // Refilled in display order on every rebuild and read by recalculate, so it holds
            // every row of the underlying even while the group is collapsed.
            group.entries.clear();
            final List<SecurityEntry> underlyingLike = new ArrayList<>();
            final Map<Date, List<SecurityEntry>> byExpiration = new TreeMap<>();
            for (SecurityEntry entry : item.getValue()) {
                // Only option-like entries with an expiration date go under expiration headers,
                // ordered by date through the TreeMap; the rest sit directly under the underlying,
                // sorted by symbol.
                if (entry.isOptionLike() && null != entry.getExpirationDate()) {
                    byExpiration.computeIfAbsent(entry.getExpirationDate(), key -> new ArrayList<>()).add(entry);
                } else {
                    underlyingLike.add(entry);
                }
            }
            // Headers of expirations with no entries left are dropped, while surviving headers
            // keep their inclusion state.
            group.expirations.keySet().retainAll(byExpiration.keySet());

            // The header and evaluation price rows always show, and entry and expiration rows only
            // while the group is expanded. The group total always comes last, so a collapsed group
            // shows three rows.
            rows.add(group.header);
            rows.add(group.evaluationPrice);
            underlyingLike.sort(Comparator.comparing(SecurityEntry::getSymbol, Comparator.nullsFirst(Comparator.naturalOrder())));
            for (SecurityEntry entry : underlyingLike) {
                // A row entry is created once per entry object and reused on later rebuilds, which
                // keeps what-if edits such as implied volatility.
                final SecurityEntryRowEntry<?> row = rowEntries.computeIfAbsent(entry, key -> createRowEntry(group, key, null));
                group.entries.add(row);
                if (group.priceSliceGroup.isExpanded()) {
                    rows.add(row);
                }
            }
            for (Map.Entry<Date, List<SecurityEntry>> expiration : byExpiration.entrySet()) {
                final OptionExpirationHeaderRowEntry header = group.expirations.computeIfAbsent(expiration.getKey(),
                        date -> createExpirationHeader(group, date));
                final List<SecurityEntry> entries = expiration.getValue();
                entries.sort(BY_STRIKE);
                final List<SecurityEntryRowEntry<?>> expirationRows = new ArrayList<>();
                for (SecurityEntry entry : entries) {
                    // The header is bound when the row is first made, and a reused row keeps the
                    // header it was created with.
                    final SecurityEntryRowEntry<?> row = rowEntries.computeIfAbsent(entry, key -> createRowEntry(group, key, header));
                    expirationRows.add(row);
                }
                header.setEntries(expirationRows);
                group.entries.addAll(expirationRows);
                if (group.priceSliceGroup.isExpanded()) {
                    rows.add(header);
                    rows.addAll(expirationRows);
                }
            }
            rows.add(group.total);
        }
        // Quotes are pruned only after groups and row entries are pruned. Amounts are computed
        // synchronously before setRows, so the table never receives new rows without values.
        updateQuoteSubscriptions();
        recalculate();
        tableState.setRows(rows);
    }

    private GroupState createGroup(final Security underlying) {
        // The underlying always gets a plain quote, never an option quote. Expanding or collapsing
        // the group schedules a rebuild, because that changes which rows show.
        final Quote quote = subscribe(underlying, false);
        final PriceSliceGroup priceSliceGroup = new PriceSliceGroup(underlying, quote, tableState, recalculate::schedule);
        priceSliceGroup.addObserver(PriceSliceGroup.Property.expanded, rebuildObserver);
        return new GroupState(priceSliceGroup);
    }

    private OptionExpirationHeaderRowEntry createExpirationHeader(final GroupState group, final Date expirationDate) {
        final OptionExpirationHeaderRowEntry header = new OptionExpirationHeaderRowEntry(group.priceSliceGroup, expirationDate);
        // Set at once, so a new header shows its days before the next recalculation.
        header.updateEvaluateAt(tableState.getEvaluateAt());
        return header;
    }

    private SecurityEntryRowEntry<?> createRowEntry(final GroupState group, final SecurityEntry entry,
                                                    final OptionExpirationHeaderRowEntry expirationEntry) {
        final Quote quote = subscribe(entry.getSecurity(), entry.isOptionLike());
        final SecurityEntryRowEntry<?> row;
        if (entry instanceof OrderEntryLeg) {
            row = new OrderEntryLegRowEntry(group.priceSliceGroup, (OrderEntryLeg) entry, quote, expirationEntry, recalculate::schedule);
        } else if (entry instanceof PositionEntry) {
            row = new PositionEntryRowEntry(group.priceSliceGroup, (PositionEntry) entry, quote, expirationEntry);
        } else {
            // Only positions and order legs can be analysed; any other SecurityEntry type fails
            // the whole rebuild.
            throw new IllegalArgumentException("Not a position or order leg: " + entry);
        }
        if (null != expirationEntry) {
            // A new row under an excluded expiration starts excluded too, while rows without a
            // header keep the default of included.
            row.setIncludeInCalculations(expirationEntry.isIncludedInCalculations());
        }
        // Toggling inclusion or typing an implied volatility recalculates the amounts.
        row.addObserver(BasePortfolioRiskAnalysisRowEntry.Property.includeInCalculations, recalculateObserver);
        row.getImpliedVolatilityHelper().inputPercentProperty().addObserver(recalculateObserver);
        return row;
    }

    // ---------------------------------------------------------------- quotes

    private Quote subscribe(final Security security, final boolean option) {
        // Returns the cached quote when present. A null from the quote service is not cached, so
        // the next rebuild asks again.
        Quote quote = quotes.get(security);
        if (null == quote) {
            quote = option ? quoteService.getOptionQuote(security) : quoteService.getQuote(security);
            if (null == quote) {
                return null;
            }
            quotes.put(security, quote);
            // Price and implied volatility changes only schedule takeMissingMarketData, not a
            // recalculation, so live ticks do not overwrite values already taken.
            quote.addObserver(Quote.Property.last, quoteObserver);
            quote.addObserver(Quote.Property.midPrice, quoteObserver);
            quote.addObserver(Quote.Property.bid, quoteObserver);
            quote.addObserver(Quote.Property.ask, quoteObserver);
            if (quote instanceof OptionQuote) {
                quote.addObserver(OptionQuote.Property.impliedVolatility, quoteObserver);
            }
        }
        return quote;
    }

    /**
     * Releases the quotes that no underlying or entry uses any more.
     */
    private void updateQuoteSubscriptions() {
        // A quote stays in use while its security is a group's underlying or the security of any
        // remaining row entry.
        final Set<Security> used = new HashSet<>(groups.keySet());
        for (SecurityEntry entry : rowEntries.keySet()) {
            used.add(entry.getSecurity());
        }
        final List<Security> unused = new ArrayList<>();
        for (Security security : quotes.keySet()) {
            if (!used.contains(security)) {
                unused.add(security);
            }
        }
        for (Security security : unused) {
            // Every observer added in subscribe is removed before the quote is handed back to the
            // service, so a released quote no longer schedules work here.
            final Quote quote = quotes.remove(security);
            quote.removeObserver(Quote.Property.last, quoteObserver);
            quote.removeObserver(Quote.Property.midPrice, quoteObserver);
            quote.removeObserver(Quote.Property.bid, quoteObserver);
            quote.removeObserver(Quote.Property.ask, quoteObserver);
            if (quote instanceof OptionQuote) {
                quote.removeObserver(OptionQuote.Property.impliedVolatility, quoteObserver);
            }
            quoteService.unsubscribeQuote(quote);
        }
    }

    /**
     * Takes prices and implied volatilities that were missing from quotes that now have them.
     */
    private void takeMissingMarketData() {
        boolean taken = false;
        for (GroupState group : groups.values()) {
            // Only groups whose price is still NaN, and rows reporting missing data, retake
            // values. Each refresh reports whether it took something, and a recalculation is
            // scheduled only then.
            if (Double.isNaN(group.priceSliceGroup.getUnderlyingLastPrice())) {
                taken |= group.priceSliceGroup.refreshPriceFromQuote();
            }
        }
        for (SecurityEntryRowEntry<?> entry : rowEntries.values()) {
            if (entry.isMissingMarketData()) {
                taken |= entry.refreshFromQuote(true);
            }
        }
        if (taken) {
            recalculate.schedule();
        }
    }

    // ---------------------------------------------------------------- amounts

    private double betaOf(final PriceSliceGroup group) {
        final Security betaSecurity = betaQuoteManager.getBetaSecurity();
        // The beta security itself has a beta of one. Otherwise the beta comes from an
        // UnderlyingQuote, and any other or missing quote gives NaN.
        if (null != betaSecurity && Objects.equals(betaSecurity.getSymbol(), group.getUnderlyingSymbol())) {
            return 1;
        }
        final Quote quote = group.getQuote();
        return quote instanceof UnderlyingQuote ? ((UnderlyingQuote) quote).getBeta() : Double.NaN;
    }

    private void recalculate() {
        // The evaluation time and implied volatility shift are read once, so every row in this
        // pass uses the same values.
        final Date evaluateAt = tableState.getEvaluateAt();
        final double ivShift = tableState.getImpliedVolatilityShiftPercent();
        final double[] totals = new double[PriceSliceGroup.SLICES_COUNT];
        for (GroupState group : groups.values()) {
            // Beta is set before the slices are recalculated, and both happen before the rows are
            // computed at those slices.
            group.priceSliceGroup.setBetaFactor(betaOf(group.priceSliceGroup));
            group.priceSliceGroup.recalculateSlices();
            for (OptionExpirationHeaderRowEntry header : group.expirations.values()) {
                header.updateEvaluateAt(evaluateAt);
            }
            final double[] groupTotals = new double[PriceSliceGroup.SLICES_COUNT];
            for (SecurityEntryRowEntry<?> entry : group.entries) {
                // Every row is computed, excluded ones too, so they still show their own amounts;
                // only included rows add to the totals.
                entry.calculate(evaluateAt, ivShift);
                if (!entry.isIncludedInCalculations()) {
                    continue;
                }
                for (int i = 0; i < groupTotals.length; i++) {
                    // Assumes every entry row has a cell per slice. A NaN in any included row
                    // makes that slice's group and account totals NaN; for example, 120 + NaN
                    // gives NaN.
                    groupTotals[i] += entry.getPriceCell(i).getValue();
                }
            }
            for (int i = 0; i < groupTotals.length; i++) {
                group.total.getPriceCell(i).setValue(groupTotals[i]);
                // Group totals feed the account totals slice by slice; for example, groups at 150
                // and -90 in one slice give 60.
                totals[i] += groupTotals[i];
            }
            BasePriceCell.rankRow(group.total.getPriceCells());
        }
        for (int i = 0; i < totals.length; i++) {
            // With no groups, every account total is NaN, so its Cost is cleared rather than shown
            // as zero.
            totalRow.getPriceCell(i).setValue(groups.isEmpty() ? Double.NaN : totals[i]);
        }
        // Ranking is done per row, so each group total and the account total are ranked against
        // their own largest amount.
        BasePriceCell.rankRow(totalRow.getPriceCells());
    }

    /**
     * The rows of one underlying.
     */
    private static final class GroupState {
        /**
         * The underlying's header, evaluation price and total rows are created once with the group
         * and reused on every rebuild; its expirations and entries are refreshed by rebuild.
         */
        final PriceSliceGroup priceSliceGroup;
        final UnderlyingHeaderRowEntry header;
        final UnderlyingEvaluationPriceRowEntry evaluationPrice;
        final UnderlyingStatsTotalRowEntry total;
        final Map<Date, OptionExpirationHeaderRowEntry> expirations = new HashMap<>();
        final List<SecurityEntryRowEntry<?>> entries = new ArrayList<>();

        GroupState(final PriceSliceGroup priceSliceGroup) {
            this.priceSliceGroup = priceSliceGroup;
            this.header = new UnderlyingHeaderRowEntry(priceSliceGroup);
            this.evaluationPrice = new UnderlyingEvaluationPriceRowEntry(priceSliceGroup);
            this.total = new UnderlyingStatsTotalRowEntry(priceSliceGroup);
        }
    }
}
