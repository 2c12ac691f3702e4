/*
 * Holds observable JavaFX state for a horizontally scrolling curve of ticks: the indices and ticks
 * at the visible edges, the visible price range, a scroll position, and a maximum index. The
 * constructor binds canShiftLeft and canShiftRight to scrollPosition, so both flags follow every
 * scroll change. shift computes a target from the current leftMostIndex and writes it only to
 * requestedLeftMostIndex. leftMostIndex changes only through its own setter, so a shift stays a
 * pending request until that setter runs.
 */
package com.cylania.desktop.trade.curve;

import dagger.Reusable;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

import com.cylania.ui.orderEntry.curve.CurveTick;

@Reusable
public class CurveScrollHelper {
    /**
     * Pending target for the left edge, written by shift and starting at 0; leftMostIndex is never
     * updated from this field here.
     */
    private final IntegerProperty requestedLeftMostIndex = new SimpleIntegerProperty(this, "requestedLeftMostIndex");
    /**
     * Inclusive upper bound for a requested left index. At its default of 0, with leftMostIndex
     * also 0, both shift(1) and shift(-1) return early, so shifting does nothing until a positive
     * maximum is set.
     */
    private final IntegerProperty maxIndex = new SimpleIntegerProperty(this, "maxIndex");
    private final DoubleProperty scrollPosition = new SimpleDoubleProperty(this, "scrollPosition");
    /**
     * The initial true is replaced as soon as the constructor binds this property; because
     * scrollPosition starts at 0.0, canShiftLeft becomes false while canShiftRight stays true.
     */
    private final BooleanProperty canShiftLeft = new SimpleBooleanProperty(this, "canShiftLeft", true);
    private final BooleanProperty canShiftRight = new SimpleBooleanProperty(this, "canShiftRight", true);
    private final IntegerProperty leftMostIndex = new SimpleIntegerProperty(this, "leftMostIndex");
    private final IntegerProperty rightMostIndex = new SimpleIntegerProperty(this, "rightMostIndex");
    private final ObjectProperty<CurveTick> leftMostTick = new SimpleObjectProperty<>(this, "leftMostTick");
    private final ObjectProperty<CurveTick> rightMostTick = new SimpleObjectProperty<>(this, "rightMostTick");
    /**
     * Defaults to 0.0; neither price setter looks at the other, so nothing here keeps the lowest
     * price at or below the highest.
     */
    private final DoubleProperty lowestVisiblePrice = new SimpleDoubleProperty(this, "lowestVisiblePrice");
    private final DoubleProperty highestVisiblePrice = new SimpleDoubleProperty(this, "highestVisiblePrice");

    @Inject
    public CurveScrollHelper() {
        // The comparisons are strict: a position of exactly 0 disables shifting left and exactly
        // 1.0 disables shifting right. Once bound, these flags cannot be set directly, so only
        // read-only views are exposed.
        canShiftLeft.bind(Bindings.greaterThan(scrollPosition, 0));
        canShiftRight.bind(Bindings.lessThan(scrollPosition, 1.0));
    }

    /**
     * Computes the target from the applied leftMostIndex, not the pending one. Example with
     * leftMostIndex 5, requestedLeftMostIndex 5 and maxIndex 20: shift(1) computes 6, which
     * differs from the pending 5, so the request becomes 6. A second shift(1) before leftMostIndex
     * moves computes 6 again, matches the pending value, and pushes the request to 7.
     */
    public void shift(int offset) {
        int requestedLeftMostIndex = getLeftMostIndex() + offset;
        // Targets below 0 or above maxIndex are dropped silently and leave the pending request
        // unchanged; 0 and maxIndex themselves are accepted.
        if (requestedLeftMostIndex < 0) return;
        if (requestedLeftMostIndex > getMaxIndex()) return;
        // This index is already requested but not yet applied, so move the pending request further.
        if (requestedLeftMostIndex == getRequestedLeftMostIndex()) {
            setRequestedLeftMostIndex(getRequestedLeftMostIndex() + offset);
        } else setRequestedLeftMostIndex(requestedLeftMostIndex);
    }

    public void shiftLeft() {
        shift(-1);
    }

    public void shiftRight() {
        shift(1);
    }

    public double getScrollPosition() {
        return scrollPosition.get();
    }
    /**
     * Writing through this property or through setScrollPosition immediately recomputes both shift
     * flags via the bindings.
     */
    public DoubleProperty scrollPositionProperty() {
        return scrollPosition;
    }
    public void setScrollPosition(double scrollPosition) {
        this.scrollPosition.set(scrollPosition);
    }
    public boolean canShiftLeft() {
        return canShiftLeft.get();
    }
    public ReadOnlyBooleanProperty canShiftLeftProperty() {
        return canShiftLeft;
    }
    public boolean canShiftRight() {
        return canShiftRight.get();
    }
    public ReadOnlyBooleanProperty canShiftRightProperty() {
        return canShiftRight;
    }
    public int getMaxIndex() {
        return maxIndex.get();
    }
    public IntegerProperty maxIndexProperty() {
        return maxIndex;
    }
    public void setMaxIndex(int maxIndex) {
        this.maxIndex.set(maxIndex);
    }
    public int getRequestedLeftMostIndex() {
        return requestedLeftMostIndex.get();
    }
    /**
     * JavaFX notifies listeners only when the value actually changes, so shift(0), which can write
     * back the same index, then fires no event.
     */
    public IntegerProperty requestedLeftMostIndexProperty() {
        return requestedLeftMostIndex;
    }
    public void setRequestedLeftMostIndex(int requestedLeftMostIndex) {
        this.requestedLeftMostIndex.set(requestedLeftMostIndex);
    }
    public int getLeftMostIndex() {
        return leftMostIndex.get();
    }
    public IntegerProperty leftMostIndexProperty() {
        return leftMostIndex;
    }
    public void setLeftMostIndex(int leftMostIndex) {
        this.leftMostIndex.set(leftMostIndex);
    }
    public int getRightMostIndex() {
        return rightMostIndex.get();
    }
    public IntegerProperty rightMostIndexProperty() {
        return rightMostIndex;
    }
    public void setRightMostIndex(int rightMostIndex) {
        this.rightMostIndex.set(rightMostIndex);
    }
    /**
     * Null until a tick is set; setting this tick does not update leftMostIndex, and setting the
     * index does not update the tick.
     */
    public CurveTick getLeftMostTick() {
        return leftMostTick.get();
    }
    public ObjectProperty<CurveTick> leftMostTickProperty() {
        return leftMostTick;
    }
    public void setLeftMostTick(CurveTick leftMostTick) {
        this.leftMostTick.set(leftMostTick);
    }
    public CurveTick getRightMostTick() {
        return rightMostTick.get();
    }
    public ObjectProperty<CurveTick> rightMostTickProperty() {
        return rightMostTick;
    }
    public void setRightMostTick(CurveTick rightMostTick) {
        this.rightMostTick.set(rightMostTick);
    }
    public double getLowestVisiblePrice() {
        return lowestVisiblePrice.get();
    }
    public DoubleProperty lowestVisiblePriceProperty() {
        return lowestVisiblePrice;
    }
    public void setLowestVisiblePrice(double lowestVisiblePrice) {
        this.lowestVisiblePrice.set(lowestVisiblePrice);
    }
    public double getHighestVisiblePrice() {
        return highestVisiblePrice.get();
    }
    public DoubleProperty highestVisiblePriceProperty() {
        return highestVisiblePrice;
    }
    public void setHighestVisiblePrice(double highestVisiblePrice) {
        this.highestVisiblePrice.set(highestVisiblePrice);
    }
}
