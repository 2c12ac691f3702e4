/*
 * Holder for CSS pseudo classes used to style order legs by asset type and by buy or sell. The
 * Action overload reduces to the PositionType overload. That overload sets buy for LONG and sell
 * for SHORT and clears both in every other case, so buy and sell are never on together. A null
 * node is ignored.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionType;

import javafx.css.PseudoClass;
import javafx.scene.Node;

/**
 * An enum to house styling pseudoclasses for order legs
 *
 */
public enum OrderLegPseudo {
    /**
     * The static members never touch this constant; the enum only serves as a container for them.
     */
    $;

    /**
     * Stock and option pseudo classes take their names from the AssetType constant names. apply
     * changes only the buy and sell pair.
     */
    public static final PseudoClass STOCK_PSEUDO = PseudoClass.getPseudoClass(AssetType.STOCK.name());
    public static final PseudoClass OPTION_PSEUDO = PseudoClass.getPseudoClass(AssetType.OPTION.name());
    public static final PseudoClass BUY_PSEUDO = EnumPseudo.ACTION.get(Action.BUY);
    public static final PseudoClass SELL_PSEUDO = EnumPseudo.ACTION.get(Action.SELL);

    public static void apply(Node target, Action action) {
        if (null == target) {
            return;
        }

        // A null action becomes a null position type, which clears both buy and sell.
        apply(target, null == action ? null : action.getPositionType());
    }

    public static void apply(Node target, PositionType positionType) {
        if (null == target) {
            return;
        }

        // Both states are always written, so styling left over from an earlier leg or action is
        // removed.
        if (null == positionType) {
            target.pseudoClassStateChanged(BUY_PSEUDO, false);
            target.pseudoClassStateChanged(SELL_PSEUDO, false);
        } else {
            switch (positionType) {
                case LONG:
                    target.pseudoClassStateChanged(BUY_PSEUDO, true);
                    target.pseudoClassStateChanged(SELL_PSEUDO, false);
                    break;
                case SHORT:
                    target.pseudoClassStateChanged(BUY_PSEUDO, false);
                    target.pseudoClassStateChanged(SELL_PSEUDO, true);
                    break;
                // Any position type other than LONG or SHORT gets neither buy nor sell styling.
                default:
                    target.pseudoClassStateChanged(BUY_PSEUDO, false);
                    target.pseudoClassStateChanged(SELL_PSEUDO, false);
                    break;
            }
        }
    }
}
