package com.cylania.desktop.trade.curve.manager;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pricing.GainCalculator;
import com.cylania.pricing.PricingUtil;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingInputs;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javax.inject.Inject;

import lombok.Getter;
import lombok.val;

import com.cylania.util.Percent;
import tasty.common.Quantity;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.profitability.ProfitLossGraphCalculator;

import static com.cylania.tw.util.TwCostUtil.toCostNegativeIsDebit;
import static com.cylania.pricing.OptionPricingMathModel.BLACK_SCHOLES;
import static java.util.Comparator.comparingDouble;
import static tasty.common.util.CollectionUtil.isPresent;
import static tasty.common.util.LambdaUtil.toArrayList;

/**
 * This manager tracks state for the analysis behavior of the Order Entry Window.
 */
@Reusable
public class AnalysisManager
{
    private final BooleanProperty showAnalysis = new SimpleBooleanProperty(this, "showProfitLossAnalysis");

    /**
     * NaN means no theo spot override is set. Readers then fall back to the underlying last price.
     */
    private final DoubleProperty theoSpotPrice = new SimpleDoubleProperty(this, "theoSpotPrice", Double.NaN);

    /** The date the analysis should be evaluated against. */
    private final ObjectProperty<Date> evaluateAtDate = new SimpleObjectProperty<>(this, "evaluateAtDate", new Date());

    /** The underlying stock price to start distribution at. */
    private final ReadOnlyDoubleWrapper underlyingPrice = new ReadOnlyDoubleWrapper(this, "underlyingPrice");

    /*
        Our State
     */
    private final CurveDistributionState curveDistributionState;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final OrderEntryPricingState orderEntryPricingState;
    private final MarketChangedTracker marketChangedTracker;
    private final StructureChangedTracker structureChangedTracker;
    @Getter private final AnalysisSecurityEntriesState entriesState;
    @Getter private final AnalysisCursorState cursorState;
    @Getter private final AnalysisGraphicsState graphicsState;
    private final QuoteService quoteService;
    private final OrderEntryOptionChainState optionChainState;
    private final AnalysisSecurityEntryStatsUpdater statsUpdater;
    @Getter private final AnalysisScaleYUpdater scaleYUpdater;

    /*
        Updaters
     */
    private final JavaFxLoopUpdater securityEntriesUpdater = JavaFxLoopUpdater.createThrottle(33);
    private final JavaFxLoopUpdater distributionCurveUpdater = JavaFxLoopUpdater.createThrottle(33);
    private final JavaFxLoopUpdater totalCostUpdater = JavaFxLoopUpdater.createThrottle(33);
    private final JavaFxLoopUpdater theoProfitLossEquationUpdater = JavaFxLoopUpdater.createScheduleOnce();
    private final JavaFxLoopUpdater analysisEntryTheoInputUpdater = JavaFxLoopUpdater.createDebounce(100);


    /** The total cost of the selected entries. */
    private final ReadOnlyObjectWrapper<Cost> totalCost = new ReadOnlyObjectWrapper<>(this, "totalCost", Cost.ZERO);

    /** The helper used to create distribution curve. */
    private final ObjectProperty<DistributionHelper> distributionHelper = new SimpleObjectProperty<>(this, "distributionHelper");

    /** The original inputs for analysis, based on what was loaded at analysis time. */
    private final ReadOnlyObjectWrapper<TheoPricingInputs> originalBlackScholesInputs =
            new ReadOnlyObjectWrapper<>(this, "originalBlackScholesInput", null);

    /** The inputs being used for analysis. */
    private final ReadOnlyObjectWrapper<TheoPricingInputs> blackScholesInputs =
            new ReadOnlyObjectWrapper<>(this, "blackScholesInput", null);

    /**
     * The default of THEO is replaced by the stored preference once the bidirectional binding is
     * made in the constructor.
     */
    private final ObjectProperty<ZoneMode> zoneMode = new SimpleObjectProperty<>(this, "zoneMode", ZoneMode.THEO);

