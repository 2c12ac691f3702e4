/*
 * Draws one working order as a single horizontal row of fields: state, strategy, market price,
 * trade price, time in force, received time and order number. Every field is bound in the
 * constructor to the one orderStatus property. Setting a new OrderStatus therefore refreshes all
 * of them at once, with no further calls. layoutChildren then places the fields left to right,
 * each vertically centred in the content height.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.order.MarketPriceView;
import com.cylania.desktop.control.order.TradePriceView;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderStatus;

public class WorkingOrderRowView extends Region {
  public static final String CSS_CLASS = "position-table-row-working-order";

  /**
   * The single source for every child view; each binding reads from it.
   */
  private final ObjectProperty<OrderStatus> orderStatus =
      new SimpleObjectProperty<>(this, "orderStatus");

  private final FxBouleAdapter<OrderStatus, Label> title =
      FxBoule.label(
          NodeUtil.addStyleClass(new Label(), "position-table-row-working-order-title"),
          UiOrderStatus.STATE_LONG);

  private final FxBouleAdapter<OrderStatus, PlainText> strategy =
      FxBoule.text(
          NodeUtil.addStyleClass(new PlainText(), "position-table-row-working-order-strategy"),
          UiOrderStatus.STRATEGY);

  private final MarketPriceView marketPriceView =
      NodeUtil.addStyleClass(new MarketPriceView(), "position-table-row-working-order-market-price");

  private final TradePriceView tradePriceView =
      NodeUtil.addStyleClass(new TradePriceView(), "position-table-row-working-order-trade-price");

  private final FxBouleAdapter<OrderStatus, PlainText> tif =
      FxBoule.text(NodeUtil.addStyleClass(new PlainText(), "position-table-row-working-order-tif"),
          UiOrderStatus.TIF);

  private final FxBouleAdapter<OrderStatus, PlainText> receivedAt =
      FxBoule.text(NodeUtil.addStyleClass(new PlainText(), "position-table-row-working-order-received-at"),
          UiOrderStatus.RECEIVED_AT);

  private final Label orderNumber =
      NodeUtil.addStyleClass(new Label(), "position-table-row-working-order-order-number");

  public WorkingOrderRowView() {
    super();
    getStyleClass().add(CSS_CLASS);
    // These bindings are one-way, so the children follow orderStatus and must not be set directly
    // while bound.
    title.sourceProperty().bind(orderStatus);
    strategy.sourceProperty().bind(orderStatus);
    marketPriceView.orderStatusProperty().bind(orderStatus);
    tradePriceView.orderProperty().bind(orderStatus);
    tif.sourceProperty().bind(orderStatus);
    receivedAt.sourceProperty().
        bind(orderStatus);
    // Recomputed whenever orderStatus changes, because orderStatus is listed as the binding's
    // dependency; getOrderStatus reads its current value.
    orderNumber.textProperty().bind(Bindings.createStringBinding(
        () -> OrderStatusFormatter.formatOrderNumberWithComplex(getOrderStatus()), orderStatus));

    // The children are added here once; layoutChildren places them explicitly, so this order does
    // not set their positions.
    getChildren()
        .addAll(title.getNode(), strategy.getNode(), marketPriceView, tradePriceView,
            tif.getNode(), receivedAt.getNode(), orderNumber);
  }

  public OrderStatus getOrderStatus() {
    return orderStatus.get();
  }

  public ObjectProperty<OrderStatus> orderStatusProperty() {
    return orderStatus;
  }

  public void setOrderStatus(final OrderStatus orderStatus) {
    this.orderStatus.set(orderStatus);
  }

  @Override
  protected void layoutChildren() {
    final Insets insets = getInsets();
    final double topInset = insets.getTop();
    // Usable height inside the top and bottom insets; each node is centred within it.
    final double height = getHeight() - topInset - insets.getBottom();
    final double itemWidth = 90.0d;
    final double itemHorizontalMargin = 10.0d;
    final double wideItemWidth = 120.0d;
    // Market price gets at least the standard 90 px, or more if it asks for more. For example, a
    // preferred width of 75 gives 90, and 110 gives 110.
    final double marketPriceWidthPref = marketPriceView.prefWidth(height);
    final double marketPriceWidth =
        marketPriceWidthPref > itemWidth ? marketPriceWidthPref : itemWidth;
    // The strategy text is shrunk to fit the fixed 90 px slot instead of overflowing into the
    // market price column.
    DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(strategy.getNode(), itemWidth);

    double x = 0.0d;
    // Each call's return value, plus the 10 px margin, becomes the x of the next node, so the
    // fields line up from the left edge. The title slot is 144 px wide.
    x = LayoutUtil.verticalCenter(this, height, title.getNode(), x, 144.0d) +
        itemHorizontalMargin;
    x = LayoutUtil.verticalCenter(this, height, strategy.getNode(), x, itemWidth) +
        itemHorizontalMargin;
    x = LayoutUtil.verticalCenter(this, height, marketPriceView, x, marketPriceWidth) +
        itemHorizontalMargin;
    // The trade price reuses the market price width so the two price columns stay equal.
    x = LayoutUtil.verticalCenter(this, height, tradePriceView, x, marketPriceWidth) +
        itemHorizontalMargin;
    x = LayoutUtil.verticalCenter(this, height, tif.getNode(), x, itemWidth) + itemHorizontalMargin;
    x = LayoutUtil.verticalCenter(this, height, receivedAt.getNode(), x, wideItemWidth) +
        itemHorizontalMargin;
    // The last node, so its return value is not used and no margin follows it.
    LayoutUtil.verticalCenter(this, height, orderNumber, x, wideItemWidth);
  }
}
