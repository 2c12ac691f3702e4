/*
 * Works out which order-entry markers on a price curve lie outside the visible price range and
 * splits them into a left list and a right list of indicators. Callers push in flag and
 * option-slider metas through setters and may attach a stock slider. Changes to these, to the
 * scroll position or to readiness schedule a throttled recompute on the JavaFX loop. That
 * recompute classifies and sorts on a background thread, then publishes both lists back on the
 * JavaFX loop. A second throttled pass compares the last tick position with the same visible range
 * to set the two last-tick flags.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveScrollHelper;
import com.cylania.desktop.trade.curve.control.OrderLegBasedView;
import com.cylania.desktop.trade.curve.control.StockSlider;
import com.cylania.desktop.trade.curve.control.flag.FlagView;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;
import com.cylania.util.BackgroundExecutionService;

import dagger.Reusable;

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
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;

@Reusable
public class CurveOffscreenIndicatorsManager {

    /**
     * 1000 / 30 is 33 by integer division, roughly thirty updates a second, so a burst of scroll
     * or meta changes collapses into few recomputes.
     */
    private final LoopRunnable scheduler = JavaFxRunLoop.createThrottle(1000 / 30, this::updateIndicators);
    private final LoopRunnable lastTickScheduler = JavaFxRunLoop.createThrottle(1000 / 30, this::updateLastTick);
    /**
     * Listeners only schedule the work, so they stay cheap however often the observed values
     * change.
     */
    private final ChangeListener<Object> changeListener = (obs, oldV, newV) -> scheduler.schedule();
    /**
     * The weak wrapper holds changeListener only weakly, so the field above is what keeps it
     * reachable. It is registered on the scroll helper's property so that this property does not
     * keep the manager alive.
     */
    private final WeakChangeListener<Object> weakChangeListener = new WeakChangeListener<>(changeListener);

    private final ChangeListener<Object> lastTickListener = (obs, oldV, newV) -> lastTickScheduler.schedule();
    private final WeakChangeListener<Object> weakLastTickListener = new WeakChangeListener<>(lastTickListener);

    private final OrderEntryController orderEntryController;
    private final CurveScrollHelper scrollHelper;
    private final BackgroundExecutionService backgroundExecutionService;

    private final ObjectProperty<ObservableList<OffscreenIndicatorMeta>> leftIndicators = new SimpleObjectProperty<>(this, "leftIndicators");
    private final ObjectProperty<ObservableList<OffscreenIndicatorMeta>> rightIndicators = new SimpleObjectProperty<>(this, "rightIndicators");

    private final ObjectProperty<List<OffscreenIndicatorMeta>> flagMetas = new SimpleObjectProperty<>(this, "flagMetas");
    private final ObjectProperty<List<OffscreenIndicatorMeta>> optionSliderMetas = new SimpleObjectProperty<>(this, "optionSliderMetas");

    /**
     * Null until setStockSlider is called; the hasStockLeg listener returns early while it is
     * null.
     */
    private StockSlider stockSlider;
    private final BooleanProperty hasStockLeg = new SimpleBooleanProperty(this, "hasStockLeg");

    /**
     * Written from outside through setLastTickPosition; its own listener triggers the last-tick
     * pass.
     */
    private DoubleProperty lastTickPosition = new SimpleDoubleProperty(this, "lastTickPosition");
    private final BooleanProperty lastTickOffLeft = new SimpleBooleanProperty(this, "lastTickOffLeft");
    private final BooleanProperty lastTickOffRight = new SimpleBooleanProperty(this, "lastTickOffRight");

    @Inject
    public CurveOffscreenIndicatorsManager(OrderEntryController orderEntryController,
                                           CurveScrollHelper scrollHelper,
                                           BackgroundExecutionService backgroundExecutionService) {
        this.orderEntryController = orderEntryController;
        this.scrollHelper = scrollHelper;
        this.backgroundExecutionService = backgroundExecutionService;

        scrollHelper.scrollPositionProperty().addListener(weakChangeListener);
        // Strong listeners are used here because these properties belong to this object and share
        // its lifetime.
        flagMetasProperty().addListener(changeListener);
        optionSliderMetas.addListener(changeListener);

        // Adds the price-position listener while the stock leg counts and removes it when it
        // stops, so stock price moves trigger recomputes only while the stock slider is included.
        hasStockLeg.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            if (null == stockSlider) {
                return;
            }
            final ReadOnlyDoubleProperty readOnlyDoubleProperty = stockSlider.pricePositionProperty();
            if (newValue) {
                readOnlyDoubleProperty.addListener(changeListener);
            } else {
                readOnlyDoubleProperty.removeListener(changeListener);
            }
        });

        // Initial pass; if the controller is not ready yet, it just empties both lists.
        scheduler.schedule();

        scrollHelper.scrollPositionProperty().addListener(weakLastTickListener);
        lastTickPosition.addListener(lastTickListener);
        lastTickScheduler.schedule();

        // Losing readiness cancels pending passes and clears the outputs at once instead of
        // waiting for a throttled run. Regaining readiness reruns both passes.
        orderEntryController.readyProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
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
     * Strict comparisons: with a visible range of 100 to 120, a tick at 98 sets only off-left, a
     * tick at 120 sets neither, and a tick at 121 sets only off-right.
     */
    private void updateLastTick() {
        if (!orderEntryController.getReady()) {
            setLastTickOffLeft(false);
            setLastTickOffRight(false);
            return;
        }
        final double lowestPrice = scrollHelper.getLowestVisiblePrice();
        final double highestPrice = scrollHelper.getHighestVisiblePrice();

        final double pricePosition = getLastTickPosition();
        setLastTickOffLeft(pricePosition < lowestPrice);
        setLastTickOffRight(pricePosition > highestPrice);
    }

    private void updateIndicators() {
        if (!orderEntryController.getReady()) {
            leftIndicators.set(FXCollections.emptyObservableList());
            rightIndicators.set(FXCollections.emptyObservableList());
            return;
        }
        // Null inputs count as empty lists, so the metas may be set in any order or left unset.
        final List<OffscreenIndicatorMeta> flagMetas = NullSafeUtil.orDefault(getFlagMetas(), Collections.emptyList());
        final List<OffscreenIndicatorMeta> legsMeta = NullSafeUtil.orDefault(getOptionSliderMetas(), Collections.emptyList());
        // maxCount is the largest size either list can reach and serves as its initial capacity.
        // Zero means there is nothing to classify, so the outputs are cleared on the loop thread
        // without background work.
        final int maxCount = flagMetas.size() + legsMeta.size() + (hasStockLeg() ? 1 : 0);
        if (0 == maxCount) {
            leftIndicators.set(FXCollections.emptyObservableList());
            rightIndicators.set(FXCollections.emptyObservableList());
            return;
        }
        // The two meta lists are captured here on the loop thread, but the visible range,
        // hasStockLeg and the stock slider's values are read inside the background task.
        backgroundExecutionService.inBackground(() -> {
            final ObservableList<OffscreenIndicatorMeta> left = FXCollections.observableArrayList(
                    new ArrayList<>(maxCount)
            );
            final ObservableList<OffscreenIndicatorMeta> right = FXCollections.observableArrayList(
                    new ArrayList<>(maxCount)
            );
            final double lowestPrice = scrollHelper.getLowestVisiblePrice();
            final double highestPrice = scrollHelper.getHighestVisiblePrice();
            // Bounds are inclusive for visibility: with a range of 50 to 60, an entry at 45 goes
            // left, one at 65 goes right, and one at 60 goes to neither list.
            Consumer<OffscreenIndicatorMeta> adder = (entry) -> {
                final double pricePosition = entry.getPricePosition();
                if (pricePosition < lowestPrice) {
                    left.add(entry);
                }
                if (pricePosition > highestPrice) {
                    right.add(entry);
                }
            };

            flagMetas.forEach(adder);

            legsMeta.forEach(adder);

            // The stock leg meta is built fresh from the slider's current layout Y and price
            // position, not taken from a stored list.
            if (hasStockLeg()) {
                adder.accept(new OffscreenIndicatorMeta(
                        stockSlider.getOrderEntryLeg(),
                        stockSlider.getLayoutY(),
                        stockSlider.pricePositionProperty().get()
                ));
            }

            // Both lists use OffscreenIndicatorMeta's natural ordering, with the right list in
            // reverse.
            Collections.sort(left);
            Collections.sort(right, Collections.reverseOrder());

            // Publishing through the JavaFX loop makes the properties change, and their listeners
            // run, on that loop and not on the background thread.
            JavaFxRunLoop.INSTANCE.next(() -> {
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
        this.flagMetas.set(offscreenIndicatorMetas);
    }

    public List<OffscreenIndicatorMeta> getOptionSliderMetas() {
        return optionSliderMetas.get();
    }

    public ObjectProperty<List<OffscreenIndicatorMeta>> optionSliderMetasProperty() {
        return optionSliderMetas;
    }

    public void setOptionSliderMetas(List<OffscreenIndicatorMeta> optionSliderMetas) {
        this.optionSliderMetas.set(optionSliderMetas);
    }

    /**
     * Flags with null bounds are dropped, so the result can be shorter than the input. The
     * vertical position is the flag bounds' minimum Y, and the returned list is a mutable
     * ArrayList.
     */
    public static List<OffscreenIndicatorMeta> convertFlags(List<FlagView<?>> flags) {
        final List<OffscreenIndicatorMeta> offscreenIndicatorMetas = flags.stream()
                .filter(flagView -> null != flagView.getFlagBounds())
                .map(flagView -> new OffscreenIndicatorMeta(
                        flagView.getItem(),
                        flagView.getFlagBounds().getMinY(),
                        flagView.pricePositionProperty().get()
                ))
                .collect(Collectors.toCollection(() -> new ArrayList<>(flags.size())));
        return offscreenIndicatorMetas;
    }

    /**
     * A null input gives an empty list; otherwise the result is unmodifiable and in the same order
     * as the sliders.
     */
    public static List<OffscreenIndicatorMeta> convertLegs(List<? extends OrderLegBasedView> sliders) {
        if (null == sliders) {
            return Collections.emptyList();
        }
        final List<OffscreenIndicatorMeta> legMetas = sliders.stream()
                .map(CurveOffscreenIndicatorsManager::convertLeg)
                .collect(Collectors.toCollection(() -> new ArrayList<>(sliders.size())));
        return Collections.unmodifiableList(legMetas);
    }

    /**
     * Copies the slider's leg, layout Y and price position at call time, so later slider moves are
     * not reflected in the returned meta.
     */
    public static OffscreenIndicatorMeta convertLeg(OrderLegBasedView slider) {
        return new OffscreenIndicatorMeta(
            slider.getOrderEntryLeg(),
            slider.getLayoutY(),
            slider.pricePositionProperty().get()
        );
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
     * The field is set before binding because binding can fire the hasStockLeg listener, which
     * reads the field. Once bound, calling setHasStockLeg makes JavaFX throw, since a bound
     * property cannot be set.
     */
    public void setStockSlider(StockSlider stockSlider) {
        this.stockSlider = stockSlider;
        hasStockLeg.bind(stockSlider.visibleProperty());
    }

    public double getLastTickPosition() {
        return lastTickPosition.get();
    }

    public DoubleProperty lastTickPositionProperty() {
        return lastTickPosition;
    }

    /**
     * The lastTickPosition listener turns each change into a throttled last-tick pass.
     */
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
