/*
 * Builds a JavaFX submenu of roll-to-expiration choices from a BouleMenuGroup, keeping only the
 * group's RollExpirationMenuItem entries. Each becomes a RollOrderEntryMenuItem that shows the
 * roll order's limit cost, either at once or once its limit price is observed. Choosing an entry
 * performs the roll and then hides the popup that holds the menu.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OrderEntry;

import java.util.stream.Collectors;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;

import tasty.common.util.LambdaUtil;
import com.cylania.util.NumberUtil;
import tasty.ui.position.ManagePositionActionMenuFactory;
import tasty.ui.util.BouleMenuGroup;

public class PositionActionsRollExpMenu extends Menu {
    public PositionActionsRollExpMenu(BouleMenuGroup rollMenuGroup) {
        super(rollMenuGroup.getText().toUpperCase());

        // Items of any other type in the group are dropped, so the submenu can be empty if the
        // group holds no roll-expiration items.
        this.getItems()
            .addAll(rollMenuGroup.getItems().stream()
                .flatMap(LambdaUtil.equalsType(ManagePositionActionMenuFactory.RollExpirationMenuItem.class))
                .map(RollOrderEntryMenuItem::new)
                .collect(Collectors.toList()));

        getStyleClass().addAll("context-action-menu-item", "context-action-menu-position-entry-roll");
    }

    static class RollOrderEntryMenuItem extends MenuItem {
        private final CostTextFlow price = new CostTextFlow();

        public RollOrderEntryMenuItem(ManagePositionActionMenuFactory.RollExpirationMenuItem rollItem) {
            super(rollItem.getText());
            getStyleClass().add("context-action-menu-position-entry-roll-item");

            // When the expiration type is present, its lowercased enum name is added as a style
            // class so CSS can style each type; a null type adds nothing.
            final OptionExpirationType furthestExpirationType = rollItem.getExpirationType();
            if (null != furthestExpirationType) {
                getStyleClass().add(furthestExpirationType.name().toLowerCase());
            }

            OrderEntry entry = rollItem.getOrderEntry();
            setGraphic(price);
            price.setOrder(entry);
            // The cost is set now only when the limit price passes NumberUtil.isValid.
            if (NumberUtil.isValid(entry.getLimitPrice())) {
                price.setCost(entry.getLimitCost());
            }
            else {
                // the limit price is not known yet; show the cost once it arrives
                entry.addObserverOnce(OrderEntry.Property.limitPrice, e -> price.setCost(entry.getLimitCost()));
            }

            // The roll is performed before the popup is hidden.
            setOnAction((e) -> {
                rollItem.perform();
                getParentPopup().hide();
            });
        }
    }
}
