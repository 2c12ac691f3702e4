/*
 * Keeps the curve analysis of the order entry current. Throttled, debounced and once-scheduled
 * updaters watch the order structure, market, selection and analysis settings. They recompute the
 * theo pricing inputs, total cost, distribution helper, theo P/L equation and per-entry theo
 * inputs, and write each result into the shared CurveAnalysisState. A change written there
 * triggers the updaters that listen to it: new inputs lead to a new distribution, new entry inputs
 * and a new equation, and a new total cost leads to a new equation again. The JavaFX properties
 * mirror that state, and the editable ones write back into it. The public calc methods evaluate
 * the stored results at a given underlying price.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pricing.GainCalculator;
import com.cylania.pricing.OptionPricingMathModel;
import com.cylania.pricing.PricingUtil;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingInputs;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.runloop.Throttle;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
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
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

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
import javax.inject.Singleton;

import tasty.common.Quantity;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.profitability.ProfitLossGraphCalculator;

/**
 * The analysis of the order entry curve: from the selected entries it builds the theo pricing
 * inputs (per contract or per expiration), the total cost of the selection, the theo P/L equation
 * and the analysis distribution, keeps them in the analysis state, and computes the P/L (theo or
 * at expiration) and the greek at any underlying price. The JavaFX properties follow the analysis
 * state for the views.
 */
@Singleton
public class CurveAnalysisManager {

    /**
     * Collaborators shared with the rest of the order entry. analysisState is the one store that
     * every updater writes to and every JavaFX property mirrors.
     */
    private final CurveDistributionState curveDistributionState;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final OrderEntryPricingState orderEntryPricingState;
    private final MarketChangedTracker marketChangedTracker;
    private final StructureChangedTracker structureChangedTracker;
    private final CurveAnalysisSecurityEntriesState entriesState;
    private final QuoteService quoteService;
    private final OrderEntryOptionChainState optionChainState;
    private final CurveAnalysisStatistics statistics;
    private final CurveAnalysisState analysisState;
    private final CurveTicksState ticksState;
    private final CurveAnalysisScaleYUpdater scaleYUpdater;
    private final CurveAnalysisOptionExpiredHelper optionExpiredHelper;
    private final CurveAnalysisPaginatedColumnsManager paginatedColumnsManager;

    /**
     * Editable settings. The constructor binds each one both ways to its CurveAnalysisState value,
     * so a view edit reaches the state and a state change reaches the view.
     */
    private final BooleanProperty showAnalysis = new SimpleBooleanProperty(this, "showProfitLossAnalysis");
    private final DoubleProperty theoSpotPrice = new SimpleDoubleProperty(this, "theoSpotPrice", Double.NaN);
    private final ObjectProperty<Date> evaluateAtDate = new SimpleObjectProperty<>(this, "evaluateAtDate");
    private final ObjectProperty<CurveAnalysisState.ZoneMode> zoneMode = new SimpleObjectProperty<>(this, "zoneMode");
    private final BooleanProperty usePerContractImpliedVolatilitySource = new SimpleBooleanProperty(this, "usePerContractImpliedVolatilitySource");
    /**
     * Read-only mirrors that only follow the state. Views get their read-only side through the
     * accessor methods below.
     */
    private final ReadOnlyDoubleWrapper underlyingPrice = new ReadOnlyDoubleWrapper(this, "underlyingPrice", Double.NaN);
    private final ReadOnlyObjectWrapper<Cost> totalCost = new ReadOnlyObjectWrapper<>(this, "totalCost");
    private final ReadOnlyObjectWrapper<DistributionHelper> distributionHelper = new ReadOnlyObjectWrapper<>(this, "distributionHelper");
    /**
     * blackScholesInputs mirrors the state's theoPricingInputs, and originalBlackScholesInputs
     * mirrors its originalTheoPricingInputs.
     */
    private final ReadOnlyObjectWrapper<TheoPricingInputs> blackScholesInputs = new ReadOnlyObjectWrapper<>(this, "blackScholesInput");
    private final ReadOnlyObjectWrapper<TheoPricingInputs> originalBlackScholesInputs = new ReadOnlyObjectWrapper<>(this, "originalBlackScholesInput");
    private final ReadOnlyObjectWrapper<Equation> theoProfitLossEquation = new ReadOnlyObjectWrapper<>(this, "theoProfitLossEquation");

    /**
     * Lookup keys (in the theo inputs) of the selected entries.
     */
    private final ObservableSet<Object> selectedEntryTheoInputKeys = FXCollections.observableSet();

