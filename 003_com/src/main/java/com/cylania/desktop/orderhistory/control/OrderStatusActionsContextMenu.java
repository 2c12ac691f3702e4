/*
 * A context menu whose items are rebuilt from the follow-feed menu factory each time its order
 * status changes. A caller passes an anchor node and an order to setOrderStatus. The anchor goes
 * to the management controller, and setting the status fires a listener. The listener clears the
 * items and asks the factory for a menu root for the new order. It converts each entry into a
 * JavaFX item according to its action and drops entries it cannot convert. Auto-hide resets both
 * the anchor and the status to null, which leaves the menu empty until the next setOrderStatus.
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
import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory;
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
import tasty.ui.orderstatus.OrderStatusMenuActionItem;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

public class OrderStatusActionsContextMenu extends ContextMenu {
    private static final Logger logger = LoggerFactory.getLogger(OrderStatusActionsContextMenu.class);

    /**
     * Its listener is what fills the menu. Null means no order, and the menu then has no items.
     */
    private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");

    /**
     * Created once with this menu as its owner and reused for every "view complex" action.
     */
    private final ComplexOrderPopup<ComplexOrderStatus> complexOrderStatusPopup;
    /**
     * Kept as a provider so each futures-spread submenu takes its own roll item from get().
     */
    private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;
    private final DesktopOrderStatusManagementController orderStatusManagementController;

    public static OrderStatusActionsContextMenu create() {
        return DesktopApp.TRADING_CONFIG.createOrderStatusActionsContextMenu();
    }

    /**
     * The menu's actions come from the follow feed's menu factory: the usual order actions, and
     * for public traders the publish action on filled orders.
     */
    @Inject
    OrderStatusActionsContextMenu(FollowFeedOrderStatusActionMenuFactory orderStatusActionMenuFactory,
                                  Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
                                  Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider,
                                  DesktopOrderStatusManagementController orderStatusManagementController) {
        this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
        this.orderStatusManagementController = orderStatusManagementController;
        this.complexOrderStatusPopup = ComplexOrderPopup.createForOrderStatus(this, customOrderStatusViewProvider);

        // The menu's top-right content corner is placed at the point where the menu is shown.
        setAnchorLocation(PopupWindow.AnchorLocation.CONTENT_TOP_RIGHT);
        getStyleClass().add("context-action-menu");

        orderStatus.addListener((observable, oldValue, newValue) -> {
            final ObservableList<MenuItem> items = getItems();
            // Items are cleared before anything is added, so old items never mix with new ones and
            // a null status leaves the menu empty.
            items.clear();
            if (null != newValue) {
                final BouleMenuRoot menu = orderStatusActionMenuFactory.getMenu(newValue);

                // Stream.ofNullable drops the null results of convertToMenuItem, so unknown or
                // unhandled entries are skipped and the rest keep the factory's order.
                menu.getItems()
                        .stream()
                        .flatMap(menuItem -> Stream.ofNullable(convertToMenuItem(menuItem)))
                        .forEach(items::add);
            }
        });

        // Because the status becomes null here, the menu shows nothing until setOrderStatus is
        // called again. In the list cell this happens on each context-menu request.
        setOnAutoHide(event -> {
            // When the menu hides, null out the order status
            setOrderStatus(null, null);
        });
    }

    @Nullable
    private <R> MenuItem convertToMenuItem(BouleMenuItem bouleMenuItem) {
        if (!(bouleMenuItem instanceof OrderStatusMenuActionItem)) {
            logger.warn("Unknown menu item: {}", bouleMenuItem.getClass());
            return null;
        }
        final OrderStatusMenuActionItem statusMenuItem = (OrderStatusMenuActionItem) bouleMenuItem;

        // The action picks the style: cancels use the negative look, REPLACE uses the positive
        // look, and the other order actions use the standard look. VIEW_COMPLEX, publish and
        // futures-spread replace get their own builders.
        switch (statusMenuItem.getOrderStatusAction()) {
            case CANCEL:
            case CANCEL_COMPLEX:
                return convert(statusMenuItem, ContextMenuItemFactory::negativeMenuItem);
            case REPLACE:
                return convert(statusMenuItem, ContextMenuItemFactory::positiveMenuItem);
            case SIMILAR:
            case OPPOSITE:
            case SIMILAR_COMPLEX:
            case REPLACE_COMPLEX:
                return convert(statusMenuItem, ContextMenuItemFactory::standardMenuItem);
            case VIEW_COMPLEX:
                return viewComplex(statusMenuItem);
            case PUBLISH_TO_FOLLOW_FEED:
                return publish(statusMenuItem);
            case REPLACE_FUTURES_SPREAD:
                return replaceFuturesSpread(statusMenuItem);
            default:
                logger.warn("Unhandled orderStatusAction: {}", statusMenuItem.getOrderStatusAction());
                return null;
        }
    }

    @NonNull
    private MenuItem convert(OrderStatusMenuActionItem bouleMenuItem, BiFunction<String, FontIcon, MenuItem> creator) {
        // For example, entry text "Cancel" gives the title "CANCEL ORDER".
        final String title = bouleMenuItem.getText().toUpperCase() + " ORDER";
        // The entry's icon is swapped for its legacy counterpart; an icon with no mapping is
        // passed to the creator as null.
        final MenuItem menuItem = creator.apply(title, swapForLegacy(bouleMenuItem.getIcon()));
        menuItem.setOnAction(event -> bouleMenuItem.perform());
        // The menu item follows the entry's disabled state. The observer is stored in the item's
        // properties, so it stays reachable for as long as the item does.
        final Observer<ChangeEvent> observer = BouleUtil.bind(bouleMenuItem.disabledProperty(), menuItem::setDisable);
        menuItem.getProperties().put(Observer.class.getName(), observer);

        return menuItem;
    }

    /**
     * Publishing is not an order action, so its title gets no " ORDER" and keeps its own icon.
     */
    private MenuItem publish(OrderStatusMenuActionItem bouleMenuItem) {
        final MenuItem menuItem = ContextMenuItemFactory.standardMenuItem(bouleMenuItem.getText().toUpperCase(), bouleMenuItem.getIcon());
        menuItem.setOnAction(event -> bouleMenuItem.perform());
        final Observer<ChangeEvent> observer = BouleUtil.bind(bouleMenuItem.disabledProperty(), menuItem::setDisable);
        menuItem.getProperties().put(Observer.class.getName(), observer);
        return menuItem;
    }

    /**
     * Lookup table used only by swapForLegacy, from the icons the menu entries supply to the ones
     * the order-action items display.
     */
    private static final ImmutableMap<FontIcon, FontIcon> legacyMapping = ImmutableMap.create(FontIcon.class,
            TastyworksIcon.CANCELLED,
            GlyphIcon.REMOVE,
            TastyworksIcon.ORDERING_TYPE_REPLACE,
            GlyphIcon.RETWEET,
            TastyworksIcon.ORDERING_TYPE_SIMILAR,
            DoughIcon.SIMILAR,
            TastyworksIcon.ORDERING_TYPE_OPPOSITE,
            DoughIcon.OPPOSITE,
            TastyworksIcon.INFO,
            GlyphIcon.INFO_SIGN );

    private FontIcon swapForLegacy(FontIcon icon) {
        // Maps to the legacy icon set; unmapped icons give null
        return legacyMapping.getOpt(icon).orElse(null);
    }

    /**
     * Reuses convert for the title, style and disabled binding, then replaces the action. Instead
     * of perform(), it shows the complex-order popup at the anchor node the controller last
     * recorded. It does nothing if either the complex status or the anchor is null. The cast
     * requires every VIEW_COMPLEX entry to be a ComplexOrderStatusMenuActionItem.
     */
    private MenuItem viewComplex(OrderStatusMenuActionItem statusMenuItem) {
        final MenuItem fxMenuItem = convert(statusMenuItem, ContextMenuItemFactory::standardMenuItem);
        fxMenuItem.setOnAction(event -> {
            final ComplexOrderStatusMenuActionItem complexItem = (ComplexOrderStatusMenuActionItem) statusMenuItem;
            ComplexOrderStatus complexOrderStatus = complexItem.getComplexOrderStatus();
            final Region anchorNode = orderStatusManagementController.getAnchorNode();
            if (null != complexOrderStatus && null != anchorNode) {
                complexOrderStatusPopup.show(anchorNode, complexOrderStatus);
            }
        });
        return fxMenuItem;
    }

    /**
     * Builds a submenu holding one futures roll item. The title gets no " ORDER" suffix, and the
     * icon is used as given, without the legacy swap.
     */
    private MenuItem replaceFuturesSpread(OrderStatusMenuActionItem statusMenuItem) {
        final Menu menu = ContextMenuItemFactory.standardMenu(new Menu(statusMenuItem.getText().toUpperCase(),
                IconView.with(statusMenuItem.getIcon())));

        final FuturesRollMenuItem futuresRollMenuItem = futuresRollMenuItemProvider.get();

        menu.setOnHiding(event -> futuresRollMenuItem.clear());
        // The order is read when the submenu opens, not when it is built. Hiding the submenu
        // clears the roll item again.
        menu.setOnShowing(event -> futuresRollMenuItem.startEdit(getOrderStatus()));
        menu.getItems().add(futuresRollMenuItem);

        return menu;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus.get();
    }

    public ReadOnlyObjectProperty<OrderStatus> orderStatusProperty() {
        return orderStatus;
    }

    /**
     * Either argument may be null, and auto-hide passes null for both. The anchor is stored before
     * the status changes, and it is read later when a "view complex" action runs.
     */
    public void setOrderStatus(Region anchorNode, OrderStatus orderStatus) {
        // We track the last anchor node in orderStatusManagementController
        orderStatusManagementController.setAnchorNode(anchorNode);
        this.orderStatus.set(orderStatus);
    }


}
