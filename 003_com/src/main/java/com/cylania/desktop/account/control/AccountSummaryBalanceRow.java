/*
 * Two-column renderer for account balance rows. The left label shows the item's nested text from
 * TextBundle.ACCOUNT. The right label is driven by an FxBouleAdapter that tracks an Account source
 * and the UiAccount passed in as its field. updateItem feeds both columns, and getItem reads the
 * item back from the adapter. The static layout splits the content width 70/30 and is shared with
 * AccountSummaryBalanceHeader.
 */
package com.cylania.desktop.account.control;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.Account;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiAccount;

public class AccountSummaryBalanceRow extends Region implements CellRenderer<UiAccount> {
  // ************************************************************************************************
  // STATICS
  // ************************************************************************************************
  public static final String CSS_CLASS = "account-summary-balance-row";
  public static final String RIGHT_CLASS = "account-summary-balance-row-label-right";
  public static final String LEFT_CLASS = "account-summary-balance-row-label-left";

  // ************************************************************************************************
  // FIELDS
  // ************************************************************************************************
  private final Label left = NodeUtil.addStyleClass(new Label(), LEFT_CLASS);
  /**
   * The adapter owns the right-hand Label and holds both the Account source and the current
   * UiAccount field, so the row keeps no separate copy of its item.
   */
  private final FxBouleAdapter<Account, Label> right =
      FxBoule.label(NodeUtil.addStyleClass(new Label(), RIGHT_CLASS));

  // ************************************************************************************************
  // INIT
  // ************************************************************************************************
  public AccountSummaryBalanceRow() {
    getStyleClass().add(CSS_CLASS);
    getChildren().addAll(left, right.getNode());
  }

  // ************************************************************************************************
  // METHODS
  // ************************************************************************************************
  public Account getSource() {
    return right.getSource();
  }

  public ObjectProperty<Account> sourceProperty() {
    return right.sourceProperty();
  }

  public void setSource(Account source) {
    right.setSource(source);
  }

  public void setUpRenderer() {
    // No-op
  }

  @Override
  public UiAccount getItem() {
    // Returns whatever field was last passed to updateItem, cast back to UiAccount.
    return (UiAccount) right.getField();
  }

  @Override
  public void updateItem(int modelIndex, final UiAccount item) {
    // A null item leaves the left text as it was, while the right adapter still receives null.
    if (null != item) {
      left.setText(TextBundle.ACCOUNT.getNestedText(item));
    }

    right.setField(item);
  }

  public void tearDownRenderer() {
    // No-op
  }

  @Override
  protected void layoutChildren() {
    final InsetsHelper h = InsetsHelper.create(this);
    layout(h, left, right.getNode());
  }

  static void layout(final InsetsHelper h, final Label left, final Label right) {
    // Example: a content width of 200 gives 140 to the left label and 60 to the right one.
    // leftToRight returns the x where the next label starts, so the right label begins directly
    // after the left one.
    final double leftWidth = h.contentWidth * .7;
    final double rightWidth = h.contentWidth - leftWidth;

    double xpos = h.contentX;
    xpos = h.leftToRight(left, xpos, leftWidth);
    h.leftToRight(right, xpos, rightWidth);
  }
}
