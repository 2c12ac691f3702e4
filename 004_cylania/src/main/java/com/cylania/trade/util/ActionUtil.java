/*
 * Chooses trade actions for order entry. Picking the ask or the bid of a quote, together with open
 * or close, maps to a buy or sell action through a fixed table. Separately, an action is rewritten
 * into the form the asset type uses: stocks and indexes take plain buy and sell, while options and
 * futures take the to-open and to-close forms. Unsupported inputs throw IllegalArgumentException.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.Quote;
import com.cylania.util.MapBuilder;
import com.cylania.util.Tuple;

import java.util.Map;
import java.util.Objects;

public final class ActionUtil {

    private ActionUtil() {}
    
    /**
     * Ask maps to buying and bid to selling, each split by opening or closing; these four pairs
     * are the only ones known.
     */
    private static Map<Tuple<Quote.Property, PositionEffect>, Action> ACTION_LOOKUP = new MapBuilder<Tuple<Quote.Property, PositionEffect>, Action>()
            .map(new Tuple<>(Quote.Property.ask, PositionEffect.OPEN), Action.BUY_TO_OPEN)
            .map(new Tuple<>(Quote.Property.ask, PositionEffect.CLOSE), Action.BUY_TO_CLOSE)
            .map(new Tuple<>(Quote.Property.bid, PositionEffect.OPEN), Action.SELL_TO_OPEN)
            .map(new Tuple<>(Quote.Property.bid, PositionEffect.CLOSE), Action.SELL_TO_CLOSE)
            .done();
    
    public static Action actionForQuoteField(Quote.Property field, PositionEffect positionEffect) {
        // Null arguments fail here with NullPointerException before the lookup; any pair outside
        // the table fails below with IllegalArgumentException.
        Tuple<Quote.Property, PositionEffect> key = new Tuple<>(Objects.requireNonNull(field), Objects.requireNonNull(positionEffect));
        Action action = ACTION_LOOKUP.get(key);
        if (null == action) {
            throw new IllegalArgumentException("Unknown field/effect pair: " + field + "/" + positionEffect);
        }
        return action;
    }
    
    /**
     * Index and stock take the stock forms; option, futures and futures option take the to-open
     * and to-close forms; any other asset type gets the action back unchanged.
     */
    public static Action checkActionForOpen(AssetType assetType, Action action) {
        switch (assetType) {
        case INDEX:
        case STOCK: return checkStockActionOpen(action);
        case OPTION:
        case FUTURES:
        case FUTURES_OPTION: return checkOptionActionOpen(action);
        default: return action;
        }
    }
    
    /**
     * Plain BUY and SELL become their to-open forms; explicit open and close actions pass through;
     * any other action throws.
     */
    public static Action checkOptionActionOpen(Action action) {
        switch (action) {
        case BUY: return Action.BUY_TO_OPEN;
        case SELL: return Action.SELL_TO_OPEN;
        case BUY_TO_OPEN:
        case BUY_TO_CLOSE:
        case SELL_TO_OPEN:
        case SELL_TO_CLOSE: return action;
        default: throw new IllegalArgumentException("Action: " + action);
        }
    }
    
    /**
     * BUY_TO_OPEN and SELL_TO_CLOSE collapse to plain BUY and SELL, while BUY_TO_CLOSE and
     * SELL_TO_OPEN pass through unchanged; any other action throws.
     */
    public static Action checkStockActionOpen(Action action) {
        switch (action) {
        case BUY:
        case SELL:
        case BUY_TO_CLOSE: 
        case SELL_TO_OPEN: return action;
        case BUY_TO_OPEN: return Action.BUY;
        case SELL_TO_CLOSE: return Action.SELL;
        default: throw new IllegalArgumentException("Action: " + action);
        }
    }
    
}
