/*
 * Adds a "Publish to Follow Feed" item to an OrderStatusActionsContextMenu. The item is built only
 * after the follow user finishes loading and is a public trader. It is appended to the menu
 * whenever the menu's order status changes to a non-null value. The order listener moves a state
 * observer from the old status to the new one, and each state change enables the item only for
 * filled orders. Choosing the item asks for confirmation, then publishes through
 * TradePublishHelper and shows a notification with the outcome.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.follow.TradePublishHelper;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.RequestState;

import java.util.Optional;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.MenuItem;

import tasty.follow.model.FollowUser;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;

/**
 * {@link TradePublishOrderStatusActionsContextMenuExt} is a extension to the {@link OrderStatusActionsContextMenu}.
 * It adds action menu items that allow a user to publish filled trades to the follow feed.
 *
 */
public class TradePublishOrderStatusActionsContextMenuExt {

    /**
     * Stays null until the follow user has loaded as a public trader; every use checks for null
     * first.
     */
    private MenuItem publishToFollowFeed;

    /**
     * Held in a field and wrapped once, so the same wrapper instance can be added to and then
     * removed from successive statuses.
     */
    private final Observer<ChangeEvent> stateObserver = this::handleStateChange;
    private final WeakObserver<ChangeEvent> weakStateObserver = new WeakObserver<>(stateObserver);

    private final OrderStatusActionsContextMenu orderStatusActionsContextMenu;

    private final ChangeListener<OrderStatus> orderStatusListener;

    TradePublishOrderStatusActionsContextMenuExt(OrderStatusActionsContextMenu orderStatusActionsContextMenu,
                                                 TradePublishHelper tradePublishHelper) {

        this.orderStatusActionsContextMenu = orderStatusActionsContextMenu;

        // order changed listener
        orderStatusListener = (observable, oldValue, newValue) -> {

            // Detaches from the previous status so its state changes no longer toggle the item.
            if(null != oldValue) {
                oldValue.removeObserver(OrderStatus.Property.state, weakStateObserver);
            }

            if(null != newValue) {
                newValue.addObserver(OrderStatus.Property.state, weakStateObserver);

                if(null != publishToFollowFeed && null != orderStatusActionsContextMenu) {
                    getItems().add(publishToFollowFeed);
                }

                // Called with a null event so the item's disabled state matches the new status at
                // once, before any state change is reported.
                handleStateChange(null);
            }
        };

        // listen for changes to the order on the context menu
        if(null != this.orderStatusActionsContextMenu) {
            // Without a menu no listener is registered, so the item is never added.
            this.orderStatusActionsContextMenu.orderStatusProperty().addListener(orderStatusListener);
        }

        // decorate context menu with follow user controls once we've loaded
        FollowUser followUser = tradePublishHelper.getFollowUser();

        // The menu item is created only inside this callback, so order changes before loading
        // completes add nothing.
        followUser.addCompleteListener(followUserRs -> {
            if(followUser.isPublicTrader()) {

                // construct a menu item to handle sharing functionality
                publishToFollowFeed = ContextMenuItemFactory.standardMenuItem("Publish to Follow Feed".toUpperCase(), GlyphIcon.SHARE_ALT);
                publishToFollowFeed.setOnAction(event -> {

                    // The status is read when the item is chosen, before the dialog is shown.
                    OrderStatus orderStatus = getOrderStatus();

                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION, "Are you sure you want to publish this to the follow feed?", ButtonType.NO, ButtonType.YES);
                    // The alert is owned by the window of the popup that holds the clicked item;
                    // showAndWait blocks until the user answers.
                    alert.initOwner(((MenuItem)event.getSource()).getParentPopup().getOwnerWindow());
                    alert.setHeaderText("Publish to the follow feed");
                    Optional<ButtonType> result = alert.showAndWait();
                    result.ifPresent(buttonType -> {
                        if (ButtonType.YES == buttonType) {
                            // Publishes only on YES; NO or closing the dialog does nothing.
                            tradePublishHelper.publishToFollowFeed(orderStatus).addCompleteListener(requestState ->
                                    handlePublishResponses(requestState, "Publish to Follow Feed", "Failed to Publish to Follow Feed"));
                        }
                    });
                });
            }
        });
    }

    private OrderStatus getOrderStatus() {
        return orderStatusActionsContextMenu.getOrderStatus();
    }

    private ObservableList<MenuItem> getItems() {
        return orderStatusActionsContextMenu.getItems();
    }

    public Scene getScene() {
        return orderStatusActionsContextMenu.getScene();
    }

    protected void handleStateChange(ChangeEvent changeEvent) {
        if(null != publishToFollowFeed) {
            // The item is disabled unless the current order is filled.
            publishToFollowFeed.setDisable(!getOrderStatus().isFilled());
        }
    }

    /**
     * A loaded request state shows the success title with "Success"; any other state shows the
     * failure title with the request's error message, with the notification owned by the scene
     * root.
     */
    private void handlePublishResponses(RequestState requestState, String successTitle, String failureTitle) {
        HackNotifications notification = HackNotifications.create()
                .owner(getScene().getRoot());

        if(requestState.isLoaded()) {
            notification.title(successTitle).text("Success");
        } else {
            notification.title(failureTitle).text(requestState.getErrorMessage());
        }

        notification.show();
    }
}
