package tasty.ui.orderentry.curve.analysis;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Cost;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;

/**
 * The analysis cursor: where it is (x on the curve and the price there, snapped or not) and the
 * readout at that price, the P/L at expiration, the theo P/L and the chosen greek, recomputed
 * together so they always describe the same price. A new underlying or ruler clears it.
 */
@Singleton
public class CurveAnalysisCursorState {
    private final CurveAnalysisManager analysisManager;
    private final CurveAnalysisState analysisState;
    private final CurveAnalysisSecurityEntriesState entriesState;

    private final DoubleProperty cursorX = new SimpleDoubleProperty(this, "viewX");
    private final DoubleProperty cursorPrice = new SimpleDoubleProperty(this, "cursorPrice", Double.NaN);
    private final BooleanProperty cursorSnap = new SimpleBooleanProperty(this, "cursorSnap");
    private final ObjectProperty<Cost> plValue = new SimpleObjectProperty<>(this, "plValue");
    private final ObjectProperty<Cost> theoPlValue = new SimpleObjectProperty<>(this, "theoPlValue");
    private final DoubleProperty theoGreek = new SimpleDoubleProperty(this, "theoGreek", Double.NaN);

    /**
     * A burst of cursor moves or input changes recomputes at most once per 16 ms.
     */
    private final JavaFxLoopUpdater cursorPriceUpdater;

    @Inject
    public CurveAnalysisCursorState(RunLoop runLoop,
                                    CurveAnalysisManager analysisManager,
                                    CurveAnalysisState analysisState,
                                    CurveAnalysisSecurityEntriesState entriesState,
                                    CurveAnalysisGraphicsState graphicsState,
                                    OrderEntryLoadingState loadingState,
                                    CurveTicksState ticksState,
                                    CurveVisibleState visibleState,
                                    OrderEntryManager orderEntryManager,
                                    UnifiedAccountsManager unifiedAccountsManager) {
        this.analysisManager = analysisManager;
        this.analysisState = analysisState;
        this.entriesState = entriesState;
        this.cursorPriceUpdater = new JavaFxLoopUpdater(runnable -> new Throttle(runLoop, 16L, runnable));

        cursorPriceUpdater.on(analysisState, CurveAnalysisState.Property.showAnalysis, CurveAnalysisState.Property.totalCost,
                        CurveAnalysisState.Property.distributionHelper, CurveAnalysisState.Property.theoProfitLossEquation,
                        CurveAnalysisState.Property.zoneMode)
                .on(graphicsState.theoGreekModeProperty())
                .on(analysisManager.getStatistics().theoGreekEquationProperty())
                .on(entriesState.getSelectedEntries())
                .on(orderEntryManager, OrderEntryManager.Property.orderEntry)
                .on(cursorPrice)
                .thenRun(this::updateCursorPriceInfo);

        loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, event -> reset());
        ticksState.addObserver(CurveTicksState.Property.rulerRange, event -> reset());
    }

    private void reset() {
        setCursorPrice(Double.NaN);
        clear();
    }

    /**
     * While the analysis is hidden nothing changes; without a price, a selection or a P/L at
     * expiration the readout is cleared.
     */
    private void updateCursorPriceInfo() {
        if (!analysisState.isShowAnalysis()) {
            return;
        }
        double price = getCursorPrice();
        if (Double.isNaN(price) || entriesState.getSelectedEntries().isEmpty()) {
            clear();
            return;
        }
        Cost profitLoss = analysisManager.calcExpirationProfitLossAt(price);
        if (null == profitLoss) {
            clear();
            return;
        }
        setPlValue(profitLoss);
        setTheoGreek(analysisManager.calcTheoGreek(price));
        setTheoPlValue(analysisManager.calcTheoProfitLossAt(price));
    }

    /**
     * The P/L becomes null, the greek NaN and the theo P/L Cost.ZERO.
     */
    public void clear() {
        setPlValue(null);
        setTheoGreek(Double.NaN);
        setTheoPlValue(Cost.ZERO);
    }

    public double getCursorPrice() {
        return cursorPrice.get();
    }

    public DoubleProperty cursorPriceProperty() {
        return cursorPrice;
    }

    public void setCursorPrice(double cursorPrice) {
        this.cursorPrice.set(cursorPrice);
    }

    public Cost getPlValue() {
        return plValue.get();
    }

    public ObjectProperty<Cost> plValueProperty() {
        return plValue;
    }

    public void setPlValue(Cost plValue) {
        this.plValue.set(plValue);
    }

    public double getCursorX() {
        return cursorX.get();
    }

    public DoubleProperty cursorXProperty() {
        return cursorX;
    }

    public void setCursorX(double cursorX) {
        this.cursorX.set(cursorX);
    }

    public double getTheoGreek() {
        return theoGreek.get();
    }

    public DoubleProperty theoGreekProperty() {
        return theoGreek;
    }

    private void setTheoGreek(double theoGreek) {
        this.theoGreek.set(theoGreek);
    }

    public Cost getTheoPlValue() {
        return theoPlValue.get();
    }

    public ObjectProperty<Cost> theoPlValueProperty() {
        return theoPlValue;
    }

    public void setTheoPlValue(Cost theoPlValue) {
        this.theoPlValue.set(theoPlValue);
    }

    public boolean isCursorSnap() {
        return cursorSnap.get();
    }

    public BooleanProperty cursorSnapProperty() {
        return cursorSnap;
    }

    public void setCursorSnap(boolean cursorSnap) {
        this.cursorSnap.set(cursorSnap);
    }
}
