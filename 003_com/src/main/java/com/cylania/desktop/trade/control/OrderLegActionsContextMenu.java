/*
 * Context menu with a single Delete Leg item, shown in negative styling, that removes an order
 * leg. The leg is kept in a property and is read only when the item fires. It is then handed to
 * the injected OrderEntryManager, so whoever opens the menu must set the leg first.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import javax.inject.Inject;

import com.cylania.desktop.icon.GlyphIcon;

public class OrderLegActionsContextMenu extends ContextMenu {

    private final ObjectProperty<OrderEntryLeg> orderEntryLeg = new SimpleObjectProperty<>(this, "orderEntryLeg");

    /**
     * The label is upper-cased in code, so the menu shows DELETE LEG whatever the CSS says.
     */
    private final MenuItem deleteLeg = ContextMenuItemFactory.negativeMenuItem("Delete Leg".toUpperCase(), GlyphIcon.REMOVE);

    @Inject
    public OrderLegActionsContextMenu(OrderEntryManager orderEntryManager) {
        getStyleClass().add("context-action-menu");

        getItems().add(deleteLeg);

        // getOrderEntryLeg() is read at click time rather than at construction, so one menu
        // instance can serve whichever leg was set last. It passes null if no leg was set.
        deleteLeg.setOnAction(event -> orderEntryManager.removeLeg(getOrderEntryLeg()));
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg.get();
    }

    public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
        return orderEntryLeg;
    }

    public void setOrderEntryLeg(OrderEntryLeg orderEntryLeg) {
        this.orderEntryLeg.set(orderEntryLeg);
    }
}
