/*
 * A table row that ignores its index and always shows the table's footer item, shown as an empty
 * row when that item is null.
 */
package com.cylania.javafx.control;

public class PaginatedTableFooterRow<T> extends PaginatedTableRow<T> {


    public PaginatedTableFooterRow(PaginatedTableView<T> tableView) {
        super(tableView);
        getStyleClass().add("simple-table-footer-row");
    }

    /**
     * For a skin's control; it must be a PaginatedTableView.
     */
    public PaginatedTableFooterRow(CollectionView<T> tableView) {
        // The cast fails with a ClassCastException for any other kind of view.
        this((PaginatedTableView<T>) tableView);
    }

    @Override
    public void updateIndex(int index) {
        SimpleTableView tableView = getTableView();
        T footerItem = (T) tableView.getFooterItem();
        updateItem(footerItem, null == footerItem);
    }
}
