/*
 * Events that trading charts publish to observers. The nested Type enum is the key observers
 * register under, and the subclasses carry data for particular keys. PriceSelected always uses
 * USER_SELECTED_PRICE and carries order type, action and price. ClosePosition always uses
 * CLOSE_POSITION and carries a position entry. StartBracketOrder carries no extra data. Keys
 * without a subclass can only be sent as plain TwTradingChartEvent instances.
 */
package com.cylania.dxchart;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.tw.model.TwEnum;

public class TwTradingChartEvent extends Event {
    public enum Type implements Key, TwEnum {
        START_LIMIT_ORDER("Start Limit Order"),
        START_STOP_MARKET_ORDER("Start Stop Market Order"),
        START_BRACKET_ORDER("Start Bracket Order"),
        /**
         * This constant and the two after it use the no-argument constructor, so getDisplayName
         * returns null for them, and any caller that shows names must handle null.
         */
        USER_SELECTED_PRICE,
        START_ORDER_CANCELLED,
        CLOSE_POSITION;

        private final String displayName;

        Type() {
            // Delegates with null so displayName is assigned exactly once in either constructor,
            // as a final field requires.
            this(null);
        }

        Type(String displayName) {
            this.displayName = displayName;
        }

        @Override public String getDisplayName() {
            return displayName;
        }
    }

    public TwTradingChartEvent(Object source, Type key) {
        super(source, key);
    }

    public static class PriceSelected extends TwTradingChartEvent {
        private final OrderType orderType;
        private final Action action;
        /**
         * Stored as a primitive double, so a price value is always present; nothing here checks
         * its range or sign.
         */
        private final double price;

        public PriceSelected(Object source, OrderType orderType, Action action, double price) {
            super(source, Type.USER_SELECTED_PRICE);
            this.orderType = orderType;
            this.action = action;
            this.price = price;
        }

        public OrderType getOrderType() {
            return orderType;
        }

        public Action getAction() {
            return action;
        }

        public double getPrice() {
            return price;
        }
    }

    public static class ClosePosition extends TwTradingChartEvent {
        private final PositionEntry positionEntry;

        public ClosePosition(Object source, PositionEntry positionEntry) {
            super(source, Type.CLOSE_POSITION);
            this.positionEntry = positionEntry;
        }

        public PositionEntry getPositionEntry() {
            return positionEntry;
        }
    }

    /**
     * The chart asks to start a bracket order; its key is always START_BRACKET_ORDER.
     */
    public static class StartBracketOrder extends TwTradingChartEvent {
        public StartBracketOrder(Object source) {
            super(source, Type.START_BRACKET_ORDER);
        }
    }
}
