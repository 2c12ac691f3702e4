/*
 * Builds a JavaFX context menu whose items are rebuilt from scratch each time the order status
 * property changes. The injected factory supplies a menu of boule items, and each one is converted
 * into a JavaFX item. Cancel items get negative styling, replace gets positive styling, and other
 * recognised actions get standard styling. The view-complex item opens a popup at the anchor node
 * held by the management controller, and the futures-spread item becomes a submenu that hosts a
 * roll editor. Callers go through setOrderStatus, which stores that anchor node before it sets the
 * status.
 */
package com.cylania.desktop.orderhistory.control;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.order.ComplexOrderPopup;
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.follow.TradePublishHelper;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.ImmutableMap;

import java.util.function.BiFunction;
import java.util.stream.Stream;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.Region;
import javafx.stage.PopupWindow;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import com.cylania.desktop.icon.DoughIcon;
import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphIcon;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.icon.IconView;
import tasty.ui.orderstatus.ComplexOrderStatusMenuActionItem;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.orderstatus.OrderStatusMenuActionItem;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

/**
 * Context menu showing only the actions valid for the current order status.
 */
public class OrderStatusActionsContextMenu extends ContextMenu {
    private static final Logger logger = LoggerFactory.getLogger(OrderStatusActionsContextMenu.class);

    /**
     * Gets the instance from the trading config rather than from the package-private injected
     * constructor. When a follow config exists, it builds a trade-publish extension for the menu
     * and puts it in the menu's properties map under a fixed key, so the menu holds a reference to
     * it.
     */
    public static OrderStatusActionsContextMenu create() {
        OrderStatusActionsContextMenu contextMenu = DesktopApp.TRADING_CONFIG.createOrderStatusActionsContextMenu();
        if (null != DesktopApp.FOLLOW_CONFIG) {
            TradePublishHelper helper = DesktopApp.FOLLOW_CONFIG.getTradePublishHelper();
            TradePublishOrderStatusActionsContextMenuExt ext = new TradePublishOrderStatusActionsContextMenuExt(contextMenu, helper);
            contextMenu.getProperties().put("FOLLOW_TRADE_PUBLISH_EXT", ext);
        }
        return contextMenu;
    }

    /**
     * Setting this property fires the listener that rebuilds the items. JavaFX change listeners
     * fire only when the new value is not equal to the old one, so setting an equal status again
     * leaves the current items in place.
     */
    private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");

    private final ComplexOrderPopup<ComplexOrderStatus> complexOrderStatusPopup;
    private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;
    private final DesktopOrderStatusManagementController orderStatusManagementController;

    @Inject
    OrderStatusActionsContextMenu(ManageOrderStatusActionMenuFactory orderStatusActionMenuFactory,
                                  Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
                                  Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider,
                                  DesktopOrderStatusManagementController orderStatusManagementController) {
        this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
        this.orderStatusManagementController = orderStatusManagementController;
        // Created once per menu and shared by every view-complex item that later rebuilds produce.
        this.complexOrderStatusPopup = ComplexOrderPopup.createForOrderStatus(this, customOrderStatusViewProvider);

        // With this anchor, the menu's top-right content corner is placed at the show coordinates,
        // so the menu opens to the left of that point.
        setAnchorLocation(PopupWindow.AnchorLocation.CONTENT_TOP_RIGHT);
        getStyleClass().add("context-action-menu");

        // Clears and refills the item list on every change. A null status leaves the list empty.
        orderStatus.addListener((observable, oldValue, newValue) -> {
            ObservableList<MenuItem> items = getItems();
            items.clear();

            if (null != newValue) {
                BouleMenuRoot menu = orderStatusActionMenuFactory.getMenu(newValue);
                // Stream.ofNullable drops any item that convertToMenuItem turned into null, so
                // unknown items and unhandled actions leave no gap in the menu.
                menu.getItems().stream()
                        .flatMap(menuItem -> Stream.ofNullable(convertToMenuItem(menuItem)))
                        .forEach(items::add);
            }
        });

        // Placeholder item until an order status is set
        getItems().setAll(new MenuItem());
    }

    /**
     * Returns null, with a warning in the log, for items that are not OrderStatusMenuActionItem
     * and for actions outside the switch. Every other action maps to a styled item built by one of
     * the helpers below.
     */
    @Nullable
    private MenuItem convertToMenuItem(BouleMenuItem bouleMenuItem) {
        if (!(bouleMenuItem instanceof OrderStatusMenuActionItem statusMenuItem)) {
            logger.warn("Unknown menu item: {}", bouleMenuItem.getClass());
            return null;
        }

        var orderStatusAction = statusMenuItem.getOrderStatusAction();
        return switch (orderStatusAction) {
            case CANCEL, CANCEL_COMPLEX -> convert(statusMenuItem, ContextMenuItemFactory::negativeMenuItem);
            case REPLACE -> convert(statusMenuItem, ContextMenuItemFactory::positiveMenuItem);
            case SIMILAR, SIMILAR_COMPLEX, OPPOSITE, REPLACE_COMPLEX ->
                    convert(statusMenuItem, ContextMenuItemFactory::standardMenuItem);
            // The click handler for this case casts the item to ComplexOrderStatusMenuActionItem,
            // so the factory is expected to supply that subtype for VIEW_COMPLEX.
            case VIEW_COMPLEX -> viewComplex(statusMenuItem);
            case REPLACE_FUTURES_SPREAD -> replaceFuturesSpread(statusMenuItem);
            default -> {
                logger.warn("Unhandled orderStatusAction: {}", orderStatusAction);
                yield null;
            }
        };
    }

