/*
 * Picks and builds the JavaFX region that draws a complex order according to its ComplexOrderType,
 * and is the shared base for views that render a list of orders as one node per order. The static
 * create overloads differ only in the node supplier they pass, and all of them end in the generic
 * create, which dispatches on the type. Views that take a plain list of orders hand it to the
 * constructor here, which fills the children through a rendering adapter.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleObject;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javafx.collections.FXCollections;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import com.cylania.javafx.util.CollectionRenderingAdapter;

public abstract class ComplexOrderView<O extends BouleObject & Order>
  extends Region {

  public static final double NODE_VERTICAL_PADDING = 10d;
  /**
   * Half of the vertical padding, so 5 for the padding of 10.
   */
  static final double HALF_NODE_VERTICAL_PADDING = NODE_VERTICAL_PADDING /2d;
  public static final double NODE_HORIZONTAL_PADDING = 30d;

  final CollectionRenderingAdapter<O, ComplexOrderNode<O>, ComplexOrderView<O>> nodesContainer;

  protected ComplexOrderView(final List<O> orders, final Supplier<ComplexOrderNode<O>> nodeSupplier) {
    nodesContainer = new CollectionRenderingAdapter<O, ComplexOrderNode<O>, ComplexOrderView<O>>(
      this, getChildren(), orders.size(), parent -> nodeSupplier.get());
    // The orders are copied into a new observable list, so later edits to the caller's list do not
    // change the rendered nodes.
    nodesContainer.setSource(FXCollections.observableArrayList(orders));
  }

  protected List<ComplexOrderNode<O>> getComplexOrderNodes() {
    return nodesContainer.getManagedChildren();
  }

  /**
   * Builds one list with the trigger order first and then the legs, sized for the legs plus the
   * trigger; a trigger T with legs A and B gives [T, A, B].
   */
  private static <O extends BouleObject & Order> List<O> merge(final ComplexOrder<O> complexOrderStatus) {
    final List<O> result = new ArrayList<>(complexOrderStatus.getOrders().size() + 1);
    result.add(complexOrderStatus.getTriggerOrder());
    result.addAll(complexOrderStatus.getOrders());
    return result;
  }

  public static Region createSingleLeg(final ComplexOrderEntry complexOrderEntry) {
    return ComplexOrderView.create(complexOrderEntry, () -> new ComplexOrderNode<OrderEntry>(new SingleLegOrderEntryView()));
  }

  public static <O extends BouleObject & Order> Region create(final OrderStatusActionsContextMenu menu, final ComplexOrderStatus complexOrderStatus, final Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider) {
    return ComplexOrderView.create(complexOrderStatus, () -> new ComplexOrderStatusNode(menu, customOrderStatusViewProvider));
  }

  public static Region create(final ComplexOrderEntry complexOrderEntry) {
    return ComplexOrderView.create(complexOrderEntry, () -> new ComplexOrderNode<OrderEntry>(new OrderEntryView()));
  }

  public static <O extends BouleObject & Order> Region create(final ComplexOrder<O> complexOrderStatus, final Supplier<ComplexOrderNode<O>> nodeSupplier) {
    // A null complex order is rejected before its type is read.
    if (null == complexOrderStatus) {
      throw new IllegalArgumentException();
    }
    final ComplexOrderType type = complexOrderStatus.getType();
    switch (type) {
      case OCO:
        return new OneCancelsOtherView<>(complexOrderStatus.getOrders(), nodeSupplier);
      case OTO:
        // Only OTO gets the trigger merged in front of its legs; OCO receives just the legs, and
        // the remaining types take the whole complex order.
        return new OneTriggersOtherView<>(merge(complexOrderStatus), nodeSupplier);
      case OTOCO:
        // Exactly two legs form a single cancel pair; any other count goes to the view that splits
        // the legs into consecutive pairs under one trigger.
        if (complexOrderStatus.getOrders().size() == 2) {
          return new OneTriggersOneCancelsOtherView<>(complexOrderStatus, nodeSupplier);
        } else {
          return new OneTriggersOneCancelsOtherManyView<>(complexOrderStatus, nodeSupplier);
        }
      case PAIRS:
        return new PairsTradeView<>(complexOrderStatus, nodeSupplier);
      default:
        // A type with no case here ends in this exception; a null type instead fails with a
        // NullPointerException at the switch.
        throw new IllegalStateException("Unknown complexOrderType: " + type);
    }
  }
}
