/*
 * Context menu for one position entry that rebuilds its items each time it shows. On showing, it
 * asks ManagePositionActionMenuFactory for a BouleMenuRoot for the current entry and order chain,
 * showing a placeholder until the request completes. It maps each item to a JavaFX control by its
 * ManagePositionAction context and drops the ones it cannot map. It then appends the caller's
 * extra items and shows the menu again. The entry and the order chain must be set before showing,
 * because they are read when the menu is fetched.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView;
import com.cylania.trade.model.PositionEntry;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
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
import tasty.ui.util.BouleMenuRoot;

public class PositionActionsContextMenu extends ContextMenu {

    public static final String CLOSE_MENU_ITEM_STYLE = "context-action-menu-position-entry-close-item";
    public static final String CLOSE_AT_PROFIT_ITEM_STYLE = "context-action-menu-close-at-profit-percent-item";
    public static final String CUSTOM_POSITION_GROUP_ITEM_STYLE = "context-action-menu-custom-position-group";

    public static final String CSS_CLASS = "context-action-menu-position-entry";

    private final ManagePositionActionMenuFactory managePositionActionMenuFactory;
    private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;
    /**
     * The entry whose actions are listed. When it is null, only the extra items appear.
     */
    private final ObjectProperty<PositionEntry> positionEntry = new SimpleObjectProperty<>(this, "positionEntry");
    /**
     * One placeholder instance, reused for every fetch, is shown while the menu request is
     * pending.
     */
    private final MenuItem loading = new MenuItem("Loading");
    /**
     * Items supplied by the caller through getExtraMenuItems. They are always placed after the
     * fetched items, and on an error or a null entry they are the only items.
     */
    private final List<MenuItem> extraMenuItems = new ArrayList<>(0);
    private final Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider;
    /**
     * May stay null. It is passed to the factory unchanged at each fetch.
     */
    private OrderChain orderChain = null;

    @Inject
    public PositionActionsContextMenu(ManagePositionActionMenuFactory managePositionActionMenuFactory,
                                      Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
                                      Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
        this.managePositionActionMenuFactory = managePositionActionMenuFactory;
        this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
        this.createCustomPositionGroupMenuItemProvider = createCustomPositionGroupMenuItemProvider;

        getStyleClass().addAll("context-action-menu", CSS_CLASS);
        getItems().add(loading);
        // Each showing starts a fresh fetch. show() is called once the request completes, so the
        // popup appears again with the new items.
        setOnShowing(event -> fetchMenuItems().addCompleteListener(rs -> show()));
    }

    public RequestState fetchMenuItems() {
        // This is the same list as getItems(), so clearing or adding through either name changes
        // the visible menu.
        var jfxMenuItems = getItems();
        var positionEntry = getPositionEntry();
        if (null == positionEntry) {
            getItems().setAll(extraMenuItems);
            return RequestState.success();
        } else {
            WrappedRequestState<BouleMenuRoot> requestState;
            // The owner node decides which menu is fetched: the pro-table menu for
            // TableOptionPositionEntryView, and the position-row menu otherwise.
            if (getOwnerNode() instanceof TableOptionPositionEntryView) {
                requestState = managePositionActionMenuFactory.fetchProTableMenu(positionEntry, orderChain, true);
            } else {
                requestState = managePositionActionMenuFactory.fetchMenuForPositionRow(positionEntry, orderChain, true);
            }
            // Old items are replaced by the placeholder before the request completes, so stale
            // actions cannot be chosen meanwhile.
            jfxMenuItems.clear();
            getItems().add(loading);
            // On success the list is cleared again to drop the placeholder, the mapped items are
            // added in the factory's order, and the extras come last. On error only the extras
            // stay.
            return requestState.thenAccept(bouleMenuRoot -> {
                jfxMenuItems.clear();
                bouleMenuRoot.getItems().stream()
                        .map(this::toJfxMenuItem)
                        .filter(Objects::nonNull)
                        .forEach(jfxMenuItems::add);
                getItems().addAll(extraMenuItems);
            }).onError(rs -> getItems().setAll(extraMenuItems));
        }
    }

    /**
     * Returns the live list, so changes made by callers appear at the next fetch.
     */
    public List<MenuItem> getExtraMenuItems() {
        return extraMenuItems;
    }

    private MenuItem toJfxMenuItem(BouleMenuItem bouleMenuItem) {
        // A null context drops the item. A context that is not a ManagePositionAction would fail
        // this cast.
        var managePositionAction = (ManagePositionAction) bouleMenuItem.getContext();
        if (null == managePositionAction) return null;
        // Any action not listed below falls to default and yields null, and the callers filter it
        // out.
        return switch (managePositionAction) {
            case MULTI_ACCOUNT_GROUP -> {
                var accountGroup = (BouleMenuGroup) bouleMenuItem;
                var accountMenu = new Menu(accountGroup.getText());
                // Account groups recurse; a child that maps to null is dropped here, as at the top
                // level.
                accountGroup.getItems().stream()
                        .map(this::toJfxMenuItem)
                        .filter(Objects::nonNull)
                        .forEach(accountMenu.getItems()::add);
                yield accountMenu;
            }
            case QUICK_ROLL -> new PositionActionsQuickRollMenuItem((BouleMenuActionItem) bouleMenuItem);
            case CLOSE_POSITION -> {
                // The group form becomes a submenu holding only its children of type
                // CloseOrderEntryMenuItem. A single item becomes a direct close action.
                if (bouleMenuItem instanceof BouleMenuGroup closeGroup) {
                    var closeMenu = new Menu(bouleMenuItem.getText().toUpperCase());
                    closeMenu.getStyleClass().addAll("context-action-menu-item", "context-action-menu-position-entry-close");
                    closeGroup.getItems().stream().flatMap(LambdaUtil.equalsType(ManagePositionActionMenuFactory.CloseOrderEntryMenuItem.class))
                            .map(PositionCloseOrderEntryMenuItem::new)
                            .forEach(closeMenu.getItems()::add);
                    yield closeMenu;
                } else {
                    yield new PositionActionsCloseSimplePositionMenuItem((BouleMenuActionItem) bouleMenuItem);
                }
            }
            case CLOSE_AT_PERCENT -> {
                if (bouleMenuItem instanceof BouleMenuGroup closeAtProfitGroup) {
                    var closeAtProfitPercentMenu = new Menu(closeAtProfitGroup.getText().toUpperCase());
                    closeAtProfitPercentMenu.getStyleClass().addAll("context-action-menu-item", "context-action-menu-position-entry-close-at-profit-percent");
                    var bouleMenuItems = closeAtProfitGroup.getItems();
                    var jfxMenuItems = closeAtProfitPercentMenu.getItems();
                    // first item is the percent input, the rest are preset close orders
                    jfxMenuItems.add(new PositionCloseAtProfitPercentInputMenuItem((ManagePositionActionMenuFactory.CloseAtProfitPercentInputMenuItem) bouleMenuItems.get(0)));
                    // listIterator(1) starts after the input item, so each preset is added once,
                    // in order.
                    bouleMenuItems.listIterator(1).forEachRemaining(item -> {
                        var closeAtProfitItem = (ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem) item;
                        jfxMenuItems.add(new PositionCloseOrderEntryMenuItem(closeAtProfitItem));
                    });
                    yield closeAtProfitPercentMenu;
                } else {
                    yield new PositionActionsSingleCloseAtProfitPercentMenuItem((ManagePositionActionMenuFactory.SingleCloseAtPercentMenuItem) bouleMenuItem);
                }
            }
            case ROLL_FUTURES -> createFuturesRollMenu((ManagePositionActionMenuFactory.RollFuturesMenuItem) bouleMenuItem);
            case ROLL_EXPIRATIONS -> new PositionActionsRollExpMenu((BouleMenuGroup) bouleMenuItem);
            case ROLL_STRIKES -> new PositionActionsRollStrikesMenu((BouleMenuGroup) bouleMenuItem);
            case CREATE_CUSTOM_GROUP, RENAME_CUSTOM_GROUP -> {
                var menuItem = (BouleMenuActionItem) bouleMenuItem;
                var menu = new Menu(menuItem.getText().toUpperCase());
                // Gives the menu one item before it is first shown. The showing handler below then
                // replaces it with a fresh one.
                menu.getItems().add(createCustomPositionGroupMenuItemProvider.get());
                // The action selects the positions to group on each showing; the panel built after
                // it reads that selection.
                menu.setOnShowing(event -> {
                    menuItem.perform();
                    menu.getItems().setAll(createCustomPositionGroupMenuItemProvider.get());
                });
                yield menu;
            }
            // These two actions need no submenu, so they map straight to a plain action item.
            case DELETE_CUSTOM_GROUP, SHOW_CURVE_ANALYSIS -> ContextMenuItemFactory.bouleMenuActionItem((BouleMenuActionItem) bouleMenuItem);
            case ADVANCED_ORDER -> new PositionActionsAdvancedOrderMenu((BouleMenuGroup) bouleMenuItem);
            default -> null;
        };
    }

    /**
     * Each roll menu owns one FuturesRollMenuItem. Showing the menu starts a roll for that item's
     * position entry, and hiding it clears the item, so each showing begins from a clean roll.
     */
    private Menu createFuturesRollMenu(ManagePositionActionMenuFactory.RollFuturesMenuItem rollFuturesItem) {
        var futuresRollMenuItem = futuresRollMenuItemProvider.get();
        var futuresRollMenu = new Menu(rollFuturesItem.getText().toUpperCase());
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
     * Setting this does not refresh an open menu. The new entry is used at the next showing.
     */
    public void setPositionEntry(PositionEntry positionEntry) {
        this.positionEntry.set(positionEntry);
    }

    /**
     * Read only at the next fetch, so it should be set before the menu shows.
     */
    public void setOrderChain(OrderChain orderChain) {
        this.orderChain = orderChain;
    }

}
