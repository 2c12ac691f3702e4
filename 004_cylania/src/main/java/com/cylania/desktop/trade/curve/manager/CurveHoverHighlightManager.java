/*
 * Holds what the pointer is over in the curve grid as observable JavaFX properties that views can
 * bind to. Hover events from cells and from the ruler are copied into the ruler tick and index
 * properties. A cell hover also pushes its option expiration into the shared
 * CurveDistributionState. The highlighting flag is recomputed from CurveVisibleState each time the
 * visible expirations change, and it is off while the mode is LEGS.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.desktop.trade.event.CurveCellEvent;
import com.cylania.ui.orderEntry.curve.CurveDistributionState;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

public class CurveHoverHighlightManager {
	private final CurveVisibleState visibleState;
	private final CurveDistributionState distributionState;

	/**
	 * Starts false and stays false until the first visibleExpirations change reaches
	 * handleVisibleExpirationsChange, or until setHighlighting is called directly.
	 */
	private final BooleanProperty highlighting = new SimpleBooleanProperty(this, "highlighting", false);
	private final ObjectProperty<CurveTick> rulerTick = new SimpleObjectProperty<>(this, "rulerTick");
	/**
	 * The index properties and strikeOffsetLayoutX all start at -1 before any hover, so bound
	 * views can tell that nothing has been hovered yet.
	 */
	private final IntegerProperty expirationIndex = new SimpleIntegerProperty(this, "expirationIndex", -1);
	private final IntegerProperty strikeIndex = new SimpleIntegerProperty(this, "strikeIndex", -1);
	private final IntegerProperty strikeOffsetIndex = new SimpleIntegerProperty(this, "strikeOffsetIndex", -1);
	private final DoubleProperty strikeOffsetLayoutX = new SimpleDoubleProperty(this, "strikeOffsetLayoutX", -1);

	@Inject
	public CurveHoverHighlightManager(CurveVisibleState visibleState, CurveDistributionState distributionState) {
		this.visibleState = visibleState;
		this.distributionState = distributionState;

		// This observer is the only place that updates highlighting without an outside call. The
		// event payload is ignored, and the mode is read back from visibleState.
		visibleState.addObserver(CurveVisibleState.Property.visibleExpirations, this::handleVisibleExpirationsChange);
	}

	/**
	 * Disables ruler hover highlighting while the legs view is shown.
	 */
	private void handleVisibleExpirationsChange(ChangeEvent event) {
		// Highlights in every mode except LEGS. For example, switching to LEGS sets false, and
		// switching to any other mode sets true again.
		final boolean highlighting = visibleState.getCurrentMode() != ExpirationVisibilityMode.LEGS;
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

	public CurveTick getRulerTick() {
		return rulerTick.get();
	}

	public ObjectProperty<CurveTick> rulerTickProperty() {
		return rulerTick;
	}

	public void setRulerTick(CurveTick rulerTick) {
		this.rulerTick.set(rulerTick);
	}

	/**
	 * The hover expiration goes into the distribution state before the local properties change.
	 * JavaFX listeners fire synchronously on set, so a listener on the properties below that reads
	 * that state sees the expiration for this same event.
	 */
	public void handleCellHover(CurveCellEvent event) {
		distributionState.setHoverOptionExpiration(event.getOptionExpiration());

		setRulerTick(event.getRulerTick());
		setExpirationIndex(event.getExpirationIndex());
		setStrikeIndex(event.getTickIndex());
		setStrikeOffsetIndex(event.getStrikeOffsetIndex());
		setStrikeOffsetLayoutX(event.getStrikeOffsetLayoutX());
	}

	/**
	 * Works like a cell hover, but it leaves the expiration index and the distribution state's
	 * hover expiration unchanged. For example, after a cell hover at expiration index 2, a ruler
	 * hover still leaves expirationIndex at 2.
	 */
	public void handleRulerHover(CurveCellEvent event) {
		setRulerTick(event.getRulerTick());
		setStrikeIndex(event.getTickIndex());
		setStrikeOffsetIndex(event.getStrikeOffsetIndex());
		setStrikeOffsetLayoutX(event.getStrikeOffsetLayoutX());
	}
}