    /** Because an order entry can be changed at virtually any time during analysis this should be refreshed when the {@link OrderEntryManager#orderEntry} changes. */
    private final ReadOnlyPropertyAdapter<OrderEntry, Double> orderEntryLimitPriceAdapter =
            new ReadOnlyPropertyAdapter<>(this, "orderEntryLimitPriceAdapter", OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice);

    /** Indicates whether to use the per contract implied volatility when deriving volatility for the distribution curve. */
    private final BooleanProperty usePerContractImpliedVolatilitySource = new SimpleBooleanProperty(this, "usePerContractImpliedVolatilitySource", true);

    /** The line equation for theo profit and loss. */
    private final ReadOnlyObjectWrapper<Equation> theoProfitLossEquation = new ReadOnlyObjectWrapper<>(this, "theoProfitLossEquation");

    /** Lookup keys in {@link #blackScholesInputs} of the selected entries. */
    @Getter private final ObservableSet<Object> selectedEntryTheoInputKeys = FXCollections.observableSet();

    @Inject
    public AnalysisManager(OrderEntryManager orderEntryManager,
                           CurveDistributionState curveDistributionState,
                           OrderEntryLoadingState orderEntryLoadingState,
                           OrderEntryPricingState orderEntryPricingState,
                           StructureChangedTracker structureChangedTracker,
                           OrderEntryOptionChainState optionChainState,
                           AnalysisSecurityEntriesState entriesState,
                           MarketChangedTracker marketChangedTracker,
                           AnalysisGraphicsState graphicsState,
                           Supplier<RemoteDesktopPreferences> desktopPreferences,
                           OrderEntryStatisticsState statisticsState,
                           QuoteService quoteService)
    {
        this.curveDistributionState = curveDistributionState;
        this.orderEntryLoadingState = orderEntryLoadingState;
        this.orderEntryPricingState = orderEntryPricingState;
        this.marketChangedTracker = marketChangedTracker;
        this.structureChangedTracker = structureChangedTracker;
        this.optionChainState = optionChainState;
        this.entriesState = entriesState;
        this.graphicsState = graphicsState;
        this.quoteService = quoteService;

        statsUpdater = new AnalysisSecurityEntryStatsUpdater(curveDistributionState, marketChangedTracker, structureChangedTracker, entriesState, this,
                orderEntryLoadingState, statisticsState);
        scaleYUpdater = new AnalysisScaleYUpdater(orderEntryLoadingState, this);
        cursorState = new AnalysisCursorState(this);

        /*
            Bind order entry changes
         */
        orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, event -> orderEntryLimitPriceAdapter.setTargetBoule(orderEntryManager.getOrderEntry()));

