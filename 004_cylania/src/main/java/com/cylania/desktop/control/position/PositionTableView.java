/*
 * Shows the position rows in a paginated table whose items follow the controller's row list
 * through a binding. The symbol and pill columns are fixed. The other columns, the sort column and
 * the sort direction are kept in step with the position preferences by a
 * SyncColumnsWithPreference. Clicking a group header row toggles it, and toggleExpandUnderlyings
 * expands or collapses every header at once.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.position.model.PositionColumnFactory;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.PositionTableState;
import com.cylania.desktop.preferences.PositionPreferences;
import com.cylania.desktop.util.SyncColumnsWithPreference;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.event.SimpleTableEvent;

import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.ObservableList;

/**
 * A TableView that displays {@link PositionTableRowEntry}s.
 */
public class PositionTableView extends PaginatedTableView<PositionTableRowEntry> {
  public static final String ROW_CSS_CLASS = "position-table-row";

  private final PositionController positionController;
  private final SyncColumnsWithPreference syncer;

  public PositionTableView() {
    // Takes the controller from the static DesktopApp.TRADING_CONFIG, so that config must be ready
    // before this constructor runs.
    this(DesktopApp.TRADING_CONFIG.getPositionController());
  }

  public PositionTableView(PositionController positionController) {
    this.positionController = positionController;

    getStyleClass().add("position-table-view");

    PositionTableState tableState = this.positionController.getPositionTableState();
    SimpleTableSortableState sortableState = tableState.getTableSortableState();

    SimpleTableColumn fixedSymbolColumn = PositionColumnFactory.createSortableSymbolCell(tableState);
    SimpleTableColumn fixedPillColumn = PositionColumnFactory.createPillCell();
    getFixedColumns().addAll(fixedSymbolColumn, fixedPillColumn);

    PositionPreferences positionPref = this.positionController.getDesktopPreferences().position;
    syncer = new SyncColumnsWithPreference<>(positionPref.columns.getObservableList(),
        positionPref.sortColumn.valueProperty(),
        positionPref.sortAscending.valueProperty(),
        getColumns(), sortableState);

    // Because the items property is bound, change the controller's row entries instead of calling
    // setItems on this table; setting a bound JavaFX property throws.
    itemsProperty().bind(positionController.rowEntriesProperty());

    addEventHandler(SimpleTableEvent.ITEM_CLICKED, event -> handleItemSelected(event));
  }

  @Override
  public SimpleTableRow createRow(CollectionView<PositionTableRowEntry> tableView) {
    SelectablePositionRow row = new SelectablePositionRow(this);
    row.getStyleClass().add(ROW_CSS_CLASS);
    return row;
  }

  protected void handleItemSelected(SimpleTableEvent<PositionTableRowEntry> event) {
    PositionTableRowEntry rowEntry = event.getItem();
    // Only header rows react here. Other ITEM_CLICKED handlers, such as the one PositionView adds,
    // still run for every clicked row.
    if (rowEntry.isHeader()) {
      rowEntry.toggle();
    }
  }

  public void toggleExpandUnderlyings() {
    ObservableList<PositionTableRowEntry> items = getItems();
    if (items.isEmpty())
      return;

    List<PositionTableRowEntry> headers = getItems()
        .stream()
        .filter(PositionTableRowEntry::isHeader)
        .collect(Collectors.toList());
    // If any header is collapsed, every header is expanded; otherwise every header is collapsed.
    // For example, with three headers and one collapsed, one call expands all three and the next
    // call collapses them. With no header rows, nothing changes.
    boolean anyCollapsed = headers.stream().anyMatch(header -> !header.isExpanded());
    headers.forEach(header-> {
      if (anyCollapsed) {
        header.expand();
      }
      else {
        header.collapse();
      }
    });
  }
}
