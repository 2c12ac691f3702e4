/*
 * Describes one row of an active trader ladder: the underlying it belongs to, its quantity and
 * position type as observable properties, its row type, and the price at which it sits. Rows are
 * grouped, and each row carries a writable flag that marks the last row of its group.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;

import tasty.common.Quantity;

public interface ActiveTraderRowEntry
{
	Optional<Quote> getQuote();

	Security getUnderlyingSecurity();
	String getUnderlyingSymbol();

	double getBasis();
	ReadOnlyDoubleProperty basisProperty();

	Optional<ActiveTraderUnderlyingEntry> getActiveTraderUnderlyingEntry();

	/**
	 * Reads the flag through lastInGroupProperty(), so an implementation only has to supply that
	 * property.
	 */
	default boolean isLastInGroup()
	{
		return lastInGroupProperty().get();
	}

	BooleanProperty lastInGroupProperty();

	/**
	 * Writes through the same property, so anything bound to or listening on it sees the change.
	 */
	default void setLastInGroup(boolean lastInGroup)
	{
		lastInGroupProperty().set(lastInGroup);
	}

	ReadOnlyObjectProperty<Quantity> quantityProperty();
	ReadOnlyObjectProperty<PositionType> positionTypeProperty();

	Quantity getQuantity();
	PositionType getPositionType();

	ActiveTraderRowType getRowType();

	/**
	 * The price level the row is placed at, for example a limit price or an average cost.
	 */
	double getPricePosition();
}