        /*
            Bind underlying security changes.
         */
        this.orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, event -> {
            clearTheoInputs();
            setTheoSpotPrice(Double.NaN);
        });

        /*
            Rebuild the theo pricing inputs whenever the structure, the selectable entries, the selected expirations or the analysis settings change.
            - Only depend on {@link OrderEntryOptionChainState#selectedExpirations}, since other fields of the option chain state would cause needless rebuilds of
             {@link #blackScholesInputs}.
         */
        securityEntriesUpdater.on(structureChangedTracker)
                .on(entriesState.getSelectableEntries())
                .on(optionChainState, OrderEntryOptionChainState.Property.selectedExpirations)
                .on(showAnalysisProperty())
                .on(usePerContractImpliedVolatilitySource)
                .thenRun(() -> {
                    updateTheoPricingInputs();

                    // Refresh the distribution curve from the rebuilt inputs.
                    distributionCurveUpdater.schedule();
                });

        /*
            Update {@link #distributionHelper} whenever pricing, inputs, spot price, total cost or evaluation date change.
         */
        distributionCurveUpdater.on(orderEntryPricingState, OrderEntryPricingState.Property.orderEntryPricing)
                .on(blackScholesInputs)
                .on(theoSpotPrice)
                .on(this.totalCost)
                .on(evaluateAtDate)
                .thenRun(this::updateDistributionCurve);

        /*
            Update {@link #totalCost} whenever indicators change.
         */
        totalCostUpdater.on(structureChangedTracker)
                .on(entriesState.getSelectedEntries())
                .on(orderEntryLimitPriceAdapter)
                .thenApply(this::setTotalCost, this::calcTotalCost)
                .schedule();

        evaluateAtDate.addListener((observable, oldValue, newValue) -> {
            val tbi = getBlackScholesInputs();

            if ( null == tbi ) {
                return;
            }

            // This sets the evaluation date on the existing inputs rather than rebuilding them.
            // With no inputs loaded yet, the new date is only kept in evaluateAtDate and is used
            // the next time the inputs are built.
            tbi.setEvaluateAt(newValue);
        });

        /*
            Apply the matching theo input to each selectable entry.
         */
        analysisEntryTheoInputUpdater.on(blackScholesInputs)
                .on(entriesState.getSelectableEntries())
                .thenRun(() -> {
                    val selectableEntries = entriesState.getSelectableEntries();
                    val theoInputs = getBlackScholesInputs();

                    if ( null == theoInputs ) {
                        return;
                    }

                    for ( val entry : selectableEntries ) {
                        val theoInput = theoInputs.getTheoInput(entry.getSecurityEntry());
                        entry.setTheoInput(theoInput);
                    }
                });

        /*
            Load user preferences.
         */
        val analysisPrefs = desktopPreferences.get().analysis;
        zoneMode.bindBidirectional(analysisPrefs.zoneMode.fxProperty());
        usePerContractImpliedVolatilitySource.bindBidirectional(analysisPrefs.usePerContractImpliedVolatilitySource.fxProperty());

        /*
            Rebuild the theo profit/loss equation whenever the inputs, the total cost or the selection change.
         */
        theoProfitLossEquationUpdater.on(blackScholesInputs)
                .on(totalCost)
                .on(entriesState.getSelectedEntries())
                .thenRun(() -> {
                    val tbi = getBlackScholesInputs();

                    if ( null == tbi ) {
                        return;
                    }

                    val selectedSecurityEntries = entriesState.getSelectedEntries();
                    setTheoProfitLossEquation(tbi.createEquation(BLACK_SCHOLES, getTotalCost(), selectedSecurityEntries, getNotionalMultiplier()));
                });
    }

    public Quantity getNotionalMultiplier() {
        return FuturesContract.lookupNotionalMultiplier(orderEntryLoadingState.getUnderlyingSecurity());
    }

    /**
     * Returns the cost of the selected entries. Selected positions always count. Selected order
     * legs add either the order's limit cost or, when only some legs are selected, each leg's live
     * mid-or-last price. An empty order, or a selection with no order leg, yields the position
     * cost alone.
     */
    public Cost calcTotalCost() {
        val selectedPositionEntries = this.entriesState.getSelectedPositionEntries();
        val totalPositionCost = ProfitLossGraphCalculator.totalCost(selectedPositionEntries);

        // Without an order, only the selected positions count.
        if ( structureChangedTracker.isOrderEntryEmpty() ) {
            return totalPositionCost;
        }

        val selectedEntries = entriesState.getSelectedEntries();
        val orderEntry = structureChangedTracker.getOrderEntry();
        val legs = orderEntry.getLegs();
        val containsOrderLeg = legs.stream().anyMatch(selectedEntries::contains);

        val notionalMultiplier = getNotionalMultiplier();

        if ( !containsOrderLeg ) {
            return totalPositionCost;
        }

        // Handle short-circuit case of single leg futures orders.
        // For single leg futures orders, just multiply total cost by the total size.
        if ( orderEntry.isSingleLeg() &&
                orderEntry.getFirstLeg().isFutures() &&
                OrderType.isLimitLike(orderEntry.getOrderType())
        ) {
            val limitCost = orderEntry.getLimitCost();

            // If limit cost is null, then the entry doesn't have enough data to provide a total cost, so we'll just return the position cost for now. Otherwise, account for futures multipliers.
            if ( null == limitCost ) {
                return totalPositionCost;
            }

            return totalPositionCost.adjust(limitCost.multiply(notionalMultiplier.multiply(orderEntry.getFirstLeg().getDeliverableQuantity())));
        }

        // If all the legs of the order are already selected, just use the order limit price.
        if ( selectedEntries.containsAll(legs) ) {
            val multiLegOrderLimitCost = OrderEntryUtil.getTotalCost(orderEntry);

            // If the limit cost is null, then the entry doesn't have enough information to compute total cost, so just return the selected cost.
            if ( null == multiLegOrderLimitCost ) {
                return totalPositionCost;
            }

            // Adjust the position cost by the order's limit cost.
            return totalPositionCost.adjust(multiLegOrderLimitCost);
        }

        /*
            To determine cost, start with the position cost, then adjust it by the mid/last price of every selected order leg.
         */
        val totalBuilder = new CostBuilder(totalPositionCost);

        for ( val leg : legs ) {
            if ( !selectedEntries.contains(leg) ) {
                continue;
            }

            Quote quote;

            if ( leg.isUnderlyingLike() ) {
                quote = marketChangedTracker.getUnderlyingStockQuote();
            }
            else {
                quote = marketChangedTracker.getOptionQuote(leg.getSecurity());
            }

            // A leg with no quote, or with a NaN mid/last price, is skipped and adds nothing to
            // the total.
            if ( null == quote ) {
                continue;
            }

            val value = quote.getMidOrLast();

            if ( Double.isNaN(value) ) {
                continue;
            }

            totalBuilder
                    .adjust(value, leg.getCostEffect())
                    .multiply(leg.getDeliverableQuantity());
        }

        // Handle change in total cost caused by notional multipliers.
        totalBuilder
                .multiply(notionalMultiplier);

        return totalBuilder.toCost();
    }

    private void updateTheoPricingInputs() {
        // Inputs are built only after the option chain has finished loading. Until then, the
        // previous inputs stay in place.
        if ( !optionChainState.getReadyState().isCompleted() ) {
            return;
        }

        val underlyingQuote = orderEntryLoadingState.getUnderlyingQuote();

        if ( isUsePerContractImpliedVolatilitySource() ) {
            val selectableEntries = entriesState.getSelectableEntries().stream()
                    .map(AnalysisSecurityEntry::getSecurityEntry)
                    .collect(toArrayList(entriesState.getSelectableEntries()));

            // With no selectable entries, or no selected expirations in the other branch, the
            // previous inputs and selected keys are kept unchanged.
            if ( !isPresent(selectableEntries) ) {
                return;
            }

            val optionQuotes = toOptionQuoteMap(selectableEntries);

            // The option quote map is computed with the IV value 'frozen' in time, but initial value will often be empty, so force an update if the IV is empty.
            for ( val optionQuote : optionQuotes.values() ) {
                if ( !Percent.isPresent(optionQuote.getImpliedVolatility()) ) {
                    securityEntriesUpdater.schedule();
                }
            }

            // The original and working inputs come from two separate forContracts calls, so they
            // are built as two separate objects from the same quotes and entries.
            setOriginalBlackScholesInputs(TheoPricingInputs.forContracts(getEvaluateAtDate(), PricingUtil.INTEREST_RATE_PERCENT,  underlyingQuote, optionQuotes, selectableEntries));
            setBlackScholesInputs(TheoPricingInputs.forContracts(getEvaluateAtDate(), PricingUtil.INTEREST_RATE_PERCENT, underlyingQuote, optionQuotes, selectableEntries));
        }
        else {
            val selectedExpirations = optionChainState.getSelectedExpirations();

            if ( !isPresent(selectedExpirations) ) {
                return;
            }

            // As with the per-contract branch, the original and working inputs come from two
            // separate calls.
            setOriginalBlackScholesInputs(TheoPricingInputs.forExpirations(getEvaluateAtDate(), PricingUtil.INTEREST_RATE_PERCENT, underlyingQuote, selectedExpirations));
            setBlackScholesInputs(TheoPricingInputs.forExpirations(getEvaluateAtDate(), PricingUtil.INTEREST_RATE_PERCENT, underlyingQuote, selectedExpirations));
        }

        val tbi = getBlackScholesInputs();

        if ( null == tbi ) {
            return;
        }

        val nextSelectedEntryKeys = entriesState.getSelectedEntries().stream()
                .map(tbi::toLookupKey)
                .collect(toArrayList(entriesState.getSelectableEntries()));

        // Retain and add rather than replace, so keys that stay selected don't notify downstream consumers.
        selectedEntryTheoInputKeys.retainAll(nextSelectedEntryKeys);
        selectedEntryTheoInputKeys.addAll(nextSelectedEntryKeys);
    }

    /** Maps each distinct option security of the given entries to its current option quote. */
    private Map<Security, OptionQuote> toOptionQuoteMap(Collection<SecurityEntry> selectedEntries) {
        // Only option-like entries are looked up, once per distinct security. Each peeked quote is
        // cast to OptionQuote and keyed by its own security.
        return selectedEntries.stream()
                .flatMap(se -> se.isOptionLike() ? Stream.of(se.getSecurity()) : Stream.empty())
                .distinct()
                .map(s -> (OptionQuote) quoteService.peek(s))
                .collect(Collectors.toMap(Quote::getSecurity, Function.identity()));
    }

    /**
     * Generates the distribution curve data based on the provided theo inputs. Will do nothing if there are no inputs to compute from.
     */
    private void updateDistributionCurve() {
        val tbi = getBlackScholesInputs();

        // If no Theo Black Scholes Inputs are available then we can't compute a distribution curve.
        if ( null == tbi || tbi.isEmpty() ) {
            return;
        }

        val selectedEntries = entriesState.getSelectedEntries();

        // Without selected entries there is nothing to compute a distribution curve from.
        if ( null == selectedEntries ) {
            return;
        }

        // The distribution is sized from the selected input with the longest time to expiration.
        // Entries without a theo input are ignored; if none of them has one, maxOut is null.
        val maxOut = selectedEntries.stream()
                .flatMap(s -> Stream.ofNullable(tbi.getTheoInput(s)))
                .max(comparingDouble(TheoPricingInput::getTime))
                .orElse(null);
        val distributionPrice = determineDistributionPrice(orderEntryLoadingState.getUnderlyingQuote());

        setUnderlyingPrice(distributionPrice);

        val currentDistHelper = getDistributionHelper();

        // Initialize distribution to the default if it hasn't been previously set and there is no input to derive it from.
        if ( null == currentDistHelper ) {
            if ( null == maxOut ) {
                setDistributionHelper(curveDistributionState.getDistributionHelper());
            }
            else {
                setDistributionHelper(new DistributionHelper(distributionPrice, maxOut.getImpliedVolatility(), maxOut.getDaysToExpiration()));
            }
        }
        else {
            val distributionHelper = (null == maxOut) ? null : new DistributionHelper(distributionPrice, maxOut.getImpliedVolatility(), maxOut.getDaysToExpiration());
            setDistributionHelper(distributionHelper);
        }
    }

    /**
     * A theo spot price of NaN means "not set", so the underlying last price is used instead, or
     * NaN while the underlying quote is not loaded, as in getLiveUnderlyingLastPrice.
     */
    private double determineDistributionPrice(UnderlyingQuote underlyingQuote) {
        return Double.isNaN(getTheoSpotPrice()) ? (null == underlyingQuote ? Double.NaN : underlyingQuote.getLast()) : getTheoSpotPrice();
    }

    /** Calculates theo profit/loss at the given price level. */
    public Cost calcTheoProfitLossAt(double spotPrice) {
        val theoProfitLossEquation = getTheoProfitLossEquation();

        if ( isEmpty() || null == theoProfitLossEquation ) {
            return null;
        }

        double profitLoss = theoProfitLossEquation.apply(spotPrice);
        return toCostNegativeIsDebit(profitLoss);
    }

    public TheoPricingInputs getBlackScholesInputs() {
        return blackScholesInputs.get();
    }

    public ReadOnlyObjectProperty<TheoPricingInputs> blackScholesInputsProperty() {
        return this.blackScholesInputs.getReadOnlyProperty();
    }

    private void setBlackScholesInputs(TheoPricingInputs blackScholesInputs) {
        this.blackScholesInputs.set(blackScholesInputs);
    }

    /**
     * Delegates to the current zone mode. A null mode yields null.
     */
    public Cost calcProfitLossAt(double price) {
        val zoneMode = getZoneMode();

        if ( null == zoneMode ) {
            return null;
        }

        return zoneMode.calcProfitLossAt(this, price);
    }

    /**
     * Calculates expiration profit/loss at the given price, normalized to the price step config.
     */
    public Cost calcExpirationProfitLossAt(double spotPrice) {
        val priceStepConfig = orderEntryPricingState.getPriceStepConfig();

        if ( null == priceStepConfig ) {
            return null;
        }

        if ( isEmpty() ) {
            return null;
        }

        spotPrice = priceStepConfig.normalizeStep(spotPrice, true);

        val selectedEntries = entriesState.getSelectedEntries();
        val profitLoss = GainCalculator.calculate(selectedEntries, getTotalCost(), spotPrice, getNotionalMultiplier());

        return profitLoss;
    }

    /**
     * Returns NaN until the stats updater has built a greek equation.
     */
    public double calcTheoGreek(double spotPrice) {
        val theoGreekEquation = statsUpdater.getTheoGreekEquation();

        if ( null == theoGreekEquation ) {
            return Double.NaN;
        }

        return theoGreekEquation.apply(spotPrice);
    }

    /**
     * The analysis counts as empty, and therefore invalid, whenever no entry is selected.
     */
    public boolean isEmpty() {
        return entriesState.getSelectedEntries().isEmpty();
    }

    private void clearTheoInputs() {
        setOriginalBlackScholesInputs(TheoPricingInputs.EMPTY_INPUTS);
        setBlackScholesInputs(TheoPricingInputs.EMPTY_INPUTS);
    }

    /**
     * This function will return the theo spot price if it is set, otherwise it will return the last price of the underlying security.
     */
    public double getSpotPrice() {
        val theoSpotPrice = getTheoSpotPrice();

        if ( !Double.isNaN(theoSpotPrice) ) {
            return theoSpotPrice;
        }

        return getLiveUnderlyingLastPrice();
    }

    public double getLiveUnderlyingLastPrice() {
        val underlyingQuote = orderEntryLoadingState.getUnderlyingQuote();

        if ( null == underlyingQuote ) {
            return Double.NaN;
        }

        return underlyingQuote.getLast();
    }

    /**
     * This replaces the current selection with every selectable entry whose security expires on
     * exactly this date. Objects.equals lets a null date match entries with no expiration.
     */
    public void selectEntriesWithExpirationDate(Date expirationDate) {
        entriesState.clearSelection();

        val entriesToSelect = entriesState.getSelectableEntries().stream()
                .filter(e -> Objects.equals(e.getSecurity().getExpirationDate(), expirationDate))
                .collect(toArrayList(entriesState.getSelectableEntries()));

        entriesState.selectAll(entriesToSelect);
    }

    public boolean isValid() {
        return !isEmpty();
    }

    public double getTheoSpotPrice() {
        return theoSpotPrice.get();
    }

    public DoubleProperty theoSpotPriceProperty() {
        return theoSpotPrice;
    }

    public void setTheoSpotPrice(double theoSpotPrice) {
        this.theoSpotPrice.set(theoSpotPrice);
    }

    public boolean isShowAnalysis() {
        return showAnalysis.get();
    }

    public BooleanProperty showAnalysisProperty() {
        return showAnalysis;
    }

    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis.set(showAnalysis);
    }

    public Cost getTotalCost() {
        return totalCost.get();
    }

    public ReadOnlyObjectProperty<Cost> totalCostProperty() {
        return totalCost.getReadOnlyProperty();
    }

    private void setTotalCost(Cost totalCost) {
        this.totalCost.set(totalCost);
    }

    public Date getEvaluateAtDate() {
        return evaluateAtDate.get();
    }

    public ObjectProperty<Date> evaluateAtDateProperty() {
        return evaluateAtDate;
    }

    public void setEvaluateAtDate(Date evaluateAtDate) {
        this.evaluateAtDate.set(evaluateAtDate);
    }

    public DistributionHelper getDistributionHelper() {
        return distributionHelper.get();
    }

    public ObjectProperty<DistributionHelper> distributionHelperProperty() {
        return distributionHelper;
    }

    private void setDistributionHelper(DistributionHelper distributionHelper) {
        this.distributionHelper.set(distributionHelper);
    }

    public TheoPricingInputs getOriginalBlackScholesInputs() {
        return originalBlackScholesInputs.get();
    }

    public ReadOnlyObjectProperty<TheoPricingInputs> originalBlackScholesInputsProperty() {
        return originalBlackScholesInputs.getReadOnlyProperty();
    }

    private void setOriginalBlackScholesInputs(TheoPricingInputs originalBlackScholesInputs) {
        this.originalBlackScholesInputs.set(originalBlackScholesInputs);
    }

    public double getUnderlyingPrice() {
        return underlyingPrice.get();
    }

    public ReadOnlyDoubleProperty underlyingPriceProperty() {
        return underlyingPrice.getReadOnlyProperty();
    }

    private void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice.set(underlyingPrice);
    }

    public ZoneMode getZoneMode() {
        return zoneMode.get();
    }

    public ObjectProperty<ZoneMode> zoneModeProperty() {
        return zoneMode;
    }

    public void setZoneMode(ZoneMode zoneMode) {
        this.zoneMode.set(zoneMode);
    }

    public AnalysisSecurityEntry getTotalsEntry() {
        return statsUpdater.getTotalsEntry();
    }

    public AnalysisSecurityEntryStatsUpdater getStatsUpdater() {
        return statsUpdater;
    }

    public boolean isUsePerContractImpliedVolatilitySource() {
        return usePerContractImpliedVolatilitySource.get();
    }

    public BooleanProperty usePerContractImpliedVolatilitySourceProperty() {
        return usePerContractImpliedVolatilitySource;
    }

    public void setUsePerContractImpliedVolatilitySource(boolean usePerContractImpliedVolatilitySource) {
        this.usePerContractImpliedVolatilitySource.set(usePerContractImpliedVolatilitySource);
    }

    public Equation getTheoProfitLossEquation() {
        return theoProfitLossEquation.get();
    }

    public ReadOnlyObjectProperty<Equation> theoProfitLossEquationProperty() {
        return theoProfitLossEquation.getReadOnlyProperty();
    }

    private void setTheoProfitLossEquation(Equation theoProfitLossEquation) {
        this.theoProfitLossEquation.set(theoProfitLossEquation);
    }

    /**
     * Selects whether profit and loss is read from the theo equation or computed at expiration.
     */
    public enum ZoneMode
    {
        THEO {
            @Override
            public Cost calcProfitLossAt(AnalysisManager analysisManager, double price) {
                return analysisManager.calcTheoProfitLossAt(price);
            }
        },
        AT_EXP {
            @Override
            public Cost calcProfitLossAt(AnalysisManager analysisManager, double price) {
                return analysisManager.calcExpirationProfitLossAt(price);
            }
        };

        public abstract Cost calcProfitLossAt(AnalysisManager analysisManager, double price);
    }
}
