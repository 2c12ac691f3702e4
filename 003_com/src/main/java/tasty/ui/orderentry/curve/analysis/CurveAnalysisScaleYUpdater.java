/*
 * Recomputes the P/L line vertical scale and writes it into the graphics state. This happens when
 * the analysis is shown or hidden, when the total cost or P/L line visibility changes, or when the
 * selected entries change. The updates go through a Debounce on the run loop. A change of
 * underlying in the loading state cancels any pending recalculation and sets the scale straight
 * back to 1.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the vertical scale of the P/L lines in step with the selection, its cost and the lines
 * shown (a single small position is drawn taller), and resets it to 1 for a new underlying.
 */
@Singleton
public class CurveAnalysisScaleYUpdater {
    private final CurveAnalysisState analysisState;
    private final CurveAnalysisGraphicsState graphicsState;
    private final CurveAnalysisSecurityEntriesState entriesState;
    private final JavaFxLoopUpdater updater;
    private final Observer<ChangeEvent> securityChangedObserver = event -> handleSecurityChanged();

    @Inject
    public CurveAnalysisScaleYUpdater(RunLoop runLoop,
                                      OrderEntryLoadingState loadingState,
                                      CurveAnalysisState analysisState,
                                      CurveAnalysisGraphicsState graphicsState,
                                      CurveAnalysisSecurityEntriesState entriesState) {
        this.analysisState = analysisState;
        this.graphicsState = graphicsState;
        this.entriesState = entriesState;
        // Each update is wrapped in a Debounce on the run loop rather than run at once, so a burst
        // of changes need not recompute each time.
        this.updater = new JavaFxLoopUpdater(runnable -> new Debounce(runLoop, 100L, runnable));

        loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, securityChangedObserver);
        updater.on(analysisState, CurveAnalysisState.Property.showAnalysis, CurveAnalysisState.Property.totalCost,
                        CurveAnalysisState.Property.showTheoProfitLossLine, CurveAnalysisState.Property.showAtExpProfitLossLine)
                .on(entriesState.getSelectedEntries())
                .thenApplyDouble(graphicsState::setProfitLossLineScaleY, this::calcScaleY);
    }

    /**
     * A pending recalculation is dropped so it cannot overwrite the reset.
     */
    private void handleSecurityChanged() {
        updater.cancel();
        graphicsState.setProfitLossLineScaleY(1.0);
    }

    /**
     * 1 unless exactly one entry is selected, a P/L line shows and the total cost is not zero.
     */
    protected double calcScaleY() {
        Set<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
        // Zero or several selected entries keep the normal scale.
        if (1 != selectedEntries.size()) {
            return 1;
        }
        if (!analysisState.isShowTheoProfitLossLine() && !analysisState.isShowAtExpProfitLossLine()) {
            return 1;
        }
        Cost totalCost = analysisState.getTotalCost();
        if (null == totalCost || totalCost.isZero()) {
            return 1;
        }
        // Example: a total cost value of 40 gives 4; 500 gives NaN, which becomes 1 here.
        double scaleY = determineScaleY(totalCost.getValue());
        return Double.isNaN(scaleY) ? 1 : scaleY;
    }

    /**
     * Smaller values get a larger factor: 5 gives 8, 50 gives 4, 2000 gives 1; 100 to 1000 gives
     * NaN (no change).
     */
    public static double determineScaleY(double value) {
        // Boundaries: any value below 10, negatives included, gives 8; 10 gives 4; 100 and 1000
        // give NaN; only values above 1000 give 1.
        if (value < 10) {
            return 8;
        }
        if (value < 100) {
            return 4;
        }
        if (value > 1000) {
            return 1;
        }
        // Callers must handle NaN; calcScaleY maps it to 1.
        return Double.NaN;
    }

    public CurveAnalysisGraphicsState getGraphicsState() {
        return graphicsState;
    }
}