    /**
     * Builds the title by upper-casing the item's text and adding " ORDER", so "Cancel" becomes
     * "CANCEL ORDER". Clicking calls perform on the boule item. The disabled state is bound, and
     * the returned observer is kept in the menu item's properties, so it stays referenced for as
     * long as the menu item does.
     */
    @NonNull
    private MenuItem convert(OrderStatusMenuActionItem bouleMenuItem, BiFunction<String, FontIcon, MenuItem> creator) {
        String title = bouleMenuItem.getText().toUpperCase() + " ORDER";
        MenuItem menuItem = creator.apply(title, swapForLegacy(bouleMenuItem.getIcon()));
        menuItem.setOnAction(event -> bouleMenuItem.perform());
        Observer<ChangeEvent> observer = BouleUtil.bind(bouleMenuItem.disabledProperty(), menuItem::setDisable);
        menuItem.getProperties().put(Observer.class.getName(), observer);
        return menuItem;
    }

    /**
     * Holds five key/value pairs that map each listed icon to the icon actually shown in this
     * menu.
     */
    private static final ImmutableMap<FontIcon, FontIcon> legacyMapping = ImmutableMap
            .create(
                    FontIcon.class,
                    TastyworksIcon.CANCELLED, GlyphIcon.REMOVE,
                    TastyworksIcon.ORDERING_TYPE_REPLACE, GlyphIcon.RETWEET,
                    TastyworksIcon.ORDERING_TYPE_SIMILAR, DoughIcon.SIMILAR,
                    TastyworksIcon.ORDERING_TYPE_OPPOSITE, DoughIcon.OPPOSITE,
                    TastyworksIcon.INFO, GlyphIcon.INFO_SIGN
            );

    /**
     * Returns null for any icon outside the five mapped keys, and the creator function receives
     * that null as the icon.
     */
    private FontIcon swapForLegacy(FontIcon icon) {
        return legacyMapping.getOpt(icon).orElse(null);
    }

    /**
     * Reuses convert for the title, styling and disabled binding, then replaces its action, so
     * clicking opens the popup instead of calling perform.
     */
    private MenuItem viewComplex(OrderStatusMenuActionItem statusMenuItem) {
        MenuItem fxMenuItem = convert(statusMenuItem, ContextMenuItemFactory::standardMenuItem);
        fxMenuItem.setOnAction(event -> {
            ComplexOrderStatusMenuActionItem complexItem = (ComplexOrderStatusMenuActionItem) statusMenuItem;
            ComplexOrderStatus complexOrderStatus = complexItem.getComplexOrderStatus();
            Region anchorNode = orderStatusManagementController.getAnchorNode();
            // Clicking does nothing if there is no complex status or if no anchor node has been
            // stored on the controller through setOrderStatus.
            if (null != complexOrderStatus && null != anchorNode) {
                complexOrderStatusPopup.show(anchorNode, complexOrderStatus);
            }
        });
        return fxMenuItem;
    }

    /**
     * Unlike convert, this keeps the icon unmapped, omits the " ORDER" suffix and binds neither
     * the disabled state nor perform. Each rebuild takes a new roll item from the provider.
     */
    private MenuItem replaceFuturesSpread(OrderStatusMenuActionItem statusMenuItem) {
        Menu menu = ContextMenuItemFactory.standardMenu(
                new Menu(statusMenuItem.getText().toUpperCase(), IconView.with(statusMenuItem.getIcon())));
        FuturesRollMenuItem futuresRollMenuItem = futuresRollMenuItemProvider.get();
        menu.setOnHiding(event -> futuresRollMenuItem.clear());
        // The status is read when the submenu opens, not when it was built, so the editor starts
        // from whatever status is current at that moment.
        menu.setOnShowing(event -> futuresRollMenuItem.startEdit(getOrderStatus()));
        menu.getItems().add(futuresRollMenuItem);
        return menu;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus.get();
    }

    /**
     * Exposed read-only so that outside code has to use setOrderStatus, which also records the
     * anchor node.
     */
    public ReadOnlyObjectProperty<OrderStatus> orderStatusProperty() {
        return orderStatus;
    }

    /**
     * The anchor node is stored first. View-complex items read it from the controller at click
     * time to position the popup.
     */
    public void setOrderStatus(Region anchorNode, OrderStatus orderStatus) {
        orderStatusManagementController.setAnchorNode(anchorNode);
        this.orderStatus.set(orderStatus);
    }

}
