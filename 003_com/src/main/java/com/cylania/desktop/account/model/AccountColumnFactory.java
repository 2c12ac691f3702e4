/*
 * Builds the fixed, non-configurable columns of the account summary table, each typed on
 * MutableBouleableAccountStatistics rows. Most methods set up a plain SimpleTableColumn with a
 * cell factory, a width and fixed-width or alignment flags. The net-liquidity and gain or
 * buying-power columns are built through DesktopAccountColumnType.column or numeric, so they share
 * that class's sortable header metadata and sort state. Collaborators passed in, such as the
 * selected-accounts manager, balances manager or providers, are captured by the cell factories and
 * reached again each time a cell is made.
 */
package com.cylania.desktop.account.model;

import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.control.AccountCheckboxCell;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.AccountSummaryBalancesCell;
import com.cylania.desktop.account.control.BalancesViewManager;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.desktop.account.control.DisplayNameHeaderCell;
import com.cylania.net.AppSession;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.ui.manager.SelectedAccountsManager;

import javax.inject.Provider;

import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableGraphicCell;
import tasty.ui.boule.UiAccountPrivacyAware;
import tasty.ui.boule.UiBoulePrivacyAwareField;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedAccountColumnType;

public enum AccountColumnFactory {
    /**
     * The single constant carries no state and every method is static, so the enum only groups
     * these builders and is never meant to be created.
     */
    $;

    /**
     * Every checkbox cell shares the same SelectedAccountsManager. Both preferred and actual width
     * are set to 30 and the column is fixed, so it stays 30 wide.
     */
    public static SimpleTableColumn<MutableBouleableAccountStatistics> createCheckboxColumn(SelectedAccountsManager selectedAccountsManager) {
        final SimpleTableColumn<MutableBouleableAccountStatistics> column = new SimpleTableColumn<>();
        column.setCellFactory(meta -> new AccountCheckboxCell(selectedAccountsManager));
        column.setPrefWidth(30);
        column.setFixedWidth(true);
        column.setWidth(30);
        return column;
    }

    public static SimpleTableColumn<MutableBouleableAccountStatistics> createAccountDescriptionColumn(AccountDescriptionIndicatorCell.Factory btnFactory, AccountController accountController) {
        return createAnyAccountDescriptionColumn(btnFactory, accountController, false);
    }

    public static SimpleTableColumn<MutableBouleableAccountStatistics> createIconEditableAccountDescriptionColumn(AccountDescriptionIndicatorCell.Factory btnFactory, AccountController accountController) {
        return createAnyAccountDescriptionColumn(btnFactory, accountController, true);
    }

    private static SimpleTableColumn<MutableBouleableAccountStatistics> createAnyAccountDescriptionColumn(final AccountDescriptionIndicatorCell.Factory btnFactory,
            AccountController accountController,
            final boolean editIconColor) {
        // The edit-icon variant gets extra room: 60 × 3.55 = 213 instead of 60 × 3 = 180, and the
        // flag is also passed to each cell through btnFactory.create.
        final double  width = 60*(editIconColor ? 3.55 : 3);
        final SimpleTableColumn<MutableBouleableAccountStatistics> column = new SimpleTableColumn<>("Accounts", width);
        column.setCellFactory(meta -> btnFactory.create(editIconColor));
        column.setFixedWidth(true);
        // The trade session and selected-accounts manager are read from accountController each
        // time a header cell is made, not once when the column is built.
        column.setHeaderCellFactory(meta -> new DisplayNameHeaderCell(accountController.getTradeSession(),
                                                                                 accountController.getSelectedAccountsManager()));
        column.alignLeft();
        return column;
    }

    /**
     * Each cell asks the provider for its own CurrentAccountIndicator, so indicators are not
     * shared between rows unless the provider itself reuses one.
     */
    public static SimpleTableColumn<MutableBouleableAccountStatistics> createCurrentAccountColumn(Provider<CurrentAccountIndicator> currentAccountIndicatorProvider) {
        final SimpleTableColumn<MutableBouleableAccountStatistics> column = new SimpleTableColumn<>();
        column.setCellFactory(meta -> new SimpleTableGraphicCell<>(currentAccountIndicatorProvider.get()));
        column.setPrefWidth(15);
        column.setFixedWidth(true);
        column.getStyleClass().add("account-summary-current-account-indicator");
        return column;
    }

    public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> createNetLiqColumn(final AppSession appSession,
            final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
        // Starting from the shared column helper gives this column sortable header metadata and a
        // preferred width of 90, but its cells are then replaced below with privacy-aware labels
        // instead of the standard numeric cell.
        final BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> column = DesktopAccountColumnType.column(FixedAccountColumnType.NET_LIQ, metaFactory, sortableState, 90);
        column.setCellFactory(meta -> {
            final SimpleTableCell<MutableBouleableAccountStatistics> cellLabel = new SimpleTableCell<>();
            cellLabel.getStyleClass().add("numeric-value");
            final FxBouleAdapter.PrivacyAware<MutableBouleableAccountStatistics, SimpleTableCell<MutableBouleableAccountStatistics>> composer =
                    FxBoule.privacyAwareLabel(appSession, cellLabel, UiAccountPrivacyAware.NET_LIQ);
            // Binding the composer's source to the cell's item keeps the privacy-aware label in
            // step with whichever account row the cell is showing as cells are reused.
            composer.sourceProperty().bind(cellLabel.itemProperty());
            return composer.getNode();
        });
        // Applied after the custom cell factory, so only the column-level numeric setting is added
        // and the privacy-aware cells stay in place.
        column.numeric();
        return column;
    }

    public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> createDayGainColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
        // Day gain, option and stock buying power and year gain all take the standard numeric path
        // and differ only in type and width (75, 105, 105, 90).
        return DesktopAccountColumnType.numeric(FixedAccountColumnType.DAY_GAIN, metaFactory, sortableState, 75);
    }

    public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> createOptionBuyingPowerColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
        return DesktopAccountColumnType.numeric(FixedAccountColumnType.OPTION_BUYING_POWER, metaFactory, sortableState, 105);
    }

    public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> createStockBuyingPowerColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
        return DesktopAccountColumnType.numeric(FixedAccountColumnType.STOCK_BUYING_POWER, metaFactory, sortableState, 105);
    }

    public static SimpleTableColumn<MutableBouleableAccountStatistics> createBalancesColumn(final BalancesViewManager balancesViewManager) {
        // The header text is empty and the width of 45 is only a starting width, since this column
        // is neither fixed nor marked numeric.
        final SimpleTableColumn<MutableBouleableAccountStatistics> column = new SimpleTableColumn<>("", 45);
        column.setCellFactory(meta -> new AccountSummaryBalancesCell(balancesViewManager));
        return column;
    }

    public static BouleSimpleTableSortableColumn<MutableBouleableAccountStatistics> createYearGainColumn(final BouleColumnMetaFactory metaFactory,
            final BouleTableSortState<MutableBouleableAccountStatistics> sortableState) {
        return DesktopAccountColumnType.numeric(FixedAccountColumnType.YEAR_GAIN, metaFactory, sortableState, 90);
    }
}
