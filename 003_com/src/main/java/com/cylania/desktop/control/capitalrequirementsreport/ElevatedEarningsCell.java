/*
 * Shows an "E" label with an explanatory tooltip in rows flagged as having elevated earnings, and
 * no graphic otherwise.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.CapitalRequirementsRow;

public class ElevatedEarningsCell extends SimpleTableCell<CapitalRequirementsRow> {
  /**
   * One label per cell, built once and reused for every row the cell shows.
   */
  private final Label earningsLabel =
      NodeUtil.addStyleClass(new Label(" E "), "underlying-security-indicators-earnings");

  public ElevatedEarningsCell() {
    earningsLabel.setContentDisplay(ContentDisplay.CENTER);
    earningsLabel.setVisible(true);
    earningsLabel.setTooltip(TooltipUtil.createTooltip("Due to upcoming earnings, this symbol has elevated margins requirements"));
    getChildren().add(earningsLabel);
  }

  @Override
  protected void updateItem(CapitalRequirementsRow item, boolean empty) {
    super.updateItem(item, empty);
    // The graphic is set on every update, so a reused cell never keeps the label from an earlier
    // flagged row; a null item also gets no graphic.
    if(item != null && item.getHasElevatedEarnings()) {
      setGraphic(earningsLabel);
    } else {
      setGraphic(null);
    }
  }
}
