package com.cylania.desktop.trade.activetrader.model;

import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;

/**
 * ActiveTraderRowEntry is a row entry in an active trader window
 */
public interface ActiveTraderRowEntry {

	/**
	 * @return quote for this entry, if any, otherwise empty
	 */
	public Optional<Quote> getQuote();

	/**
	 * @return the underlying security
	 */
	public Security getUnderlyingSecurity();

	/**
	 * get the underlying security symbol
	 * @return a string or null
	 */
	public String getUnderlyingSymbol();

	/**
	 * @return the basis, or Double.NaN if no basis
	 */
	public double getBasis();

	/**
	 * @return the basis property
	 */
	public ReadOnlyDoubleProperty basisProperty();

	/**
	 * @return the active trader underlying entry for this row, if any
	 */
	public Optional<ActiveTraderUnderlyingEntry> getActiveTraderUnderlyingEntry();

	/**
	 * determines whether this row entry is last in a group
	 * 
	 * @return true if last in group, false otherwise
	 */
	public default boolean isLastInGroup() {
		// Implementations that back this with their own field may override this, and must keep it
		// consistent with lastInGroupProperty.
		return lastInGroupProperty().get();
	}
	
	/**
	 * @return the last in group boolean property
	 */
	public BooleanProperty lastInGroupProperty();

	/**
	 * sets whether this row entry is last in a group
	 * 
	 * @param lastInGroup
	 */
	public default void setLastInGroup(boolean lastInGroup) {
		// Setting through the property notifies any listeners bound to lastInGroupProperty, such
		// as row renderers.
		lastInGroupProperty().set(lastInGroup);
	}

	/**
	 * @return the quantity property
	 */
	public ReadOnlyDoubleProperty quantityProperty();
	
	/**
	 * @return the quantity
	 */
	public double getQuantity();

	/**
	 * @return the position type
	 */
	public PositionType getPositionType();
	
	/**
	 * @return the row type
	 */
	public ActiveTraderRowType getRowType();
	
	/**
	 * @return the price for this position
	 */
	public double getPricePosition();
}
