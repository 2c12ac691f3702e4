/*
 * Keeps the account's theoretical P/L curve and the beta symbol's price distribution up to date
 * for a view, working on the RunLoop. Position list changes, beta quote changes, selection and
 * view size changes and a one-second interval all call scheduleUpdate, which schedules update only
 * while enabled. update rebuilds the position map, takes the days forward from the nearest option
 * expiration, builds a PositionEntryPopCalculator for each selected position, samples P/L over
 * three standard deviations of the beta price either side and scales the density curve against it.
 * Row quotes are reused; missing underlying quotes are subscribed here and released when unused or
 * when disabled.
 */
package tasty.ui.profitability;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.pricing.BlackScholes;
import com.cylania.math.util.DistributionHelper;
import com.cylania.pop.PortfolioPopService;
import com.cylania.pop.PositionEntryPopCalculator;
import com.cylania.runloop.Interval;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.util.Percent;
import com.cylania.util.QuotePriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.position.PositionManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.util.GraphUtil;

/**
 * The theoretical profit and loss of the account's selected stock and option positions against the
 * price of the beta-weighting symbol: each position's P/L is projected by its beta onto that price,
 * options expiring first are taken at expiration, the others at their theoretical value. Also the
 * log-normal distribution of the beta symbol's price over the same days, scaled onto the P/L axis.
 * Positions are selected by default; rows of the position table toggle theirs. Computes only while
 * enabled (the window is open), again every second for moving quotes.
 */
@Singleton
public class TheoAccountProfitLossManager extends BouleObject {

    /**
     * selection has no property; selectionChanged fires it through trigger.
     */
    public enum Property implements Key {
        enabled, selection, profitLossGraphResult, distributionGraphResult, betaQuote, daysForward,
        lastComputedProfitLossPrice, lastComputedProfitLossValue
    }

    /** Horizontal pixels per sample of the graph. */
    static final double PIXELS_PER_SAMPLE = 2;
    /** The price range covers this many standard deviations of the beta symbol each side. */
    static final double STANDARD_DEVIATIONS = 3;
    /** The distribution's peak reaches this share of the largest P/L. */
    static final double DISTRIBUTION_HEIGHT_RATIO = 0.5;
    /** Days of the range without options. */
    static final int DEFAULT_DAYS = 30;
    /**
     * Period of the refresh interval, one second.
     */
    static final long REFRESH_INTERVAL = 1_000L;

    private final PositionManager positionManager;
    private final BetaQuoteManager betaQuoteManager;
    private final PortfolioPopService portfolioPopService;
    private final QuoteService quoteService;

    private final ScheduleOnce update;
    /**
     * Runs only while enabled: started and cancelled by the enabled observer.
     */
    private final Interval refresh;

    private final BouleBooleanProperty enabled = new BouleBooleanProperty(this, Property.enabled, false);
    private final BouleProperty<GraphUtil.Result> profitLossGraphResult = new BouleProperty<>(this, Property.profitLossGraphResult);
    private final BouleProperty<GraphUtil.Result> distributionGraphResult = new BouleProperty<>(this, Property.distributionGraphResult);
    private final BouleProperty<UnderlyingQuote> betaQuote = new BouleProperty<>(this, Property.betaQuote);
    private final BouleProperty<Integer> daysForward = new BouleProperty<>(this, Property.daysForward);
    /**
     * NaN until computedProfitLossAtPrice is first called.
     */
    private final BouleProperty<Double> lastComputedProfitLossPrice = new BouleProperty<>(this, Property.lastComputedProfitLossPrice, Double.NaN);
    private final BouleProperty<Double> lastComputedProfitLossValue = new BouleProperty<>(this, Property.lastComputedProfitLossValue, Double.NaN);

    /** Positions left out by the user; everything else is selected. */
    private final Set<PositionEntry> unselected = new HashSet<>();
    /** Underlying quotes looked up here for rows that have none, released when disabled. */
    private final Map<Security, Quote> subscribedQuotes = new HashMap<>();

