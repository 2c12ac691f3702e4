/*
 * Paginated table of position detail rows. Four fixed columns come first, and the columns, sort
 * column and sort direction are tied to the user's position detail preferences. Every row is a
 * selectable detail row, and the items follow the controller's entries.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.position.SelectableDetailPositionRow;
import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.position.model.PositionColumnFactory;
import com.cylania.desktop.control.positiondetail.PositionDetailController;
import com.cylania.desktop.preferences.PositionDetailPreferences;
import com.cylania.desktop.util.SyncColumnsWithPreference;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableSortableState;

import javafx.scene.control.Skin;

public class PositionDetailTableView extends PaginatedTableView<BasePositionRowEntry> {
  private final SyncColumnsWithPreference syncer;

  public PositionDetailTableView() {
    // The no-argument form takes its controller from the application-wide trading configuration.
    this(DesktopApp.TRADING_CONFIG.getPositionDetailController());
  }

  public PositionDetailTableView(final PositionDetailController positionDetailController) {
    getFixedColumns()
        .addAll(PositionColumnFactory.createAccountIdCell(),
                PositionColumnFactory.createTypeCell(),
                PositionColumnFactory.createQuantityCell(),
                PositionColumnFactory.createDescriptionCell());
    final PositionDetailPreferences positionDetail = positionDetailController.getDesktopPreferences().positionDetail;
    // Ties the preferences' column list, sort column and ascending flag to this table's columns.
    syncer = new SyncColumnsWithPreference<BasePositionRowEntry>(positionDetail.columns.getObservableList(),
                                                                 positionDetail.sortColumn.valueProperty(),
                                                                 positionDetail.sortAscending.valueProperty(),
                                                                 getColumns(),
                                                                 new SimpleTableSortableState());
    setCellFactory(view -> new SelectableDetailPositionRow(this));
    // Items are bound rather than set, so the table shows the controller's current list, and
    // calling setItems directly would fail while the binding holds.
    itemsProperty().bind(positionDetailController.getEntries());
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    return new PositionDetailTableSkin(this);
  }
}
