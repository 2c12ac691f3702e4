/*
 * Places a marker at the underlying stock's last price on the strike axis. The controller's
 * underlying quote is bound into a helper that turns the quote into a price position, and the x
 * position follows the strike column's tick marks. tearDown unbinds the quote and clears it so the
 * marker no longer follows the controller.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.model.LastPricePositionable;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.scene.layout.Region;

public class StockLastPriceDonut extends Region implements PricePositionable, TearDownable
{
	
	private final OptionChainTableView tableView;
	
	private final LastPricePositionable helper;
	
	public StockLastPriceDonut(final OptionChainTableView tableView)
	{
		this.tableView = tableView;
		
		this.helper = new LastPricePositionable(this);
		
		this.getStyleClass().add("order-entry-table-stock-last-price");
		
		this.layoutXProperty().bind(tableView.getStrikeColumn().layoutXTickMarksStartProperty());
		
		// The controller's underlying quote drives the helper's quote, and from it this marker's
		// price position.
		this.helper.quoteProperty().bind(tableView.getProTableController().getOrderEntryController().underlyingQuoteProperty());
	}
	
	public Quote getQuote() {return this.helper.getQuote();}
	
	public ObjectProperty<Quote> quoteProperty() {return this.helper.quoteProperty();}
	
	public void setQuote(final Quote quote) {this.helper.setQuote(quote);}
	
	@Override
	public void tearDown()
	{
		// Unbinding comes first so that the controller's quote stops driving the value before it
		// is cleared.
		this.quoteProperty().unbind();
		this.setQuote(null);
	}
	
	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {return this.helper.pricePositionProperty();}
}
