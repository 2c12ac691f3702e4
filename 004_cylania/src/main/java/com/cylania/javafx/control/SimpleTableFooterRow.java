/*
 * A row that ignores its index and always shows the table's footer item. When there is no footer
 * item, the row is marked empty.
 */
package com.cylania.javafx.control;

public class SimpleTableFooterRow<T> extends SimpleTableRow<T> {

    public static final String CSS_CLASS = "simple-table-footer-row";

    public SimpleTableFooterRow(SimpleTableView<T> tableView) {
        super(tableView);
        getStyleClass().add(CSS_CLASS);
    }

    @Override
    public void updateIndex(int i) {
        SimpleTableView tableView = getTableView();
        T footerItem = (T) tableView.getFooterItem();
        updateItem(footerItem, null == footerItem);
    }
}
