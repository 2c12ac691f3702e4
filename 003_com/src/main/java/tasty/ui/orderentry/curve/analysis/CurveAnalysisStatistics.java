/*
 * Three run-loop updaters drive the analysis numbers. totalsUpdater reruns updateTotals, which
 * writes each row's theo net liq and its change and sums the selected rows into totalsEntry.
 * probabilityOfTheoSpotPriceUpdater feeds calcProbabilityOfSpotPrice into
 * probabilityOfTheoSpotPrice, and greekEquationUpdater feeds createTheoGreekEquation into
 * theoGreekEquation. The constructor wires each updater to the sources its computation reads.
 * updateImpliedVolatilityTriggers also keeps the totals and greek updaters listening to the
 * implied volatility of whichever TheoPricingInputs the analysis state currently holds. Readers
 * use the read-only properties, totalsEntry, and calcTheoGreek, which evaluates the current
 * equation at any price.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.pricing.OptionPricingMathModel;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingInputs;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;

import java.util.List;
import java.util.Set;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderentry.curve.CurveDistributionState;

/**
 * Keeps each analysis row's theoretical net liq (and its change against the market) current, sums
 * the selected rows into the totals row, and publishes the chance of the underlying reaching the
 * theo spot price and the equation of the chosen greek for the selected entries.
 */
@Singleton
public class CurveAnalysisStatistics {
    private final CurveDistributionState curveDistributionState;
    private final CurveAnalysisSecurityEntriesState entriesState;
    private final CurveAnalysisState analysisState;
    private final OrderEntryLoadingState orderEntryLoadingState;

    /**
     * One totals row owned here; updateTotals overwrites its cost, theo net liq and gain in place
     * on each pass, and getTotalsEntry always hands out this same object.
     */
    private final CurveAnalysisSecurityEntry totalsEntry = CurveAnalysisSecurityEntry.totalsEntry();
    /**
     * Null until the updater has stored a result, and null again whenever
     * calcProbabilityOfSpotPrice finds no theo spot price or no distribution.
     */
    private final ReadOnlyObjectWrapper<Percent> probabilityOfTheoSpotPrice = new ReadOnlyObjectWrapper<>(this, "probabilityOfTheoSpotPrice");
    /**
     * Holds the latest createTheoGreekEquation result; calcTheoGreek reads it, so while this is
     * null every greek comes out NaN.
     */
    private final ReadOnlyObjectWrapper<Equation> theoGreekEquation = new ReadOnlyObjectWrapper<>(this, "theoGreekEquation");

    /**
     * Market ticks recompute the totals at most about 30 times a second.
     */
    private final JavaFxLoopUpdater totalsUpdater;
    /**
     * Throttled at the same rate as the totals, so the probability follows market changes at the
     * same pace.
     */
    private final JavaFxLoopUpdater probabilityOfTheoSpotPriceUpdater;
    /**
     * The greek equation is rebuilt once its inputs have been quiet for 100 ms.
     */
    private final JavaFxLoopUpdater greekEquationUpdater;
    /**
     * Reattaches the implied volatility listeners whenever the analysis state swaps in a different
     * inputs object.
     */
    private final Observer<ChangeEvent> theoInputsObserver = event -> updateImpliedVolatilityTriggers();
    /**
     * The inputs whose implied volatilities the updaters listen to now; kept so that exactly those
     * listeners can be removed on the next swap.
     */
    private TheoPricingInputs observedInputs;

    @Inject
    public CurveAnalysisStatistics(RunLoop runLoop,
                                   CurveDistributionState curveDistributionState,
                                   MarketChangedTracker marketChangedTracker,
                                   StructureChangedTracker structureChangedTracker,
                                   CurveAnalysisSecurityEntriesState entriesState,
                                   CurveAnalysisState analysisState,
                                   OrderEntryLoadingState orderEntryLoadingState,
                                   OrderChainsProfitabilityManager orderChainsProfitabilityManager) {
        this.curveDistributionState = curveDistributionState;
        this.entriesState = entriesState;
        this.analysisState = analysisState;
        this.orderEntryLoadingState = orderEntryLoadingState;
        // Each updater gets its own Throttle or Debounce instance, so the rate of each computation
        // is limited independently of the others.
        this.totalsUpdater = new JavaFxLoopUpdater(runnable -> new Throttle(runLoop, RunLoop.FPS_30, runnable));
        this.probabilityOfTheoSpotPriceUpdater = new JavaFxLoopUpdater(runnable -> new Throttle(runLoop, RunLoop.FPS_30, runnable));
        // Unlike the throttles above, a steady stream of changes keeps postponing this rebuild
        // until the stream pauses.
        this.greekEquationUpdater = new JavaFxLoopUpdater(runnable -> new Debounce(runLoop, 100L, runnable));

        // A change in the profitability source, the row list, the selection, the market, the
        // structure, or the state's spot price, evaluation date, either inputs object or total
        // cost reruns the totals; schedule() then queues a first pass so the totals do not wait
        // for a change.
        totalsUpdater.on(orderChainsProfitabilityManager, OrderChainsProfitabilityManager.Property.source)
                .on(entriesState.getSelectableEntries())
                .on(entriesState.getSelectedEntries())
                .on(marketChangedTracker)
                .on(structureChangedTracker)
                .on(analysisState, CurveAnalysisState.Property.theoSpotPrice, CurveAnalysisState.Property.evaluateAtDate,
                        CurveAnalysisState.Property.theoPricingInputs, CurveAnalysisState.Property.originalTheoPricingInputs,
                        CurveAnalysisState.Property.totalCost)
                .thenRun(this::updateTotals)
                .schedule();

        // Reruns on a new distribution, a new theo spot price or any market change, and passes the
        // computed Percent to the property setter.
        probabilityOfTheoSpotPriceUpdater.on(curveDistributionState, CurveDistributionState.Property.distributionHelper)
                .on(analysisState, CurveAnalysisState.Property.theoSpotPrice)
                .on(marketChangedTracker)
                .thenApply(probabilityOfTheoSpotPrice::set, this::calcProbabilityOfSpotPrice);

        // Only structure, visibility, greek mode, inputs, selection and underlying quote changes
        // rebuild the equation; market changes alone do not.
        greekEquationUpdater.on(structureChangedTracker)
                .on(analysisState, CurveAnalysisState.Property.showAnalysis, CurveAnalysisState.Property.theoGreekMode,
                        CurveAnalysisState.Property.theoPricingInputs)
                .on(entriesState.getSelectedEntries())
                .on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingQuote)
                .thenApply(theoGreekEquation::set, this::createTheoGreekEquation);

