/*
 * Draws an SVG icon for an account and marks it with the SELECTED pseudo-class when that account
 * equals the trade session's current account; a primary double-click makes the shown account
 * current. The account comes from the item property, from either setSource overload, or from
 * setAccount. If the session holds exactly one account at construction, the indicator is hidden
 * and nothing is wired, leaving isCurrentAccount null. Otherwise initializeObservers connects item
 * tracking, the current-account adapter, the pseudo-class, visibility and clicks.
 */
package com.cylania.desktop.account.control;

import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.TradeSession;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

import javax.inject.Inject;

import com.cylania.javafx.control.Itemable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PseudoUtil;

public class CurrentAccountIndicator extends Region
    implements Itemable<BelongsToAccount> {
  // ************************************************************************************************
  // STATICS
  // ************************************************************************************************
  public static final String CSS_CLASS = "current-account-indicator";

  // ************************************************************************************************
  // FIELDS
  // ************************************************************************************************
  private final TradeSession tradeSession;
  private final ObjectProperty<Account> account = new SimpleObjectProperty<>();
  private final ObjectProperty<BelongsToAccount> item = new SimpleObjectProperty<>();

  private final SVGPath icon = SvgPathContent.currentAccountIndicator.createShape();
  private final BooleanBinding isCurrentAccount;
  /**
   * Exposes the session's currentAccount as a read-only property; its target is set to the session
   * in initializeObservers.
   */
  private final ReadOnlyPropertyAdapter<TradeSession, Account> currentAccountAdapter =
      new ReadOnlyPropertyAdapter<>(
          this,
          "currentAccount",
          TradeSession.Property.currentAccount,
          TradeSession::getCurrentAccount);

  // ************************************************************************************************
  // INIT
  // ************************************************************************************************
  @Inject
  public CurrentAccountIndicator(AccountController accountController) {
    this.tradeSession = accountController.getTradeSession();
    icon.getStyleClass().add("current-account-indicator-icon");
    getStyleClass().add(CSS_CLASS);
    getChildren().add(icon);

    // The account count is read only once, so a session that later gains or loses accounts does
    // not switch between the two setups.
    if (1 == tradeSession.getAccounts().size()) {
      setVisible(false);
      isCurrentAccount = null;
    } else {
      isCurrentAccount = accountProperty().isEqualTo(currentAccountAdapter);
      initializeObservers();
    }
  }

  private void initializeObservers() {
    itemProperty()
        .addListener((property, oldItem, item) -> CurrentAccountIndicator.this.setSource(item));
    currentAccountAdapter.setTargetBoule(tradeSession);

    isCurrentAccount.addListener(
        (property, oldItem, isCurrent) ->
            CurrentAccountIndicator.this.pseudoClassStateChanged(
                PseudoUtil.SELECTED, isCurrent));

    // Marks the binding stale so it is recomputed from the current account and from the adapter,
    // now that the adapter's target is set.
    isCurrentAccount.invalidate();

    // Visible only while an account is set. Because it is bound, visibility can no longer be set
    // directly.
    visibleProperty().bind(accountProperty().isNotNull());
    addEventHandler(
        MouseEvent.MOUSE_CLICKED,
        e -> CurrentAccountIndicator.this.handleMouseEvent(e));
  }

  private void handleMouseEvent(MouseEvent e) {
    if (MouseUtil.isPrimaryDoubleClick(e)) {
      final Account account = getAccount();
      if (null != account) {
        tradeSession.setCurrentAccount(account);
      }
    }
    // Every click is consumed, not only double-clicks, so no click reaches parent handlers. A
    // double-click with no account does nothing else.
    e.consume();
  }

  // ************************************************************************************************
  // METHODS
  // ************************************************************************************************
  public Account getAccount() {
    return account.get();
  }

  public ObjectProperty<Account> accountProperty() {
    return account;
  }

  public void setAccount(final Account account) {
    this.account.set(account);
  }

  /**
   * Same effect as setAccount; which overload runs depends on the argument's static type.
   */
  public void setSource(final Account account) {
    this.account.setValue(account);
  }

  public void setSource(final BelongsToAccount source) {
    if (null == source) {
      this.account.setValue(null);
    } else {
      this.account.setValue(source.getAccount());
    }
  }

  public ObjectProperty<BelongsToAccount> itemProperty() {
    return item;
  }

  @Override
  protected void layoutChildren() {
    final InsetsHelper h = InsetsHelper.create(this);
    // The icon takes the full content size but is shifted left and up from the content origin by
    // fixed offsets.
    icon.resizeRelocate(
        h.contentX - 10, h.contentY - 8, h.contentWidth, h.contentHeight);
  }
}
