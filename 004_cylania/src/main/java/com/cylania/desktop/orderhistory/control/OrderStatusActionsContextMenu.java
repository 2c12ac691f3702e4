/*
 * Context menu of actions on a single order status: cancel, replace, similar and opposite, plus
 * publish items that are added only when the controller reports a premium or public trader.
 * Setting the orderStatus property moves one shared weak state observer from the old status to the
 * new one. Each state change then works out again which items are enabled, and clearing the status
 * disables the four core items. Every action handler reads the status when it is clicked, so
 * callers set the status before showing the menu. Auto-hiding clears it again.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.RequestState;

import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.stage.PopupWindow;

public class OrderStatusActionsContextMenu extends ContextMenu {
    private final OrderEntryController orderEntryController;
    private final OrderEntryManager orderEntryManager;
    private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");

    private final MenuItem cancelOrder = ContextMenuItemFactory.negativeMenuItem("Cancel Order".toUpperCase(), GlyphIcon.REMOVE);
    private final MenuItem replaceOrder = ContextMenuItemFactory.positiveMenuItem("Replace Order".toUpperCase(), GlyphIcon.RETWEET);
    private final MenuItem similarOrder = ContextMenuItemFactory.standardMenuItem("Similar Order".toUpperCase(),
            DoughIcon.SIMILAR);
    private final MenuItem oppositeOrder = ContextMenuItemFactory.standardMenuItem("Opposite Order".toUpperCase(),
            DoughIcon.OPPOSITE);
    private final MenuItem publishToBob;
    private final MenuItem publishToFollowFeed;

    /**
     * Only weakStateChangeObserver is registered with order statuses; stateChangeObserver is kept
     * in a field so the observer it wraps stays referenced by the menu itself for as long as the
     * menu exists.
     */
    private final Observer<ChangeEvent> stateChangeObserver = changeEvent -> handleStateChange(changeEvent);
    private final WeakObserver<ChangeEvent> weakStateChangeObserver = new WeakObserver<>(stateChangeObserver);

    public OrderStatusActionsContextMenu() {
        // Falls back to the order entry controller held by DesktopApp.TRADING_CONFIG.
        this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
    }

    public OrderStatusActionsContextMenu(OrderEntryController orderEntryController) {
        this.orderEntryController = orderEntryController;
        orderEntryManager = orderEntryController.getOrderEntryManager();

        // The popup is anchored by its top-right content corner, so it opens to the left of and
        // below the requested screen point.
        setAnchorLocation(PopupWindow.AnchorLocation.CONTENT_TOP_RIGHT);
        getStyleClass().add("context-action-menu");

        // Cancels through the order entry service, using the account and order number of whichever
        // status is set when the item is clicked.
        cancelOrder.setOnAction(event -> {
            OrderStatus orderStatus = getOrderStatus();
            orderEntryController.getOrderEntryService().cancel(orderStatus.getAccount(), orderStatus.getOrderNumber());
        });
        // Replace, similar and opposite first load the manager from the current status and then
        // open order entry, so the opened form already shows the prepared order.
        replaceOrder.setOnAction(event -> {
            OrderStatus orderStatus = getOrderStatus();
            orderEntryManager.editOrder(orderStatus);
            orderEntryController.openOrderEntry();
        });
        similarOrder.setOnAction(event -> {
            OrderStatus orderStatus = getOrderStatus();
            orderEntryManager.duplicateOrder(orderStatus);
            orderEntryController.openOrderEntry();
        });
        oppositeOrder.setOnAction(event -> {
            OrderStatus orderStatus = getOrderStatus();
            orderEntryManager.oppositeOrder(orderStatus);
            orderEntryController.openOrderEntry();
        });

        // Detaching from the old value comes first, so at most one status at a time notifies this
        // menu; a null new value leaves the four core items disabled.
        orderStatus.addListener((ObservableValue<? extends OrderStatus> observable, OrderStatus oldValue,
                OrderStatus newValue) -> {
            removeListener(oldValue);
            if (null != newValue) {
                addListener(newValue);
            } else {
                disableAllMenuItems();
            }
        });
        // No status is set yet, so the core items start disabled until a status is attached.
        disableAllMenuItems();

        getItems().addAll(cancelOrder, replaceOrder, similarOrder,  oppositeOrder);

        // publishToBob is created only for premium traders and is left null otherwise, so any
        // later use of the field must check for null.
        if (orderEntryController.isPremiumTrader()) {
            publishToBob = ContextMenuItemFactory.standardMenuItem("Publish to Bob".toUpperCase(), GlyphIcon.SHARE_ALT);
            publishToBob.setOnAction(event -> {
                OrderStatus orderStatus = getOrderStatus();
                // The publish request finishes asynchronously, and its result is reported through
                // a notification once the request completes.
                orderEntryController.publishToBob(orderStatus).addCompleteListener(requestState -> {
                    handlePublishResponses(requestState, "Publish to Bob", "Failed to Publish to Bob");
                });
            });
            getItems().add(publishToBob);
        } else {
            publishToBob = null;
        }

        if (orderEntryController.isPublicTrader()) {
            publishToFollowFeed = ContextMenuItemFactory.standardMenuItem("Publish to Follow Feed".toUpperCase(),
                    GlyphIcon.SHARE_ALT);
            publishToFollowFeed.setOnAction(event -> {
                OrderStatus orderStatus = getOrderStatus();

                // The confirmation dialog is owned by the window that owns this popup, and
                // showAndWait blocks until the user answers. Publishing happens only when YES is
                // returned, so NO or an empty result does nothing.
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION,
                        "Are you sure you want to publish this to the follow feed?", ButtonType.NO, ButtonType.YES);
                alert.initOwner(((MenuItem)event.getSource()).getParentPopup().getOwnerWindow());
                alert.setHeaderText("Publish to the follow feed");
                Optional<ButtonType> result = alert.showAndWait();
                result.ifPresent(buttonType -> {
                    if (ButtonType.YES == buttonType) {
                        orderEntryController.publishToFollowFeed(orderStatus).addCompleteListener(requestState -> {
                            handlePublishResponses(requestState, "Publish to Follow Feed",
                                    "Failed to Publish to Follow Feed");
                        });
                    }
                });
            });
            getItems().add(publishToFollowFeed);
        } else {
            publishToFollowFeed = null;
        }

        // Hiding the menu clears the status, which through the property listener detaches the
        // state observer and disables the core items.
        setOnAutoHide(event -> setOrderStatus(null));
    }

    /**
     * Shows a notification anchored to the scene root, so the menu must still have a scene when
     * the request completes. A loaded state gives the success title with the text "Success"; any
     * other state gives the failure title with the request's error message.
     */
    private void handlePublishResponses(RequestState requestState, String successTitle, String failureTitle) {
        HackNotifications notification = HackNotifications.create().owner(getScene().getRoot());
        if (requestState.isLoaded()) {
            notification.title(successTitle).text("Success");
        } else {
            notification.title(failureTitle).text(requestState.getErrorMessage());
        }
        notification.show();
    }

    private void handleStateChange(ChangeEvent changeEvent) {
        OrderStatus orderStatus = getOrderStatus();
        if (null == orderStatus) {
            similarOrder.setDisable(true);
            oppositeOrder.setDisable(true);
            similarOrder.setDisable(true);
            oppositeOrder.setDisable(true);
            return;
        }

        // Each item follows one flag of the status; for example, a filled order that can be
        // neither cancelled nor edited leaves only the follow-feed item enabled among these three.
        cancelOrder.setDisable(!orderStatus.isCancelable());
        replaceOrder.setDisable(!orderStatus.isEditable());
        // This item exists only for public traders.
        if (null != publishToFollowFeed) {
            publishToFollowFeed.setDisable(!orderStatus.isFilled());
        }

        // The expiry check is separate from the flags above, so a cancelable order with one
        // expired leg still allows cancel but blocks similar and opposite.
        if (SecurityEntriesUtil.isAnyExpired(orderStatus.getOrderStatusLegs())) {
            // With an expired leg, a similar or opposite order isn't possible
            similarOrder.setDisable(true);
            oppositeOrder.setDisable(true);
        } else {
            similarOrder.setDisable(false);
            oppositeOrder.setDisable(false);
        }
    }

    /**
     * The publish items are not touched here and keep whatever state they had.
     */
    private void disableAllMenuItems() {
        cancelOrder.setDisable(true);
        replaceOrder.setDisable(true);
        similarOrder.setDisable(true);
        oppositeOrder.setDisable(true);
    }

    /**
     * Accepts null so the property listener can pass the old value unchecked when the first status
     * is set.
     */
    private void removeListener(OrderStatus orderStatus) {
        if (null == orderStatus) {
            return;
        }

        orderStatus.removeObserver(OrderStatus.Property.state, weakStateChangeObserver);
    }

    private void addListener(OrderStatus orderStatus) {
        if (null == orderStatus) {
            return;
        }

        orderStatus.addObserver(OrderStatus.Property.state, weakStateChangeObserver);

        // Runs the observer once right away, so the items reflect the new status without waiting
        // for its first state change; handleStateChange ignores the event, so null is accepted.
        stateChangeObserver.observe(null);
    }

    public OrderStatus getOrderStatus() {
        return orderStatus.get();
    }

    /**
     * Exposed read-only, so outside code changes the status only through setOrderStatus.
     */
    public ReadOnlyObjectProperty<OrderStatus> orderStatusProperty() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus.set(orderStatus);
    }
}
