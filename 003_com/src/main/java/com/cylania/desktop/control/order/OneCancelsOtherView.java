/*
 * Draws a one-cancels-other group: its orders are sorted by descending price and laid out by the
 * two-order vertical base with a dashed arrow curve. reorderByPriceDesc returns a new list and
 * leaves the input unchanged.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleObject;
import com.cylania.desktop.control.ArrowQuadCurve;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderComparators;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class OneCancelsOtherView<O extends BouleObject & Order>
  extends TwoOrderVerticalView<O> {

  OneCancelsOtherView(final List<O> orders, final Supplier<ComplexOrderNode<O>> nodeSupplier) {
    super(reorderByPriceDesc(orders), nodeSupplier, ArrowQuadCurve::dashed);
  }

  public static <O extends BouleObject & Order> List<O> reorderByPriceDesc(final List<O> orders) {
    return orders.stream()
      .sorted(OrderComparators.PRICE_DESC)
      .collect(Collectors.toCollection(() -> new ArrayList<>(orders.size())));
  }
}
