/*
 * Shows an icon for the account of a row item, marks it when that account is the trade session's
 * current account, and lets a primary double-click make that account current. A new item on
 * itemProperty is passed to setSource, which stores the item's account in the account property.
 * That property is compared with the session's current account through a read-only adapter, and
 * the resulting binding switches the SELECTED pseudo-class. If the session holds exactly one
 * account at construction, the control is hidden, no observers or click handler are installed, and
 * isCurrentAccount stays null.
 */
package com.cylania.desktop.account.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.control.Itemable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.TradeSession;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

public class CurrentAccountIndicator extends Region implements Itemable<BelongsToAccount> {
  public static final String CSS_CLASS = "current-account-indicator";

  private final TradeSession tradeSession;
  private final ObjectProperty<Account> account = new SimpleObjectProperty<>();
  private final ObjectProperty<BelongsToAccount> item = new SimpleObjectProperty<>();
  private final SVGPath icon = SvgPathContent.currentAccountIndicator.createShape();
  /**
   * Null in the single-account case; otherwise true while the account property equals the
   * adapter's value.
   */
  private final BooleanBinding isCurrentAccount;

  /**
   * Built with the currentAccount property key and TradeSession::getCurrentAccount as the getter;
   * it has no target until initializeObservers hands it the session.
   */
  private final ReadOnlyPropertyAdapter<TradeSession, Account> currentAccountAdapter =
      new ReadOnlyPropertyAdapter<>(this, "currentAccount", TradeSession.Property.currentAccount,
          TradeSession::getCurrentAccount);

  public CurrentAccountIndicator() {
    // The no-argument form takes the account controller from DesktopApp.TRADING_CONFIG, which lets
    // cell factories create the control with no arguments.
    this(DesktopApp.TRADING_CONFIG.getAccountController());
  }

  public CurrentAccountIndicator(AccountController accountController) {
    this.tradeSession = accountController.getTradeSession();

    icon.getStyleClass().add("current-account-indicator-icon");
    getStyleClass().add(CSS_CLASS);
    getChildren().add(icon);

    // The account count is checked only here, so accounts added later do not install the
    // observers.
    if (1 == tradeSession.getAccounts().size()) {
      setVisible(false);
      isCurrentAccount = null;
    } else {
      isCurrentAccount = accountProperty().isEqualTo(currentAccountAdapter);
      initializeObservers();
    }
  }

  private void initializeObservers() {

    // A null item clears the account, and the visibility binding below then hides the control.
    itemProperty().addListener((observable, oldValue, newValue) -> setSource(newValue));
    currentAccountAdapter.setTargetBoule(tradeSession);

    // adapter listens to tradeSession
    isCurrentAccount.addListener((observable, oldValue, newValue) ->
        pseudoClassStateChanged(PseudoUtil.SELECTED, newValue));
    // Marks the binding invalid after the adapter has its target, so the listener above
    // re-evaluates it against the session.
    isCurrentAccount.invalidate();

    // Once bound, visibility follows the account, and a later setVisible call on this node would
    // throw because the property is bound.
    visibleProperty().bind(accountProperty().isNotNull());

    addEventHandler(MouseEvent.MOUSE_CLICKED, this::handleMouseEvent);
  }

  /**
   * Only a primary double-click with a non-null account changes the session's current account, but
   * every click is consumed so it does not bubble to enclosing nodes.
   */
  private void handleMouseEvent(MouseEvent event) {
    if (MouseUtil.isPrimaryDoubleClick(event)) {
      Account account = getAccount();
      if (null != account) {
        tradeSession.setCurrentAccount(account);
      }
    }
    event.consume();
  }

  public Account getAccount() {
    return account.get();
  }

  public ObjectProperty<Account> accountProperty() {
    return account;
  }

  public void setAccount(Account account) {
    this.account.set(account);
  }

  /**
   * Same effect as setAccount, for callers that already hold an Account.
   */
  public void setSource(Account source) {
    account.setValue(source);
  }

  /**
   * A non-null item whose getAccount returns null also leaves the account null.
   */
  public void setSource(BelongsToAccount source) {
    if (null == source) {
      account.setValue(null);
    } else {
      account.setValue(source.getAccount());
    }
  }

  @Override public ObjectProperty<BelongsToAccount> itemProperty() {
    return item;
  }

  /**
   * The icon fills the content area but is shifted left by 10 and up by 8 from the content origin.
   */
  @Override protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    icon.resizeRelocate(helper.contentX - 10, helper.contentY - 8,
        helper.contentWidth, helper.contentHeight);
  }
}
