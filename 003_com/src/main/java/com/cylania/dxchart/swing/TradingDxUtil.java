/*
 * Maps order types and order sides both ways between the chart library's trading model and the
 * application's trade model. Null or unmatched values fall back to limit or buy.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderType;

public enum TradingDxUtil {
	$;

	public static OrderType convert(final ChartOrderType dxOrderType) {
		if (null == dxOrderType) {
			return OrderType.LIMIT;
		}
		switch (dxOrderType) {
		case STOP:
			return OrderType.STOP_MARKET;
		case STOP_LIMIT:
			return OrderType.STOP_LIMIT;
		case LIMIT:
		default:
			return OrderType.LIMIT;
		}
	}

	/**
	 * MARKET has no chart counterpart here and maps to LIMIT. A round trip through both convert
	 * methods therefore turns MARKET into LIMIT.
	 */
	public static ChartOrderType convert(final OrderType orderType) {
		if (null == orderType) {
			return ChartOrderType.LIMIT;
		}
		switch (orderType) {
		case STOP_MARKET:
			return ChartOrderType.STOP;
		case STOP_LIMIT:
			return ChartOrderType.STOP_LIMIT;
		case MARKET:
		case LIMIT:
		default:
			return ChartOrderType.LIMIT;
		}
	}

	public static Action convert(final OrderSide orderSide) {
		return orderSide == OrderSide.SELL ? Action.SELL : Action.BUY;
	}

	/**
	 * Only an action whose isShort is true maps to SELL; null maps to BUY.
	 */
	public static OrderSide convert(final Action action) {
		return null != action && action.isShort() ? OrderSide.SELL : OrderSide.BUY;
	}
}
