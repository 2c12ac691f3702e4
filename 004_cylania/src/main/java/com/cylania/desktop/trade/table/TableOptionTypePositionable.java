/*
 * Adds a read-only, observable option type to PricePositionable, which implementers expose through
 * optionTypeProperty().
 */
package com.cylania.desktop.trade.table;

import com.cylania.desktop.trade.PricePositionable;
import com.cylania.trade.model.OptionType;

import javafx.beans.property.ReadOnlyObjectProperty;

public interface TableOptionTypePositionable extends PricePositionable
{
	ReadOnlyObjectProperty<OptionType> optionTypeProperty();
}
