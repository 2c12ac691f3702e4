/*
 * Computes a vertical scale factor for the profit/loss lines of the analysis graphics and writes
 * it into AnalysisGraphicsState. The constructor hands one updater five sources: the analysis
 * visibility flag, the total cost, both line-visibility flags and the selected entries. The
 * updater pairs calcScaleY with setProfitLossLineScaleY. A change of the underlying security in
 * the loading state cancels that updater and puts the scale back to 1.0.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import javafx.collections.ObservableSet;

public class AnalysisScaleYUpdater {
    private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createDebounce(100L);
    /**
     * Held in a field so the handler stays strongly reachable for as long as this object lives,
     * while only the wrapper is handed to the loading state.
     */
    private final Observer<ChangeEvent> securityChangedHandler = this::onSecurityChanged;
    private final WeakObserver<ChangeEvent> weakSecurityChangedHandler = new WeakObserver<>(securityChangedHandler);
    private final AnalysisManager analysisManager;
    private final AnalysisGraphicsState graphicsState;

    public AnalysisScaleYUpdater(OrderEntryLoadingState loadingState, AnalysisManager analysisManager) {
        this.analysisManager = analysisManager;
        this.graphicsState = analysisManager.getGraphicsState();

        loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, weakSecurityChangedHandler);

        AnalysisSecurityEntriesState entriesState = analysisManager.getEntriesState();
        updater.on(analysisManager.showAnalysisProperty())
                .on(analysisManager.totalCostProperty())
                .on(graphicsState.showTheoProfitLossLineProperty())
                .on(graphicsState.showAtExpProfitLossLineProperty())
                .on(entriesState.getSelectedEntries())
                .thenApplyDouble(graphicsState::setProfitLossLineScaleY, this::calcScaleY);
    }

    /**
     * Cancels the updater before writing 1.0, so the reset is the last value set in this call.
     */
    private void handleSecurityChanged() {
        updater.cancel();
        this.graphicsState.setProfitLossLineScaleY(1.0);
    }



    /**
     * Falls back to 1 unless exactly one entry is selected, at least one of the two lines is shown
     * and the total cost is present and non-zero; otherwise the cost value picks the factor.
     * Example: a cost of 50 gives 4, while a cost of 500 gets NaN from determineScaleY and so ends
     * as 1.
     */
    protected double calcScaleY() {
        ObservableSet<SecurityEntry> selectedEntries = analysisManager.getEntriesState().getSelectedEntries();
        if (selectedEntries.isEmpty()) {
            return 1;
        }
        if (selectedEntries.size() > 1) {
            return 1;
        }
        if (!graphicsState.isShowTheoProfitLossLine() && !graphicsState.isShowAtExpProfitLossLine()) {
            return 1;
        }
        Cost totalCost = analysisManager.getTotalCost();
        if (null == totalCost) {
            return 1;
        }
        if (totalCost.isZero()) {
            return 1;
        }
        double value = totalCost.getValue();
        double scaleY = determineScaleY(value);
        if (Double.isNaN(scaleY)) {
            return 1;
        }
        return scaleY;
    }

    /**
     * Maps a value below 10 to 8, from 10 up to below 100 to 4 and above 1000 to 1. Values from
     * 100 to 1000 inclusive, and NaN, yield NaN, which calcScaleY turns into 1. Negative values
     * fall into the first branch.
     */
    public static double determineScaleY(double value) {
        if (value < 10) {
            return 8;
        }
        if (value < 100) {
            return 4;
        }
        if (value > 1000) {
            return 1;
        }
        return Double.NaN;
    }

    private void onSecurityChanged(ChangeEvent event) {
        handleSecurityChanged();
    }

}
