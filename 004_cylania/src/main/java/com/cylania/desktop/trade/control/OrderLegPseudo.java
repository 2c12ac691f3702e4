/*
 * Shared CSS pseudo classes for order legs: stock and option states named after the AssetType
 * constants, and buy and sell states taken from the EnumPseudo action mapping.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;

import javafx.css.PseudoClass;

public final class OrderLegPseudo {
    public static final PseudoClass STOCK_PSEUDO=PseudoClass.getPseudoClass(AssetType.STOCK.name());
    public static final PseudoClass OPTION_PSEUDO=PseudoClass.getPseudoClass(AssetType.OPTION.name());

    public static final PseudoClass BUY_PSEUDO=EnumPseudo.ACTION.get(Action.BUY);
    public static final PseudoClass SELL_PSEUDO=EnumPseudo.ACTION.get(Action.SELL);

    private OrderLegPseudo() {
    // not instantiable
    }
}
