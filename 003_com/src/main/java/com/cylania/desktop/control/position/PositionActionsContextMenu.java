/*
 * Context menu for a position row whose items are rebuilt every time it is about to show.
 * fetchMenuItems asks ManagePositionActionMenuFactory for a menu tree for the current position
 * entry and order chain. It turns each top-level item into a JavaFX item or submenu according to
 * its ManagePositionAction context, inserts the analysis item and appends the caller's extra
 * items. A Loading placeholder fills the menu until the fetch finishes. The position entry and
 * order chain are read only when a fetch starts, so set them before showing.
 */
package com.cylania.desktop.control.position;

import com.cylania.trade.model.PositionEntry;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.LambdaUtil;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.ui.position.ManagePositionAction;
import tasty.ui.position.ManagePositionActionMenuFactory;
import tasty.ui.util.BouleMenuActionItem;
import tasty.ui.util.BouleMenuGroup;
import tasty.ui.util.BouleMenuItem;

public class PositionActionsContextMenu extends ContextMenu {

    public static final String CLOSE_MENU_ITEM_STYLE = "context-action-menu-position-entry-close-item";
    public static final String CLOSE_AT_PROFIT_ITEM_STYLE = "context-action-menu-close-at-profit-percent-item";
    public static final String CSS_CLASS = "context-action-menu-position-entry";

    private final ManagePositionActionMenuFactory managePositionActionMenuFactory;
    private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;

    private final ObjectProperty<PositionEntry> positionEntry = new SimpleObjectProperty<>(this, "positionEntry");

    /**
     * Placeholder shown while a fetch is running; the same instance is added again on every fetch.
     */
    private final MenuItem loading = new MenuItem("Loading");
    private final PositionActionsAnalysisMenuItem analysisItem;

    /**
     * Returned as-is by getExtraMenuItems, so callers fill this list directly. Its items end every
     * successful menu and make up the whole menu when there is no position or the fetch fails.
     */
    private final List<MenuItem> extraMenuItems = new ArrayList<>(0);

    /**
     * Plain field rather than a property: a change takes effect only at the next fetch, and null
     * is passed to the menu factory as is.
     */
    private OrderChain orderChain = null;

    @Inject
    public PositionActionsContextMenu(ManagePositionActionMenuFactory managePositionActionMenuFactory,
                                      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
                                      PositionActionsAnalysisMenuItem analysisItem)
    {
        this.managePositionActionMenuFactory = managePositionActionMenuFactory;
        this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
        this.analysisItem = analysisItem;
        getStyleClass().addAll("context-action-menu", CSS_CLASS);

        getItems().add(loading);

        // show() is called again once the returned request completes.
        setOnShowing(event -> fetchMenuItems().addCompleteListener(rs -> show()));
    }

    public RequestState fetchMenuItems() {
        ObservableList<MenuItem> jfxMenuItems = getItems();
        PositionEntry positionEntry = getPositionEntry();

        // With no position nothing is fetched: the menu becomes just the extra items and an
        // already-successful state is returned.
        if (null == positionEntry) {
            getItems().setAll(extraMenuItems);
            return RequestState.success();
        }

        jfxMenuItems.clear();
        getItems().add(loading);

        // On failure the menu is reset to only the extra items, so neither Loading nor the
        // analysis item remains.
        return managePositionActionMenuFactory.fetchMenuForPositionRow(positionEntry, orderChain)
                .thenAccept(bouleMenuRoot -> {
                    // Removes the Loading placeholder; items with a null or unhandled context come
                    // back null and are dropped.
                    jfxMenuItems.clear();
                    bouleMenuRoot.getItems().stream()
                            .map(this::toJfxMenuItem)
                            .filter(Objects::nonNull)
                            .forEach(jfxMenuItems::add);

                    // The analysis item goes right before the bracket item, or at the end if there is none
                    int bracketIndex = 0;
                    // Counts the items before the first PositionActionsBracketOrderItem. For
                    // [quick roll, close, bracket, roll expirations] the loop stops at 2, giving
                    // [quick roll, close, analysis, bracket, roll expirations]. For three items
                    // and no bracket it ends at 3, the end of the list.
                    for(MenuItem menuItem : jfxMenuItems) {
                        if (menuItem instanceof PositionActionsBracketOrderItem) {
                            break;
                        }
                        bracketIndex++;
                    }

                    // The injected analysis item is one instance reused on every fetch; it appears
                    // only once because the list was cleared above.
                    getItems().add(bracketIndex, analysisItem);
                    getItems().addAll(extraMenuItems);
                }).onError(rs -> getItems().setAll(extraMenuItems));
    }

    public List<MenuItem> getExtraMenuItems() {
        return extraMenuItems;
    }

