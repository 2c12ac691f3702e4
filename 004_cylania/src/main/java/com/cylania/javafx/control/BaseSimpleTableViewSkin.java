/*
 * A skin for SimpleTableView that adds a header row and a footer row to the collection skin's
 * children as the table's showHeader and footerItem properties change. Both rows are built lazily
 * by getters that subclasses may override. The constructor applies the current property values
 * once, so a table that already shows a header or has a footer item starts with them. Preferred
 * height comes from the row count times the fixed cell size.
 */
package com.cylania.javafx.control;

import javafx.scene.control.skin.VirtualFlow;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;

public class BaseSimpleTableViewSkin<T> extends CollectionViewSkin<T> {

   protected final SimpleTableView<T> tableView;

   /**
    * The listener fields keep strong references while the table holds only the weak wrappers, so
    * the listeners live exactly as long as the skin.
    */
   private final ChangeListener<Boolean> handleShowHeaderChanged = (observable, oldValue, newValue) -> handleShowHeaderChanged(observable, oldValue, newValue);
   protected final WeakChangeListener<Boolean> weakShowHeaderListener = new WeakChangeListener<>(handleShowHeaderChanged);

   private final ChangeListener<T> handleFooterItemChanged = this::handleFooterItemChanged;
   protected final WeakChangeListener<T> weakShowFooterListener = new WeakChangeListener<>(handleFooterItemChanged);

   protected SimpleTableRow<T> header;
   protected SimpleTableRow<T> footer;

   public BaseSimpleTableViewSkin(SimpleTableView<T> tableView) {
      super(tableView);
      this.tableView = tableView;

      tableView.showHeaderProperty().addListener(weakShowHeaderListener);
      tableView.footerItemProperty().addListener(weakShowFooterListener);

      // Runs after both listeners are added. Overridden row getters are called here, during
      // construction, before any subclass fields are set.
      initializeHeaderFooter(tableView);
   }

   @Override
   protected VirtualFlow<CollectionCell<T>> createVirtualFlow() {
      return new SimpleTableVirtualFlow<>((SimpleTableView) getSkinnable());
   }

   @Override
   public SimpleTableVirtualFlow<T> getCollectionFlow() {
      return (SimpleTableVirtualFlow) super.getCollectionFlow();
   }

   protected void initializeHeaderFooter(SimpleTableView<T> tableView) {
      if(tableView.getShowHeader()) {
         // Passes null for the observable and the old value; the handlers read only the new value.
         handleShowHeaderChanged(null, null, tableView.getShowHeader());
      }
      if(null != tableView.getFooterItem()) {
         handleFooterItemChanged(null, null, tableView.getFooterItem());
      }
   }

   protected void handleShowHeaderChanged(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
      SimpleTableRow headerRow = getHeaderRow();
      if(newValue) {
         getChildren().add(headerRow);
      } else {
         getChildren().remove(headerRow);
      }
   }

   protected void handleFooterItemChanged(ObservableValue<? extends T> observable, T oldValue, T newValue) {
      SimpleTableRow footerRow = getFooterRow();
      if(null != newValue) {
         // The check matters when the footer item changes from one non-null value to another: the
         // row stays where it is and only its item is refreshed.
         if(!getChildren().contains(footerRow)) {
            getChildren().add(footerRow);
         }
         footerRow.updateItem(newValue);
      } else {
         getChildren().remove(footerRow);
      }
   }

   protected SimpleTableRow getHeaderRow() {
      if(null == header) {
         header = new SimpleTableHeaderRow<>(tableView);
      }
      return header;
   }

   protected SimpleTableRow getFooterRow() {
      if(null == footer) {
         footer = new SimpleTableFooterRow<>(tableView);
      }
      return footer;
   }

   @Override
   protected void layoutChildren(double x, double y, double w, double h) {
      super.layoutChildren(x, y, w, h);

      // When there are no items, the flow is stretched over the whole area, replacing the size the
      // base layout gave it.
      if(getItemCount() < 1) {
         flow.resizeRelocate(x, y, w, h);
      }
   }

   /**
    * Width and insets are ignored. Example: 5 items with the header shown, a footer item set and a
    * fixed cell size of 30 gives 7 × 30 = 210; a null item list gives 0.
    */
   protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
      if(null == tableView.getItems()) {
         return 0;
      }
      int rowCount = tableView.getItems().size();
      if(tableView.getShowHeader()) {
         rowCount++;
      }
      if(null != tableView.getFooterItem()) {
         rowCount++;
      }
      return rowCount * tableView.getFixedCellSize();
   }

   protected double getContentWidth() {
      double contentWidth = getCollectionFlow().getViewportDimensions().getWidth();
      // Falls back to the control width minus the snapped left and right insets when the viewport
      // reports zero or less. Example: width 100 with insets of 4 and 4 gives 92; the result is
      // never below 0.
      if(contentWidth <= 0.0) {
         CollectionView<T> skinnable = (CollectionView) getSkinnable();
         contentWidth = skinnable.getWidth() - (snappedLeftInset() + snappedRightInset());
      }

      return Math.max(0, contentWidth);
   }
}
