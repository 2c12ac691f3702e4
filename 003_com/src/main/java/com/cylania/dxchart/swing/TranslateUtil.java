/*
 * Builds chart trade groups from the application's positions and working orders, and turns chart
 * actions back into display text for quantity, unit type and price. Group keys and ids are fields
 * joined with SEPARATOR. The position code written on each chart order carries the order type in
 * its first field, and toOrderPrice reads it back. The two legs of a stop-limit get a "stop" or
 * "limit" prefix there, and every other order gets the exact OrderType name.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartGroupKey;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrder;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderBuilder;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderPriceLink;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartPositionBuilder;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroup;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroupFactory;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroupType;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.cylania.dxchart.InstrumentUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.util.QuotePriceFormatter;

import com.cylania.util.NumberUtil;
import tasty.common.Quantity;
import com.cylania.util.Tuple;
import tasty.ui.account.UnifiedAccountsManager;

public enum TranslateUtil {
	$;

	/**
	 * Joins key fields and is the split pattern in toOrderPrice; as a regex, ";" matches itself
	 * literally.
	 */
	public static final String SEPARATOR = ";"; //$NON-NLS-1$

	/**
	 * Each position becomes a POSITION group keyed by account id plus color name and by symbol,
	 * holding one master whose id is account id plus symbol.
	 */
	public static ChartTradeGroup toChartTradeGroup(final UnifiedAccountsManager unifiedAccountsManager, final PositionEntry entry,
			final boolean isSelectedSecurityUnderlyingLike) {
		final String symbol = TwSymbolUtil.INSTANCE.translate(entry.getSecurity());
		final String color = unifiedAccountsManager.getColorName(entry.getAccount());
		final String accountId = entry.getAccount().getAccountId();
		final ChartTradeGroup position = ChartTradeGroupFactory
				.createGroup(new ChartGroupKey(accountId + SEPARATOR + color, symbol), ChartTradeGroupType.POSITION);
		final double price;
		// With an underlying-like security selected, only underlying-like entries keep their
		// average price; the others are placed at their strike price.
		if (isSelectedSecurityUnderlyingLike) {
			price = entry.isUnderlyingLike() ? entry.getAveragePrice() : entry.getStrikePrice();
		} else {
			price = entry.getAveragePrice();
		}
		// Quantity is signed and side follows it: a long entry of 3 gives 3 and BUY, a short one
		// gives -3 and SELL.
		final ChartPositionBuilder builder = new ChartPositionBuilder(accountId + SEPARATOR + symbol).setSymbol(symbol).setPrice(price)
				.setQuantity(toDxQuantity(entry)).setSide(toOrderSide(entry));
		builder.setInstrumentType(InstrumentUtil.toInstrumentType(entry.getSecurity()));
		position.addMaster(builder.build());
		return position;
	}

	/**
	 * Only the first leg is read: symbol, remaining quantity, side, position effect and instrument
	 * type all come from it. The key combines order number and account color.
	 */
	public static ChartTradeGroup toChartTradeGroup(final UnifiedAccountsManager unifiedAccountsManager, final OrderStatus orderStatus) {
		final String color = unifiedAccountsManager.getColorName(orderStatus.getAccount());
		final OrderStatusLeg firstLeg = orderStatus.getOrderStatusLegs().getFirstObject();
		final String symbol = firstLeg.getSymbol();
		// A stop-limit becomes an IF_THEN group: a stop master and a limit slave.
		if (orderStatus.getOrderType() == OrderType.STOP_LIMIT) {
			final ChartTradeGroup orderGroup = ChartTradeGroupFactory
					.createGroup(new ChartGroupKey(orderStatus.getOrderNumber() + SEPARATOR + color, symbol), ChartTradeGroupType.IF_THEN);
			// The stop leg is modifiable only when the order is editable and its type passes
			// OrderType.isLimitLike. Its code's first field is "stopSTOP_LIMIT", which
			// toOrderPrice recognizes by prefix.
			final ChartOrderBuilder stopBuilder = new ChartOrderBuilder(Integer.valueOf(orderStatus.getOrderNumber())).setSymbol(symbol)
					.setStopPrice(toCapitalDouble(orderStatus.getStopTriggerPrice())).setLimitPrice(toCapitalDouble(orderStatus.getLimitPrice()))
					.setPriceLink(ChartOrderPriceLink.TRIGGERED_STOP).setQuantity(toDxUnfilledQuantity(firstLeg))
					.setModifiable(orderStatus.isEditable() && OrderType.isLimitLike(orderStatus.getOrderType()))
					.setPositionCode("stop" + orderStatus.getOrderType().name() + SEPARATOR + firstLeg.getPositionEffect().name())
					.setSide(toOrderSide(firstLeg));
			stopBuilder.setInstrumentType(InstrumentUtil.toInstrumentType(firstLeg.getSecurity()));
			final ChartOrder stop = stopBuilder.build();
			orderGroup.addMaster(stop);
			// The slave's id is the negated stop id, so order 1234 gives slave -1234; for a
			// positive order number the two ids differ. Quantity, side, modifiability and
			// instrument type are copied from the built stop so both legs agree.
			final ChartOrderBuilder limitBuilder = new ChartOrderBuilder(-stop.getId().intValue()).setSymbol(symbol)
					.setLimitPrice(toCapitalDouble(orderStatus.getLimitPrice())).setPriceLink(ChartOrderPriceLink.TRIGGERED_LIMIT)
					.setQuantity(stop.getQuantity()).setModifiable(stop.isModifiable())
					.setPositionCode("limit" + orderStatus.getOrderType().name() + SEPARATOR + firstLeg.getPositionEffect().name())
					.setSide(stop.getSide());
			limitBuilder.setInstrumentType(stop.getInstrumentType());
			orderGroup.addSlave(limitBuilder.build());
			return orderGroup;
		} else {
			// Any other type becomes a SINGLE group with one master. Its code is type name,
			// position effect and order number, e.g. "LIMIT;…;1234". toOrderPrice feeds the first
			// field to OrderType.valueOf.
			final ChartTradeGroup orderGroup = ChartTradeGroupFactory
					.createGroup(new ChartGroupKey(orderStatus.getOrderNumber() + SEPARATOR + color, symbol), ChartTradeGroupType.SINGLE);
			final ChartOrderBuilder builder = new ChartOrderBuilder(Integer.valueOf(orderStatus.getOrderNumber())).setSymbol(symbol)
					.setLimitPrice(toCapitalDouble(orderStatus.getLimitPrice())).setStopPrice(toCapitalDouble(orderStatus.getStopTriggerPrice()))
					.setPriceLink(toPriceLink(orderStatus)).setQuantity(toDxUnfilledQuantity(firstLeg)).setModifiable(orderStatus.isEditable())
					.setPositionCode(orderStatus.getOrderType().name() + SEPARATOR + firstLeg.getPositionEffect().name() + SEPARATOR
							+ orderStatus.getOrderNumber())
					.setSide(toOrderSide(firstLeg));
			builder.setInstrumentType(InstrumentUtil.toInstrumentType(firstLeg.getSecurity()));
			orderGroup.addMaster(builder.build());
			return orderGroup;
		}
	}

	/**
	 * Prices that NumberUtil.isValid rejects become null, so the builder gets no price rather than
	 * an invalid number.
	 */
	private static Double toCapitalDouble(final double value) {
		return NumberUtil.isValid(value) ? value : null;
	}

	/**
	 * Stop-market links to the triggered stop and stop-limit to the triggered limit. Market, limit
	 * and any other type get no link (null).
	 */
	private static ChartOrderPriceLink toPriceLink(final OrderStatus orderStatus) {
		switch (orderStatus.getOrderType()) {
		case STOP_MARKET:
			return ChartOrderPriceLink.TRIGGERED_STOP;
		case STOP_LIMIT:
			return ChartOrderPriceLink.TRIGGERED_LIMIT;
		case MARKET:
		case LIMIT:
		default:
			return null;
		}
	}

	/**
	 * Uses the unfilled remainder, negated for a short leg: 5 remaining on a short leg gives -5.
	 */
	private static double toDxUnfilledQuantity(final OrderStatusLeg firstLeg) {
		final double quantity = firstLeg.getRemainingQuantity();
		return firstLeg.isLong() ? quantity : -quantity;
	}

	private static double toDxQuantity(final SecurityEntry entry) {
		final double quantity = entry.getQuantity();
		return entry.isLong() ? quantity : -quantity;
	}

	private static OrderSide toOrderSide(final SecurityEntry entry) {
		return entry.isLong() ? OrderSide.BUY : OrderSide.SELL;
	}

	/**
	 * Reparses the action's quantity text into a quantity and position type. It then formats the
	 * magnitude against the security parsed from the action's symbol.
	 */
	static String toQuantity(final ChartTradingAction tradingAction) {
		final Tuple<Quantity, PositionType> parsedQuantityAndPositionType = TwParseUtil.parseQuantityWithPositionType(tradingAction.getQuantity().toString());
		final Quantity quantity = parsedQuantityAndPositionType.getFirst();
		final PositionType positionType = parsedQuantityAndPositionType.getSecond();
		return DataFormatUtil.quantityMagnitude(quantity, positionType, TwSymbolUtil.INSTANCE.parse(tradingAction.getSymbol()));
	}

	/**
	 * CFD instruments use the crypto unit type; a null or unlisted instrument type gives an empty
	 * string.
	 */
	public static String toUnitType(final ChartTradingAction tradingAction) {
		if (null == tradingAction.getInstrumentType()) {
			return ""; //$NON-NLS-1$
		}
		switch (tradingAction.getInstrumentType()) {
		case STOCK:
			return AssetType.STOCK.getUnitType();
		case FUTURES:
			return AssetType.FUTURES.getUnitType();
		case OPTION:
			return AssetType.OPTION.getUnitType();
		case CFD:
			return AssetType.CRYPTO.getUnitType();
		default:
			return ""; //$NON-NLS-1$
		}
	}

	public static String toOrderPrice(final ChartOrder chartOrder) {
		final Security security = TwSymbolUtil.INSTANCE.parse(chartOrder.getSymbol());
		// A limit of -1 keeps trailing empty fields, and index 0 always exists, since even an
		// empty code splits into one empty field.
		String rawOrderType = chartOrder.getPositionCode().split(SEPARATOR, -1)[0];
		// A stop-limit leg shows only its own price, prefixed STP or LMT. Any other first field
		// must be an exact OrderType name for valueOf.
		if (rawOrderType.startsWith("stop")) { //$NON-NLS-1$
			return "STP " + QuotePriceFormatter.format(chartOrder.getStopPrice().doubleValue(), security); //$NON-NLS-1$
		}
		if (rawOrderType.startsWith("limit")) { //$NON-NLS-1$
			return "LMT " + QuotePriceFormatter.format(chartOrder.getLimitPrice().doubleValue(), security); //$NON-NLS-1$
		}
		final OrderType orderType = OrderType.valueOf(rawOrderType);
		// Missing prices become NaN so formatPrice shows them as "--".
		return formatPrice(orderType, security,
				toNativeDouble(chartOrder.getLimitPrice()), toNativeDouble(chartOrder.getStopPrice()));
	}

	/**
	 * The price text of an order type as the order views show it: the limit ("1.25"), "MKT",
	 * "STP 1.20 MKT" or "STP 1.20 LMT 1.25"; missing prices show as "--".
	 */
	static String formatPrice(final OrderType orderType, final Security security, final double limitPrice, final double stopPrice) {
		// A null type yields null text instead of throwing.
		if (null == orderType) {
			return null;
		}
		switch (orderType) {
		case MARKET:
			return "MKT"; //$NON-NLS-1$
		case STOP_MARKET:
			return "STP " + price(stopPrice, security) + " MKT"; //$NON-NLS-1$ //$NON-NLS-2$
		case STOP_LIMIT:
			return "STP " + price(stopPrice, security) + " LMT " + price(limitPrice, security); //$NON-NLS-1$ //$NON-NLS-2$
		// LIMIT and any other type not listed show just the limit price.
		default:
			return price(limitPrice, security);
		}
	}

	private static String price(final double value, final Security security) {
		// NaN is the marker for a missing price.
		return Double.isNaN(value) ? "--" : QuotePriceFormatter.format(value, security); //$NON-NLS-1$
	}

	private static double toNativeDouble(final Double value) {
		return null == value ? Double.NaN : value.doubleValue();
	}
}
