/*
 * Gives a strike column what it needs to draw analysis values: the show-analysis flag, a hook that
 * ties its redraw to the analysis inputs, and the P/L and greek at a price. All of these are
 * forwarded to the manager or read from the two states.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Cost;

import javafx.beans.property.BooleanProperty;

import javax.inject.Inject;

/**
 * What a strike column of the curve shows in analysis: the P/L of the current zone mode and the
 * chosen greek at its price, and when those change.
 */
public class CurveAnalysisColumnHelper {
    private final CurveAnalysisState analysisState;
    private final CurveAnalysisSecurityEntriesState entriesState;
    private final CurveAnalysisManager analysisManager;

    @Inject
    public CurveAnalysisColumnHelper(RunLoop runLoop,
                                     CurveAnalysisState analysisState,
                                     CurveAnalysisSecurityEntriesState entriesState,
                                     CurveAnalysisManager analysisManager) {
        this.analysisState = analysisState;
        this.entriesState = entriesState;
        this.analysisManager = analysisManager;
    }

    public BooleanProperty showAnalysisProperty() {
        // Returns the manager's own property object, so a write through it switches analysis for
        // everyone sharing that manager.
        return analysisManager.showAnalysisProperty();
    }

    /**
     * Adds to the updater everything the column's values depend on and returns it.
     */
    public JavaFxLoopUpdater onAnalysisChanged(JavaFxLoopUpdater updater) {
        // Registers the state's cost, distribution, zone mode, greek mode, theo P/L equation and
        // evaluation date, plus the selected entries and the statistics' greek equation. Any input
        // the calculations gain later must be added here too, or columns keep showing stale
        // values.
        return updater.on(analysisState, CurveAnalysisState.Property.totalCost, CurveAnalysisState.Property.distributionHelper,
                        CurveAnalysisState.Property.zoneMode, CurveAnalysisState.Property.theoGreekMode,
                        CurveAnalysisState.Property.theoProfitLossEquation, CurveAnalysisState.Property.evaluateAtDate)
                .on(entriesState.getSelectedEntries())
                .on(analysisManager.getStatistics().theoGreekEquationProperty());
    }

    public Cost calcProfitLossAt(double price) {
        // Delegates straight to the manager; nothing here caches results, so each call recomputes.
        return analysisManager.calcProfitLossAt(price);
    }

    public double calcTheoGreek(double price) {
        return analysisManager.calcTheoGreek(price);
    }
}
