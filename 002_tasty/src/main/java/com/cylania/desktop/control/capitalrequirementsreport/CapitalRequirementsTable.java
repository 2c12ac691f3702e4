/*
 * Paginated table of capital requirement rows for the portfolio report, fed from a
 * CapitalRequirementsManager. The manager's sorted entries become the table items through an
 * ObservableListAdapter. Its root row becomes the footer item of the custom skin, and account
 * changes in the shared report state are pushed back into the manager. Four fixed columns are
 * built here, while configurable columns and sort order are kept in step with remote preferences
 * by a SyncBouleColumnsWithPreference that shares the manager's table state with the sortable
 * fixed columns.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.util.SyncBouleColumnsWithPreference;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.riskcalculator.RiskCalculatorService;

import dagger.Reusable;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.preference.remote.CapitalRequirementsPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.javafx.control.ElevatedFooterPaginatedTableSkin;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.FixedCapitalRequirementsColumnType;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.SpanScenariosManager;

@Reusable
public class CapitalRequirementsTable extends PaginatedTableView<CapitalRequirementsRow> {

  public static final String CSS_CLASS = "capital-requirements-table";
  /**
   * Resolves to capital-requirements-table-footer; CELL_MARGIN_CLASS is built the same way and
   * resolves to capital-requirements-table-cell-margin.
   */
  private static final String FOOTER_CSS_CLASS = CSS_CLASS + "-footer";
  public static final String CELL_MARGIN_CLASS = CSS_CLASS + "-cell-margin";

  private final ObservableListAdapter<CapitalRequirementsRow> adapter;
  private final PortfolioReportSharedState portfolioReportSharedState;

  private final SyncBouleColumnsWithPreference<CapitalRequirementsRow> syncer;

  /**
   * Shows the manager's new root row in the footer; a null root is ignored, so the footer keeps
   * the last root it had.
   */
  private final Observer<ChangeEvent> rootObserver = event -> {
    CapitalRequirementsRow root = (CapitalRequirementsRow) event.getNewValue();
    if (null != root) {
      setFooterItem(root);
    }
  };
  /**
   * Kept in a field, like rootObserver itself, so both stay reachable as long as the table; the
   * manager is given only this wrapper.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final WeakObserver<ChangeEvent> weakRootObserver
      = new WeakObserver<>(rootObserver);

  @Inject
  public CapitalRequirementsTable(
      CapitalRequirementsManager manager,
      SpanScenariosManager spanScenariosManager,
      PortfolioReportSharedState portfolioReportSharedState,
      Provider<PortfolioCheckboxTreeCell> checkboxCellProvider,
      BouleColumnMetaFactory bouleColumnMetaFactory,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      RiskCalculatorService riskCalculatorService) {
    this.portfolioReportSharedState = portfolioReportSharedState;

    // Preferences are read once here, so the syncer stays bound to the lists and properties of
    // this one preferences object.
    CapitalRequirementsPreferences capitalRequirements = remoteDesktopPreferences.get().capitalRequirements;

    // Receives the fixed columns list before it is filled below, and the same table state that the
    // sortable fixed columns use.
    this.syncer = new SyncBouleColumnsWithPreference<>(
        bouleColumnMetaFactory,
        capitalRequirements.columns.getObservableList(),
        capitalRequirements.sortColumn.fxProperty(),
        capitalRequirements.sortAscending.fxProperty(),
        getColumns(),
        manager.getTableState(),
        getFixedColumns(), CapitalRequirementsColumnTypeFactory::toFxName);

    manager.rootProperty().addObserver(weakRootObserver);

    adapter = new ObservableListAdapter<>(manager.getSortedEntries());
    setItems(adapter.getObservableList());

    // update account when changed
    portfolioReportSharedState.selectedAccountProperty().addListener((observable, oldValue, newValue) -> {
      TwAccount newAccount = (TwAccount) newValue;
      manager.setAccount(newAccount);
    });

    // setAll replaces any earlier fixed columns, and this order is the display order. Preferred
    // widths add up to 300 + 100 + 30 + 200 = 630.
    getFixedColumns().setAll(
        List.of(
            createDescriptionColumn(manager, bouleColumnMetaFactory),
            createElevatedEarningsColumn(col -> new ElevatedEarningsCell()),
            createCheckboxColumn(col -> checkboxCellProvider.get()),
            createBuyingPowerEffectColumn(manager, bouleColumnMetaFactory)));
  }

  private SimpleTableColumn<CapitalRequirementsRow> createDescriptionColumn(
      CapitalRequirementsManager manager,
      BouleColumnMetaFactory metaFactory) {
    BouleSimpleTableSortableColumn<CapitalRequirementsRow> column = new BouleSimpleTableSortableColumn<>(
        metaFactory.create(FixedCapitalRequirementsColumnType.DESCRIPTION),
        manager.getTableState());

    // Each call builds a new DescriptionCell holding the manager.
    column.setCellFactory(col -> new DescriptionCell(manager));

    column.setPrefWidth(300);
    column.alignLeft();
    return column;
  }

  private SimpleTableColumn<CapitalRequirementsRow> createBuyingPowerEffectColumn(
      CapitalRequirementsManager manager,
      BouleColumnMetaFactory metaFactory) {
    BouleSimpleTableSortableColumn<CapitalRequirementsRow> column = new BouleSimpleTableSortableColumn<>(
        metaFactory.create(FixedCapitalRequirementsColumnType.BUYING_POWER_EFFECT),
        manager.getTableState());

    // Cells render the row's buying power effect field through the shared FxBoule cell helper.
    column.setCellFactory(col -> FxBoule.simpleTableCell(FixedCapitalRequirementsColumnType.BUYING_POWER_EFFECT.getBouleField()));

    column.setPrefWidth(200);
    column.alignRight();
    return column;
  }

  /**
   * Built as a plain SimpleTableColumn, without the table state that the sortable columns get;
   * each cell comes from the caller's factory.
   */
  private static SimpleTableColumn<CapitalRequirementsRow> createCheckboxColumn(
      Function<SimpleTableColumn<CapitalRequirementsRow>,
          SimpleTableCell<CapitalRequirementsRow>> cellFactory) {
    SimpleTableColumn<CapitalRequirementsRow> column = new SimpleTableColumn<>();
    column.setCellFactory(cellFactory);
    column.setPrefWidth(30);
    return column;
  }

  /**
   * Same plain construction as the checkbox column, 100 wide, with a new ElevatedEarningsCell per
   * call.
   */
  private static SimpleTableColumn<CapitalRequirementsRow> createElevatedEarningsColumn(
      Function<SimpleTableColumn<CapitalRequirementsRow>,
          SimpleTableCell<CapitalRequirementsRow>> cellFactory) {
    SimpleTableColumn<CapitalRequirementsRow> column = new SimpleTableColumn<>();
    column.setCellFactory(cellFactory);
    column.setPrefWidth(100);
    return column;
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    // The skin is given FOOTER_CSS_CLASS, the class for the footer whose item rootObserver sets.
    return new ElevatedFooterPaginatedTableSkin<>(this, FOOTER_CSS_CLASS);
  }
}
