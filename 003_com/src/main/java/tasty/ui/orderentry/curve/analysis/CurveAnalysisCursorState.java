/*
 * Keeps the analysis readout at the cursor price up to date. Setting cursorPrice, or any change to
 * the manager's analysis inputs, goes through a throttled runnable into updateCursorPriceInfo.
 * That method either clears the three values or writes the expiration P/L, the greek and the
 * theoretical P/L, in that order. A change of underlying security or ruler range sets the cursor
 * to NaN and clears the values at once. cursorX and cursorSnap are only stored here for the view
 * and take no part in the calculation.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.Cost;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.javafx.util.JavaFxLoopRunnable;
import tasty.ui.orderentry.curve.CurveTicksState;
import com.cylania.javafx.util.JavaFxRunLoop;

/**
 * Cursor readout for the analysis curve: the P/L at expiration, the theoretical P/L and the
 * theoretical greek at the cursor price. All three are recomputed together so they always describe
 * the same price. A new underlying or ruler clears it.
 */
@Singleton
public class CurveAnalysisCursorState {

	/**
	 * Registered under the property name viewX, which is what getName() returns to a listener.
	 */
	private final DoubleProperty cursorX = new SimpleDoubleProperty(this, "viewX");

	/**
	 * NaN means there is no cursor position. It is the initial value and the value reset writes.
	 */
	private final DoubleProperty cursorPrice = new SimpleDoubleProperty(this, "cursorPrice", Double.NaN);

	private final BooleanProperty cursorSnap = new SimpleBooleanProperty(this, "cursorSnap");

	private final ObjectProperty<Cost> plValue = new SimpleObjectProperty<>(this, "plValue");

	private final ObjectProperty<Cost> theoPlValue = new SimpleObjectProperty<>(this, "theoPlValue");

	private final DoubleProperty theoGreek = new SimpleDoubleProperty(this, "theoGreek", Double.NaN);

	/**
	 * Recomputation is throttled to at most one run per 16 ms, so a burst of cursor moves or input
	 * changes collapses into a single update instead of one per event.
	 */
	private final JavaFxLoopRunnable cursorPriceScheduler = JavaFxRunLoop.createThrottleWrap(16L, this::updateCursorPriceInfo);

	private final CurveAnalysisManager analysisManager;
	private final CurveAnalysisSecurityEntriesState entriesState;

	@Inject
	public CurveAnalysisCursorState(CurveAnalysisManager analysisManager, OrderEntryLoadingState loadingState, CurveTicksState ticksState) {
		this.analysisManager = analysisManager;
		// Taken from the manager rather than injected, so the selection checked here is the one
		// the manager's calculations use.
		this.entriesState = analysisManager.getEntriesState();

		// Any change to these inputs schedules a recompute. A new input that the P/L or greek
		// depends on must be added here, or the readout goes stale until one of the listed values
		// changes.
		cursorPriceScheduler.on((ObservableValue) analysisManager.showAnalysisProperty())
							.on(analysisManager.totalCostProperty())
							.on(analysisManager.distributionHelperProperty())
							.on(analysisManager.getGraphicsState().theoGreekModeProperty())
							.on(analysisManager.theoProfitLossEquationProperty())
							.on(analysisManager.getStatistics().theoGreekEquationProperty())
							.on(entriesState.getSelectedEntries())
		                    .on((ObservableValue) cursorPrice);

		// Resets immediately in the observer rather than through the throttle, so old values do
		// not linger after a new underlying or ruler.
		loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, event -> reset());
		ticksState.addObserver(CurveTicksState.Property.rulerRange, event -> reset());
	}

	private void reset() {
		// Writing NaN also schedules a recompute through the cursorPrice listener. While analysis
		// is shown, that run clears again, so the end state is unchanged.
		setCursorPrice(Double.NaN);
		clear();
	}

	/**
	 * Recomputes the readout at the current cursor price. While analysis is hidden, nothing is
	 * touched and the last values stay as they were.
	 */
	private void updateCursorPriceInfo() {
		if(!analysisManager.isShowAnalysis())
			return;

		// Read once into a local, so all three calculations below price at the same value even if
		// cursorPrice is set again meanwhile.
		double cursorPrice = getCursorPrice();
		// A NaN cursor price (no cursor position) or an empty selection leaves nothing to price,
		// so the readout is reset.
		if(Double.isNaN(cursorPrice) || entriesState.getSelectedEntries().isEmpty()) {
			clear();
			return;
		}

		Cost profitLoss = analysisManager.calcExpirationProfitLossAt(cursorPrice);
		// A null expiration P/L also clears the theoretical values, so the greek and theoretical
		// P/L are never shown without an expiration P/L beside them.
		if(null == profitLoss) {
			clear();
			return;
		}
		// The P/L is published before the greek and theoretical P/L are computed. A listener on
		// plValue may therefore run while the other two still hold earlier values.
		setPlValue(profitLoss);

		double theoGreek = analysisManager.calcTheoGreek(cursorPrice);
		setTheoGreek(theoGreek);

		Cost theoProfitLost = analysisManager.calcTheoProfitLossAt(cursorPrice);
		setTheoPlValue(theoProfitLost);
	}

	/**
	 * Reset values differ by field: P/L becomes null, the greek becomes NaN and the theoretical
	 * P/L becomes Cost.ZERO. Listeners have to handle each of these.
	 */
	public void clear() {
		// Runs synchronously and does not check whether analysis is shown, unlike
		// updateCursorPriceInfo.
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

	/**
	 * Any value, NaN included, triggers the throttled recompute, because cursorPrice is one of the
	 * scheduler's inputs.
	 */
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

	/**
	 * The greek can only be written from inside this class, while both P/L values also have public
	 * setters.
	 */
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

	/**
	 * Stored only; nothing in this class reads it.
	 */
	public void setCursorSnap(boolean cursorSnap) {
		this.cursorSnap.set(cursorSnap);
	}
}
