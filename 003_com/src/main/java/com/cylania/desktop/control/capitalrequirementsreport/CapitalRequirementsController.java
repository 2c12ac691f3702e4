/*
 * Drives the capital requirements report. A change of the selected account in the shared report
 * state is passed to the capital requirements manager. A change of the manager's account moves the
 * updater's watch to the new account's capitalRequirements property and triggers a rebuild. Each
 * rebuild updates the portfolio analysis and SPAN managers on the calling thread, then builds the
 * tree root in the background. Only the newest build publishes that root through the root property
 * and then hides the loading overlay. The controller also names and writes the CSV export of the
 * current root.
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
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;

import javax.inject.Inject;

import tasty.ui.portfolioanalysis.PortfolioAnalysisManager;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.SpanScenariosManager;

@Reusable
public class CapitalRequirementsController {
  /**
   * Shared with other report views, it supplies the selected account and the loading-overlay flag.
   */
  private final PortfolioReportSharedState portfolioReportSharedState;
  /**
   * The table observes this root, which only setRoot changes.
   */
  private final ObjectProperty<TreeItem<CapitalRequirementsRow>> root =
      new SimpleObjectProperty<>(this, "root");
  /**
   * Calls handleCapitalRequirementsReportChange whenever the watched property fires, through the
   * thenRun hook registered in the constructor.
   */
  private final JavaFxLoopUpdater capitalRequirementsUpdater = JavaFxLoopUpdater.createScheduleOnce();
  /**
   * Counts started builds so that a late background result can tell it has been superseded.
   */
  private final AtomicLong buildGeneration = new AtomicLong();
  private final BackgroundExecutionService backgroundExecutionService;
  private final PortfolioAnalysisManager portfolioAnalysisManager;
  private final CapitalRequirementsManager capitalRequirementsManager;
  private final SpanScenariosManager spanScenariosManager;

  @Inject
  public CapitalRequirementsController(BackgroundExecutionService backgroundExecutionService,
                                       PortfolioReportSharedState portfolioReportSharedState,
                                       PortfolioAnalysisManager portfolioAnalysisManager,
                                       CapitalRequirementsManager capitalRequirementsManager,
                                       SpanScenariosManager spanScenariosManager) {
    this.backgroundExecutionService = backgroundExecutionService;
    this.portfolioReportSharedState = portfolioReportSharedState;
    this.portfolioAnalysisManager = portfolioAnalysisManager;
    this.capitalRequirementsManager = capitalRequirementsManager;
    this.spanScenariosManager = spanScenariosManager;

    // The callback is registered before any account is watched, so the first firing already
    // reaches the handler.
    capitalRequirementsUpdater.thenRun(this::handleCapitalRequirementsReportChange);
    // The cast assumes the shared selected account is always a TwAccount or null.
    portfolioReportSharedState.selectedAccountProperty().addListener((observable, oldValue, newValue) -> {
      capitalRequirementsManager.setAccount((TwAccount) newValue);
    });
    // On each account switch the updater stops watching the old account and starts watching the
    // new one, so only one account feeds rebuilds. With a non-null new account a rebuild runs at
    // once instead of waiting for the next change.
    capitalRequirementsManager.accountProperty().addListener((oldValue, newValue) -> {
      if (null != oldValue) {
        capitalRequirementsUpdater.off(oldValue, TwAccount.Property.capitalRequirements);
      }
      if (null != newValue) {
        capitalRequirementsUpdater.on(newValue, TwAccount.Property.capitalRequirements);
        handleCapitalRequirementsReportChange();
      }
    });

    // Builds at once if the manager already holds an account; with none, the handler returns
    // without doing anything.
    handleCapitalRequirementsReportChange();
  }

  public void scheduleRefresh() {
    capitalRequirementsManager.scheduleRefresh();
  }

  /**
   * Returns without any change when no account is set, so the previous root and the overlay stay
   * as they are.
   */
  private void handleCapitalRequirementsReportChange() {
    TwAccount account = capitalRequirementsManager.getAccount();
    if (null == account) {
      return;
    }

    portfolioAnalysisManager.removePositionsBasedOnCapReqReport(account);
    // The SPAN tab shows the futures underlyings of the same report.
    spanScenariosManager.setReport(account.getCapitalRequirements());

    // The tree is built off the UI thread; the overlay is hidden only after the new root has been
    // set. Only the latest build publishes its root.
    long generation = buildGeneration.incrementAndGet();
    // Example: builds 1 and 2 start, and build 1 finishes last; it sees 1 against the current 2
    // and drops its result, so an older report never replaces a newer one.
    backgroundExecutionService.backgroundCallable(() -> CapitalRequirementsTableUtil.toRootTreeItem(account))
        .thenAccept(rootItem -> {
          if (generation != buildGeneration.get()) {
            return;
          }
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
   * Expands the new root before publishing it, so the table shows the first level at once. A null
   * root would throw here.
   */
  public void setRoot(TreeItem<CapitalRequirementsRow> root) {
    root.setExpanded(true);

    this.root.set(root);
  }

  /**
   * Builds a name of the form examplebroker_capital_requirements_x1234_yyyy-mm-dd.csv from the
   * last four digits of the selected account id and today's ISO date; it needs a selected account.
   */
  public String createInitialExportCsvFilename() {
    return String.format(
        "examplebroker_capital_requirements_x%s_%s.csv",
        AccountFormatUtil.getLastDigits(portfolioReportSharedState.getSelectedAccount().getAccountId(), 4),
        LocalDate.now().format(DateTimeFormatter.ISO_DATE)
    );
  }

  /**
   * The event is consumed so it does not reach other handlers. The filename supplier is passed in
   * unevaluated, so the name is built when the exporter asks for it, and the export uses the root
   * as it is at that moment.
   */
  void doCsvExport(ActionEvent actionEvent, Node node) {
    actionEvent.consume();
    CsvExporterHelper exporterHelper = new CsvExporterHelper(
        "Save Capital Requirements to",
        this::createInitialExportCsvFilename,
        node
    );

    ExportToCsv.exportCapReq(exporterHelper, getRoot());
  }

  /**
   * Uses the manager's account, which may be null if none has been selected yet.
   */
  public void updatePositions() {
    portfolioAnalysisManager.updatePositions(capitalRequirementsManager.getAccount());
  }
}
