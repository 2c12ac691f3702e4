/*
 * Builds the columns of a table whose rows are PublicOrder values, with one static method per
 * column. Each method returns a new SimpleTableColumn set up with header text, width, cell
 * factory, an optional style class and alignment. Most columns show a single text value through
 * SimpleTableFormattedCell and a formatter from PublicOrder or PublicOrderFormatUtil; the rest
 * install dedicated cell classes. The methods share no state, so they can be called in any order.
 */
package com.cylania.desktop.follow.model;

import com.cylania.desktop.follow.control.FollowActionCell;
import com.cylania.desktop.follow.control.FollowDescriptionCell;
import com.cylania.desktop.follow.control.FollowPriceCell;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.follow.control.FollowTraderImageCell;

import javax.inject.Provider;

import com.cylania.follow.model.PublicOrder;
import com.cylania.util.PublicOrderFormatUtil;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.javafx.control.SimpleTableFormattedCell;

/**
 * Factory for creating columns of various data within a {@link PublicOrder}
 */
public final class FollowColumnFactory {
  /**
   * Private so the class is reached only through its static methods.
   */
  private FollowColumnFactory() {
  }

  /**
   * Headerless, fixed-width column; every cell it creates shares the one image cache passed in, so
   * a portrait loaded for one row is reused by other rows of the same trader.
   */
  public static SimpleTableColumn<PublicOrder> traderImageColumn(final TraderImageCache imageCache) {
    final var col = new SimpleTableColumn<PublicOrder>(30.0);
    col.setFixedWidth(true);
    col.setCellFactory(param -> new FollowTraderImageCell(imageCache));
    return col;
  }

  public static SimpleTableColumn<PublicOrder> symbolColumn() {
    final var col = new SimpleTableColumn<PublicOrder>("Symbol", 60.0);
    col.getStyleClass().add("symbol-cell");
    col.setCellFactory(meta -> SimpleTableFormattedCell.with(PublicOrder::getUnderlyingSymbol));
    return col.alignLeft();
  }

  public static SimpleTableColumn<PublicOrder> timeColumn() {
    final var col = new SimpleTableColumn<PublicOrder>("Time / Date", 60.0);
    col.setCellFactory(meta -> SimpleTableFormattedCell.with(PublicOrderFormatUtil::executedAt));
    return col.alignLeft();
  }

  /**
   * Cells are obtained with one provider get() call per cell the column creates, and the result is
   * cast to the raw SimpleTableCell type the cell factory accepts.
   */
  public static SimpleTableColumn<PublicOrder> nowColumn(
    final Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider
  ) {
    final var col = new SimpleTableColumn<PublicOrder>("Now", 60.0);
    col.setCellFactory(param -> (SimpleTableCell) followQuoteLastTickCellProvider.get());
    return col.numeric();
  }

  public static SimpleTableColumn<PublicOrder> origColumn() {
    final var col = new SimpleTableColumn<PublicOrder>("Orig", 60.0);
    col.setCellFactory(meta -> SimpleTableFormattedCell.with(PublicOrderFormatUtil::originalPrice, ""));
    return col.alignRight();
  }

  public static SimpleTableColumn<PublicOrder> ivRankColumn() {
    final var col = new SimpleTableColumn<PublicOrder>("IVR", 30.0);
    col.setCellFactory(meta -> SimpleTableFormattedCell.with(PublicOrderFormatUtil::ivRank));
    col.getStyleClass().add("follow-view-table-ivr-cell");
    return col;
  }

  public static SimpleTableColumn<PublicOrder> descriptionColumn() {
    final var col = new SimpleTableColumn<PublicOrder>("Description", 120.0);
    col.setCellFactory(param -> new FollowDescriptionCell());
    return col.alignLeft();
  }

  public static SimpleTableColumn<PublicOrder> actionColumn() {
    final var col = new SimpleTableColumn<PublicOrder>("Action", 60.0);
    col.setCellFactory(param -> new FollowActionCell());
    return col.alignLeft();
  }

  public static SimpleTableColumn<PublicOrder> playColumn() {
    final var col = new SimpleTableColumn<PublicOrder>("Play", 60.0);
    col.setCellFactory(meta -> SimpleTableFormattedCell.with(PublicOrderFormatUtil::play));
    col.getStyleClass().add("follow-view-table-play-cell");
    return col.alignLeft();
  }

  public static SimpleTableColumn<PublicOrder> priceColumn() {
    final var col = new SimpleTableColumn<PublicOrder>("Price", 60.0);
    col.setCellFactory(param -> new FollowPriceCell());
    return col.alignRight();
  }
}