    private List<PositionEntryPopCalculator<PositionEntry>> calculators = Collections.emptyList();
    private DistributionHelper distributionHelper;
    /**
     * NaN until an update runs with a beta quote.
     */
    private double betaLast = Double.NaN;
    private Percent betaImpliedVolatility = Percent.NaN;
    /**
     * Both start at 0, so no graph appears until the view sets a positive width and height: a
     * width of 0 gives 0 samples, below the minimum of 2.
     */
    private double viewWidth;
    private double viewHeight;

    @Inject
    public TheoAccountProfitLossManager(RunLoop runLoop,
                                        PositionManager positionManager,
                                        BetaQuoteManager betaQuoteManager,
                                        PortfolioPopService portfolioPopService,
                                        QuoteService quoteService) {
        this.positionManager = positionManager;
        this.betaQuoteManager = betaQuoteManager;
        this.portfolioPopService = portfolioPopService;
        this.quoteService = quoteService;
        // Neither the update nor the interval is started here; enabled starts false.
        this.update = runLoop.scheduleOnce(this::update);
        this.refresh = runLoop.interval(REFRESH_INTERVAL, this::scheduleUpdate);

        // Registered for the lifetime of the object and never removed.
        positionManager.getSortedEntries().addArrayObserver(event -> scheduleUpdate());
        betaQuoteManager.addObserver(BetaQuoteManager.Property.betaQuote, event -> scheduleUpdate());
        // Enabling starts the interval and computes at once; disabling stops the interval and
        // releases subscribed quotes but keeps the last results.
        enabled.addObserver(event -> {
            if (isEnabled()) {
                refresh.schedule();
                scheduleUpdate();
            } else {
                refresh.cancel();
                releaseQuotes();
            }
        });
    }

    private void scheduleUpdate() {
        // While disabled, changes are dropped rather than queued; enabling schedules an update,
        // which catches up.
        if (isEnabled()) {
            update.schedule();
        }
    }

    // =========================  ENABLED  =========================

    public boolean isEnabled() {
        return enabled.getValue();
    }

    public void setEnabled(boolean value) {
        enabled.setValue(value);
    }

    public BouleBooleanReadOnlyProperty enabledProperty() {
        return enabled.getReadOnlyProperty();
    }

    // =========================  SELECTION  =========================

    /**
     * The positions a row stands for that can be valued: its own position, or for a group header
     * those of the group's rows; stocks and options only.
     */
    List<PositionEntry> positionsOf(BasePositionRowEntry row) {
        final List<PositionEntry> entries = new ArrayList<>();
        if (row instanceof PositionTableGroupHeaderRowEntry) {
            for (PositionTablePositionRowEntry child : ((PositionTableGroupHeaderRowEntry) row).getRowManager().getPositionRowEntries()) {
                addSupported(entries, child.getPositionEntry());
            }
        } else if (row instanceof PositionTablePositionRowEntry) {
            addSupported(entries, row.getPositionEntry());
        }
        return entries;
    }

    private static void addSupported(List<PositionEntry> entries, PositionEntry entry) {
        // Entries without a security, and those that are neither options nor stocks, are left out.
        if (null != entry && null != entry.getSecurity() && (entry.isOption() || entry.isStock())) {
            entries.add(entry);
        }
    }

    /**
     * Every valued position of the table, with the rows of collapsed groups.
     */
    private Map<PositionEntry, BasePositionRowEntry> allPositions() {
        // Only position rows are read, headers are skipped. putIfAbsent keeps the first row when a
        // position appears twice, and the LinkedHashMap keeps table order.
        final Map<PositionEntry, BasePositionRowEntry> positions = new LinkedHashMap<>();
        for (BasePositionRowEntry row : positionManager.getFlattenedEntriesCopy()) {
            if (row instanceof PositionTablePositionRowEntry) {
                for (PositionEntry entry : positionsOf(row)) {
                    positions.putIfAbsent(entry, row);
                }
            }
        }
        return positions;
    }

