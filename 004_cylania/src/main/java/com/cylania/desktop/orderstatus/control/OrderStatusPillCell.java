/*
 * Renders the order status leg of a row as a security pill and shows no text. The pill's security
 * entry is bound to the leg taken from the current item, so the pill follows item changes without
 * an updateItem override.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.scene.control.ContentDisplay;

/**
 * Pill cell for the {@link OrderStatusRow row} which contains an {@link OrderStatusLeg}
 */
public class OrderStatusPillCell extends SimpleTableCell<OrderStatusRow> {

  private final SecurityEntryActionPillView<OrderStatusLeg> pillView;

  /**
   * The column argument is unused; this delegates to the no-argument constructor.
   */
  public OrderStatusPillCell(SimpleTableColumn simpleTableColumn) {
    this();
  }

  public OrderStatusPillCell() {
    pillView = new SecurityEntryActionPillView.OrderStatusLegView();
    setGraphic(pillView);
    // GRAPHIC_ONLY hides the cell's text so only the pill is visible.
    setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    pillView.securityEntryProperty().bind(BindingUtil.createObjectBinding(itemProperty(), OrderStatusRow::getOrderStatusLeg));
  }

}
