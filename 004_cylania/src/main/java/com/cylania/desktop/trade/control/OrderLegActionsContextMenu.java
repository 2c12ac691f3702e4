/*
 * Context menu with a single Delete Leg item that asks the order entry manager to remove whichever
 * leg its orderEntryLeg property holds when the item fires. Callers must set that property before
 * the item is chosen, since the leg is read only at action time.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

public class OrderLegActionsContextMenu extends ContextMenu {
    private final OrderEntryManager              orderEntryManager;
    private final ObjectProperty<OrderEntryLeg> orderEntryLeg=new SimpleObjectProperty<>(this, "orderEntryLeg");

    private final MenuItem deleteLeg=ContextMenuItemFactory.negativeMenuItem("Delete Leg".toUpperCase(), GlyphIcon.REMOVE);

    public OrderLegActionsContextMenu() {
        this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
    }

    public OrderLegActionsContextMenu(final OrderEntryController orderEntryController) {
        // The manager is taken once from the controller at construction; the no-argument
        // constructor uses the controller from the application's trading config.
        this.orderEntryManager=orderEntryController.getOrderEntryManager();

        getStyleClass().add("context-action-menu");

        getItems().add(deleteLeg);

        // getOrderEntryLeg is evaluated when the action fires, not when the menu is built.
        deleteLeg.setOnAction(event -> orderEntryManager.removeLeg(getOrderEntryLeg()));
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg.get();
    }

    public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
        return orderEntryLeg;
    }

    public void setOrderEntryLeg(final OrderEntryLeg orderEntryLeg) {
        this.orderEntryLeg.set(orderEntryLeg);
    }

}
