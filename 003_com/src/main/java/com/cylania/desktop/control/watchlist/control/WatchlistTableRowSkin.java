/*
 * Skin for a watchlist row that draws two small circles near the bottom-left corner: one when the
 * row's security has a position and one when it has a working order. The row's item is mirrored
 * into `quote`. Each change pushes the quote's security into the shared position helper. The
 * helper's two boolean properties then add or remove the circles from the skin's children.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.shape.Circle;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.control.CollectionViewUtil;
import com.cylania.javafx.control.PaginatedTableRowSkin;
import com.cylania.javafx.util.NodeUtil;

public class WatchlistTableRowSkin extends PaginatedTableRowSkin<Quote> {
	public static final String CSS_CLASS = "watchlist-table-view-row";
	
	/**
	 * Radius 2.5 gives a 5px circle; layoutChildren relies on this size for its offsets.
	 */
	private final Circle positionCircle = NodeUtil.addStyleClass(new Circle(2.5), "watchlist-table-view-row-position-circle");
	private final Circle workingCircle = NodeUtil.addStyleClass(new Circle(2.5), "watchlist-table-view-row-working-circle");
	
	private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
	
	public WatchlistTableRowSkin(WatchlistTableRow tableRow, SelectedSecurityController selectedSecurityController, PositionHelper positionHelper) {
		super(tableRow);
		tableRow.getStyleClass().add(CSS_CLASS);

		// The listeners respond only to changes, so a circle appears only after the helper's flag
		// changes while this skin is attached.
		positionHelper.hasPositionProperty().addListener((observable, oldValue, newValue) -> handleHasPositionChanged(observable, oldValue, newValue));
		positionHelper.hasWorkingOrderProperty().addListener((observable, oldValue, newValue) -> handleHasWorkingOrderChanged(observable, oldValue, newValue));
		
		quote.bind(tableRow.itemProperty());
		quote.addListener((observable, oldValue, newValue) -> {
			positionHelper.setSecurity(NullSafeUtil.apply(newValue, Quote::getSecurity));
		});
		positionHelper.setSecurity(NullSafeUtil.apply(tableRow.getItem(), Quote::getSecurity));
		
		// Setup selectable cell
		CollectionViewUtil.selectable(getSkinnable(), selectedSecurityController.selectedQuoteProperty());
	}
	
	protected void handleHasPositionChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		// A true value adds the circle when it is absent. A false value removes it.
		if(newValue && !getChildren().contains(positionCircle)) {
			getChildren().add(positionCircle);
		} else {
			getChildren().remove(positionCircle);
		}
	}
	
	protected void handleHasWorkingOrderChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		if(newValue && !getChildren().contains(workingCircle)) {
			getChildren().add(workingCircle);
		} else {
			getChildren().remove(workingCircle);
		}
	}
	
	/**
	 * Example: with x = 0 and h = 24, y becomes 18. The position circle's top-left goes to (5,
	 * 18), leaving 1px below its 5px height. The working circle goes to (13, 18), 3px right of the
	 * first.
	 */
	@Override
	protected void layoutChildren(double x, double y, double w, double h) {
		super.layoutChildren(x, y, w, h);
		x += 5;
		y = h - 5 - 1;
		positionCircle.relocate(x, y);
		workingCircle.relocate(x + 5 + 3, y);
	}
}
