/*
 * Keeps a pairs order entry in step with its two legs and live quotes, and turns it into a PAIRS
 * complex order. A change to a leg's security, quantity or side schedules updateStructure. That
 * swaps quote subscriptions, fills default quantities and refreshes positions, equation, chart
 * symbol and warnings, then calls updateRatio. Quote ticks and lock changes schedule updateRatio
 * alone. The leftQuote and rightQuote fields are subscriptions this manager owns and releases in
 * tearDown. The threshold follows the computed ratio until a step, a typed value or a loaded order
 * locks it; swap, setPairsEquation and reset unlock it again.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.preference.trading.PairsTradingPreferences;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.ui.orderentry.AbstractOrderEntryManager;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Enters a pairs trade: the two legs, their quotes and positions, the ratio of their prices and the
 * threshold it has to reach (following the current ratio until locked), reviewed and sent as one
 * PAIRS complex order; an existing one can be edited or duplicated.
 */
public class PairsTradingEntryManager extends AbstractOrderEntryManager<PairsTradingEntryState, ComplexOrderEntry, ComplexOrderStatus> {

    /**
     * Threshold tick: round() snaps every ratio to hundredths, and stepRatio moves by this much
     * but never below it.
     */
    static final double RATIO_STEP = 0.01;
    /**
     * Units added or taken away by the large pair-quantity steps, against one unit for the small
     * ones.
     */
    static final int LARGE_STEP = 10;

    private final OrderEntryLegHelper orderEntryLegHelper;
    private final QuoteService quoteService;
    private final ComplexOrderEntryService complexOrderEntryService;
    private final PairsTradingEquationListsManager equationListsManager;
    private final UnderlyingPositionOrderViewHelper leftPositionOrderHelper;
    private final UnderlyingPositionOrderViewHelper rightPositionOrderHelper;
    /**
     * Deferred runs of updateStructure and updateRatio through the run loop; the observers
     * schedule these instead of calling the methods directly.
     */
    private final ScheduleOnce structureUpdate;
    private final ScheduleOnce ratioUpdate;
    /**
     * One observer instance is shared by both quotes' bid, ask and last, so resubscribe can remove
     * it again by identity.
     */
    private final Observer<ChangeEvent> quoteObserver;

    /**
     * Quotes currently subscribed for the legs. resubscribe releases them when a leg's security
     * changes, and tearDown releases them at the end.
     */
    private Quote leftQuote;
    private Quote rightQuote;

    @Inject
    public PairsTradingEntryManager(RunLoop runLoop,
                                    AppSession appSession,
                                    TradeSession tradeSession,
                                    OrderEntryLegHelper orderEntryLegHelper,
                                    QuoteService quoteService,
                                    ComplexOrderEntryService complexOrderEntryService,
                                    Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider,
                                    PairsTradingEquationListsManager equationListsManager) {
        super(runLoop, appSession, tradeSession, new PairsTradingEntryState());
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.quoteService = quoteService;
        this.complexOrderEntryService = complexOrderEntryService;
        this.equationListsManager = equationListsManager;
        // Each leg takes its own helper from the provider, because each shows the positions of a
        // different security.
        this.leftPositionOrderHelper = positionOrderHelperProvider.get();
        this.rightPositionOrderHelper = positionOrderHelperProvider.get();
        this.structureUpdate = runLoop.scheduleOnce(this::updateStructure);
        this.ratioUpdate = runLoop.scheduleOnce(this::updateRatio);
        this.quoteObserver = event -> ratioUpdate.schedule();

        final PairsTradingEntryState state = getEntryState();
        // Security, quantity and side all feed the equation and the sign of the ratio, so each one
        // reschedules the whole structure update.
        for (OrderEntryLeg leg : new OrderEntryLeg[] {state.getLeftLeg(), state.getRightLeg()}) {
            leg.addObserver(OrderEntryLeg.Property.security, event -> structureUpdate.schedule());
            leg.addObserver(OrderEntryLeg.Property.quantity, event -> structureUpdate.schedule());
            leg.addObserver(OrderEntryLeg.Property.action, event -> structureUpdate.schedule());
        }
        // Locking or unlocking recomputes the ratio, so an unlocked threshold snaps back to the
        // current ratio.
        state.addObserver(PairsTradingEntryState.Property.priceLocked, event -> ratioUpdate.schedule());
        // A different account has other positions; only those are refreshed, since quotes and the
        // equation do not depend on the account.
        tradeSession.addObserver(TradeSession.Property.currentAccount, event -> updatePositions());
    }

