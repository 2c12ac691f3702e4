/*
 * Keeps the curve view's analysis statistics current. These are per-entry cost, gain and
 * theoretical net liquidation value, their totals over the selected entries, the probability tied
 * to the theoretical spot price, and a Greek equation for the selected entries. The constructor
 * registers each result's inputs as triggers on one of three loop updaters. The totals updater
 * runs updateTotals, and the other two pass their compute result to a private setter behind a
 * read-only JavaFX property. When the Black-Scholes inputs object is replaced, the
 * implied-volatility triggers move from the old inputs to the new.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingInputs;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.PriceUtil;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.tastyworks.optiontheoretical.OptionPricingMathModel;

import java.util.List;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableSet;

import com.cylania.util.Percent;
import tasty.common.Quantity;
import com.cylania.util.NumberUtil;
import tasty.ui.orderentry.curve.CurveDistributionState;

public class AnalysisSecurityEntryStatsUpdater {
    private final CurveDistributionState curveDistributionState;
    private final MarketChangedTracker marketChangedTracker;
    private final AnalysisSecurityEntriesState entriesState;
    private final AnalysisManager analysisManager;
    
    /**
     * Throttled at 33 for updateTotals. totalsEntry is the single shared row that receives the
     * summed cost, theo net liq and gain, and getTotalsEntry hands it out.
     */
    private final JavaFxLoopUpdater totalsUpdater = JavaFxLoopUpdater.createThrottle(33L);
    private final AnalysisSecurityEntry totalsEntry = AnalysisSecurityEntry.totalsEntry();
    
    private final JavaFxLoopUpdater probabilityOfTheoSpotPriceUpdater = JavaFxLoopUpdater.createThrottle(33L);
    /**
     * Holds the latest calcProbabilityOfSpotPrice result, which is null when the theo spot price
     * or the distribution is missing; it is written only through setProbabilityOfTheoSpotPrice.
     */
    private final ReadOnlyObjectWrapper<Percent> probabilityOfTheoSpotPrice = new ReadOnlyObjectWrapper<>(this, "probabilityOfTheoSpotPrice");
    
    /**
     * Latest createTheoGreekEquation result, null whenever no equation applies.
     */
    private final ReadOnlyObjectWrapper<Equation> theoGreekEquation = new ReadOnlyObjectWrapper<>(this, "theoGreekEquation");
    /**
     * Debounce of 100 for equation rebuilds, where the other two updaters use a 33 throttle.
     */
    private final JavaFxLoopUpdater greekEquationUpdater = JavaFxLoopUpdater.createDebounce(100L);
    private final AnalysisGraphicsState graphicsState;

    private final OrderEntryLoadingState orderEntryLoadingState;
    
    public AnalysisSecurityEntryStatsUpdater(CurveDistributionState curveDistributionState,
                                             MarketChangedTracker marketChangedTracker,
                                             StructureChangedTracker structureChangedTracker,
                                             AnalysisSecurityEntriesState entriesState,
                                             AnalysisManager analysisManager,
                                             OrderEntryLoadingState orderEntryLoadingState,
                                             OrderEntryStatisticsState statisticsState) {
        this.curveDistributionState = curveDistributionState;
        this.marketChangedTracker = marketChangedTracker;
        this.entriesState = entriesState;
        this.analysisManager = analysisManager;
        this.orderEntryLoadingState = orderEntryLoadingState;
        
        // Totals depend on profitability results, both entry collections, market and structure
        // changes, the theo spot price and the evaluation date. The casts pick the matching on
        // overload, and the trailing schedule queues a first run without waiting for a change.
        totalsUpdater.on(statisticsState, OrderEntryProfitabilityState.Property.profitabilityResult)
                .on(entriesState.getSelectableEntries()).on(entriesState.getSelectedEntries())
                .on((BaseChangedEventer) marketChangedTracker).on((BaseChangedEventer) structureChangedTracker)
                .on((ObservableValue) analysisManager.theoSpotPriceProperty()).on(analysisManager.evaluateAtDateProperty())
                .thenRun(this::updateTotals).schedule();
        
        // Recomputes the probability when the distribution helper, the theo spot price or the
        // market changes, and hands the result to setProbabilityOfTheoSpotPrice.
        probabilityOfTheoSpotPriceUpdater.on(curveDistributionState, CurveDistributionState.Property.distributionHelper)
                .on((ObservableValue) analysisManager.theoSpotPriceProperty()).on((BaseChangedEventer) marketChangedTracker)
                .thenApply(this::setProbabilityOfTheoSpotPrice, this::calcProbabilityOfSpotPrice);
        
        graphicsState = analysisManager.getGraphicsState();
        // graphicsState is assigned once here, so the Greek mode this updater listens to belongs
        // to the same state object that createTheoGreekEquation reads. The equation reruns on
        // structure changes, analysis visibility, Greek mode, selection and the underlying quote.
        greekEquationUpdater.on((BaseChangedEventer) structureChangedTracker).on((ObservableValue) analysisManager.showAnalysisProperty())
                .on(graphicsState.theoGreekModeProperty()).on(entriesState.getSelectedEntries())
                .on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingQuote)
                .thenApply(this::setTheoGreekEquation, this::createTheoGreekEquation);

        // Per-input implied volatility is not among the registrations above, so each replacement
        // detaches the old inputs before attaching the new ones; without the off calls, edits to
        // discarded inputs would keep triggering both updaters. Both updaters are scheduled even
        // for a null new value: createTheoGreekEquation then yields null, while updateTotals
        // returns early and keeps the previous totals.
        analysisManager.blackScholesInputsProperty().addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                totalsUpdater.off(oldValue.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
                greekEquationUpdater.off(oldValue.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
            }
            if (null != newValue) {
                totalsUpdater.on(newValue.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
                greekEquationUpdater.on(newValue.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
            }
            totalsUpdater.schedule();
            greekEquationUpdater.schedule();
        });
    }
    
    /**
     * Returns null unless a Greek mode is set, analysis is shown, at least one entry is selected
     * and non-empty Black-Scholes inputs exist. Otherwise GreekEquationFactory builds the equation
     * over the selected entries only.
     */
    protected Equation createTheoGreekEquation() {
        GreekEquationFactory greekMode = graphicsState.getTheoGreekMode();
        if (null == greekMode || !analysisManager.isShowAnalysis()) return null;

        ObservableSet<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
        if (selectedEntries.isEmpty()) return null;
        TheoPricingInputs inputs = analysisManager.getBlackScholesInputs();
        if (null == inputs || inputs.isEmpty()) return null;

        return GreekEquationFactory.createEquation(greekMode, selectedEntries, inputs);
    }
    
    /**
     * Gives the probability on the far side of the theo spot price as seen from the distribution's
     * average. That is the cumulative value at the price when it is at or below the average, and
     * the upper tail when it is above. Returns null for a NaN spot price or a missing helper.
     */
    protected Percent calcProbabilityOfSpotPrice() {
        double theoSpotPrice = analysisManager.getTheoSpotPrice();
        if (Double.isNaN(theoSpotPrice)) return null;
        
        DistributionHelper distributionHelper = curveDistributionState.getDistributionHelper();
        if (null == distributionHelper) return null;
        
        double average = distributionHelper.getAverage();
        double sum = distributionHelper.cumulativeDistribution(theoSpotPrice);
        // Example: with the average at 100 and a theo spot of 110 whose cumulative value is 0.85,
        // the result is 1 - 0.85 = 0.15. A spot of 90 with cumulative value 0.2 stays 0.2.
        if (theoSpotPrice > average) {
            sum = 1 - sum;
        }
        return Percent.fromDecimal(sum);
    }
    
    /**
     * Walks every selectable entry and refreshes its theo net liq and the change in it, plus cost
     * and gain for order-entry legs. It then sums cost, theo net liq and gain over the selected
     * entries into totalsEntry. An invalid spot price, or missing current or original inputs,
     * stops the run before any entry is touched.
     */
    protected void updateTotals() {
        double spotPrice = analysisManager.getSpotPrice();
        if (!NumberUtil.isValid(spotPrice)) return;
        
        double actualPrice = analysisManager.getLiveUnderlyingLastPrice();
        
        List<AnalysisSecurityEntry> entries = this.entriesState.getSelectableEntries();
        TheoPricingInputs blackScholesInputs = analysisManager.getBlackScholesInputs();
        if (null == blackScholesInputs || blackScholesInputs.isEmpty()) return;
        TheoPricingInputs originalBlackScholesInputs = analysisManager.getOriginalBlackScholesInputs();
        if (null == originalBlackScholesInputs || originalBlackScholesInputs.isEmpty()) return;
        
        CostBuilder totalCost = new CostBuilder();
        CostBuilder totalTheoNetLiq = new CostBuilder();
        CostBuilder totalGain = new CostBuilder();
        
        for (AnalysisSecurityEntry entry : entries) {
            SecurityEntry securityEntry = entry.getSecurityEntry();
            // An option-like entry without a theo input reschedules the run and abandons this one.
            // totalsEntry keeps its old values, though entries earlier in the list already hold
            // fresh ones.
            if (securityEntry.isOptionLike() && null == blackScholesInputs.getTheoInput(securityEntry)) {
                totalsUpdater.schedule();
                return;
            }
            // Only order-entry legs have cost and gain recomputed from quotes. Other entries keep
            // whatever cost and gain they already carry, and the totals below use those values.
            if (securityEntry instanceof OrderEntryLeg) {
                updateOrderEntryLegCost(entry);
            }
            
            Cost theoNetLiq = blackScholesInputs.calcTotalTheoCost(OptionPricingMathModel.BLACK_SCHOLES, spotPrice, securityEntry);
            entry.setTheoNetLiq(theoNetLiq);
            
            // The baseline prices the same entry with the original inputs at the live underlying
            // last price, while theoNetLiq uses the current inputs at the scenario spot price.
            Cost baseTheoNetLiq = originalBlackScholesInputs.calcTotalTheoCost(OptionPricingMathModel.BLACK_SCHOLES, actualPrice, securityEntry);
            // An entry missing either valuation gets a null change and is left out of the totals
            // even when selected.
            if (null == theoNetLiq || null == baseTheoNetLiq) {
                entry.setTheoNetLiqChange(null);
            } else {
                entry.setTheoNetLiqChange(theoNetLiq.adjust(baseTheoNetLiq.getOpposite()));
                
                // Only selected entries count toward the totals
                if (entriesState.getSelectedEntries().contains(securityEntry)) {
                    totalCost.adjust(entry.getCost());
                    totalTheoNetLiq.adjust(entry.getTheoNetLiq());
                    totalGain.adjust(entry.getGain());
                }
            }
        }
        
        // Totals are written only after the whole loop completes, so any early return leaves the
        // previous totals in place.
        totalsEntry.setCost(totalCost.toCost());
        totalsEntry.setTheoNetLiq(totalTheoNetLiq.toCost());
        totalsEntry.setGain(totalGain.toCost());
    }
    
    /**
     * Sets the entry's cost from an entry price and its gain against a closing price, with both
     * scaled by the deliverable quantity.
     */
    private void updateOrderEntryLegCost(AnalysisSecurityEntry entry) {
        Security security = entry.getSecurity();
        SecurityEntry securityEntry = entry.getSecurityEntry();
        
        double mid;
        double opposite;
        // A single-leg order prices the leg at the order's limit price. The closing price comes
        // from the underlying quote or from the option quote map, depending on the asset type, and
        // falls back to the limit price when no quote is found.
        if (marketChangedTracker.getOrderEntry().isSingleLeg()) {
            mid = marketChangedTracker.getOrderEntry().getLimitPrice();
            Quote quote = security.getAssetType().isUnderlyingLike()
                    ? marketChangedTracker.getUnderlyingStockQuote()
                    : (Quote) marketChangedTracker.getOptionQuoteMap().get(security);
            opposite = (null == quote) ? mid
                    : PriceUtil.getOppositePrice(securityEntry, quote);
            
        } else if (security.getAssetType().isUnderlyingLike()) {
            UnderlyingQuote underlyingStockQuote = marketChangedTracker.getUnderlyingStockQuote();
            // In a multi-leg order, an underlying-like leg without a quote returns at once and
            // keeps its previous cost and gain.
            if (null == underlyingStockQuote) return;

            mid = PriceUtil.getNaturalPrice(securityEntry, underlyingStockQuote);
            opposite = PriceUtil.getOppositePrice(securityEntry, underlyingStockQuote);
            
        } else {
            OptionQuote optionQuote = marketChangedTracker.getOptionQuote(security);
            // An option leg without a quote gets NaN for both prices, which sets cost to null
            // below and leaves gain untouched.
            if (null == optionQuote) {
                mid = Double.NaN;
                opposite = Double.NaN;
            } else {
                mid = PriceUtil.getNaturalPrice(securityEntry, optionQuote);
                opposite = PriceUtil.getOppositePrice(securityEntry, optionQuote);
            }
        }
        
        CostEffect costEffect = securityEntry.getCostEffect();
        Quantity deliverableQuantity = securityEntry.getDeliverableQuantity();
        
        if (Double.isNaN(mid)) {
            entry.setCost(null);
        } else {
            Cost cost = Cost.create(mid, costEffect).multiply(deliverableQuantity);
            entry.setCost(cost);
            if (Double.isNaN(opposite) || null == entry.getCost()) {
                entry.setGain(null);
            } else {
                // The closing cost uses the opposite price and the opposite cost effect with the
                // same deliverable quantity, and gain is the entry cost adjusted by it.
                Cost oppositeCost = Cost.create(opposite, costEffect.getOpposite()).multiply(deliverableQuantity);
                entry.setGain(entry.getCost().adjust(oppositeCost));
            }
        }
    }

    public AnalysisSecurityEntry getTotalsEntry() {
        return totalsEntry;
    }

    public Percent getProbabilityOfTheoSpotPrice() {
        return probabilityOfTheoSpotPrice.get();
    }

    public ReadOnlyObjectProperty<Percent> probabilityOfTheoSpotPriceProperty() {
        return probabilityOfTheoSpotPrice.getReadOnlyProperty();
    }

    private void setProbabilityOfTheoSpotPrice(Percent probabilityOfTheoSpotPrice) {
        this.probabilityOfTheoSpotPrice.set(probabilityOfTheoSpotPrice);
    }

    public Equation getTheoGreekEquation() {
        return theoGreekEquation.get();
    }

    public ReadOnlyObjectProperty<Equation> theoGreekEquationProperty() {
        return theoGreekEquation.getReadOnlyProperty();
    }

    private void setTheoGreekEquation(Equation theoGreekEquation) {
        this.theoGreekEquation.set(theoGreekEquation);
    }
}
