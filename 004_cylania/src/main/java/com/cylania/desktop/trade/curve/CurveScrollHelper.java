/*
 * Holds the horizontal scroll state of the strike curve as observable JavaFX properties that the
 * curve views share. CurveVirtualFlow writes the measured state after each layout pass: cell
 * count, scroll position, the first and last visible index and tick, and the visible price range.
 * Scroll input asks to move the view through shift, which only writes requestedLeftMostIndex for
 * observers of that property to act on. canShiftLeft and canShiftRight are derived from the scroll
 * position.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.ui.orderEntry.curve.CurveTick;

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
import javax.inject.Singleton;

/**
 * There is one instance per injector, so the flow that writes this state and the views that read
 * it share the same properties.
 */
@Singleton
public class CurveScrollHelper {
    /**
     * The target index handed to observers. It is kept apart from leftMostIndex, which reflects
     * what layout actually shows.
     */
    private final IntegerProperty requestedLeftMostIndex = new SimpleIntegerProperty(this, "requestedLeftMostIndex");
    /**
     * Upper bound checked by shift. CurveVirtualFlow sets it to the cell count.
     */
    private final IntegerProperty maxIndex = new SimpleIntegerProperty(this, "maxIndex");
    /**
     * The flow's position in the 0..1 range, where 0 is the left end of the scroll range and 1 the
     * right end.
     */
    private final DoubleProperty scrollPosition = new SimpleDoubleProperty(this, "scrollPosition");
    /**
     * These initial true values are replaced as soon as the constructor binds both flags.
     */
    private final BooleanProperty canShiftLeft= new SimpleBooleanProperty(this, "canShiftLeft", true);
    private final BooleanProperty canShiftRight = new SimpleBooleanProperty(this, "canShiftRight", true);
    private final IntegerProperty leftMostIndex = new SimpleIntegerProperty(this, "leftMostIndex");
    private final IntegerProperty rightMostIndex = new SimpleIntegerProperty(this, "rightMostIndex");

    private final ObjectProperty<CurveTick> leftMostTick = new SimpleObjectProperty<>(this, "leftMostTick");
    private final ObjectProperty<CurveTick> rightMostTick = new SimpleObjectProperty<>(this, "rightMostTick");

    private final DoubleProperty lowestVisiblePrice = new SimpleDoubleProperty(this, "lowestVisiblePrice");
    private final DoubleProperty highestVisiblePrice = new SimpleDoubleProperty(this, "highestVisiblePrice");

    @Inject
    public CurveScrollHelper() {
        // The flags are bound rather than set, so they follow scrollPosition automatically.
        // Calling set on a bound property throws, which is why they are exposed only as read-only
        // properties.
        canShiftLeft.bind(Bindings.greaterThan(scrollPosition, 0));
        canShiftRight.bind(Bindings.lessThan(scrollPosition, 1d));
    }

    /**
     * The range check starts from the shown leftMostIndex, not from the last request. With no
     * visible cell (leftMostIndex -1), shiftLeft computes -2 and is ignored, while shiftRight
     * computes 0.
     */
    public void shift(int offset) {
        int requestedLeftMostIndex = getLeftMostIndex() + offset;

        // reached end of ticks
        if ( requestedLeftMostIndex < 0 ) {
            return;
        }
        // reached end of ticks
        if ( requestedLeftMostIndex > getMaxIndex() ) {
            return;
        }

        // prevent changing same value
        // need to increase/decrease so the sequence of changes is recognized
        if ( requestedLeftMostIndex == getRequestedLeftMostIndex() ) {
            // Example: leftMostIndex is 4 and an earlier shiftRight already requested 5. Another
            // shiftRight computes 5 again, so 6 is requested instead, because setting a property
            // to its current value fires no change.
            setRequestedLeftMostIndex(getRequestedLeftMostIndex() + offset);
        } else {
            setRequestedLeftMostIndex(requestedLeftMostIndex);
        }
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
