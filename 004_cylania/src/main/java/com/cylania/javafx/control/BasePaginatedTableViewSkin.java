/*
 * A skin for PaginatedTableView. It swaps in paginated versions of the virtual flow, the header
 * row and the footer row, and builds each row the first time it is asked for. The casts require
 * the skinnable to be a PaginatedTableView.
 */
package com.cylania.javafx.control;

import javafx.scene.control.skin.VirtualFlow;

public class BasePaginatedTableViewSkin<T> extends BaseSimpleTableViewSkin<T> {

   public BasePaginatedTableViewSkin(SimpleTableView<T> tableView) {
      super(tableView);
   }

   @Override
   protected VirtualFlow<CollectionCell<T>> createVirtualFlow() {
      return new PaginatedTableVirtualFlow<>((PaginatedTableView) getSkinnable());
   }

   @Override
   protected SimpleTableRow getHeaderRow() {
      // The base constructor can reach this through initializeHeaderFooter before this class is
      // fully built; it only uses the base class's header field.
      if(null == header) {
         header = new PaginatedTableHeaderRow<>((PaginatedTableView) getSkinnable());
      }
      return header;
   }

   @Override
   protected SimpleTableRow getFooterRow() {
      // Built once; later footer item changes reuse the same row.
      if(null == footer) {
         footer = createFooter();
      }
      return footer;
   }

   /**
    * Makes the footer row once, when it is first needed; subclasses may style or replace it.
    */
   protected PaginatedTableFooterRow<T> createFooter() {
      return new PaginatedTableFooterRow<>(getSkinnable());
   }
}
