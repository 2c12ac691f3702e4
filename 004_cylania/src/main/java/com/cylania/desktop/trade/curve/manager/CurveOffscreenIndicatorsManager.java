/*
 * Works out which flags, option-leg sliders and the stock slider lie outside the curve's visible
 * price range, and splits them into left and right lists for off-screen indicators. It also sets
 * two flags for the last-tick position. Callers supply converted metas through setFlagMetas and
 * setOptionSliderMetas, and bind hasStockLeg through setStockSlider. Changes to those inputs, to
 * the scroll position or to the stock slider's price position schedule updateIndicators. Scroll
 * and last-tick changes schedule updateLastTick. updateIndicators partitions and sorts the entries
 * in a background task, then publishes the lists back on the run loop, and both outputs are
 * cleared whenever the order entry controller is not ready.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveScrollHelper;
import com.cylania.desktop.trade.curve.control.OrderLegBasedView;
import com.cylania.desktop.trade.curve.control.StockSlider;
import com.cylania.desktop.trade.curve.control.flag.FlagView;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import com.cylania.util.AsyncTaskService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurveOffscreenIndicatorsManager {
	/**
	 * Listeners never call the update methods directly. They call schedule() on these runners
	 * built by JavaFxRunLoop.createThrottle, and the ready listener can cancel pending runs.
	 */
	private final LoopRunnable scheduler = JavaFxRunLoop.createThrottle(33, this::updateIndicators);
	private final LoopRunnable lastTickScheduler = JavaFxRunLoop.createThrottle(33, this::updateLastTick);
	private final ChangeListener changeListener = (obs, oldV, newV) -> scheduler.schedule();
	/**
	 * The scroll helper's property holds these wrappers only weakly. The strong references kept in
	 * the fields keep the listeners alive for as long as this manager is reachable.
	 */
	private final WeakChangeListener weakChangeListener = new WeakChangeListener(changeListener);
	private final ChangeListener lastTickListener = (obs, oldV, newV) -> lastTickScheduler.schedule();
	private final WeakChangeListener weakLastTickListener = new WeakChangeListener(lastTickListener);

	private final OrderEntryController orderEntryController;
	private final CurveScrollHelper scrollHelper;
	private final AsyncTaskService asyncTaskService;

	/**
	 * Entries whose price position is below the lowest visible price go into left, and entries
	 * above the highest go into right. Each update replaces both with new lists rather than
	 * editing them in place.
	 */
	private final ObjectProperty<ObservableList<OffscreenIndicatorMeta>> leftIndicators = new SimpleObjectProperty<>(this, "leftIndicators");
	private final ObjectProperty<ObservableList<OffscreenIndicatorMeta>> rightIndicators = new SimpleObjectProperty<>(this, "rightIndicators");

	private final ObjectProperty<List<OffscreenIndicatorMeta>> flagMetas = new SimpleObjectProperty<>(this, "flagMetas");
	private final ObjectProperty<List<OffscreenIndicatorMeta>> optionSliderMetas = new SimpleObjectProperty<>(this, "optionSliderMetas");
	/**
	 * Null until setStockSlider is called; while it is null, the hasStockLeg listener returns
	 * early.
	 */
	private StockSlider stockSlider;
	private final BooleanProperty hasStockLeg = new SimpleBooleanProperty(this, "hasStockLeg");

	private DoubleProperty lastTickPosition = new SimpleDoubleProperty(this, "lastTickPosition");
	private final BooleanProperty lastTickOffLeft = new SimpleBooleanProperty(this, "lastTickOffLeft");
	private final BooleanProperty lastTickOffRight = new SimpleBooleanProperty(this, "lastTickOffRight");

	@Inject
	public CurveOffscreenIndicatorsManager(final OrderEntryController orderEntryController,
										   final CurveScrollHelper scrollHelper, final AsyncTaskService asyncTaskService) {
		this.orderEntryController = orderEntryController;
		this.scrollHelper = scrollHelper;
		this.asyncTaskService = asyncTaskService;

		scrollHelper.scrollPositionProperty().addListener(weakChangeListener);
		flagMetasProperty().addListener(changeListener);
		optionSliderMetas.addListener(changeListener);
		// Adds or removes the shared change listener on the stock slider's price position as its
		// visibility toggles. As a result, moving the stock slider reschedules updateIndicators
		// only while the slider is shown.
		hasStockLeg.addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> {
			if (null == stockSlider) {
				return;
			}
			ReadOnlyDoubleProperty readOnlyDoubleProperty = stockSlider.pricePositionProperty();
			if (newValue) {
				readOnlyDoubleProperty.addListener(changeListener);
			} else {
				readOnlyDoubleProperty.removeListener(changeListener);
			}
		});
		// Runs once at construction, so the outputs reflect the initial inputs without waiting for
		// a change.
		scheduler.schedule();

		scrollHelper.scrollPositionProperty().addListener(weakLastTickListener);
		lastTickPosition.addListener(lastTickListener);
		lastTickScheduler.schedule();

		// Becoming ready reschedules both updates. Becoming not ready cancels pending runs and
		// clears every output at once, instead of waiting for a scheduled pass.
		orderEntryController.readyProperty().addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> {
			if (newValue) {
				scheduler.schedule();
				lastTickScheduler.schedule();
			} else {
				scheduler.cancel();
				lastTickScheduler.cancel();
				setLastTickOffLeft(false);
				setLastTickOffRight(false);
				leftIndicators.set(FXCollections.emptyObservableList());
				rightIndicators.set(FXCollections.emptyObservableList());
			}
		});
	}


	/**
	 * Compares the last-tick price with the visible range. For example, with lowest 100 and
	 * highest 120, a price of 95 gives off-left true and off-right false, and 130 gives the
	 * opposite. Prices of 100 or 120 give false for both, because the comparisons are strict.
	 */
	private void updateLastTick() {
		if (!orderEntryController.getReady()) {
			setLastTickOffLeft(false);
			setLastTickOffRight(false);
			return;
		}
		double lowestPrice = scrollHelper.getLowestVisiblePrice();
		double highestPrice = scrollHelper.getHighestVisiblePrice();
		double pricePosition = getLastTickPosition();
		setLastTickOffLeft(pricePosition < lowestPrice);
		setLastTickOffRight(pricePosition > highestPrice);
	}

	private void updateIndicators() {
		if (!orderEntryController.getReady()) {
			leftIndicators.set(FXCollections.emptyObservableList());
			rightIndicators.set(FXCollections.emptyObservableList());
			return;
		}
		// Null inputs are treated as empty lists, so the counts and loops below need no null
		// checks.
		final List<OffscreenIndicatorMeta> flagMetas = NullSafeUtil.orDefault(getFlagMetas(), Collections.emptyList());
		final List<OffscreenIndicatorMeta> legsMeta = NullSafeUtil.orDefault(getOptionSliderMetas(), Collections.emptyList());
		// Used both for the early exit and as the initial capacity of the two output lists; the
		// stock slider is not counted in it.
		final int maxCount = flagMetas.size() + legsMeta.size();

		// With no flags, no legs and no stock leg there is nothing to place. The outputs are
		// cleared on the calling thread, and no background task starts.
		if (0 == maxCount && !hasStockLeg()) {
			leftIndicators.set(FXCollections.emptyObservableList());
			rightIndicators.set(FXCollections.emptyObservableList());
			return;
		}

		asyncTaskService.inBackground(() -> {
			final ObservableList<OffscreenIndicatorMeta> left = FXCollections.observableArrayList(new ArrayList(maxCount));
			final ObservableList<OffscreenIndicatorMeta> right = FXCollections.observableArrayList(new ArrayList(maxCount));

			// The visible bounds are read once per task, so every entry is tested against the same
			// range.
			final double lowestPrice = scrollHelper.getLowestVisiblePrice();
			final double highestPrice = scrollHelper.getHighestVisiblePrice();
			// An entry goes into left only when it is below lowestPrice, and into right only when
			// it is above highestPrice. For example, with a range of 100 to 120, a flag at 90 goes
			// left, a leg at 125 goes right, and one at 110 goes into neither.
			final Consumer<OffscreenIndicatorMeta> adder = (entry) -> {
				double pricePosition = entry.getPricePosition();
				if (pricePosition < lowestPrice) {
					left.add(entry);
				}
				if (pricePosition > highestPrice) {
					right.add(entry);
				}
			};

			flagMetas.forEach(adder);
			legsMeta.forEach(adder);
			if (hasStockLeg()) {
				// Wraps the stock slider in a meta built the same way convertLeg builds one, from
				// its leg, layout Y and current price position.
				adder.accept(new OffscreenIndicatorMeta(stockSlider.getOrderEntryLeg(), stockSlider.getLayoutY(), stockSlider.pricePositionProperty().get()));
			}

			// Left is sorted in OffscreenIndicatorMeta's natural order and right in the reverse of
			// that order, so the two lists run in opposite directions.
			Collections.sort(left);
			Collections.sort(right, Collections.reverseOrder());

			// Update properties on RunLoop thread
			asyncTaskService.onRunLoop(() -> {
				leftIndicators.set(left);
				rightIndicators.set(right);
			});
		});
	}

	public ObservableList<OffscreenIndicatorMeta> getLeftIndicators() {
		return leftIndicators.get();
	}

	public ReadOnlyObjectProperty<ObservableList<OffscreenIndicatorMeta>> leftIndicatorsProperty() {
		return leftIndicators;
	}

	public ObservableList<OffscreenIndicatorMeta> getRightIndicators() {
		return rightIndicators.get();
	}

	public ReadOnlyObjectProperty<ObservableList<OffscreenIndicatorMeta>> rightIndicatorsProperty() {
		return rightIndicators;
	}

	public List<OffscreenIndicatorMeta> getFlagMetas() {
		return flagMetas.get();
	}

	public ObjectProperty<List<OffscreenIndicatorMeta>> flagMetasProperty() {
		return flagMetas;
	}

	public void setFlagMetas(List<OffscreenIndicatorMeta> offscreenIndicatorMetas) {
		flagMetas.set(offscreenIndicatorMetas);
	}

	public List<OffscreenIndicatorMeta> getOptionSliderMetas() {
		return optionSliderMetas.get();
	}

	public ObjectProperty<List<OffscreenIndicatorMeta>> optionSliderMetasProperty() {
		return optionSliderMetas;
	}

	public void setOptionSliderMetas(final List<OffscreenIndicatorMeta> optionSliderMetas) {
		this.optionSliderMetas.set(optionSliderMetas);
	}

	/**
	 * Skips flags whose bounds are null, so the result can be shorter than the input. Each kept
	 * flag uses the top of its bounds as the Y value, not its layout Y.
	 */
	public static List<OffscreenIndicatorMeta> convertFlags(List<FlagView> flags) {
		final List<OffscreenIndicatorMeta> offscreenIndicatorMetas = flags.stream()
				.filter((flagView) -> null != flagView.getFlagBounds())
				.map((flagView) -> new OffscreenIndicatorMeta(flagView.getItem(), flagView.getFlagBounds().getMinY(), flagView.pricePositionProperty().get()))
				.collect(Collectors.toCollection(() -> new ArrayList<>(flags.size())));
		return offscreenIndicatorMetas;
	}

	/**
	 * A null list gives an empty list. Otherwise each slider maps one to one through convertLeg,
	 * keeping the input order.
	 */
	public static List<OffscreenIndicatorMeta> convertLegs(List<? extends OrderLegBasedView> sliders) {
		if (null == sliders) {
			return Collections.emptyList();
		}
		final List<OffscreenIndicatorMeta> legMetas = sliders.stream()
				.map(CurveOffscreenIndicatorsManager::convertLeg)
				.collect(Collectors.toCollection(() -> new ArrayList<>(sliders.size())));
		return legMetas;
	}

	public static OffscreenIndicatorMeta convertLeg(OrderLegBasedView slider) {
		return new OffscreenIndicatorMeta(slider.getOrderEntryLeg(), slider.getLayoutY(), slider.pricePositionProperty().get());
	}

	public boolean hasStockLeg() {
		return hasStockLeg.get();
	}

	public BooleanProperty hasStockLegProperty() {
		return hasStockLeg;
	}

	public void setHasStockLeg(boolean hasStockLeg) {
		this.hasStockLeg.set(hasStockLeg);
	}

	public StockSlider getStockSlider() {
		return stockSlider;
	}

	/**
	 * The slider must be stored before the binding, because binding can fire the hasStockLeg
	 * listener at once, and that listener reads stockSlider. Once bound, hasStockLeg follows the
	 * slider's visibility, and setHasStockLeg throws because JavaFX forbids setting a bound
	 * property.
	 */
	public void setStockSlider(final StockSlider stockSlider) {
		this.stockSlider = stockSlider;
		this.hasStockLeg.bind(stockSlider.visibleProperty());
	}

	public double getLastTickPosition() {
		return lastTickPosition.get();
	}

	public DoubleProperty lastTickPositionProperty() {
		return lastTickPosition;
	}

	public void setLastTickPosition(double lastTickPosition) {
		this.lastTickPosition.set(lastTickPosition);
	}

	public boolean isLastTickOffLeft() {
		return lastTickOffLeft.get();
	}

	public BooleanProperty lastTickOffLeftProperty() {
		return lastTickOffLeft;
	}

	public void setLastTickOffLeft(boolean lastTickOffLeft) {
		this.lastTickOffLeft.set(lastTickOffLeft);
	}

	public boolean isLastTickOffRight() {
		return lastTickOffRight.get();
	}

	public BooleanProperty lastTickOffRightProperty() {
		return lastTickOffRight;
	}

	public void setLastTickOffRight(boolean lastTickOffRight) {
		this.lastTickOffRight.set(lastTickOffRight);
	}
}