    /**
     * The limit price of whichever order the manager holds; changes move the total cost.
     */
    private final ReadOnlyPropertyAdapter<OrderEntry, Double> orderEntryLimitPrice =
            new ReadOnlyPropertyAdapter<>(this, "orderEntryLimitPrice", OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice);

    /**
     * Each updater batches its trigger events into one recomputation. The scheduling strategy is
     * set per updater in the constructor.
     */
    private final JavaFxLoopUpdater securityEntriesUpdater;
    private final JavaFxLoopUpdater distributionCurveUpdater;
    private final JavaFxLoopUpdater totalCostUpdater;
    private final JavaFxLoopUpdater theoProfitLossEquationUpdater;
    private final JavaFxLoopUpdater analysisEntryTheoInputUpdater;
    /**
     * Kept as fields so the same observer instances are the ones registered in the constructor.
     */
    private final Observer<ChangeEvent> underlyingSecurityObserver = event -> handleUnderlyingSecurityChanged();
    private final Observer<ChangeEvent> evaluateAtDateObserver = event -> handleEvaluateAtDateChanged();

    @Inject
    public CurveAnalysisManager(RunLoop runLoop,
                                CurveDistributionState curveDistributionState,
                                OrderEntryLoadingState orderEntryLoadingState,
                                OrderEntryPricingState orderEntryPricingState,
                                MarketChangedTracker marketChangedTracker,
                                StructureChangedTracker structureChangedTracker,
                                CurveAnalysisSecurityEntriesState entriesState,
                                QuoteService quoteService,
                                OrderEntryOptionChainState optionChainState,
                                CurveAnalysisStatistics statistics,
                                OrderEntryManager orderEntryManager,
                                CurveAnalysisState analysisState,
                                CurveTicksState ticksState,
                                CurveVisibleState visibleState,
                                CurveAnalysisScaleYUpdater scaleYUpdater,
                                CurveAnalysisOptionExpiredHelper optionExpiredHelper,
                                SelectedPositionsManager selectedPositionsManager,
                                CurveAnalysisPaginatedColumnsManager paginatedColumnsManager) {
        this.curveDistributionState = curveDistributionState;
        this.orderEntryLoadingState = orderEntryLoadingState;
        this.orderEntryPricingState = orderEntryPricingState;
        this.marketChangedTracker = marketChangedTracker;
        this.structureChangedTracker = structureChangedTracker;
        this.entriesState = entriesState;
        this.quoteService = quoteService;
        this.optionChainState = optionChainState;
        this.statistics = statistics;
        this.analysisState = analysisState;
        this.ticksState = ticksState;
        this.scaleYUpdater = scaleYUpdater;
        this.optionExpiredHelper = optionExpiredHelper;
        this.paginatedColumnsManager = paginatedColumnsManager;

        // The three updaters fed by frequent market, selection or structure events are throttled
        // at RunLoop.FPS_30. The equation runs once per schedule, and the per-entry inputs wait
        // for a pause of 100 in the debounce.
        this.securityEntriesUpdater = new JavaFxLoopUpdater(runnable -> new Throttle(runLoop, RunLoop.FPS_30, runnable));
        this.distributionCurveUpdater = new JavaFxLoopUpdater(runnable -> new Throttle(runLoop, RunLoop.FPS_30, runnable));
        this.totalCostUpdater = new JavaFxLoopUpdater(runnable -> new Throttle(runLoop, RunLoop.FPS_30, runnable));
        this.theoProfitLossEquationUpdater = new JavaFxLoopUpdater(runnable -> new ScheduleOnce(runLoop, runnable));
        this.analysisEntryTheoInputUpdater = new JavaFxLoopUpdater(runnable -> new Debounce(runLoop, 100L, runnable));

        // The JavaFX properties follow the analysis state; the settings write back to it.
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.showAnalysis,
                analysisState::isShowAnalysis, analysisState::setShowAnalysis, showAnalysis);
        // A null from the view becomes NaN, which clears the theo spot override. The write goes
        // through setTheoSpotPrice, so view edits are also clamped to the strike ruler.
        CurveAnalysisFxMirror.<Number>twoWay(analysisState, CurveAnalysisState.Property.theoSpotPrice,
                analysisState::getTheoSpotPrice, value -> setTheoSpotPrice(null == value ? Double.NaN : value.doubleValue()), theoSpotPrice);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.evaluateAtDate,
                analysisState::getEvaluateAtDate, analysisState::setEvaluateAtDate, evaluateAtDate);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.zoneMode,
                analysisState::getZoneMode, analysisState::setZoneMode, zoneMode);
        CurveAnalysisFxMirror.twoWay(analysisState, CurveAnalysisState.Property.usePerContractImpliedVolatilitySource,
                analysisState::isUsePerContractImpliedVolatilitySource, analysisState::setUsePerContractImpliedVolatilitySource,
                usePerContractImpliedVolatilitySource);
        // One-way mirrors: the state is only ever written by the manager's own updaters, never
        // from the view side.
        CurveAnalysisFxMirror.<Number>oneWay(analysisState, CurveAnalysisState.Property.underlyingPrice,
                analysisState::getUnderlyingPrice, underlyingPrice);
        CurveAnalysisFxMirror.oneWay(analysisState, CurveAnalysisState.Property.totalCost, analysisState::getTotalCost, totalCost);
        CurveAnalysisFxMirror.oneWay(analysisState, CurveAnalysisState.Property.distributionHelper,
                analysisState::getDistributionHelper, distributionHelper);
        CurveAnalysisFxMirror.oneWay(analysisState, CurveAnalysisState.Property.theoPricingInputs,
                analysisState::getTheoPricingInputs, blackScholesInputs);
        CurveAnalysisFxMirror.oneWay(analysisState, CurveAnalysisState.Property.originalTheoPricingInputs,
                analysisState::getOriginalTheoPricingInputs, originalBlackScholesInputs);
        CurveAnalysisFxMirror.oneWay(analysisState, CurveAnalysisState.Property.theoProfitLossEquation,
                analysisState::getTheoProfitLossEquation, theoProfitLossEquation);

        // The limit price adapter follows whichever order the manager holds. The observer
        // retargets it on every order swap, and the direct call after it covers the order already
        // present at construction.
        orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry,
                event -> orderEntryLimitPrice.setTargetBoule(orderEntryManager.getOrderEntry()));
        orderEntryLimitPrice.setTargetBoule(orderEntryManager.getOrderEntry());

        // A new underlying resets the inputs, and a new evaluation date is pushed into the inputs
        // that already exist.
        orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, underlyingSecurityObserver);
        analysisState.addObserver(CurveAnalysisState.Property.evaluateAtDate, evaluateAtDateObserver);

        // The inputs are rebuilt on structure, selectable entries, selected expirations, analysis
        // visibility or volatility source changes; only selectedExpirations of the chain state
        // counts, since its other fields would rebuild the inputs needlessly.
        securityEntriesUpdater.on(structureChangedTracker)
                .on(entriesState.getSelectableEntries())
                .on(optionChainState, OrderEntryOptionChainState.Property.selectedExpirations)
                .on(analysisState, CurveAnalysisState.Property.showAnalysis,
                        CurveAnalysisState.Property.usePerContractImpliedVolatilitySource)
                .thenRun(() -> {
                    // Rebuilding the inputs writes new theo inputs to the state, which in turn
                    // triggers the distribution, per-entry and equation updaters.
                    updateTheoPricingInputs();
                    // The distribution update the rebuild triggers runs after it, on its own.
                    distributionCurveUpdater.schedule();
                });

        // The distribution depends on the spot price, which comes from the theo spot or the quote,
        // and on the longest selected input. It is redone whenever either of these or the
        // selection can change.
        distributionCurveUpdater.on(orderEntryPricingState, OrderEntryPricingState.Property.orderEntryPricing)
                .on(analysisState, CurveAnalysisState.Property.theoPricingInputs, CurveAnalysisState.Property.theoSpotPrice,
                        CurveAnalysisState.Property.totalCost, CurveAnalysisState.Property.evaluateAtDate)
                .on(entriesState.getSelectedEntries())
                .thenRun(this::updateDistributionCurve);

        // The total cost reacts to order structure, market quotes, selection and the limit price.
        // The trailing schedule() asks for a first computation without waiting for one of these
        // events.
        totalCostUpdater.on(structureChangedTracker)
                .on(marketChangedTracker)
                .on(entriesState.getSelectedEntries())
                .on(orderEntryLimitPrice)
                .thenApply(analysisState::setTotalCost, this::calcTotalCost)
                .schedule();

        // Debounced, because inputs and selectable entries often change together in bursts. One
        // pass then writes every entry's theo input.
        analysisEntryTheoInputUpdater.on(analysisState, CurveAnalysisState.Property.theoPricingInputs)
                .on(entriesState.getSelectableEntries())
                .thenRun(this::applyTheoInputsToEntries);

        // The equation listens to totalCost as well, so a cost change alone rebuilds it. thenApply
        // writes the created equation, or null, into the state.
        theoProfitLossEquationUpdater.on(analysisState, CurveAnalysisState.Property.theoPricingInputs,
                        CurveAnalysisState.Property.totalCost, CurveAnalysisState.Property.evaluateAtDate,
                        CurveAnalysisState.Property.notionalMultiplier)
                .on(entriesState.getSelectedEntries())
                .thenApply(analysisState::setTheoProfitLossEquation, this::createTheoProfitLossEquation);

        // Sets the initial multiplier for the underlying present at construction. Later
        // underlyings go through handleUnderlyingSecurityChanged.
        analysisState.setNotionalMultiplier(FuturesContract.lookupNotionalMultiplier(orderEntryLoadingState.getUnderlyingSecurity()));
    }

    /**
     * A new underlying drops the inputs and the theo spot price of the previous one.
     */
    private void handleUnderlyingSecurityChanged() {
        // Both input sets become EMPTY_INPUTS rather than null. Empty inputs make the distribution
        // update and the equation creation bail out until the option chain allows a rebuild.
        analysisState.setTheoPricingInputs(TheoPricingInputs.EMPTY_INPUTS);
        analysisState.setOriginalTheoPricingInputs(TheoPricingInputs.EMPTY_INPUTS);
        analysisState.setTheoSpotPrice(Double.NaN);
        analysisState.setNotionalMultiplier(FuturesContract.lookupNotionalMultiplier(orderEntryLoadingState.getUnderlyingSecurity()));
    }

    /**
     * The current inputs are evaluated at the new date; with no inputs yet the date is used when
     * they are built.
     */
    private void handleEvaluateAtDateChanged() {
        TheoPricingInputs inputs = analysisState.getTheoPricingInputs();
        if (null != inputs && null != analysisState.getEvaluateAtDate()) {
            // Mutates the existing inputs in place rather than replacing them in the state. A null
            // date leaves the previous evaluation date on the inputs.
            inputs.setEvaluateAt(analysisState.getEvaluateAtDate());
        }
    }

    /**
     * Gives every selectable entry its own theo input, looked up by its security entry. Entries
     * the inputs do not cover get whatever getTheoInput returns for them.
     */
    private void applyTheoInputsToEntries() {
        TheoPricingInputs inputs = analysisState.getTheoPricingInputs();
        // With no inputs the entries keep their previous theo inputs.
        if (null == inputs) {
            return;
        }
        for (CurveAnalysisSecurityEntry entry : entriesState.getSelectableEntries()) {
            entry.setTheoInput(inputs.getTheoInput(entry.getSecurityEntry()));
        }
    }

    /**
     * The selected options that have not expired by the evaluation date; stocks and futures always.
     */
    private List<SecurityEntry> getLiveSelectedEntries() {
        // An entry is kept if it is not option-like, or if it is an option the helper does not
        // report as expired. Only the theo equation uses this filter; the expiration P/L uses the
        // full selection.
        return entriesState.getSelectedEntries().stream()
                .filter(entry -> !entry.isOptionLike() || !optionExpiredHelper.isExpiredAt(entry.getSecurity()))
                .collect(Collectors.toList());
    }

    /**
     * Returns null when the inputs are missing or empty, or when nothing is selected, so the
     * state's equation is cleared in those cases.
     */
    private Equation createTheoProfitLossEquation() {
        TheoPricingInputs inputs = analysisState.getTheoPricingInputs();
        if (null == inputs || inputs.isEmpty() || entriesState.getSelectedEntries().isEmpty()) {
            return null;
        }
        // The full total cost is passed while only the live entries are priced, so options expired
        // by the evaluation date add no theo value.
        return inputs.createEquation(OptionPricingMathModel.BLACK_SCHOLES, analysisState.getTotalCost(),
                getLiveSelectedEntries(), analysisState.getNotionalMultiplier());
    }

    public Quantity getNotionalMultiplier() {
        return analysisState.getNotionalMultiplier();
    }

    /**
     * What the selected entries cost: the selected positions' cost, plus for the order either its
     * limit cost (all legs selected; a single futures leg at its limit cost x notional x size) or
     * each selected leg at its mid (else last) price. An empty order or a selection without order
     * legs is the positions' cost alone.
     */
    public Cost calcTotalCost() {
        // The position cost is the base of every return path. A change to the order never drops
        // the selected positions' cost.
        final Cost totalPositionCost = ProfitLossGraphCalculator.totalCost(entriesState.getSelectedPositionEntries());
        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (null == orderEntry || orderEntry.isEmpty()) {
            return totalPositionCost;
        }
        final Set<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
        final List<OrderEntryLeg> legs = new ArrayList<>(orderEntry.getLegs());
        // If no order leg is among the selected entries, the order contributes nothing.
        if (legs.stream().noneMatch(selectedEntries::contains)) {
            return totalPositionCost;
        }
        final double notionalMultiplier = getNotionalMultiplier().toDouble();

        // A single-leg limit-like futures order is priced from its limit cost. For example, a
        // limit cost of 10 with notional 50 and a deliverable quantity of -2 multiplies the cost
        // by 50 × 2 = 100.
        if (orderEntry.isSingleLeg() && orderEntry.getFirstLeg().isFutures()
                && OrderType.isLimitLike(orderEntry.getOrderType())) {
            final Cost limitCost = orderEntry.getLimitCost();
            if (null == limitCost) {
                return totalPositionCost;
            }
            return totalPositionCost.adjust(limitCost.multiply(notionalMultiplier * Math.abs(orderEntry.getFirstLeg().getDeliverableQuantity())));
        }

        // With every leg selected, the order's own total cost is used. A null order cost falls
        // back to the positions alone.
        if (selectedEntries.containsAll(legs)) {
            final Cost orderCost = OrderEntryUtil.getTotalCost(orderEntry);
            return null == orderCost ? totalPositionCost : totalPositionCost.adjust(orderCost);
        }

        Cost total = totalPositionCost;
        for (OrderEntryLeg leg : legs) {
            if (!selectedEntries.contains(leg)) {
                continue;
            }
            // Partial selection: each selected leg is valued at its quote. Underlying-like legs
            // use the underlying stock quote.
            final Quote quote = leg.isUnderlyingLike()
                    ? marketChangedTracker.getUnderlyingStockQuote()
                    : marketChangedTracker.getOptionQuote(leg.getSecurity());
            if (null == quote) {
                continue;
            }
            // A leg with no quote or a NaN mid/last price is skipped instead of failing the whole
            // sum.
            final double value = quote.getMidOrLast();
            if (Double.isNaN(value)) {
                continue;
            }
            // The magnitudes are multiplied, so the direction comes only from the leg's cost
            // effect. A mid of 2.5, a quantity of -100 and notional 1 adjust the total by 250 in
            // that direction.
            total = total.adjust(Math.abs(value) * Math.abs(leg.getDeliverableQuantity()) * notionalMultiplier, leg.getCostEffect());
        }
        return total;
    }

    /**
     * Builds the inputs once the option chain has loaded, from the contracts' own implied
     * volatilities (per contract) or from the selected expirations'. The previous inputs stay while
     * there is nothing to build them from.
     */
    private void updateTheoPricingInputs() {
        // Until the option chain has loaded, nothing is rebuilt and the previous inputs stay. The
        // next trigger tries again.
        if (!optionChainState.getReadyState().isCompleted()) {
            return;
        }
        final UnderlyingQuote underlyingQuote = orderEntryLoadingState.getUnderlyingQuote();
        // With no evaluation date chosen, the inputs are evaluated at the current time.
        final Date evaluateAt = null == analysisState.getEvaluateAtDate() ? new Date() : analysisState.getEvaluateAtDate();

        if (analysisState.isUsePerContractImpliedVolatilitySource()) {
            final List<SecurityEntry> selectableEntries = entriesState.getSelectableEntries().stream()
                    .map(CurveAnalysisSecurityEntry::getSecurityEntry)
                    .collect(Collectors.toList());
            // Per-contract mode needs at least one selectable entry; otherwise the old inputs are
            // kept.
            if (selectableEntries.isEmpty()) {
                return;
            }
            final Map<Security, OptionQuote> optionQuotes = toOptionQuoteMap(selectableEntries);
            // The quotes' implied volatilities are taken as they are now; a quote without one yet
            // rebuilds the inputs later.
            for (OptionQuote optionQuote : optionQuotes.values()) {
                if (!Percent.isPresent(optionQuote.getImpliedVolatility())) {
                    // One missing implied volatility is enough to schedule another rebuild, so the
                    // loop stops at the first. The inputs are still built now, using the quotes as
                    // they are.
                    securityEntriesUpdater.schedule();
                    break;
                }
            }
            // The original and the working inputs each come from their own forContracts call
            // rather than sharing a single result.
            analysisState.setOriginalTheoPricingInputs(TheoPricingInputs.forContracts(evaluateAt, PricingUtil.INTEREST_RATE_PERCENT,
                    underlyingQuote, optionQuotes, selectableEntries));
            analysisState.setTheoPricingInputs(TheoPricingInputs.forContracts(evaluateAt, PricingUtil.INTEREST_RATE_PERCENT,
                    underlyingQuote, optionQuotes, selectableEntries));
        } else {
            // Expiration mode needs at least one selected expiration; otherwise the old inputs are
            // kept.
            if (null == optionChainState.getSelectedExpirations() || optionChainState.getSelectedExpirations().isEmpty()) {
                return;
            }
            analysisState.setOriginalTheoPricingInputs(TheoPricingInputs.forExpirations(evaluateAt, PricingUtil.INTEREST_RATE_PERCENT,
                    underlyingQuote, optionChainState.getSelectedExpirations()));
            analysisState.setTheoPricingInputs(TheoPricingInputs.forExpirations(evaluateAt, PricingUtil.INTEREST_RATE_PERCENT,
                    underlyingQuote, optionChainState.getSelectedExpirations()));
        }

        final TheoPricingInputs inputs = analysisState.getTheoPricingInputs();
        // Keys are computed against the newly stored inputs. Entries with no lookup key are
        // dropped.
        final List<Object> nextSelectedKeys = entriesState.getSelectedEntries().stream()
                .map(inputs::toLookupKey)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // Retained and added rather than replaced, so keys that stay selected notify no one.
        selectedEntryTheoInputKeys.retainAll(nextSelectedKeys);
        // For example, keys {A, B} with next [B, C]: retainAll leaves {B} and addAll gives {B, C}.
        // Only the removal of A and the addition of C are observed.
        selectedEntryTheoInputKeys.addAll(nextSelectedKeys);
    }

    /**
     * The current option quote of each distinct option security of the entries.
     */
    private Map<Security, OptionQuote> toOptionQuoteMap(Collection<SecurityEntry> entries) {
        // LinkedHashMap keeps first-seen order. A security listed by several entries is looked up
        // only once.
        final Map<Security, OptionQuote> quotes = new LinkedHashMap<>();
        for (SecurityEntry entry : entries) {
            if (!entry.isOptionLike() || quotes.containsKey(entry.getSecurity())) {
                continue;
            }
            // peek reads the quote service's current quote. A null quote or a non-option quote
            // fails the instanceof check, so that security gets no entry in the map.
            final Quote quote = quoteService.peek(entry.getSecurity());
            if (quote instanceof OptionQuote) {
                quotes.put(entry.getSecurity(), (OptionQuote) quote);
            }
        }
        return quotes;
    }

    /**
     * The analysis distribution starts at the theo spot price (else the underlying's last price)
     * and spans the selected input with the longest time; without inputs the curve's own
     * distribution is used.
     */
    private void updateDistributionCurve() {
        final TheoPricingInputs inputs = analysisState.getTheoPricingInputs();
        if (null == inputs || inputs.isEmpty()) {
            return;
        }
        final double distributionPrice = getSpotPrice();
        // The underlying price in the state is set even when it is NaN, so views see that no price
        // is available.
        analysisState.setUnderlyingPrice(distributionPrice);

        // Picks the selected input with the largest time, which is the one that spans furthest.
        // Selected entries without an input are ignored.
        final TheoPricingInput maxOut = entriesState.getSelectedEntries().stream()
                .map(inputs::getTheoInput)
                .filter(Objects::nonNull)
                .max(Comparator.comparingDouble(TheoPricingInput::getTime))
                .orElse(null);
        // No selected input falls back to the curve's own distribution. A NaN price clears the
        // helper. Otherwise the helper is built from the price and that input's volatility and
        // days.
        if (null == maxOut) {
            analysisState.setDistributionHelper(curveDistributionState.getDistributionHelper());
        } else if (Double.isNaN(distributionPrice)) {
            analysisState.setDistributionHelper(null);
        } else {
            analysisState.setDistributionHelper(new DistributionHelper(distributionPrice, maxOut.getImpliedVolatility(), maxOut.getDaysToExpiration()));
        }
    }

    /**
     * The theo P/L at the price; null when nothing is selected or no equation exists yet.
     */
    public Cost calcTheoProfitLossAt(double spotPrice) {
        final Equation equation = analysisState.getTheoProfitLossEquation();
        // Evaluates the stored equation only. If the equation has not yet been rebuilt after a
        // change, the result reflects the previous inputs.
        if (isEmpty() || null == equation) {
            return null;
        }
        final double profitLoss = equation.apply(spotPrice);
        // NaN or infinite results become null, so callers can treat null as "no value at this
        // price".
        if (Double.isNaN(profitLoss) || Double.isInfinite(profitLoss)) {
            return null;
        }
        // The signed P/L becomes a Cost, with negative values as debits.
        return TwCostUtil.toCostNegativeIsDebit(profitLoss);
    }

    /**
     * The P/L of the current zone mode at the price; null without a zone mode.
     */
    public Cost calcProfitLossAt(double price) {
        final CurveAnalysisState.ZoneMode mode = analysisState.getZoneMode();
        if (null == mode) {
            return null;
        }
        // Any mode other than THEO or AT_EXP yields null.
        switch (mode) {
            case THEO:
                return calcTheoProfitLossAt(price);
            case AT_EXP:
                return calcExpirationProfitLossAt(price);
            default:
                return null;
        }
    }

    /**
     * The P/L at expiration at the price, snapped to the order's price steps.
     */
    public Cost calcExpirationProfitLossAt(double spotPrice) {
        // Needs a price step config, a selection and a real price; missing any of these gives
        // null.
        final PriceStepConfig priceStepConfig = orderEntryPricingState.getPriceStepConfig();
        if (null == priceStepConfig || isEmpty() || Double.isNaN(spotPrice)) {
            return null;
        }
        // The price is snapped to the order's step before the gain is calculated. The gain uses
        // all selected entries, including expired ones, with the stored total cost.
        final double price = priceStepConfig.normalizeStep(spotPrice, true);
        return GainCalculator.calculate(entriesState.getSelectedEntries(), analysisState.getTotalCost(), price, getNotionalMultiplier());
    }

    /**
     * Delegates to the statistics, which are shared with this manager through injection.
     */
    public double calcTheoGreek(double spotPrice) {
        return statistics.calcTheoGreek(spotPrice);
    }

    /**
     * Nothing selected means no analysis.
     */
    public boolean isEmpty() {
        // The single emptiness rule: the calc methods return null and the equation stays null
        // while this holds.
        return entriesState.getSelectedEntries().isEmpty();
    }

    public boolean isValid() {
        return !isEmpty();
    }

    /**
     * The theo spot price when set, else the underlying's last price.
     */
    public double getSpotPrice() {
        // NaN marks "no override", so the live last price is used instead. That price is itself
        // NaN without a quote.
        final double theoSpot = getTheoSpotPrice();
        return Double.isNaN(theoSpot) ? getLiveUnderlyingLastPrice() : theoSpot;
    }

    public double getLiveUnderlyingLastPrice() {
        final UnderlyingQuote underlyingQuote = orderEntryLoadingState.getUnderlyingQuote();
        return null == underlyingQuote ? Double.NaN : underlyingQuote.getLast();
    }

    /**
     * Selects exactly the entries expiring on the date (stocks and futures have none).
     */
    public void selectEntriesWithExpirationDate(Date expirationDate) {
        // Clearing first makes the selection exactly the matches, not the matches added to the old
        // selection.
        entriesState.clearSelection();
        // Entries with a null security are never selected. Objects.equals means a null date
        // selects the entries whose expiration date is null.
        entriesState.selectAll(entriesState.getSelectableEntries().stream()
                .filter(entry -> null != entry.getSecurity() && Objects.equals(entry.getSecurity().getExpirationDate(), expirationDate))
                .collect(Collectors.toList()));
    }

    public CurveAnalysisState getAnalysisState() {
        return analysisState;
    }

    public CurveAnalysisSecurityEntriesState getEntriesState() {
        return entriesState;
    }

    public CurveAnalysisStatistics getStatistics() {
        return statistics;
    }

    /**
     * Comes from the scale updater rather than from a field of its own.
     */
    public CurveAnalysisGraphicsState getGraphicsState() {
        return scaleYUpdater.getGraphicsState();
    }

    public CurveAnalysisScaleYUpdater getScaleYUpdater() {
        return scaleYUpdater;
    }

    public CurveAnalysisPaginatedColumnsManager getPaginatedColumnsManager() {
        return paginatedColumnsManager;
    }

    public CurveAnalysisSecurityEntry getTotalsEntry() {
        return statistics.getTotalsEntry();
    }

    /**
     * The live set itself is returned; observers see the retain and add changes made when the
     * inputs are rebuilt.
     */
    public ObservableSet<Object> getSelectedEntryTheoInputKeys() {
        return selectedEntryTheoInputKeys;
    }

    public boolean isShowAnalysis() {
        return showAnalysis.get();
    }

    public BooleanProperty showAnalysisProperty() {
        return showAnalysis;
    }

    /**
     * Goes through the property, so the two-way mirror carries the value to the state.
     */
    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis.set(showAnalysis);
    }

    public double getTheoSpotPrice() {
        return theoSpotPrice.get();
    }

    public DoubleProperty theoSpotPriceProperty() {
        return theoSpotPrice;
    }

    /**
     * A price outside the strike ruler is kept at its nearest end; NaN clears the override.
     */
    public void setTheoSpotPrice(double price) {
        // Example: with a ruler of 90 to 110, a price of 120 becomes min(110, 120) = 110 and then
        // max(90, 110) = 110. A price of 80 becomes 90. NaN and a missing ruler skip the clamp.
        final StrikeRulerRange rulerRange = ticksState.getRulerRange();
        if (!Double.isNaN(price) && null != rulerRange) {
            price = Math.max(rulerRange.getLowestPrice(), Math.min(rulerRange.getHighestPrice(), price));
        }
        analysisState.setTheoSpotPrice(price);
        // The property is set from the value the state now holds, so the view shows exactly what
        // the analysis uses.
        this.theoSpotPrice.set(analysisState.getTheoSpotPrice());
    }

    public Date getEvaluateAtDate() {
        return evaluateAtDate.get();
    }

    public ObjectProperty<Date> evaluateAtDateProperty() {
        return evaluateAtDate;
    }

    /**
     * The state picks this up through the mirror. Its observer then pushes the date into the
     * current inputs and triggers the distribution and equation updaters.
     */
    public void setEvaluateAtDate(Date evaluateAtDate) {
        this.evaluateAtDate.set(evaluateAtDate);
    }

    public CurveAnalysisState.ZoneMode getZoneMode() {
        return zoneMode.get();
    }

    public ObjectProperty<CurveAnalysisState.ZoneMode> zoneModeProperty() {
        return zoneMode;
    }

    public void setZoneMode(CurveAnalysisState.ZoneMode zoneMode) {
        this.zoneMode.set(zoneMode);
    }

    public boolean isUsePerContractImpliedVolatilitySource() {
        return usePerContractImpliedVolatilitySource.get();
    }

    public BooleanProperty usePerContractImpliedVolatilitySourceProperty() {
        return usePerContractImpliedVolatilitySource;
    }

    /**
     * A change triggers a full rebuild of the inputs through the securities updater, which
     * switches between per-contract and per-expiration volatilities.
     */
    public void setUsePerContractImpliedVolatilitySource(boolean usePerContractImpliedVolatilitySource) {
        this.usePerContractImpliedVolatilitySource.set(usePerContractImpliedVolatilitySource);
    }

    public double getUnderlyingPrice() {
        return underlyingPrice.get();
    }

    public ReadOnlyDoubleProperty underlyingPriceProperty() {
        return underlyingPrice.getReadOnlyProperty();
    }

    public Cost getTotalCost() {
        return totalCost.get();
    }

    public ReadOnlyObjectProperty<Cost> totalCostProperty() {
        return totalCost.getReadOnlyProperty();
    }

    public DistributionHelper getDistributionHelper() {
        return distributionHelper.get();
    }

    public ReadOnlyObjectProperty<DistributionHelper> distributionHelperProperty() {
        return distributionHelper.getReadOnlyProperty();
    }

    public TheoPricingInputs getBlackScholesInputs() {
        return blackScholesInputs.get();
    }

    public ReadOnlyObjectProperty<TheoPricingInputs> blackScholesInputsProperty() {
        return blackScholesInputs.getReadOnlyProperty();
    }

    public TheoPricingInputs getOriginalBlackScholesInputs() {
        return originalBlackScholesInputs.get();
    }

    public ReadOnlyObjectProperty<TheoPricingInputs> originalBlackScholesInputsProperty() {
        return originalBlackScholesInputs.getReadOnlyProperty();
    }

    public Equation getTheoProfitLossEquation() {
        return theoProfitLossEquation.get();
    }

    public ReadOnlyObjectProperty<Equation> theoProfitLossEquationProperty() {
        return theoProfitLossEquation.getReadOnlyProperty();
    }
}
