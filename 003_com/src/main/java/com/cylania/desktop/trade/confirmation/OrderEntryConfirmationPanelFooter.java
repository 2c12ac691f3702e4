/*
 * Builds the footer row with three buttons: clear order, edit order and send order. Clear and edit
 * delegate to the order entry controller and the confirmation controller. Send goes through one
 * ScheduleOnce that runs placeOrder. The confirm button is also handed to the order entry
 * controller. A primary mouse click on send records its MouseEvent before scheduling, so
 * placeOrder can read the modifier keys. For an admin, Ctrl+Shift forces the order, with Meta
 * choosing the uncancellable variant. Otherwise placeOrder places the order normally.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.trade.model.Account;

import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import javax.inject.Inject;

import tasty.analytics.TradeConfirmationViewIdentifier;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

public class OrderEntryConfirmationPanelFooter extends HBox {
  public static final String CSS_BUTTON_CLASS = "order-entry-confirmation-footer-button";

  public static final String ORDER_ENTRY_CLEAR_BUTTON = "order-entry-confirmation-footer-button-clear";
  public static final String ORDER_ENTRY_CONFIRM_BUTTON = "order-entry-confirm-button";

  private final OrderEntryController orderEntryController;
  private final OrderConfirmationController confirmationController;

  private final TextIconButton clearOrderButton =
      QaAutomationUtil.withAutomationId(new TextIconButton("CLEAR ORDER", DoughIcon.CLEAR),
          TradeConfirmationViewIdentifier.CLEAR_BUTTON);
  private final TextIconButton editOrderButton =
      QaAutomationUtil.withAutomationId(
          new TextIconButton("EDIT ORDER", GlyphHalflingIcon.CHEVRON_LEFT),
          TradeConfirmationViewIdentifier.EDIT_BUTTON);
  private final TextIconButton confirmButton =
      QaAutomationUtil.withAutomationId(
          new TextIconButton("SEND ORDER", GlyphHalflingIcon.CHEVRON_RIGHT),
          TradeConfirmationViewIdentifier.SUBMIT_BUTTON);

  /**
   * Shared by the send button's action and mouse-click handlers, so both routes end in the same
   * placeOrder.
   */
  private final ScheduleOnce placeOrderOnce;
  /**
   * Set only by a primary mouse click and cleared at the end of placeOrder. It is null when
   * sending is triggered without a recorded click.
   */
  private MouseEvent mouseEvent;

  @Inject
  public OrderEntryConfirmationPanelFooter(OrderConfirmationController confirmationController) {
    placeOrderOnce = JavaFxRunLoop.createScheduleOnce(this::placeOrder);

    this.confirmationController = confirmationController;
    orderEntryController = confirmationController.getOrderEntryController();

    setupClearOrderButton();
    setupEditOrderbutton();
    setupConfirmButton();

    // Gives the order entry controller a reference to the send button. What the controller does
    // with it is up to that class.
    orderEntryController.setConfirmButton(confirmButton);

    getChildren().addAll(clearOrderButton, editOrderButton, confirmButton);
  }

  private void setupClearOrderButton() {
    clearOrderButton.getStyleClass().addAll(CSS_BUTTON_CLASS, ORDER_ENTRY_CLEAR_BUTTON);
    // Clear and edit are disabled while an order is in flight. Send follows the separate
    // confirmDisabled property.
    clearOrderButton.disableProperty().bind(orderEntryController.orderInFlightProperty());
    clearOrderButton.setOnAction((e) -> orderEntryController.clearOrder());
  }

  private void setupEditOrderbutton() {
    // Marked as the cancel button, so Escape in the scene fires edit. Send is the default button,
    // so Enter fires send without a mouse event.
    editOrderButton.setCancelButton(true);
    editOrderButton.getStyleClass().addAll(CSS_BUTTON_CLASS,
        CSS_BUTTON_CLASS + "-edit");
    // Edit is the only button allowed to grow, so it takes up any spare width in the HBox.
    HBox.setHgrow(editOrderButton, Priority.ALWAYS);
    editOrderButton.setMaxWidth(Double.MAX_VALUE);
    editOrderButton.disableProperty().bind(
        orderEntryController.orderInFlightProperty());
    editOrderButton.setOnAction((e) -> confirmationController.editOrder());
  }

  private void setupConfirmButton() {
    confirmButton.setDefaultButton(true);
    confirmButton.getStyleClass().addAll(ORDER_ENTRY_CONFIRM_BUTTON, CSS_BUTTON_CLASS,
        CSS_BUTTON_CLASS + "-confirm");
    confirmButton.disableProperty().bind(orderEntryController.confirmDisabledProperty());

    confirmButton.setOnAction((e) -> {
      placeOrderOnce.schedule();
      // Consuming the event keeps it from reaching handlers further up the node tree.
      e.consume();
    });

    // Remember the click so placeOrder can check its modifier keys
    confirmButton.setOnMouseClicked((e) -> {
      if (e.getButton() != MouseButton.PRIMARY) {
        return;
      }
      mouseEvent = e;
      placeOrderOnce.schedule();
      e.consume();
    });
  }

  /**
   * Reads the modifier keys of the last recorded click. Without a click, or without all of Ctrl,
   * Shift and admin mode, it places the order normally.
   */
  private void placeOrder() {
    // Admins force the order with Ctrl+Shift click; adding Meta makes it uncancellable
    if (null != mouseEvent && mouseEvent.isControlDown() && mouseEvent.isShiftDown()
        && DesktopApp.ADMIN) {
      if (mouseEvent.isMetaDown()) {
        // With Meta held, forceOrder is called with false and the notice is titled "Uncancellable
        // Force Order". Without Meta it is called with true and titled "Force Order".
        Account account = orderEntryController.forceOrder(false);
        placeOrderHackNotification(account, "Uncancellable Force Order");
      } else {
        Account account = orderEntryController.forceOrder(true);
        placeOrderHackNotification(account, "Force Order");
      }
    } else {
      orderEntryController.placeOrder();
    }
    // Clearing the event keeps a later send from Enter or a plain action from reusing old modifier
    // keys.
    mouseEvent = null;
  }

  /**
   * Shows an owned notification naming the account the order was forced on. This needs the footer
   * to be in a scene with a window.
   */
  private void placeOrderHackNotification(Account account, String title) {
    HackNotifications.create().title(title)
        .text("You forced this order on account # " + account.getAccountId())
        .owner(getScene().getWindow()).show();
  }
}
