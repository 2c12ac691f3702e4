/*
 * Turns FillMonitor results into one-line notices, joining several with newlines.
 */
package com.cylania.trade.model.orderStatus;

import com.cylania.trade.model.OrderStatus;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FillTextUtil {

	public static String createText(final FillMonitor.Result result) {
		final OrderStatus orderStatus = result.getOrderStatus();
		final String strategy = orderStatus.getStrategy();
		// The strategy is included only when present, e.g. "Order #42 ABC received 1 fill" without
		// one; pluralize picks "fill" or "fills" from the count.
		if (StringUtil.isPresent(strategy)) {
			return String.format("Order #%s %s %s received %d %s",
					orderStatus.getOrderNumber(),
					orderStatus.getUnderlyingSecurity().getSymbol(),
					strategy,
					result.getFillCount(), StringUtil.pluralize(result.getFillCount(), "fill", "fills"));
		} else {
			return String.format("Order #%s %s received %d %s",
					orderStatus.getOrderNumber(),
					orderStatus.getUnderlyingSecurity().getSymbol(),
					result.getFillCount(), StringUtil.pluralize(result.getFillCount(), "fill", "fills"));
		}
	}

	public static String createText(final Collection<FillMonitor.Result> results) {
		final List<String> texts = new ArrayList<>(results.size());
		for (final FillMonitor.Result result : results) {
			texts.add(createText(result));
		}
		return StringUtil.join(texts, "\n");
	}
}
