/*
 * Shows curve ticks as a vertical column of 30-pixel rows that neither scrolls nor pans on its
 * own. Each row is an OptionStrikePriceRendererCell that receives the tick column, this view, the
 * curve controller and the quote service. The view also carries a strike price mode property and a
 * default action fixed at construction.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.OptionStrikePriceMode;
import com.cylania.desktop.trade.curve.control.OptionStrikePriceRendererCell;
import com.cylania.desktop.trade.curve.control.TickColumn;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.Gravity;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Action;
import com.cylania.ui.orderEntry.curve.CurveTick;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Orientation;

public class OptionStrikePricesView extends CollectionView<CurveTick> {
	private final TickColumn tickColumn;
	private final CurveController curveController;
	private final QuoteService quoteService;
	/**
	 * Holds null until a mode is set; the bean and name let listeners identify the property.
	 */
	private final ObjectProperty<OptionStrikePriceMode> strikePriceMode = new SimpleObjectProperty<>(this, "strikePriceMode");
	private final Action defaultAction;

	/**
	 * Gravity goes to the superclass; the default action is fixed for the view's life.
	 */
	public OptionStrikePricesView(TickColumn tickColumn, CurveController curveController, Gravity gravity, Action defaultAction, QuoteService quoteService) {
		super(gravity);
		this.tickColumn = tickColumn;
		this.curveController = curveController;
		this.quoteService = quoteService;
		this.defaultAction = defaultAction;
		getStyleClass().add("trade-curve-strike-prices-view");
		setScrollable(false);
		setPannable(false);
		setOrientation(Orientation.VERTICAL);
		setFixedCellSize(30.0);
		setCellFactory(view -> createStrikePriceRenderer(view));
		// Starts with an empty observable list, so items are never null after construction.
		setItems(FXCollections.observableArrayList());
	}

	protected CollectionCell<CurveTick> createStrikePriceRenderer(CollectionView<CurveTick> curveTickCollectionView) {
		return new OptionStrikePriceRendererCell(tickColumn, this, curveController, quoteService);
	}

	public OptionStrikePriceMode getStrikePriceMode() {
		return strikePriceMode.get();
	}

	public ObjectProperty<OptionStrikePriceMode> strikePriceModeProperty() {
		return strikePriceMode;
	}

	public void setStrikePriceMode(OptionStrikePriceMode strikePriceMode) {
		this.strikePriceMode.set(strikePriceMode);
	}

	public Action getDefaultAction() {
		return defaultAction;
	}
}