    private MenuItem toJfxMenuItem(BouleMenuItem bouleMenuItem) {
        // Item contexts must be ManagePositionAction values; a null context yields null, which
        // fetchMenuItems filters out.
        ManagePositionAction managePositionAction = (ManagePositionAction) bouleMenuItem.getContext();
        if (null == managePositionAction) {
            return null;
        }

        switch (managePositionAction) {
            case QUICK_ROLL:
                return new PositionActionsQuickRollMenuItem((BouleMenuActionItem) bouleMenuItem);
            case CLOSE_POSITION:

                 // Both branches of this case return, so control never falls through into
                 // CLOSE_AT_PERCENT. A group becomes a submenu of per-order close entries; a
                 // single action becomes a direct close item.
                 if (bouleMenuItem instanceof BouleMenuGroup) {
                    BouleMenuGroup closeGroup = (BouleMenuGroup) bouleMenuItem;
                    Menu closeMenu = new Menu(bouleMenuItem.getText().toUpperCase());
                    closeMenu.getStyleClass().addAll("context-action-menu-item", "context-action-menu-position-entry-close");

                     closeGroup.getItems().stream()
                            .flatMap(LambdaUtil.equalsType(ManagePositionActionMenuFactory.CloseOrderEntryMenuItem.class))
                            .map(PositionCloseOrderEntryMenuItem::new)
                            .forEach(closeMenu.getItems()::add);

                     return closeMenu;
        }

                else {
                     return new PositionActionsCloseSimplePositionMenuItem((BouleMenuActionItem) bouleMenuItem);
        }

            case CLOSE_AT_PERCENT:
                 if (bouleMenuItem instanceof BouleMenuGroup) {
                     BouleMenuGroup closeAtProfitGroup = (BouleMenuGroup) bouleMenuItem;
                     Menu closeAtProfitPercentMenu = new Menu(closeAtProfitGroup.getText().toUpperCase());
                     closeAtProfitPercentMenu.getStyleClass().addAll(
                             "context-action-menu-item", "context-action-menu-position-entry-close-at-profit-percent");

                     // The group must be non-empty and laid out as described below: get(0) fails
                     // on an empty list, and each cast throws ClassCastException if a child has
                     // another type.
                     List<BouleMenuItem> bouleMenuItems = closeAtProfitGroup.getItems();
                     ObservableList<MenuItem> jfxMenuItems = closeAtProfitPercentMenu.getItems();

                     // The first item is the percent input, the rest are order entries
                     jfxMenuItems.add(new PositionCloseAtProfitPercentInputMenuItem(
                         (ManagePositionActionMenuFactory.CloseAtProfitPercentInputMenuItem)bouleMenuItems.get(0)));

                     // Starts at the second child, skipping the input item already added.
                     bouleMenuItems.listIterator(1).forEachRemaining(item -> {
                         ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem closeAtProfitItem =
                                 (ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem) item;
                         jfxMenuItems.add(new PositionCloseOrderEntryMenuItem(closeAtProfitItem));
                     });

                     return closeAtProfitPercentMenu;
                 } else {
                     return new PositionActionsSingleCloseAtProfitPercentMenuItem((ManagePositionActionMenuFactory.SingleCloseAtPercentMenuItem) bouleMenuItem);
                 }

            case BRACKET:
                return new PositionActionsBracketOrderItem((BouleMenuActionItem) bouleMenuItem);
            case ROLL_FUTURES:
                return createFuturesRollMenu((ManagePositionActionMenuFactory.RollFuturesMenuItem) bouleMenuItem);
            case ROLL_EXPIRATIONS:
                return new PositionActionsRollExpMenu((BouleMenuGroup) bouleMenuItem);
            case ROLL_STRIKES:
                return new PositionActionsRollStrikesMenu((BouleMenuGroup) bouleMenuItem);
            // Any other action has no desktop entry and is dropped by the null filter.
            default:
                return null;
        }
    }

    private Menu createFuturesRollMenu(ManagePositionActionMenuFactory.RollFuturesMenuItem rollFuturesItem) {
        // A new FuturesRollMenuItem comes from the provider for each submenu, so every rebuilt
        // menu gets its own instance.
        FuturesRollMenuItem futuresRollMenuItem = futuresRollMenuItemProvider.get();

        Menu futuresRollMenu = new Menu(rollFuturesItem.getText().toUpperCase());
        // The roll starts only when the submenu opens, for that item's position entry, and the
        // item is cleared when the submenu hides, so each opening calls startRoll again.
        futuresRollMenu.setOnHiding(event -> futuresRollMenuItem.clear());
        futuresRollMenu.setOnShowing(event -> futuresRollMenuItem.startRoll(rollFuturesItem.getPositionEntry()));

        futuresRollMenu.getItems().add(futuresRollMenuItem);
        return futuresRollMenu;
    }

    public PositionEntry getPositionEntry() {
        return positionEntry.get();
    }

    public ObjectProperty<PositionEntry> positionEntryProperty() {
        return positionEntry;
    }

    /**
     * Nothing in this class listens to the property; a new entry only takes effect at the next
     * fetch.
     */
    public void setPositionEntry(PositionEntry positionEntry) {
        this.positionEntry.set(positionEntry);
    }

    public void setOrderChain(OrderChain orderChain) {
        this.orderChain = orderChain;
    }
}
