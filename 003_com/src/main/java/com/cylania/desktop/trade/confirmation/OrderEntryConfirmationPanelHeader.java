/*
 * Lays out the confirmation header as three cells: an account selector and two labelled cells
 * showing stock and option buying power. currentAccountAdapter follows the trade session's current
 * account. Both buying-power labels take that account as their source, so changing the account in
 * the session updates both numbers. layoutChildren gives the selector half of the content width
 * and each buying-power cell a quarter.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiAccount;

public class OrderEntryConfirmationPanelHeader extends Region {

  // Constants
  public static final String HEADER_STYLE = "order-entry-confirmation-header-control-bordered";

  // Members
  private final OrderConfirmationAccountSelector accountSelector;
  private final FxBouleAdapter<Account, Label> stockBuyingPower;
  private final FxBouleAdapter<Account, Label> optionBuyingPower;

  private final OrderEntryController orderEntryController;
  private final TradeSession tradeSession;
  /**
   * Exposes the trade session's currentAccount as a property that stays in sync through the
   * session's currentAccount change events.
   */
  private final PropertyAdapter<TradeSession, Account> currentAccountAdapter =
      new PropertyAdapter<>(this, "currentAccount", TradeSession.Property.currentAccount,
          TradeSession::getCurrentAccount, TradeSession::setCurrentAccount);

  @Inject
  public OrderEntryConfirmationPanelHeader(OrderEntryController orderEntryController,
      Provider<OrderConfirmationAccountSelector> orderConfirmationAccountSelectorProvider) {
    this.orderEntryController = orderEntryController;
    tradeSession = this.orderEntryController.getTradeSession();
    accountSelector = orderConfirmationAccountSelectorProvider.get();

    stockBuyingPower = FxBoule.labelNumeric(new Label());
    stockBuyingPower.setField(UiAccount.STOCK_BUYING_POWER);
    // Both labels read from the same adapter, so they always show figures for the same account.
    stockBuyingPower.sourceProperty().bind(currentAccountAdapter);

    optionBuyingPower = FxBoule.labelNumeric(new Label());
    optionBuyingPower.setField(UiAccount.OPTION_BUYING_POWER);
    optionBuyingPower.sourceProperty().bind(currentAccountAdapter);

    OrderEntryConfirmationHeaderControl stockBpHeader = new OrderEntryConfirmationHeaderControl();
    stockBpHeader.setText("Stock Buying Power");
    stockBpHeader.getStyleClass().add(HEADER_STYLE);
    stockBpHeader.setGraphic(stockBuyingPower.getNode());

    OrderEntryConfirmationHeaderControl optionBpHeader = new OrderEntryConfirmationHeaderControl();
    optionBpHeader.setText("Option Buying Power");
    optionBpHeader.getStyleClass().add(HEADER_STYLE);
    optionBpHeader.setGraphic(optionBuyingPower.getNode());

    // The target is attached only after both labels are bound, so they receive the session's
    // current account from the start.
    currentAccountAdapter.setTargetBoule(tradeSession);

    getChildren().setAll(accountSelector, stockBpHeader, optionBpHeader);
  }

  @Override
  protected void layoutChildren() {

    // Computes the content box by hand from the insets, with width and height net of padding on
    // both sides.
    Insets insets = getInsets();
    double contentX = insets.getLeft();
    double contentY = insets.getTop();
    double contentWidth = getWidth() - contentX - insets.getRight();
    double contentHeight = getHeight() - contentY - insets.getBottom();

    // For example, 400 px of content gives the selector 200 px and each buying-power cell 100 px,
    // placed left to right.
    double widthHalf = contentWidth / 2.0;
    double widthQuart = contentWidth / 4.0;

    ObservableList<Node> children = getChildren();
    double x = contentX;
    // Children are addressed by index, so this assumes the three-child order set in the
    // constructor.
    children.get(0).resizeRelocate(x, contentY, widthHalf, contentHeight);
    x += widthHalf;
    children.get(1).resizeRelocate(x, contentY, widthQuart, contentHeight);
    x += widthQuart;
    children.get(2).resizeRelocate(x, contentY, widthQuart, contentHeight);
  }

  /**
   * Gives callers access to the order entry controller this header was built with.
   */
  public OrderEntryController getOrderEntryController() {
    return orderEntryController;
  }
}
