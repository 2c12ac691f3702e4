/*
 * Specializes ComplexOrderNode for order statuses. The view comes from an injected provider of
 * CustomOrderStatusView, which formats order numbers with OrderStatusFormatter. One shared actions
 * context menu is attached only while the cell holds an item.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;

import javax.inject.Inject;
import javax.inject.Provider;

public class ComplexOrderStatusNode extends ComplexOrderNode<OrderStatus> {
    private final OrderStatusActionsContextMenu menu;

    @Inject
    public ComplexOrderStatusNode(OrderStatusActionsContextMenu menu, Provider<CustomOrderStatusView>
            customOrderStatusViewProvider) {
        super(customOrderStatusViewProvider.get());
        this.menu = menu;
        // Each context-menu request hands the menu the cell's current order status.
        setOnContextMenuRequested(event -> menu.setOrderStatus(null, getItem()));
    }

    @Override
    public void updateItem(int index, OrderStatus item) {
        super.updateItem(index, item);
        // A null item removes the menu, so empty cells offer no actions.
        setContextMenu(null == item ? null : menu);
    }

    public static class CustomOrderStatusView extends OrderStatusView {
        @Inject
        public CustomOrderStatusView(Provider<AccountShapeView> accountShapeViewProvider,
                                     Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
            super(accountShapeViewProvider, marketOrFillPriceViewProvider);
        }

        @Override
        protected String formatOrderNumber(OrderStatus orderStatus) {
            return OrderStatusFormatter.formatOrderNumber(orderStatus);
        }
    }
}
