/*
 * Builds and publishes the capital requirements tree for the selected account. Selecting an
 * account in the shared report state passes it to the capital requirements manager. The manager's
 * account listener then moves the updater subscription from the old account to the new one and
 * starts a rebuild. Each rebuild runs in the background and is tagged with a generation number, so
 * only the newest result becomes the root. Publishing the root also clears the shared loading
 * overlay. The same root feeds the CSV export, whose default filename comes from the selected
 * account id and today's ISO date.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.tw.model.TwAccount;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.BackgroundExecutionService;

import dagger.Reusable;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicLong;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;

import javax.inject.Inject;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsRow;

@Reusable
public class CapitalRequirementsController {
    /**
     * Holds the tree shown by CapitalRequirementsTable, which binds its own root to this property.
     */
    private final ObjectProperty<TreeItem<CapitalRequirementsRow>> root = new SimpleObjectProperty<>(this, "root");
    private final JavaFxLoopUpdater capitalRequirementsUpdater = JavaFxLoopUpdater.createScheduleOnce();
    /**
     * Incremented by every rebuild; a finished background build publishes only if its number still
     * equals this value.
     */
    private final AtomicLong buildGeneration = new AtomicLong();

    private final BackgroundExecutionService backgroundExecutionService;
    private final PortfolioReportSharedState portfolioReportSharedState;
    private final PortfolioAnalysisManager portfolioAnalysisManager;
    private final CapitalRequirementsManager capitalRequirementsManager;

    @Inject
    public CapitalRequirementsController(
            BackgroundExecutionService backgroundExecutionService,
            PortfolioReportSharedState portfolioReportSharedState,
            PortfolioAnalysisManager portfolioAnalysisManager,
            CapitalRequirementsManager capitalRequirementsManager) {
        this.backgroundExecutionService = backgroundExecutionService;
        this.portfolioReportSharedState = portfolioReportSharedState;
        this.portfolioAnalysisManager = portfolioAnalysisManager;
        this.capitalRequirementsManager = capitalRequirementsManager;

        // Whenever a subscribed account's capitalRequirements property fires, the report is
        // rebuilt.
        capitalRequirementsUpdater.thenRun(this::handleCapitalRequirementsReportChange);

        // Forwarding the selection to the manager triggers the manager's account listener below,
        // which does the resubscribing and the rebuild.
        portfolioReportSharedState.selectedAccountProperty().addListener(
                (ChangeListener) (observable, oldValue, newValue) ->
                        capitalRequirementsManager.setAccount((TwAccount) newValue));

        // Re-subscribe to capital requirement updates whenever the account changes
        capitalRequirementsManager.accountProperty().addListener((oldValue, newValue) -> {
            if (null != oldValue) {
                // Unsubscribing the previous account stops its capitalRequirements changes from
                // rebuilding the report for an account no longer shown.
                capitalRequirementsUpdater.off((TwAccount) oldValue, TwAccount.Property.capitalRequirements);
            }
            if (null != newValue) {
                capitalRequirementsUpdater.on((TwAccount) newValue, TwAccount.Property.capitalRequirements);
                // Rebuilds at once for the new account instead of waiting for its next
                // capitalRequirements change.
                handleCapitalRequirementsReportChange();
            }
        });

        // Initial build; it returns without work if the manager has no account yet.
        handleCapitalRequirementsReportChange();
    }

    public void scheduleRefresh() {
        capitalRequirementsManager.scheduleRefresh();
    }

    private void handleCapitalRequirementsReportChange() {
        var account = capitalRequirementsManager.getAccount();
        // With no account there is nothing to build, and the loading overlay is left unchanged.
        if (null == account) return;

        portfolioAnalysisManager.removePositionsBasedOnCapReqReport(account);

        // The tree is built off the calling thread. The loading overlay is cleared only after
        // setRoot has run, so it stays up until the new root is in place. Only the latest build
        // publishes its root.
        long generation = buildGeneration.incrementAndGet();
        backgroundExecutionService.backgroundCallable(
                () -> CapitalRequirementsTableUtil.toRootTreeItem(account))
                .thenAccept(rootItem -> {
                    // Example: builds 1 and 2 start, and build 1 finishes last; its generation 1
                    // no longer equals 2, so it is dropped and an older tree cannot overwrite a
                    // newer one.
                    if (generation != buildGeneration.get()) return;
                    setRoot(rootItem);
                    portfolioReportSharedState.setShowLoadingOverlay(false);
                });
    }

    public TreeItem<CapitalRequirementsRow> getRoot() {
        return root.get();
    }

    public ObjectProperty<TreeItem<CapitalRequirementsRow>> rootProperty() {
        return root;
    }

    /**
     * The parameter shadows the field, and setExpanded is called on it, so a null root throws. The
     * root is expanded before it is published, so its children show as soon as the table receives
     * it.
     */
    public void setRoot(TreeItem<CapitalRequirementsRow> root) {
        root.setExpanded(true);
        this.root.set(root);
    }

    /**
     * Yields tastytrade_capital_requirements_x, then what AccountFormatUtil.getLastDigits returns
     * for the account id with 4, then today's ISO date, for example 2024-05-01, and .csv. It needs
     * a selected account.
     */
    public String createInitialExportCsvFilename() {
        return String.format("tastytrade_capital_requirements_x%s_%s.csv",
                AccountFormatUtil.getLastDigits(portfolioReportSharedState.getSelectedAccount().getAccountId(), 4),
                LocalDate.now().format(DateTimeFormatter.ISO_DATE));
    }

    void doCsvExport(ActionEvent actionEvent, Node node) {
        // Consuming the event stops it from reaching other handlers. The filename is passed as a
        // supplier, so it is computed only when the save dialog needs it.
        actionEvent.consume();
        var helper = new CsvExporterHelper("Save Capital Requirements to",
                this::createInitialExportCsvFilename, node);
        ExportToCsv.exportCapReq(helper, getRoot());
    }

    public void updatePositions() {
        portfolioAnalysisManager.updatePositions(capitalRequirementsManager.getAccount());
    }
}