    public UnderlyingPositionOrderViewHelper getLeftPositionOrderHelper() {
        return leftPositionOrderHelper;
    }

    public UnderlyingPositionOrderViewHelper getRightPositionOrderHelper() {
        return rightPositionOrderHelper;
    }

    // =========================  STRUCTURE  =========================

    /**
     * After a leg changed: quotes, default quantities, positions, the equation, the chart symbol
     * and the support warnings.
     */
    private void updateStructure() {
        final PairsTradingEntryState state = getEntryState();
        final OrderEntryLeg left = state.getLeftLeg();
        final OrderEntryLeg right = state.getRightLeg();
        // Keeps the subscription when the security is unchanged; otherwise releases the old quote
        // and subscribes to the new one.
        leftQuote = resubscribe(leftQuote, left.getSecurity());
        rightQuote = resubscribe(rightQuote, right.getSecurity());
        state.setLeftQuote(leftQuote);
        state.setRightQuote(rightQuote);
        for (OrderEntryLeg leg : new OrderEntryLeg[] {left, right}) {
            // Only an empty quantity is filled in, so a quantity the user set survives a change of
            // symbol. Non-tradable types keep zero, which validate later rejects.
            if (null != leg.getSecurity() && 0 == leg.getQuantity() && isTradable(leg.getSecurity().getAssetType())) {
                leg.setQuantity(orderEntryLegHelper.getDefaultLegQuantity(leg.getSecurity().getAssetType()));
            }
        }
        updatePositions();

        // Either leg being crypto or a liquidity pool raises that warning; the state turns
        // warnings into disabled controls, and validate refuses them.
        final boolean crypto = isAssetType(left, AssetType.CRYPTO) || isAssetType(right, AssetType.CRYPTO);
        final boolean liquidity = isAssetType(left, AssetType.LIQUIDITY_POOL) || isAssetType(right, AssetType.LIQUIDITY_POOL);
        state.setWarnings(crypto, liquidity);

        // Without both securities there is no equation or chart; the ratio update below then
        // clears the computed ratio too, because a quote is null.
        if (null == left.getSecurity() || null == right.getSecurity()) {
            state.setPairsEquation(null);
            state.setChartEquation(null, null);
        } else {
            // Signed quantities put the side into the equation: buying 2 SPY and selling 1 QQQ
            // gives +2 and -1.
            final PairsEquation.Entry leftEntry = new PairsEquation.Entry(left.getSecurity(), signedQuantity(left));
            final PairsEquation.Entry rightEntry = new PairsEquation.Entry(right.getSecurity(), signedQuantity(right));
            state.setPairsEquation(new PairsEquation(leftEntry, rightEntry));
            // The chart gets a division expression of the two translated symbols, plus a readable
            // "A / B" caption.
            state.setChartEquation("=" + TwSymbolUtil.INSTANCE.translate(left.getSecurity()) + "/" + TwSymbolUtil.INSTANCE.translate(right.getSecurity()),
                    left.getSecurity().getSymbol() + " / " + right.getSecurity().getSymbol());
        }
        // Called directly rather than scheduled, so the ratio matches the new quotes in the same
        // pass.
        updateRatio();
    }

    private static boolean isAssetType(OrderEntryLeg leg, AssetType assetType) {
        return null != leg.getSecurity() && leg.getSecurity().getAssetType() == assetType;
    }

