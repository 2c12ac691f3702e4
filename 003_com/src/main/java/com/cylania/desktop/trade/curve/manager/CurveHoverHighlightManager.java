/*
 * Tracks which curve grid cell the pointer is over and whether hover highlighting is on, exposing
 * each as a JavaFX property that views can bind. Highlighting follows the visible-expiration mode:
 * the constructor observes that mode, and each change sets highlighting to false in LEGS mode and
 * true in any other mode. Cell hovers update the expiration, strike and offset values and push the
 * hovered option expiration into the distribution state. Ruler hovers update only the strike
 * values.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.desktop.trade.event.CurveCellEvent;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;

import javax.inject.Inject;

import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;

public class CurveHoverHighlightManager {
    private final CurveVisibleState visibleState;
    private final CurveDistributionState distributionState;

    /**
     * Starts false and stays false until the first mode change, because the constructor registers
     * an observer but does not apply the current mode.
     */
    private final BooleanProperty highlighting = new SimpleBooleanProperty(this, "highlighting", false);

    /**
     * The index properties and strikeOffsetLayoutX all start at -1 until a hover event sets them.
     */
    private final IntegerProperty expirationIndex = new SimpleIntegerProperty(this, "expirationIndex", -1);

    private final IntegerProperty strikeIndex = new SimpleIntegerProperty(this, "strikeIndex", -1);

    private final IntegerProperty strikeOffsetIndex = new SimpleIntegerProperty(this, "strikeOffsetIndex", -1);

    private final DoubleProperty strikeOffsetLayoutX = new SimpleDoubleProperty(this, "strikeOffsetLayoutX", -1);

    @Inject
    public CurveHoverHighlightManager(CurveVisibleState visibleState, CurveDistributionState distributionState) {
        this.visibleState = visibleState;
        this.distributionState = distributionState;
        // The observer fires only for changes to currentMode. handleVisibleExpirationsChange
        // ignores the event's contents and reads the mode again.
        this.visibleState.addObserver(CurveVisibleState.Property.currentMode, this::handleVisibleExpirationsChange);
    }

    private void handleVisibleExpirationsChange(ChangeEvent changeEvent) {
        boolean highlighting = visibleState.getCurrentMode() != ExpirationVisibilityMode.LEGS;
        setHighlighting(highlighting);
    }

    public CurveVisibleState getVisibleState() {
        return visibleState;
    }

    public boolean isHighlighting() {
        return highlighting.get();
    }

    public BooleanProperty highlightingProperty() {
        return highlighting;
    }

    /**
     * Public, so callers can set highlighting directly; the next mode change overwrites that
     * value.
     */
    public void setHighlighting(boolean highlighting) {
        this.highlighting.set(highlighting);
    }

    public int getExpirationIndex() {
        return expirationIndex.get();
    }

    public IntegerProperty expirationIndexProperty() {
        return expirationIndex;
    }

    public void setExpirationIndex(int expirationIndex) {
        this.expirationIndex.set(expirationIndex);
    }

    public int getStrikeIndex() {
        return strikeIndex.get();
    }

    public IntegerProperty strikeIndexProperty() {
        return strikeIndex;
    }

    public void setStrikeIndex(int strikeIndex) {
        this.strikeIndex.set(strikeIndex);
    }

    public int getStrikeOffsetIndex() {
        return strikeOffsetIndex.get();
    }

    public IntegerProperty strikeOffsetIndexProperty() {
        return strikeOffsetIndex;
    }

    public void setStrikeOffsetIndex(int strikeOffsetIndex) {
        this.strikeOffsetIndex.set(strikeOffsetIndex);
    }

    public double getStrikeOffsetLayoutX() {
        return strikeOffsetLayoutX.get();
    }

    public DoubleProperty strikeOffsetLayoutXProperty() {
        return strikeOffsetLayoutX;
    }

    public void setStrikeOffsetLayoutX(double strikeOffsetLayoutX) {
        this.strikeOffsetLayoutX.set(strikeOffsetLayoutX);
    }

    /**
     * The hovered expiration goes into the distribution state before the index properties are set,
     * and strikeIndex takes the event's tick index.
     */
    public void handleCellHover(CurveCellEvent event) {
        distributionState.setHoverOptionExpiration(event.getOptionExpiration());

        setExpirationIndex(event.getExpirationIndex());
        setStrikeIndex(event.getTickIndex());
        setStrikeOffsetIndex(event.getStrikeOffsetIndex());
        setStrikeOffsetLayoutX(event.getStrikeOffsetLayoutX());
    }

    /**
     * Leaves expirationIndex and the distribution state's hover expiration as the last cell hover
     * set them.
     */
    public void handleRulerHover(CurveCellEvent event) {
        setStrikeIndex(event.getTickIndex());
        setStrikeOffsetIndex(event.getStrikeOffsetIndex());
        setStrikeOffsetLayoutX(event.getStrikeOffsetLayoutX());
    }
}
