/*
 * Fixed header row with "Current Balance" and "Value" labels. It reuses AccountSummaryBalanceRow's
 * left and right style classes and its static layout, so the header columns line up with the rows
 * beneath at the same 70/30 split.
 */
package com.cylania.desktop.account.control;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AccountSummaryBalanceHeader extends Region {
  private final Label title =
      NodeUtil.addStyleClass(
          new Label("Current Balance"), AccountSummaryBalanceRow.LEFT_CLASS);
  private final Label value =
      NodeUtil.addStyleClass(new Label("Value"), AccountSummaryBalanceRow.RIGHT_CLASS);

  public AccountSummaryBalanceHeader() {
    getStyleClass().add("account-summary-balance-row-header");
    getChildren().setAll(title, value);
  }

  @Override
  protected void layoutChildren() {
    AccountSummaryBalanceRow.layout(InsetsHelper.create(this), title, value);
  }
}
