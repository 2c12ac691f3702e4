/*
 * Handles order-status actions for the desktop client: replace, similar, opposite and cancel
 * confirmation. Each order action first checks the order's entry legs. Crypto orders go to
 * SharedCryptoTradingController; other orders are loaded into OrderEntryManager, and then the
 * order entry window is opened through OrderEntryController. anchorNode is the only mutable state.
 * It must be set before canViewComplexOrder reports true, and it decides which window owns the
 * cancel confirmation dialog.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.control.ConfirmButton;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.layout.Region;
import javafx.stage.Window;

import javax.inject.Inject;

import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.ui.orderstatus.ManageOrderStatusActionHandler;

@Reusable
public class DesktopOrderStatusManagementController implements ManageOrderStatusActionHandler {
    private final OrderEntryManager orderEntryManager;
    private final OrderEntryController orderEntryController;
    private final SharedCryptoTradingController sharedCryptoTradingController;
    /**
     * Null until setAnchorNode is called; while it is null, dialogs fall back to
     * AsyncErrorListener.window.
     */
    private Region anchorNode;

    @Inject public DesktopOrderStatusManagementController(
        OrderEntryManager orderEntryManager,
        OrderEntryController orderEntryController,
        SharedCryptoTradingController sharedCryptoTradingController
    ){
        this.orderEntryManager = orderEntryManager;
        this.orderEntryController = orderEntryController;
        this.sharedCryptoTradingController = sharedCryptoTradingController;
    }

        public RequestState replaceOrder(OrderStatus orderStatus) {
        if(SecurityEntriesUtil.isCrypto(orderStatus.getEntryLegs())) {
            sharedCryptoTradingController.editOrder(orderStatus);
        } else {
            // The order is loaded into the manager first and the entry window is opened after, so
            // the window opens on the prepared order.
            orderEntryManager.editOrder(orderStatus);
            orderEntryController.openOrderEntry();
        }
        // Reports success once the action has been handed off; the outcome of the edit itself is
        // not tracked here.
        return RequestState.success();
    }
        public RequestState similarOrder(OrderStatus orderStatus) {
        if(SecurityEntriesUtil.isCrypto(orderStatus.getEntryLegs())) {
            sharedCryptoTradingController.similarOrder(orderStatus);
        } else {
            orderEntryManager.duplicateOrder(orderStatus);
            orderEntryController.openOrderEntry();
        }
        return RequestState.success();
    }
        public boolean canViewComplexOrder() {
        // True only after a non-null node has been passed to setAnchorNode.
        return anchorNode != null;
    }
        public RequestState viewComplexOrder(ComplexOrderStatus complexOrderStatus) {
        throw new UnsupportedOperationException("Should use custom Desktop code");
    }




    public RequestState oppositeOrder(OrderStatus orderStatus) {
        if(SecurityEntriesUtil.isCrypto(orderStatus.getEntryLegs())) {
            sharedCryptoTradingController.oppositeOrder(orderStatus);
        } else {
            orderEntryManager.oppositeOrder(orderStatus);
            orderEntryController.openOrderEntry();
        }
        return RequestState.success();
    }

    public boolean confirmCancelComplexOrder(ComplexOrderStatus complexOrderStatus, String description) {
        final Alert alert = ConfirmButton.createAlert(getAnchorWindow(), "Cancel Complex Order", description, "Are you sure?");
        final Optional<ButtonType> buttonTypeOpt = alert.showAndWait();
        // Only an explicit YES gives true; NO, any other button, or closing the dialog gives an
        // empty Optional and therefore false.
        return buttonTypeOpt
            .flatMap(buttonType -> buttonType == ButtonType.YES ? Optional.of(true) : Optional.empty())
            .isPresent();
    }

    public RequestState showReplaceFuturesRoll(OrderStatus status) {
        throw new UnsupportedOperationException("Should use custom Desktop code");
    }

    /**
     * Uses the anchor node's window when one is set, so the dialog is owned by the view that holds
     * that node.
     */
    private Window getAnchorWindow() {
        final Region anchorNode = getAnchorNode();
        if(null == anchorNode)
            return AsyncErrorListener.window;
       return anchorNode.getScene().getWindow();
    }

    public Region getAnchorNode() {
        return anchorNode;
    }

    public void setAnchorNode(Region anchorNode) {
        this.anchorNode = anchorNode;
    }
}
