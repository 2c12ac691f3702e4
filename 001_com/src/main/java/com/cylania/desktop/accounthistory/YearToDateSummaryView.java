/*
 * Shows the year-to-date summary table under a row of controls: an account filter and a symbol
 * filter on the left and a CSV export button on the right, placed by hand in layoutChildren. The
 * constructor wires the table to a YearToDateTableManager. Rows come from the filtered statistics,
 * the footer from the summary statistics, and symbol text is sent to the manager as a prefix. The
 * placeholder label's text is bound to the manager's placeholder property. On export, a save
 * dialog opens while the scenes are disabled, the manager writes the file, and a notification
 * reports the result.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.util.FileChooserUtil;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.runtime.util.ApacheCsvWriter;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.util.CsvExportHelper;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.Duration;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.javafx.control.ClearableTextField;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.TextFormatters;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public class YearToDateSummaryView extends Region {
    private static final Logger logger = LoggerFactory.getLogger(CsvExportHelper.class);

    private final AccountComboBox accountSelector;
    private final TronicsControlGroup accountGroup;

    private final ClearableTextField symbolPrefixSearchField = new ClearableTextField();
    private final TronicsControlGroup symbolGroup = TronicsControlGroup.tronicsGroup("SYMBOL FILTER", symbolPrefixSearchField);

    private final YearToDateSummaryTable table;

    private final Button exportCsvButton = TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport);
    private final TronicsControlGroup exportGroup = TronicsControlGroup.tronicsGroup(null, exportCsvButton);

    private final Label placeholder = new Label();

    private final ObservableListAdapter<BouleablePositionStatistics> filteredEntriesAdapter;

    /**
     * Holds the Observer returned by BouleUtil.bind, so the placeholder binding stays referenced
     * for as long as the view exists.
     */
    private final Observer<ChangeEvent> placeholderTextObserver;

    @Inject
    public YearToDateSummaryView(final YearToDateTableManager tableManager,
            final Provider<AccountComboBox> accountComboBoxProvider,
            final BouleColumnMetaFactory metaFactory) {
        accountSelector = accountComboBoxProvider.get();
        accountGroup = TronicsControlGroup.tronicsGroup("ACCOUNT FILTER", accountSelector);
        table = new YearToDateSummaryTable(metaFactory, tableManager.getTableState());

        // The table is added last, so where it overlaps the control groups, JavaFX draws it on
        // top.
        getChildren().addAll(accountGroup, symbolGroup, exportGroup, table);

        // Each row is given the selected-summaries manager, so row selection goes to the manager
        // rather than living only in the table.
        table.setCellFactory(collectionView -> new SelectableYearToDateSummariesRow(table, tableManager.getSelectedSummariesManager()));

        filteredEntriesAdapter = new ObservableListAdapter<>(tableManager.getFilteredPositionStatistics());
        table.setItems(filteredEntriesAdapter.getObservableList());
        table.setFooterItem(tableManager.getSummaryPositionStatistics());

        // The formatter is applied to the text before the listener below forwards it to the
        // manager.
        symbolPrefixSearchField.setTextFormatter(TextFormatters.uppercaseFormatter());
        // Every change is forwarded, including the empty string after the field is cleared.
        symbolPrefixSearchField.textProperty().addListener((observable, oldValue, newValue) -> tableManager.setSymbolPrefix(newValue));

        table.setPlaceholder(placeholder);

        placeholderTextObserver = BouleUtil.bind(tableManager, YearToDateTableManager.Property.placeholderText, YearToDateTableManager::getPlaceholderText, placeholder::setText);

        exportCsvButton.setOnAction(event -> doCsvExport(event, tableManager));
    }

    /**
     * Needs an account to be selected, or getValue() returns null and this throws. The date is
     * today's in the system default time zone.
     */
    public String createInitialExportCsvFilename() {
        return String.format("tastytrade_year_to_date_%s_%s.csv",
                accountSelector.getValue().getAccountId(),
                LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
    }

    private void doCsvExport(final ActionEvent actionEvent,
            final YearToDateTableManager tableManager) {
        actionEvent.consume();
        final var fileChooser = FileChooserUtil.createCsvFileChooser("Save Year to Date CSV to",
                tableManager.createCsvExportFilename());
        // The scenes stay disabled while the modal save dialog is open. Every path re-enables
        // them: the cancel branch below, or the finally block.
        ScenesManager.INSTANCE.disableScenes();
        final File csvFile = fileChooser.showSaveDialog(getScene().getWindow());
        // A null result means the user cancelled the dialog, so nothing is written.
        if (null == csvFile) {
            ScenesManager.INSTANCE.enableScenes();
            return;
        }

        // Files.newBufferedWriter creates the file or truncates an existing one.
        // Try-with-resources closes the writer even if exporting throws.
        try (final Writer writer = Files.newBufferedWriter(csvFile.toPath(), StandardCharsets.UTF_8)) {
            final ApacheCsvWriter csvWriter = new ApacheCsvWriter(writer);

            tableManager.exportToCsv(csvWriter);

            // The success notice is owned by this view and hides after one second.
            HackNotifications.create()
                    .title("Export to CSV Complete")
                    .text("Saved to " + csvFile)
                    .owner(this)
                    .position(Pos.TOP_CENTER)
                    .hideAfter(Duration.seconds(1))
                    .show();
        } catch (final IOException e) {
            // Only IOException is caught. Any other exception still reaches the finally block,
            // which enables the scenes again.
            logger.warn("Failed to create " + csvFile, e);
            // The failure notice is owned by the window and has no hide delay, so it stays until
            // it is dismissed.
            HackNotifications.create()
                    .title("Failed to Export to CSV")
                    .text(e.getMessage())
                    .owner(getScene().getWindow())
                    .position(Pos.TOP_CENTER)
                    .show();
        } finally {
            ScenesManager.INSTANCE.enableScenes();
        }
    }

    @Override
    protected void layoutChildren() {
        // InsetsHelper gives the content area inside this region's insets, which the three layout
        // steps share.
        final InsetsHelper helper = InsetsHelper.create(this);
        layoutLeftSide(helper);
        layoutRightSide(helper);
        layoutTableView(helper);
    }

    private void layoutLeftSide(final InsetsHelper helper) {
        double x = helper.contentX;
        // leftToRight returns the x where the next control should start; that value, plus a
        // 10-pixel gap, becomes the symbol group's position.
        x = helper.leftToRight(accountGroup, x);
        x += 10;
        helper.leftToRight(symbolGroup, x);
    }

    private void layoutRightSide(final InsetsHelper helper) {
        // The export group is placed leftward from the right edge of the content, so it stays
        // right-aligned at any width.
        double x = helper.getRightToLeftStart();
        helper.rightToLeft(exportGroup, x);
    }

    private void layoutTableView(final InsetsHelper helper) {
        // The 45-pixel band above the table is left for the control groups; the table fills the
        // rest of the content height below it.
        final double headerHeight = 45;
        final double y = helper.contentY + headerHeight;
        table.resizeRelocate(helper.contentX, y, helper.getContentWidth(), helper.getContentHeight() - headerHeight);
    }
}