    /**
     * Stocks, indices, futures and options: what the leg helper knows quantities of.
     */
    private static boolean isTradable(AssetType assetType) {
        switch (assetType) {
            case STOCK:
            case INDEX:
            case FUTURES:
            case OPTION:
            case FUTURES_OPTION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the quote to hold for the security. If the current quote already belongs to that
     * security, it is kept. Otherwise the shared observer is removed from the old quote, which is
     * unsubscribed, and a fresh quote comes from the quote service with the observer on bid, ask
     * and last. A null security only releases the current quote and returns null, which tearDown
     * relies on.
     */
    private Quote resubscribe(Quote current, Security security) {
        if (null != current && null != security && security.equals(current.getSecurity())) {
            return current;
        }
        if (null != current) {
            current.removeObserver(Quote.Property.bid, quoteObserver);
            current.removeObserver(Quote.Property.ask, quoteObserver);
            current.removeObserver(Quote.Property.last, quoteObserver);
            quoteService.unsubscribeQuote(current);
        }
        final Quote quote = null == security ? null : quoteService.getQuote(security);
        if (null != quote) {
            quote.addObserver(Quote.Property.bid, quoteObserver);
            quote.addObserver(Quote.Property.ask, quoteObserver);
            quote.addObserver(Quote.Property.last, quoteObserver);
        }
        return quote;
    }

    private void updatePositions() {
        final PairsTradingEntryState state = getEntryState();
        setPositions(leftPositionOrderHelper, state.getLeftLeg().getSecurity());
        setPositions(rightPositionOrderHelper, state.getRightLeg().getSecurity());
    }

    /**
     * Positions are looked up by underlying, so an option leg shows every position on its
     * underlying. With no account or no security the helper shows none.
     */
    private void setPositions(UnderlyingPositionOrderViewHelper helper, Security security) {
        helper.setSecurity(security);
        final Account account = tradeSession.getCurrentAccount();
        if (null == account || null == security) {
            helper.setPositionEntries(null);
            return;
        }
        final Security underlying = null == security.getUnderlyingSecurity() ? security : security.getUnderlyingSecurity();
        final UnderlyingPositionEntries entries = account.getUnderlyingPositionsMap().findByKey(underlying);
        final BouleArray<PositionEntry> positions = null == entries ? null : entries.getFlattenedEntries();
        helper.setPositionEntries(positions);
    }

    /**
     * Short legs count negative, so selling 5 gives -5; a leg without an action counts as long.
     */
    private static double signedQuantity(OrderEntryLeg leg) {
        return null != leg.getAction() && leg.getAction().isShort() ? -leg.getQuantity() : leg.getQuantity();
    }

    // =========================  RATIO  =========================

    /**
     * A leg's price per unit for the ratio: its mid (else last), times the contract multiplier of
     * futures when the preferences include the notional value.
     */
    private double unitPrice(Quote quote, Security security) {
        // NaN marks a missing price, and updateRatio treats it like a zero price.
        if (null == quote || null == security) {
            return Double.NaN;
        }
        final double price = quote.getMidOrLast();
        final PairsTradingPreferences preferences = appSession.getPairsTradingPreferences();
        final boolean notional = null != preferences && preferences.isIncludeNotional()
                && (security.getAssetType().isFutures() || security.getAssetType().isFuturesOption());
        // A futures mid of 4500 with multiplier 50 gives 225000; a multiplier below one is read as
        // one.
        return notional ? price * Math.max(1, security.getMultiplier()) : price;
    }

    /**
     * Divides the left unit price by the right, rounded to the step. The result is a debit when
     * the left leg is bought and a credit otherwise, and the right price used is stored so
     * getOrder can price both legs. Mids of 450 and 380 give 1.1842, rounded to 1.18; the left
     * order later goes out at 1.18 × 380 = 448.40. An unlocked threshold follows the new value; a
     * locked one is kept.
     */
    private void updateRatio() {
        final PairsTradingEntryState state = getEntryState();
        final double leftPrice = unitPrice(leftQuote, state.getLeftLeg().getSecurity());
        final double rightPrice = unitPrice(rightQuote, state.getRightLeg().getSecurity());
        // The negated comparisons also catch NaN, so a missing quote, a zero price and a negative
        // price all land here.
        if (!(leftPrice > 0) || !(rightPrice > 0)) {
            state.setComputedRatioPriceThreshold(null, Double.NaN);
            if (!state.isRatioPriceThresholdLocked()) {
                state.setRatioPriceThreshold(Double.NaN);
            }
            return;
        }
        final double ratio = round(leftPrice / rightPrice);
        final Action leftAction = state.getLeftLeg().getAction();
        final Cost computed = null != leftAction && leftAction.isLong() ? Cost.debit(ratio) : Cost.credit(ratio);
        state.setComputedRatioPriceThreshold(computed, rightPrice);
        if (!state.isRatioPriceThresholdLocked()) {
            state.setRatioPriceThreshold(ratio);
        }
    }

    /**
     * For 1.1842: dividing by 0.01 gives 118.42, which rounds to 118, and times 0.01 gives 1.18.
     */
    private static double round(double value) {
        return Math.round(value / RATIO_STEP) * RATIO_STEP;
    }

    public void incrementRatioPriceThreshold() {
        stepRatio(1);
    }

    public void decrementRatioPriceThreshold() {
        stepRatio(-1);
    }

    /**
     * Moves the threshold by whole steps and locks it, so quote updates stop overwriting it. With
     * no threshold yet it starts from the computed ratio, and it does nothing when there is none.
     * From 1.18 one step up gives 1.19; from 0.01 one step down stays 0.01.
     */
    private void stepRatio(int steps) {
        final PairsTradingEntryState state = getEntryState();
        double threshold = state.getRatioPriceThreshold();
        if (Double.isNaN(threshold)) {
            final Cost computed = state.getComputedRatioPriceThreshold();
            if (null == computed) {
                return;
            }
            threshold = computed.getValue();
        }
        state.setRatioPriceThresholdLocked(true);
        state.setRatioPriceThreshold(Math.max(RATIO_STEP, round(threshold + steps * RATIO_STEP)));
    }

    /**
     * Takes a typed threshold (locking it) and answers the text to show: the new threshold, or the
     * old one when the text is no positive number.
     */
    public String updateRatioPriceThreshold(String text) {
        final PairsTradingEntryState state = getEntryState();
        try {
            // A null text becomes empty and, like any non-number, throws NumberFormatException.
            // Zero, negatives and NaN parse but are ignored.
            final double value = Double.parseDouble(null == text ? "" : text.trim());
            if (value > 0) {
                state.setRatioPriceThresholdLocked(true);
                state.setRatioPriceThreshold(round(value));
            }
        } catch (NumberFormatException ignored) {
            // the previous threshold stays
        }
        return formatPrice(state.getRatioPriceThreshold());
    }

    public String formatPrice(double price) {
        // Locale.US keeps a decimal point whatever the default locale: 1.184 shows as 1.18, and a
        // missing price as --.
        return Double.isNaN(price) ? "--" : String.format(Locale.US, "%.2f", price);
    }

    // =========================  LEGS  =========================

    public void adjustQuantity(OrderEntryLeg leg, NumericDirection direction) {
        // The helper gives no increment for untradable asset types, so those legs are left alone.
        if (null == leg || null == leg.getSecurity() || !isTradable(leg.getSecurity().getAssetType())) {
            return;
        }
        final int increment = orderEntryLegHelper.getLegQuantityIncrement(leg.getSecurity().getAssetType());
        final double quantity = leg.getQuantity() + (NumericDirection.DOWN == direction ? -increment : increment);
        // Never below one increment: with an increment of 1, stepping down from 1 gives 0, which
        // is raised back to 1.
        leg.setQuantity(Math.max(increment, quantity));
    }

    public void adjustPairQuantityUp() {
        scalePair(1);
    }

    public void adjustPairQuantityUpLarge() {
        scalePair(LARGE_STEP);
    }

    public void adjustPairQuantityDown() {
        scalePair(-1);
    }

    public void adjustPairQuantityDownLarge() {
        scalePair(-LARGE_STEP);
    }

    /**
     * Adds (or takes away) whole units of the pair, a unit being the legs' quantities divided by
     * their greatest common divisor, so the ratio of the quantities stays; never below one unit.
     */
    private void scalePair(int units) {
        final OrderEntryLeg left = getEntryState().getLeftLeg();
        final OrderEntryLeg right = getEntryState().getRightLeg();
        // Quantities are rounded to whole numbers first, and a leg at zero or below stops the
        // change.
        final long leftQuantity = Math.round(left.getQuantity());
        final long rightQuantity = Math.round(right.getQuantity());
        if (leftQuantity <= 0 || rightQuantity <= 0) {
            return;
        }
        final long gcd = gcd(leftQuantity, rightQuantity);
        final long leftUnit = leftQuantity / gcd;
        final long rightUnit = rightQuantity / gcd;
        // Quantities of 3 and 2 have gcd 1, so one step up gives 6 and 4. Quantities of 200 and
        // 100 have gcd 100 and a 2:1 unit, so one up gives 202 and 101, and ten up gives 220 and
        // 110. Stepping down from one unit stays at one unit.
        final long multiple = Math.max(1, gcd + units);
        left.setQuantity(leftUnit * multiple);
        right.setQuantity(rightUnit * multiple);
    }

    private static long gcd(long a, long b) {
        // Euclid's algorithm. Both arguments are positive here, so the result is at least 1 and
        // the divisions in scalePair never divide by zero.
        return 0 == b ? a : gcd(b, a % b);
    }

    /**
     * Switches the leg between buying and selling.
     */
    public void toggleLegAction(OrderEntryLeg leg) {
        if (null == leg || null == leg.getAction()) {
            return;
        }
        // The leg observer then reschedules the structure update, flipping the sign in the
        // equation and the debit or credit of the ratio.
        leg.setAction(leg.getAction().getOppositePositionType());
    }

    /**
     * Left and right trade places, with their quantities and sides.
     */
    public void swap() {
        final OrderEntryLeg left = getEntryState().getLeftLeg();
        final OrderEntryLeg right = getEntryState().getRightLeg();
        final Security security = left.getSecurity();
        final double quantity = left.getQuantity();
        final Action action = left.getAction();
        left.setSecurity(right.getSecurity());
        left.setQuantity(right.getQuantity());
        left.setAction(right.getAction());
        right.setSecurity(security);
        right.setQuantity(quantity);
        right.setAction(action);
        // Unlocking lets the threshold follow the ratio again, now inverted by the swap; the leg
        // observers trigger the recompute.
        getEntryState().setRatioPriceThresholdLocked(false);
    }

    /**
     * Takes over the equation's securities, quantities and sides; the threshold follows the ratio
     * again.
     */
    public void setPairsEquation(PairsEquation equation) {
        // Nothing changes while the order is under review, so the confirmed order stays what was
        // shown.
        if (null == equation || getEntryState().getVisualState().isConfirmation()) {
            return;
        }
        applyEntry(getEntryState().getLeftLeg(), equation.getLeftEntry());
        applyEntry(getEntryState().getRightLeg(), equation.getRightEntry());
        getEntryState().setRatioPriceThresholdLocked(false);
    }

    private static void applyEntry(OrderEntryLeg leg, PairsEquation.Entry entry) {
        leg.setSecurity(entry.getSecurity());
        leg.setQuantity(Math.abs(entry.getQuantity()));
        // The sign carries the side: a negative quantity opens a short, anything else opens a
        // long; the leg stores the quantity as positive.
        leg.setAction(entry.getQuantity() < 0 ? Action.SELL_TO_OPEN : Action.BUY_TO_OPEN);
    }

    public void addCurrentToUserEquations() {
        // Passes the current equation as it is, which is null while a leg has no security.
        equationListsManager.addUserEquation(getEntryState().getPairsEquation());
    }

    /**
     * An equation as text, e.g. "+2 SPY / -1 QQQ".
     */
    public static String humanizePairsEquation(PairsEquation.Entry left, PairsEquation.Entry right) {
        return humanize(left) + " / " + humanize(right);
    }

    private static String humanize(PairsEquation.Entry entry) {
        if (null == entry || null == entry.getSecurity()) {
            return "--";
        }
        final double quantity = entry.getQuantity();
        // Whole numbers print without a decimal (2.0 as 2), and others as Java prints them (1.5);
        // the sign is written separately.
        final String amount = quantity == Math.rint(quantity) ? String.valueOf((long) Math.abs(quantity)) : String.valueOf(Math.abs(quantity));
        return (quantity < 0 ? "-" : "+") + amount + " " + entry.getSecurity().getSymbol();
    }

    // =========================  EXISTING ORDERS  =========================

    /**
     * A new pairs trade like the given one: its legs, its ratio (locked) and comparator.
     */
    public void duplicate(ComplexOrderEntry complexOrderEntry) {
        // Clears the entry first so nothing of the previous trade remains. No original order is
        // set, so sending places a new order.
        clear();
        load(complexOrderEntry.getOrders(), complexOrderEntry.getRatioPriceComparator());
    }

    /**
     * Edits a working pairs trade: its legs, ratio and comparator are loaded and sending replaces
     * it.
     */
    public void edit(ComplexOrderStatus complexOrderStatus) {
        clear();
        load(complexOrderStatus.getOrders(), complexOrderStatus.getRatioPriceComparator());
        // With the original set, preflight and send work against its id, and getAccount uses its
        // account.
        getEntryState().setOriginalOrderStatus(complexOrderStatus);
        getEntryState().setVisualState(OrderEntryVisualState.EDIT);
    }

    private <O extends Order> void load(List<O> orders, ConditionalOrderComparator comparator) {
        // Fewer than two orders loads nothing; the first order fills the left leg and the second
        // the right.
        if (null == orders || orders.size() < 2) {
            return;
        }
        final PairsTradingEntryState state = getEntryState();
        loadLeg(state.getLeftLeg(), orders.get(0));
        loadLeg(state.getRightLeg(), orders.get(1));
        if (null != comparator) {
            state.setRatioPriceComparator(comparator);
        }
        final double leftLimit = orders.get(0).getLimitPrice();
        final double rightLimit = orders.get(1).getLimitPrice();
        // The threshold is read back from the limit prices, the inverse of getOrder: 448.40 and
        // 380 give 1.18. It is locked so live quotes do not replace it, and missing limits leave
        // it following the ratio.
        if (leftLimit > 0 && rightLimit > 0) {
            state.setRatioPriceThresholdLocked(true);
            state.setRatioPriceThreshold(round(leftLimit / rightLimit));
        }
    }

    private static void loadLeg(OrderEntryLeg leg, Order order) {
        final List<? extends ActionSecurityEntry> legs = order.getEntryLegs();
        if (null == legs || legs.isEmpty()) {
            return;
        }
        final ActionSecurityEntry source = legs.get(0);
        leg.setSecurity(source.getSecurity());
        leg.setQuantity(Math.abs(source.getQuantity()));
        // Only the first entry leg counts, and a missing action defaults to buying to open.
        leg.setAction(null != source.getAction() ? source.getAction() : Action.BUY_TO_OPEN);
    }

    // =========================  SENDING  =========================

    public Cost getTotalTradeCost() {
        return getEntryState().getTotalTradeCost();
    }

    /**
     * An order that fails its check is reviewed with the check's message and the send button off,
     * unchecked.
     */
    @Override
    public void beginConfirmation() {
        super.beginConfirmation();
        // If the base class entered confirmation, the current quotes are published as the NBBO
        // quotes for the review. Otherwise, when there is an error message, confirmation is forced
        // with sending disabled.
        if (getEntryState().getVisualState().isConfirmation()) {
            getEntryState().setNbboQuotes(leftQuote, rightQuote);
        } else if (null != getEntryState().getErrorMessage()) {
            getEntryState().setVisualState(OrderEntryVisualState.CONFIRMATION);
            getEntryState().setConfirmDisabled(true);
        }
    }

    @Override
    protected String validate() {
        final PairsTradingEntryState state = getEntryState();
        if (null == state.getLeftLeg().getSecurity() || null == state.getRightLeg().getSecurity()) {
            return "Enter both symbols";
        }
        if (state.getLeftLeg().getSecurity().equals(state.getRightLeg().getSecurity())) {
            return "Enter two different symbols";
        }
        if (state.isShowCryptoWarning() || state.isShowLiquidityWarning()) {
            return "These symbols cannot be traded in pairs";
        }
        if (state.getLeftLeg().getQuantity() <= 0 || state.getRightLeg().getQuantity() <= 0) {
            return "Enter a quantity for both symbols";
        }
        if (null == state.getOrder()) {
            return "There is no price ratio for these symbols yet";
        }
        return null;
    }

    @Override
    protected PreflightResult runPreflight(Account account) {
        final PairsTradingEntryState state = getEntryState();
        final ComplexOrderStatus original = state.getOriginalOrderStatus();
        // With an original order, the check is made as an edit of that order's id.
        return null == original
                ? complexOrderEntryService.preflight(account, state.getOrder())
                : complexOrderEntryService.editPreflight(account, state.getOrder(), original.getId());
    }

    @Override
    protected ComplexOrderStatus send(Account account, boolean admin) {
        final PairsTradingEntryState state = getEntryState();
        final ComplexOrderStatus original = state.getOriginalOrderStatus();
        return null == original
                ? complexOrderEntryService.place(account, state.getOrder())
                : complexOrderEntryService.replace(account, original.getId(), state.getOrder());
    }

    @Override
    protected Account getAccount() {
        final ComplexOrderStatus original = getEntryState().getOriginalOrderStatus();
        // An edit stays on the account of the order being replaced, even when another account is
        // current.
        return null != original && null != original.getAccount() ? original.getAccount() : super.getAccount();
    }

    /**
     * A new trade keeps the symbols and quantities; the threshold follows the ratio again.
     */
    @Override
    protected void reset() {
        final PairsTradingEntryState state = getEntryState();
        state.setOriginalOrderStatus(null);
        state.setNbboQuotes(null, null);
        state.setRatioPriceThresholdLocked(false);
        // Run directly after unlocking, so the threshold reflects the current quotes at once.
        updateRatio();
    }

    @Override
    public void tearDown() {
        // Passing null releases each subscription and removes its observers.
        leftQuote = resubscribe(leftQuote, null);
        rightQuote = resubscribe(rightQuote, null);
        super.tearDown();
    }
}
