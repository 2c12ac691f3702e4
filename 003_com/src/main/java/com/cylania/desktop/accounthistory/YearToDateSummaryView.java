/*
 * Shows year-to-date position statistics in a table, with an account selector, a symbol prefix
 * filter and a CSV export button above it. The table's rows are the manager's filtered position
 * statistics, wrapped in an observable list adapter, and its footer row is the manager's summary
 * statistics. Each edit to the filter text is handed to the manager, and the table placeholder
 * label follows the manager's placeholderText property through a binding. Export writes the
 * table's current items through a helper that offers a filename built from the selected account
 * and today's date. Layout puts both filter groups on the left, the export group on the right, and
 * the table under a fixed 45 pixel band.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.accounthistory.util.ExportToCsv;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.control.ClearableTextField;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.TextFormatters;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public class YearToDateSummaryView extends Region {

    private final AccountComboBox accountSelector;
    private final TronicsControlGroup accountGroup;

    private final ClearableTextField symbolPrefixSearchField;
    private final TronicsControlGroup symbolGroup;

    private final YearToDateSummaryTable table;

    private final Button exportCsvButton;
    private final TronicsControlGroup exportGroup;

    private final Label placeholder;

    /**
     * Wraps the manager's filtered statistics so the table can use them as its item list. The
     * field keeps the adapter reachable for as long as the view exists.
     */
    private final ObservableListAdapter<BouleablePositionStatistics> filteredEntriesAdapter;
    /**
     * Handle returned by the binding that copies the manager's placeholder text into the label. It
     * is held for the life of the view.
     */
    private final Observer<ChangeEvent> placeholderTextObserver;

    @Inject
    public YearToDateSummaryView(YearToDateTableManager tableManager,
                                 Provider<AccountComboBox> accountComboBoxProvider,
                                 BouleColumnMetaFactory metaFactory) {

        this.symbolPrefixSearchField = new ClearableTextField();
        this.symbolGroup = TronicsControlGroup.tronicsGroup("SYMBOL FILTER", symbolPrefixSearchField);

        this.exportCsvButton = TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport);
        this.exportGroup = TronicsControlGroup.tronicsGroup(null, exportCsvButton);

        this.accountSelector = accountComboBoxProvider.get();
        this.accountGroup = TronicsControlGroup.tronicsGroup("ACCOUNT FILTER", accountSelector);
        this.table = new YearToDateSummaryTable(metaFactory, tableManager.getTableState());
        this.placeholder = new Label();

        // Only these four nodes become children, and they are the ones layoutChildren positions.
        // The placeholder label is not a child; it goes to the table instead.
        this.getChildren().addAll(accountGroup, symbolGroup, exportGroup, table);

        // Each row the table creates is a SelectableYearToDateSummariesRow tied to the manager's
        // selected-summaries manager.
        this.table.setCellFactory(tv -> new SelectableYearToDateSummariesRow(table, tableManager.getSelectedSummariesManager()));
        this.filteredEntriesAdapter = new ObservableListAdapter<>(tableManager.getFilteredPositionStatistics());
        this.table.setItems(filteredEntriesAdapter.getObservableList());
        this.table.setFooterItem(tableManager.getSummaryPositionStatistics());

        symbolPrefixSearchField.setTextFormatter(TextFormatters.uppercaseFormatter());
        // Fires on every text change, including clearing the field, so the manager receives each
        // intermediate prefix.
        symbolPrefixSearchField.textProperty().addListener((ob, o, n) -> tableManager.setSymbolPrefix(n));

        table.setPlaceholder(placeholder);
        placeholderTextObserver = BouleUtil.bind(tableManager,
                                       YearToDateTableManager.Property.placeholderText,
                                       YearToDateTableManager::getPlaceholderText,
                                       placeholder::setText);

        exportCsvButton.setOnAction(this::doCsvExport);
    }

    /**
     * Produces a name of the form tastyworks_year_to_date_<accountId>_<yyyy-MM-dd>.csv. The
     * selector must have a value, because a null selection fails at getAccountId.
     */
    public String createInitialExportCsvFilename() {
        return String.format("tastyworks_year_to_date_%s_%s.csv",
                             accountSelector.getValue().getAccountId(),
                             LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
    }

    //region Export To CSV

    private void doCsvExport(ActionEvent actionEvent) {
        // Consumes the click so it does not travel further up the scene graph.
        actionEvent.consume();

        // The filename is passed as a method reference rather than a ready string, so it is built
        // from the account selected at the moment the helper calls it.
        CsvExporterHelper helper = new CsvExporterHelper("Save Year to Date CSV to",
                                                         this::createInitialExportCsvFilename,
                                                         this);

        // Exports table.getItems(), which holds only the currently filtered rows and not every
        // statistic.
        ExportToCsv.exportYearToDate(helper, table.getItems());
    }

    //endregion

    //region Layout

    @Override
    protected void layoutChildren() {
        // A single helper per layout pass, so all three sections use the same content bounds.
        final InsetsHelper helper = InsetsHelper.create(this);

        layoutLeftSide(helper);
        layoutRightSide(helper);

        layoutTableView(helper);
    }

    private void layoutLeftSide(InsetsHelper helper) {
        double x = helper.contentX;
        // The position returned after placing the account group, plus a 10 pixel gap, becomes the
        // starting x of the symbol group.
        x = helper.leftToRight(accountGroup, x) + 10;
        helper.leftToRight(symbolGroup, x);
    }

    private void layoutRightSide(InsetsHelper helper) {
        double x = helper.getRightToLeftStart();
        // The export group is placed leftwards from the right-hand starting edge.
        helper.rightToLeft(exportGroup, x);
    }

    private void layoutTableView(InsetsHelper helper) {
        // The table header height is hard coded.
        final double tableHeaderHeight = 45;

        // The table starts 45 pixels below the content top and is 45 pixels shorter, so its bottom
        // edge stays on the content bottom. For example, a content height of 600 gives a table
        // height of 555.
        double tableY = helper.contentY + tableHeaderHeight;
        table.resizeRelocate(helper.contentX, tableY, helper.getContentWidth(), helper.getContentHeight() - tableHeaderHeight);
    }

    //endregion
}