        // Must come after the updaters are assigned, because both the observer and the direct call
        // below attach listeners to them.
        analysisState.addObserver(CurveAnalysisState.Property.theoPricingInputs, theoInputsObserver);
        // Covers inputs already present before the observer was added, which no change event would
        // report.
        updateImpliedVolatilityTriggers();
    }

    /**
     * An implied volatility edited on one of the current inputs recomputes the totals and the greek;
     * replaced inputs no longer do.
     */
    private void updateImpliedVolatilityTriggers() {
        // observedInputs, not the state's current value, names the object to detach from, because
        // when the observer fires the state already holds the new inputs.
        if (null != observedInputs) {
            totalsUpdater.off(observedInputs.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
            greekEquationUpdater.off(observedInputs.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
        }
        observedInputs = analysisState.getTheoPricingInputs();
        // Null inputs leave no implied volatility listeners until a later change brings inputs.
        if (null != observedInputs) {
            totalsUpdater.on(observedInputs.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
            greekEquationUpdater.on(observedInputs.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
        }
    }

    /**
     * Null without a greek mode, while analysis is hidden, with nothing selected or without inputs.
     */
    protected Equation createTheoGreekEquation() {
        GreekEquationFactory greekMode = analysisState.getTheoGreekMode();
        if (null == greekMode || !analysisState.isShowAnalysis()) {
            return null;
        }
        Set<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
        if (selectedEntries.isEmpty()) {
            return null;
        }
        TheoPricingInputs inputs = analysisState.getTheoPricingInputs();
        // An empty inputs object counts as missing, the same as in updateTotals.
        if (null == inputs || inputs.isEmpty()) {
            return null;
        }
        return GreekEquationFactory.createEquation(greekMode, selectedEntries, inputs);
    }

    /**
     * The chosen greek of the selected entries at the price; NaN without a greek equation.
     */
    public double calcTheoGreek(double spotPrice) {
        // Reads the stored property, so the result reflects the last debounced rebuild and not
        // inputs changed since then.
        Equation equation = getTheoGreekEquation();
        return null == equation ? Double.NaN : equation.apply(spotPrice);
    }

    /**
     * The tail probability beyond the theo spot price: the distribution below it when it is below
     * the average, above it otherwise (a CDF of 0.8 above the average gives 20%). Null without a
     * theo spot price or a distribution.
     */
    protected Percent calcProbabilityOfSpotPrice() {
        double theoSpotPrice = analysisState.getTheoSpotPrice();
        if (Double.isNaN(theoSpotPrice)) {
            return null;
        }
        DistributionHelper distributionHelper = curveDistributionState.getDistributionHelper();
        if (null == distributionHelper) {
            return null;
        }
        // The cumulative distribution is the lower tail; at or below the average it is used as is,
        // so 0.3 there gives 30%, and a price exactly at the average takes the lower tail.
        double sum = distributionHelper.cumulativeDistribution(theoSpotPrice);
        if (theoSpotPrice > distributionHelper.getAverage()) {
            sum = 1 - sum;
        }
        // Percent.fromDecimal takes the 0 to 1 fraction computed above.
        return Percent.fromDecimal(sum);
    }

    /**
     * The theo spot price when set, else the underlying's last price.
     */
    private double getSpotPrice() {
        double theoSpotPrice = analysisState.getTheoSpotPrice();
        return Double.isNaN(theoSpotPrice) ? getLiveUnderlyingLastPrice() : theoSpotPrice;
    }

    /**
     * NaN without an underlying quote; callers test the result with NumberUtil.isValid rather than
     * for null.
     */
    private double getLiveUnderlyingLastPrice() {
        UnderlyingQuote underlyingQuote = orderEntryLoadingState.getUnderlyingQuote();
        return null == underlyingQuote ? Double.NaN : underlyingQuote.getLast();
    }

    /**
     * Recomputes every row, adding only the selected ones to the totals; nothing changes while the
     * spot price or the inputs are missing. A pass that finds an option without its input yet is
     * dropped and retried, so the totals never mix stale and fresh rows.
     */
    protected void updateTotals() {
        // The theo spot price overrides the live last price; with neither valid, the rows and
        // totals keep their previous values.
        double spotPrice = getSpotPrice();
        if (!NumberUtil.isValid(spotPrice)) {
            return;
        }
        // Fetched on its own because the change column always compares against the live price,
        // even when a theo spot price is set.
        double actualPrice = getLiveUnderlyingLastPrice();

        TheoPricingInputs inputs = analysisState.getTheoPricingInputs();
        if (null == inputs || inputs.isEmpty()) {
            return;
        }
        // Both inputs must be present, since the change column uses the original inputs as its
        // baseline.
        TheoPricingInputs originalInputs = analysisState.getOriginalTheoPricingInputs();
        if (null == originalInputs || originalInputs.isEmpty()) {
            return;
        }

        // New builders on each pass, so the totals start from nothing rather than from the
        // previous pass.
        CostBuilder totalCost = new CostBuilder();
        CostBuilder totalTheoNetLiq = new CostBuilder();
        CostBuilder totalGain = new CostBuilder();

        List<CurveAnalysisSecurityEntry> entries = entriesState.getSelectableEntries();
        for (CurveAnalysisSecurityEntry entry : entries) {
            SecurityEntry securityEntry = entry.getSecurityEntry();
            // Rows before this one were already rewritten, but the totals row is left untouched,
            // and the rescheduled pass rewrites every row again.
            if (securityEntry.isOptionLike() && null == inputs.getTheoInput(securityEntry)) {
                totalsUpdater.schedule();
                return;
            }
            // An order leg costs what the ticket's price is now (it changes without a market change).
            if (entry instanceof CurveAnalysisOrderLegEntry) {
                ((CurveAnalysisOrderLegEntry) entry).updateCost();
            }
            // Black-Scholes value of the entry at the chosen spot price with the current, possibly
            // edited inputs; it may be null, which the checks below allow for.
            Cost theoNetLiq = inputs.calcTotalTheoCost(OptionPricingMathModel.BLACK_SCHOLES, spotPrice, securityEntry);
            entry.setTheoNetLiq(theoNetLiq);

            // The change is against the original inputs at the live price, so it shows both the
            // spot move and any implied volatility edits.
            Cost baseTheoNetLiq = NumberUtil.isValid(actualPrice)
                    ? originalInputs.calcTotalTheoCost(OptionPricingMathModel.BLACK_SCHOLES, actualPrice, securityEntry) : null;
            // Without a live price or either value, the change is cleared rather than left at an
            // old number.
            if (null == theoNetLiq || null == baseTheoNetLiq) {
                entry.setTheoNetLiqChange(null);
            } else {
                // Adding the opposite of the baseline subtracts it: a theo net liq of 120 against
                // a baseline of 100 gives a change of 20.
                entry.setTheoNetLiqChange(theoNetLiq.adjust(baseTheoNetLiq.getOpposite()));
            }

            // Every selectable row is repriced, but only rows whose security entry is in the
            // selection feed the totals; null parts are skipped, so a row missing its gain still
            // adds its cost and theo net liq.
            if (entriesState.getSelectedEntries().contains(securityEntry)) {
                if (null != entry.getCost()) {
                    totalCost.adjust(entry.getCost());
                }
                if (null != theoNetLiq) {
                    totalTheoNetLiq.adjust(theoNetLiq);
                }
                if (null != entry.getGain()) {
                    totalGain.adjust(entry.getGain());
                }
            }
        }

        // Written only after the whole loop, so a dropped pass never leaves half-summed totals.
        totalsEntry.setCost(totalCost.toCost());
        totalsEntry.setTheoNetLiq(totalTheoNetLiq.toCost());
        totalsEntry.setGain(totalGain.toCost());
    }

    public CurveAnalysisSecurityEntry getTotalsEntry() {
        return totalsEntry;
    }

    public Percent getProbabilityOfTheoSpotPrice() {
        return probabilityOfTheoSpotPrice.get();
    }

    /**
     * Read-only view for binding; only the updater's setter changes the value.
     */
    public ReadOnlyObjectProperty<Percent> probabilityOfTheoSpotPriceProperty() {
        return probabilityOfTheoSpotPrice.getReadOnlyProperty();
    }

    public Equation getTheoGreekEquation() {
        return theoGreekEquation.get();
    }

    public ReadOnlyObjectProperty<Equation> theoGreekEquationProperty() {
        return theoGreekEquation.getReadOnlyProperty();
    }
}
