/*
 * Shows year-to-date statistics for one account, with an account selector and a CSV export button
 * on a row above a YearToDateSummaryTable. Choosing an account rebuilds sourceList from that
 * account's underlying positions, pre-sorted by symbol, and sets the account-wide statistics as
 * the table footer. The table does not show sourceList directly. Its items are bound to the rows
 * produced by a SimpleTableSortManager that shares the table's sortable state. Export writes the
 * rows currently in the table to CSV.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.accounthistory.util.ExportToCsv;
import com.cylania.desktop.icon.SimpleSvgIcon;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.control.model.SimpleTableSortManager;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.util.AsyncTaskService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

public class YearToDateSummaryView extends Region {
    private final AccountComboBox accountSelector = new AccountComboBox();
    private final YearToDateSummaryTable table;
    private final Button exportCsvButton = SimpleSvgIcon.createButton(SvgPathContent.csvExport);

    private final SimpleTableSortManager<MutableBouleablePositionStatistics> sortManager;
    private final SimpleTableSortableState sortableState = new SimpleTableSortableState();
    private final ObservableList<MutableBouleablePositionStatistics> sourceList = FXCollections.observableArrayList();

    /**
     * Order matters here: the manager must exist before the items binding, and the table must
     * exist before the first handleAccountChange, which sets its footer.
     */
    public YearToDateSummaryView(AsyncTaskService asyncTaskService) {
        sortManager = new SimpleTableSortManager<>(asyncTaskService, sourceList, sortableState);
        table = new YearToDateSummaryTable(sortableState);

        getChildren().addAll(
                accountSelector,
                exportCsvButton,
                table
        );

        table.itemsProperty().bind(sortManager.rowEntriesProperty());

        accountSelector.accountProperty().addListener((ObservableValue<? extends Account> observable, Account oldValue, Account newValue) -> handleAccountChange(newValue));
        // The listener fires only on later changes, so the selection present at construction is
        // loaded once by this direct call.
        handleAccountChange(accountSelector.getValue());

        exportCsvButton.setOnAction(event -> doCsvExport((ActionEvent) event));
    }

    /**
     * Yields tradedesk_year_to_date_<accountId>_<yyyy-MM-dd>.csv, using today's local date in ISO
     * form.
     */
    public String createInitialExportCsvFilename() {
        return String.format("tradedesk_year_to_date_%s_%s.csv", accountSelector.getValue().getAccountId(), LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
    }

    /**
     * Consumes the click, then exports table.getItems(), which holds the manager's sorted rows
     * rather than sourceList. The filename is passed as a method reference instead of a ready
     * string.
     */
    private void doCsvExport(ActionEvent actionEvent) {
        actionEvent.consume();
        final CsvExporterHelper exporterHelper = new CsvExporterHelper("Save Year to Date CSV to", this::createInitialExportCsvFilename, this);
        ExportToCsv.export(exporterHelper, table.getItems());
    }

    // Entries that are not underlying positions have no symbol key
    public static final Comparator<MutableBouleablePositionStatistics> BY_UNDERLYING_SYMBOL = Comparator.comparing(entry -> {
        if(entry instanceof UnderlyingPositionEntries) {
            return ((UnderlyingPositionEntries) entry).getUnderlyingSecurity().getSymbol();
        }
        return null;
    });

    /**
     * Copies the map's values into a list sized to the map and sorts it with BY_UNDERLYING_SYMBOL.
     * It then replaces sourceList in one setAll call, so listeners see a single change.
     */
    public void handleAccountChange(Account account) {
        final UnderlyingPositionEntriesMap underlyingPositionsMap = account.getUnderlyingPositionsMap();
        final List<MutableBouleablePositionStatistics> underlyings = new ArrayList<>(underlyingPositionsMap.size());
        underlyings.addAll(underlyingPositionsMap.values());
        underlyings.sort(BY_UNDERLYING_SYMBOL);
        sourceList.setAll(underlyings);
        table.setFooterItem(account.getPositionStatistics());
    }

    /**
     * Places a 30-pixel control row 15 pixels below the top inset. The selector sits on the left
     * at its preferred width, and the button sits flush right at its own size. The table fills the
     * full width from 5 pixels below the row. With zero insets and a height of 600, the row sits
     * at y 15, controlY becomes 15 + 30 + 5 = 50, and the table gets y 50 and height 550.
     */
    @Override
    protected void layoutChildren() {
        final Insets insets = getInsets();
        final double contentX = insets.getLeft();
        final double contentY = insets.getTop();
        final double contentWidth = getWidth() - contentX - insets.getRight();
        final double contentHeight = getHeight() - contentY - insets.getBottom();

        double controlX = contentX;
        double controlY = contentY + 15;
        final double controlHeight = 30;

        final double accountSelectorWidth = accountSelector.prefWidth(controlHeight);
        accountSelector.resizeRelocate(controlX, controlY, accountSelectorWidth, controlHeight);

        exportCsvButton.autosize();
        exportCsvButton.relocate(
                contentX + contentWidth - exportCsvButton.getWidth(),
                controlY
        );

        controlY += (controlHeight + 5.00);

        table.resizeRelocate(
                contentX,
                controlY,
                contentWidth,
                contentHeight - controlY
        );
    }
}
