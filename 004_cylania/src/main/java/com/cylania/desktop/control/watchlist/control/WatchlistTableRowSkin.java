/*
 * Marks a watchlist row with small circles when the row's quote has a position or a working order.
 * It also flags the row as selected when its security is the app-wide selected security. The row's
 * item flows through the bound quote property into QuotePositionHelper, and the helper's two
 * boolean properties add or remove the circles. layoutChildren places the circles in the row's
 * lower-left corner.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.quote.model.QuotePositionHelper;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableRowSkin;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.trade.model.Quote;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.shape.Circle;

public class WatchlistTableRowSkin extends PaginatedTableRowSkin<Quote> {
	public static final String CSS_CLASS = "watchlist-table-view-row";

	private final Circle positionCircle = NodeUtil.addStyleClass(new Circle(2.5), "watchlist-table-view-row-position-circle");
	private final Circle workingCircle = NodeUtil.addStyleClass(new Circle(2.5), "watchlist-table-view-row-working-circle");
	private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
	/**
	 * Fed from the trading config's underlying position and working-order managers, the helper
	 * reports hasPosition and hasWorkingOrder for whatever quote it is given.
	 */
	private final QuotePositionHelper positionHelper = new QuotePositionHelper(DesktopApp.TRADING_CONFIG.getUnderlyingPositionEntriesMapManager(), DesktopApp.TRADING_CONFIG
			.getUnderlyingWorkingOrderStatusesManager());
	private final SelectedSecurityManager selectedSecurityManager;
	private final PseudoUtil.Bindable selectedBinding;

	public WatchlistTableRowSkin(WatchlistTableRow tableRow) {
		this(tableRow, DesktopApp.TRADING_CONFIG.getSelectedSecurityManager());

	}
	public WatchlistTableRowSkin(WatchlistTableRow tableRow, SelectedSecurityManager selectedSecurityManager) {
		super(tableRow);
		this.selectedSecurityManager = selectedSecurityManager;
		this.selectedBinding = PseudoUtil.bindable(getSkinnable(), PseudoUtil.SELECTED);
		tableRow.getStyleClass().add(CSS_CLASS);
		positionHelper.hasPositionProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
			handleHasPositionChanged(observable, oldValue, newValue);
		});
		positionHelper.hasWorkingOrderProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
			handleHasWorkingOrderChanged(observable, oldValue, newValue);
		});

		// The listener fires only on changes, so the current item is also pushed to the helper
		// explicitly below.
		quote.bind(tableRow.itemProperty());
		quote.addListener((ChangeListener<Quote>) (observable, oldValue, newValue) -> {
			positionHelper.setQuote(newValue);
		});
		positionHelper.setQuote(tableRow.getItem());
		// Recomputed whenever the row's item or the selected security changes. isSelectedSecurity
		// returns false for an empty row.
		selectedBinding.bind(Bindings.createBooleanBinding(this::isSelectedSecurity, ((PaginatedTableRow<Quote>) getSkinnable()).itemProperty(), selectedSecurityManager.selectedSecurityProperty()));
	}

	private boolean isSelectedSecurity() {
		Quote item = ((PaginatedTableRow<Quote>) getSkinnable()).getItem();
		if (null == item) {
			return false;
		}
		return item.getSecurity().equals(selectedSecurityManager.getSelectedSecurity());
	}

	protected void handleHasPositionChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		// The circle is added only when the flag is true and it is not already a child. Every
		// other case removes it.
		if (newValue && !getChildren().contains(positionCircle)) {
			getChildren().add(positionCircle);
		} else {
			getChildren().remove(positionCircle);
		}
	}

	protected void handleHasWorkingOrderChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		if (newValue && !getChildren().contains(workingCircle)) {
			getChildren().add(workingCircle);
		} else {
			getChildren().remove(workingCircle);
		}
	}

	@Override
	protected void layoutChildren(double x, double y, double w, double h) {
		super.layoutChildren(x, y, w, h);
		// Both circles sit 5 px from the row's left edge and 6 px above its bottom. With radius
		// 2.5, the working circle starts 8 px further right, leaving a 3 px gap. For example, with
		// x = 0 and h = 24, the position circle goes to (5, 18) and the working circle to (13,
		// 18).
		double xOffset = x + 5, yOffset = h - 5 - 1;
		positionCircle.relocate(xOffset, yOffset);
		workingCircle.relocate(xOffset + 5 + 3, yOffset);

	}

}
