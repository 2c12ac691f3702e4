/*
 * Shows an account as a coloured Unicode shape symbol inside a Label, with the account description
 * as a tooltip and a small "A" badge when auto-trade is enabled. Setting the account property,
 * directly or through setSource, fires a listener that asks SequencedAccountShapeUtil for the icon
 * in the injected TradeSession. A null icon clears the text, colour and tooltip. Otherwise
 * updateShapeColor applies the symbol, the colour, the CSS pseudo-classes and the badge. The badge
 * is unmanaged, so layoutChildren places it by hand after the normal Label layout.
 */
package com.cylania.desktop.account.control;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.TradeSession;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

import javax.inject.Inject;

import tasty.desktop.control.util.ColorUtil;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.account.AccountIcon;
import tasty.ui.account.AccountShape;
import tasty.ui.account.SequencedAccountShapeUtil;

public class AccountShapeView extends Label {
  // ************************************************************************************************
  // STATICS
  // ************************************************************************************************
  private static final String CSS_CLASS = "account-shape";
  /**
   * CIRCLE is switched on only while the shape is CIRCLE; LARGE_ICON is on for exactly the shapes
   * that shapeNeedsScaling accepts.
   */
  public static final PseudoClass CIRCLE = PseudoClass.getPseudoClass("circle");
  public static final PseudoClass LARGE_ICON = PseudoClass.getPseudoClass("large-icon");

  // ************************************************************************************************
  // FIELDS
  // ************************************************************************************************
  private final ObjectProperty<Account> account = new SimpleObjectProperty<>();
  private final Tooltip tooltip = TooltipUtil.createTooltip();
  /**
   * Built once and reused for every account. setManaged(false) keeps it out of the Label's own
   * size and layout calculations, which is why layoutChildren has to position it explicitly.
   */
  private final Label autoTradeIndicator =
      NodeUtil.build(
          () -> {
            final Label l = new Label("A");
            l.getStyleClass().add("account-shape-auto-trade-indicator");
            l.setManaged(false);
            Tooltip.install(l, TooltipUtil.createTooltip("Autotrade Enabled Account"));
            return l;
          });

  // ************************************************************************************************
  // INIT
  // ************************************************************************************************
  @Inject
  public AccountShapeView(TradeSession tradeSession) {
    getStyleClass().add(CSS_CLASS);

    // This is a change listener, so it fires only when the account actually changes. Setting the
    // same account again does not refresh the icon, and nothing is drawn until an account with a
    // non-null icon is set.
    account.addListener(
        (p, o, account) -> {
          AccountIcon icon = SequencedAccountShapeUtil.getIcon(tradeSession, account);
          if (null == icon) {
            setText(null);
            setTextFill(null);
            Tooltip.uninstall(this, tooltip);
          } else {
            updateShapeColor(account, icon);
          }
        });
  }

  private void updateShapeColor(Account account, AccountIcon accountIcon) {
    final AccountShape accountShape = accountIcon.getShape();
    // Both pseudo-classes are recomputed on every update so the previous shape's state is cleared.
    // For example, going from CIRCLE to SQUARE turns CIRCLE off and LARGE_ICON on.
    pseudoClassStateChanged(CIRCLE, accountShape.equals(AccountShape.CIRCLE));
    pseudoClassStateChanged(LARGE_ICON, shapeNeedsScaling(accountShape));

    setText(accountShape.getUnicodeSymbol());
    setTextFill(ColorUtil.convertBouleColor(accountIcon.getColor()));
    tooltip.setText(account.getDescription());

    // The same Tooltip instance is reused for every account and only its text changes between
    // updates.
    Tooltip.install(this, tooltip);
    if (account.isAutoTradeEnabled()) {
      // The contains check stops the badge from being added twice when consecutive accounts both
      // have auto-trade. A JavaFX parent rejects a duplicate child.
      if (!getChildren().contains(autoTradeIndicator)) {
        getChildren().add(autoTradeIndicator);
      }
    } else {
      getChildren().remove(autoTradeIndicator);
    }
  }

  private boolean shapeNeedsScaling(AccountShape accountShape) {
    return accountShape.equals(AccountShape.SQUARE)
        || accountShape.equals(AccountShape.TRIANGLE)
        || accountShape.equals(AccountShape.DIAMOND);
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

  public void setSource(final BelongsToAccount source) {
    // A null source clears the account exactly as setAccount(null) does.
    setAccount(null == source ? null : source.getAccount());
  }

  @Override
  protected void layoutChildren() {
    // super runs first so the Label's text is laid out before the badge is placed over it.
    super.layoutChildren();
    final InsetsHelper h = InsetsHelper.create(this);
    // Passing -1 asks for the preferred size with no constraint on the other dimension.
    final double prefAutoWidth = autoTradeIndicator.prefWidth(-1);
    final double prefAutoHeight = autoTradeIndicator.prefHeight(-1);
    // The badge's right and bottom edges end at the right-to-left and bottom-to-top start
    // positions that InsetsHelper reports. For example, a right start of 40 with a preferred width
    // of 8 gives x = 32.
    autoTradeIndicator.resizeRelocate(
        h.getRightToLeftStart() - prefAutoWidth,
        h.getBottomToTopStart() - prefAutoHeight,
        prefAutoWidth,
        prefAutoHeight);
  }
}
