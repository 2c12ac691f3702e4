/*
 * A paginated table skin that changes only the footer: the totals row gets the
 * account-summary-footer style class in place of the generic row class. Its padding and look
 * therefore come from the account summary styles.
 */
package com.cylania.desktop.account;

import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.collections.ObservableList;

import com.cylania.javafx.control.PaginatedTableFooterRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.PaginatedTableViewSkin;

public class AccountsTableViewSkin extends PaginatedTableViewSkin<MutableBouleableAccountStatistics> {
    public AccountsTableViewSkin(PaginatedTableView<MutableBouleableAccountStatistics> tableView) {
        super(tableView);
    }

    protected PaginatedTableFooterRow<MutableBouleableAccountStatistics> createFooter() {
        PaginatedTableFooterRow<MutableBouleableAccountStatistics> footerRow = new PaginatedTableFooterRow<>(getSkinnable());
        ObservableList<String> styleClass = footerRow.getStyleClass();
        // SimpleTableRow class sets padding, etc, so remove it
        styleClass.remove("simple-table-row");
        styleClass.add("account-summary-footer");
        return footerRow;
    }
}
