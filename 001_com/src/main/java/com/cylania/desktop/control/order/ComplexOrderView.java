/*
 * Lays out the orders of a complex order as a column of nodes, one per order, created by a
 * supplied node factory. The static create methods pick the concrete subclass from the complex
 * order's type. The one-triggers-other view gets the trigger order followed by the other orders,
 * while the other views get the orders or the whole complex order. Convenience overloads choose
 * the node type for order entries and for order statuses.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleObject;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javafx.collections.FXCollections;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import com.cylania.javafx.util.CollectionRenderingAdapter;

public abstract class ComplexOrderView<O extends BouleObject & Order> extends Region {
    public static final double NODE_VERTICAL_PADDING = 10;
    /**
     * Half of the 10 px vertical padding, i.e. 5 px.
     */
    static final double HALF_NODE_VERTICAL_PADDING = NODE_VERTICAL_PADDING / 2;
    public static final double NODE_HORIZONTAL_PADDING = 30;

    final CollectionRenderingAdapter<O, ComplexOrderNode<O>, ComplexOrderView<O>> nodesContainer;

    protected ComplexOrderView(List<O> orders, Supplier<ComplexOrderNode<O>> nodeSupplier) {
        // The adapter renders one node per order into this region's children, sized up front for
        // the given order count; the parent argument is ignored and each node comes from the
        // supplier.
        this.nodesContainer = new CollectionRenderingAdapter<>(this,
                                                               getChildren(),
                                                               orders.size(),
                                                               parent -> nodeSupplier.get());
        // The orders are wrapped in a new observable list, so later changes to the caller's list
        // are not tracked.
        this.nodesContainer.setSource(FXCollections.observableArrayList(orders));
    }

    protected List<ComplexOrderNode<O>> getComplexOrderNodes() {
        return nodesContainer.getManagedChildren();
    }

    /**
     * Puts the trigger order first and then the other orders, e.g. a trigger plus two orders gives
     * a list of three with the trigger at index 0.
     */
    private static <O extends BouleObject & Order> List<O> merge(ComplexOrder<O> complexOrderStatus) {
        final List<O> result = new ArrayList<>(complexOrderStatus.getOrders().size() + 1);
        result.add(complexOrderStatus.getTriggerOrder());
        result.addAll(complexOrderStatus.getOrders());
        return result;
    }

    public static Region createSingleLeg(ComplexOrderEntry complexOrderEntry) {
        // Single-leg entries use a node around a view that shows just the first leg.
        return create(complexOrderEntry, () -> new ComplexOrderNode<>(new SingleLegOrderEntryView()));
    }

    public static Region create(OrderStatusActionsContextMenu menu, ComplexOrderStatus complexOrderStatus, Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider) {
        return create(complexOrderStatus, () -> new ComplexOrderStatusNode(menu, customOrderStatusViewProvider));
    }

    public static Region create(ComplexOrderEntry complexOrderEntry) {
        return create(complexOrderEntry, () -> new ComplexOrderNode<>(new OrderEntryView()));
    }

    public static <O extends BouleObject & Order> Region create(ComplexOrder<O> complexOrderStatus, Supplier<ComplexOrderNode<O>> nodeSupplier) {
        if (null == complexOrderStatus) {
            throw new IllegalArgumentException();
        }

        final ComplexOrderType type = complexOrderStatus.getType();
        // OTOCO picks the two-order view only when there are exactly two orders; any other count
        // uses the many-orders view.
        switch (type) {
        case OTO:
            return new OneTriggersOtherView<>(merge(complexOrderStatus), nodeSupplier);
        case OCO:
            return new OneCancelsOtherView<>(complexOrderStatus.getOrders(), nodeSupplier);
        case OTOCO:
            if (complexOrderStatus.getOrders().size() == 2) {
                return new OneTriggersOneCancelsOtherView<>(complexOrderStatus, nodeSupplier);
            } else {
                return new OneTriggersOneCancelsOtherManyView<>(complexOrderStatus, nodeSupplier);
            }
        case PAIRS:
            return new PairsTradeView<>(complexOrderStatus, nodeSupplier);
        default:
            throw new IllegalStateException("Unknown complexOrderType: " + type);
        }
    }
}