    public boolean isSelected(PositionEntry positionEntry) {
        // Positions never toggled count as selected, including ones added to the table later.
        return !unselected.contains(positionEntry);
    }

    /**
     * Whether every position of the row is selected; false for a row without positions.
     */
    boolean isRowSelected(BasePositionRowEntry row) {
        final List<PositionEntry> entries = positionsOf(row);
        if (entries.isEmpty()) {
            return false;
        }
        for (PositionEntry entry : entries) {
            if (!isSelected(entry)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Leaves the row's positions out when all are selected, else selects them all.
     */
    public void toggle(BasePositionRowEntry row) {
        // For example, a group with A selected and B unselected is not fully selected, so toggling
        // selects both; toggling again leaves both out. A row without positions fires nothing.
        final List<PositionEntry> entries = positionsOf(row);
        if (entries.isEmpty()) {
            return;
        }
        if (isRowSelected(row)) {
            unselected.addAll(entries);
        } else {
            entries.forEach(unselected::remove);
        }
        selectionChanged();
    }

    public void selectAll() {
        unselected.clear();
        selectionChanged();
    }

    public void unselectAll() {
        // Only positions currently in the table are marked; positions that appear later start
        // selected.
        unselected.addAll(allPositions().keySet());
        selectionChanged();
    }

    private void selectionChanged() {
        // Fires a change under the selection key so observers redraw, then recomputes.
        trigger(Property.selection, null, unselected.size());
        scheduleUpdate();
    }

    public TheoAccountProfitLossPositionRowCheckBoxHelper createPositionRowCheckBoxHelper() {
        return new TheoAccountProfitLossPositionRowCheckBoxHelper(this);
    }

    // =========================  VIEW SIZE  =========================

    public void setViewWidth(double viewWidth) {
        // The width decides the sample count in update.
        this.viewWidth = viewWidth;
        scheduleUpdate();
    }

    public void setViewHeight(double viewHeight) {
        this.viewHeight = viewHeight;
        scheduleUpdate();
    }

    // =========================  COMPUTATION  =========================

    private Quote underlyingQuote(BasePositionRowEntry row, Security underlying) {
        // The row's own quote comes first. Otherwise one quote per underlying is fetched and
        // cached; if getQuote returns null, computeIfAbsent stores nothing and the next update
        // asks again.
        final UnderlyingQuote rowQuote = row.getUnderlyingQuote();
        if (null != rowQuote) {
            return rowQuote;
        }
        return subscribedQuotes.computeIfAbsent(underlying, quoteService::getQuote);
    }

    private void releaseQuotes() {
        if (!subscribedQuotes.isEmpty()) {
            // The values are copied before clear, because the values view would be emptied along
            // with the map.
            quoteService.unsubscribeQuotes(new ArrayList<>(subscribedQuotes.values()));
            subscribedQuotes.clear();
        }
    }

    private void update() {
        final UnderlyingQuote beta = betaQuoteManager.getBetaQuote();
        betaQuote.set(beta);

        final Map<PositionEntry, BasePositionRowEntry> positions = allPositions();
        // Forgets left-out positions that are no longer in the table, so the set holds only
        // current positions.
        unselected.retainAll(positions.keySet());

        // The first expiration sets the days forward: options expiring then are valued at expiration.
        int days = Integer.MAX_VALUE;
        for (PositionEntry entry : positions.keySet()) {
            if (isSelected(entry) && entry.isOption()) {
                // Negative days clamp to 0. With options at 12 and 40 days forward is 12; with no
                // selected option days stays MAX_VALUE and forward becomes 0.
                days = Math.min(days, Math.max(0, entry.getDaysToExpiration()));
            }
        }
        final int forward = days == Integer.MAX_VALUE ? 0 : days;
        daysForward.set(forward);

        final Set<Security> usedUnderlyings = new LinkedHashSet<>();
        final List<PositionEntryPopCalculator<PositionEntry>> newCalculators = new ArrayList<>();
        // Without a beta quote no calculators are built, usedUnderlyings stays empty and every
        // looked-up quote is released below.
        if (null != beta) {
            for (Map.Entry<PositionEntry, BasePositionRowEntry> item : positions.entrySet()) {
                final PositionEntry entry = item.getKey();
                if (!isSelected(entry)) {
                    continue;
                }
                // A stock has no underlying security and uses its own.
                final Security underlying = null == entry.getUnderlyingSecurity() ? entry.getSecurity() : entry.getUnderlyingSecurity();
                final Quote quote = underlyingQuote(item.getValue(), underlying);
                // Recorded before the type check, so a subscribed quote is kept even while it is
                // not yet an UnderlyingQuote.
                usedUnderlyings.add(underlying);
                // instanceof is false for null too, so positions without a usable quote are
                // skipped.
                if (!(quote instanceof UnderlyingQuote)) {
                    continue;
                }
                final PositionEntryPopCalculator<PositionEntry> calculator =
                        new PositionEntryPopCalculator<>(entry, (UnderlyingQuote) quote, beta, Integer.valueOf(forward));
                if (calculator.isValid()) {
                    newCalculators.add(calculator);
                }
            }
        }
        // Quotes of positions no longer shown are released.
        final List<Quote> stale = new ArrayList<>();
        // removeIf on the entry set removes from the map while collecting the quotes to
        // unsubscribe.
        subscribedQuotes.entrySet().removeIf(entry -> {
            if (usedUnderlyings.contains(entry.getKey())) {
                return false;
            }
            stale.add(entry.getValue());
            return true;
        });
        if (!stale.isEmpty()) {
            quoteService.unsubscribeQuotes(stale);
        }
        calculators = newCalculators;

        betaLast = null == beta ? Double.NaN : beta.getLast();
        betaImpliedVolatility = null == beta ? Percent.NaN : beta.getImpliedVolatilityIndex();
        // A forward of 0, when there are no options or one expires today, falls back to 30 days.
        final int rangeDays = forward > 0 ? forward : DEFAULT_DAYS;
        // For example, a width of 600 gives 300 samples.
        final int sampleCount = (int) Math.floor(viewWidth / PIXELS_PER_SAMPLE);

        // !(betaLast > 0) also catches NaN. Any failed check clears both results and the
        // distribution helper.
        if (calculators.isEmpty() || !(betaLast > 0) || null == betaImpliedVolatility || !betaImpliedVolatility.isValid()
                || sampleCount < 2 || viewHeight <= 0) {
            distributionHelper = null;
            profitLossGraphResult.set(null);
            distributionGraphResult.set(null);
            return;
        }

        // The daily-adjusted volatility is turned into a price spread. If it came to 0.05 with a
        // last price of 400, stdDev would be 20 and the range 340 to 460.
        final double stdDev = BlackScholes.timeAdjustedVolatilityForDays(betaImpliedVolatility.getDecimal(), rangeDays) * betaLast;
        // The low end clamps at 0 for wide spreads.
        final double minPrice = Math.max(0, betaLast - STANDARD_DEVIATIONS * stdDev);
        final double maxPrice = betaLast + STANDARD_DEVIATIONS * stdDev;
        // sampleCount is at least 2, so there is no division by zero. For example, 340 to 460 over
        // 300 samples gives a step of 120/299, about 0.40.
        final double priceStep = (maxPrice - minPrice) / (sampleCount - 1);

        // Calls profitLossAt at minPrice + i * priceStep for each sample.
        final GraphUtil.Result profitLoss = GraphUtil.sample(this::profitLossAt, minPrice, priceStep, sampleCount);

        distributionHelper = new DistributionHelper(betaLast, betaImpliedVolatility, rangeDays);
        final double[] density = new double[sampleCount];
        double maxDensity = 0;
        for (int i = 0; i < sampleCount; i++) {
            final double price = minPrice + priceStep * i;
            // A price of 0, possible after clamping, gets zero density.
            density[i] = price > 0 ? distributionHelper.getLogNormalDistribution().density(price) : 0;
            maxDensity = Math.max(maxDensity, density[i]);
        }
        final double maxProfitLoss = profitLoss.getMaxAbsValue();
        // For example, a largest P/L of 5000 and a peak density of 0.02 give a scale of 0.5 × 5000
        // / 0.02 = 125000, so the peak draws at 2500. A largest P/L of 0 uses 1, and a zero
        // density leaves the curve flat at 0.
        final double scale = maxDensity > 0 ? DISTRIBUTION_HEIGHT_RATIO * (maxProfitLoss > 0 ? maxProfitLoss : 1) / maxDensity : 0;
        for (int i = 0; i < sampleCount; i++) {
            density[i] *= scale;
        }

        profitLossGraphResult.set(profitLoss);
        // The same start and step as the P/L curve, so both line up on the price axis.
        distributionGraphResult.set(new GraphUtil.Result(minPrice, priceStep, density));
    }

    /**
     * The summed P/L of the selected positions at a price of the beta symbol; NaN when a position
     * cannot be valued there.
     */
    private double profitLossAt(double price) {
        // Uses the calculators of the last update. A loss of 150 comes back as -150.
        final Cost cost = portfolioPopService.plForTarget(calculators, price);
        if (null == cost) {
            return Double.NaN;
        }
        return cost.isGain() ? cost.getValue() : -cost.getValue();
    }

    /**
     * The P/L at a price of the beta symbol, kept as the last computed price and value.
     */
    public double computedProfitLossAtPrice(double price) {
        // Sets both properties, which fires their events; the value is NaN when the position
        // cannot be valued.
        final double value = profitLossAt(price);
        lastComputedProfitLossPrice.set(price);
        lastComputedProfitLossValue.set(value);
        return value;
    }

    // =========================  RESULTS  =========================

    public GraphUtil.Result getProfitLossGraphResult() {
        return profitLossGraphResult.get();
    }

    public BouleReadOnlyProperty<GraphUtil.Result> profitLossGraphResultProperty() {
        return profitLossGraphResult.getReadOnlyProperty();
    }

    public GraphUtil.Result getDistributionGraphResult() {
        return distributionGraphResult.get();
    }

    public BouleReadOnlyProperty<GraphUtil.Result> distributionGraphResultProperty() {
        return distributionGraphResult.getReadOnlyProperty();
    }

    public DistributionHelper getDistributionHelper() {
        return distributionHelper;
    }

    public UnderlyingQuote getBetaQuote() {
        return betaQuote.get();
    }

    public Security getBetaSecurity() {
        final UnderlyingQuote quote = betaQuote.get();
        return null == quote ? null : quote.getSecurity();
    }

    /**
     * The beta symbol's last price at the last computation.
     */
    public double getBetaLast() {
        return betaLast;
    }

    public Percent getBetaImpliedVolatility() {
        return betaImpliedVolatility;
    }

    public Integer getDaysForward() {
        return daysForward.get();
    }

    public double getLastComputedProfitLossPrice() {
        return lastComputedProfitLossPrice.get();
    }

    public double getLastComputedProfitLossValue() {
        return lastComputedProfitLossValue.get();
    }

    /**
     * A price of the beta symbol as its quotes show it.
     */
    public String formatPriceAxis(double price) {
        final Security security = getBetaSecurity();
        // Without a beta security, prices use the normal format.
        return null == security ? QuotePriceFormatter.formatNormalPrice(price) : QuotePriceFormatter.format(price, security);
    }
}
