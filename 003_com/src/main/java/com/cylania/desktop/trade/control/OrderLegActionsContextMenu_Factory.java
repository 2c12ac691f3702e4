/*
 * Dependency-injection factory for OrderLegActionsContextMenu. It holds a provider of
 * OrderEntryManager, and each get() asks that provider for a manager and builds a new menu. The
 * static create and newInstance methods build the factory or a menu directly.
 */
package com.cylania.desktop.trade.control;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderLegActionsContextMenu_Factory implements Factory<OrderLegActionsContextMenu> {
    private final Provider<OrderEntryManager> orderEntryManagerProvider;

    public OrderLegActionsContextMenu_Factory(Provider<OrderEntryManager> orderEntryManagerProvider) {
        this.orderEntryManagerProvider = orderEntryManagerProvider;
    }

    @Override
    public OrderLegActionsContextMenu get() {
        // Nothing is cached, so each call returns a new menu and calls the provider again.
        return newInstance(orderEntryManagerProvider.get());
    }

    public static OrderLegActionsContextMenu_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider) {
        return new OrderLegActionsContextMenu_Factory(orderEntryManagerProvider);
    }

    public static OrderLegActionsContextMenu newInstance(OrderEntryManager orderEntryManager) {
        return new OrderLegActionsContextMenu(orderEntryManager);
    }
}
