/*
 * Lays out the positions panel: a header strip above a PositionTableView. The strip holds the
 * filter radio buttons, an expand-all button, a CSV export button and the table's pagination
 * control. Each radio button is bound both ways to a flag in the controller's PositionTableState,
 * so toggling the button updates the flag and a change to the flag updates the button. Clicking a
 * row makes that row's underlying security the selected one in the SelectedSecurityManager. Both
 * children are unmanaged, and layoutChildren places them through SimpleComponentLayout.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.PositionTableState;
import com.cylania.desktop.control.util.SimpleComponentLayout;
import com.cylania.desktop.icon.SimpleSvgIcon;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.util.NodeUtil;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.layout.Region;

public class PositionView extends Region {
  private static final String SETTINGS_SUB_TAB_NAME = "Positions";
  public static final String CSS_CLASS = "position-view";
  private static final String RADIO_CSS = "position-view-radio-button";

  /**
   * Built with its no-argument constructor, so the table takes its controller from
   * DesktopApp.TRADING_CONFIG even when this view is given a different one.
   */
  private final PositionTableView positionTableView = new PositionTableView();

  private final RadioButton includeStocksRadio = NodeUtil.addStyleClass(new RadioButton("Stocks"), RADIO_CSS);
  private final RadioButton includeOptionsRadio = NodeUtil.addStyleClass(new RadioButton("Options"), RADIO_CSS);
  private final RadioButton includeFuturesRadio = NodeUtil.addStyleClass(new RadioButton("Futures"), RADIO_CSS);
  private final RadioButton includeWorkingRadio = NodeUtil.addStyleClass(new RadioButton("Working"), RADIO_CSS);
  private final RadioButton includeClosedRadio = NodeUtil.addStyleClass(new RadioButton("Closed"),  RADIO_CSS);
  private final RadioButton groupRadio = NodeUtil.addStyleClass(new RadioButton("Symbol Groups"), RADIO_CSS);

  private final Button expandAllButton = NodeUtil.addStyleClass(new Button("Expand All"), "position-view-expand-all-button");
  private final Button exportCsvButton = SimpleSvgIcon.createButton(SvgPathContent.csvExport);

  /**
   * Fields initialize in source order before the constructor body runs. This builder can use the
   * buttons and positionTableView only because they are declared above it; placed earlier, it
   * would receive null values.
   */
  private final ComponentHeader header = NodeUtil.build(()-> {
    ComponentHeader header = new ComponentHeader();
    header.setContentNodes(expandAllButton, includeStocksRadio, includeOptionsRadio, includeFuturesRadio, groupRadio, includeWorkingRadio, includeClosedRadio);
    header.setSettingsGroup(SettingsGroup.ACCOUNTS);
    header.setSettingsSubTabName(SETTINGS_SUB_TAB_NAME);
    header.getButtonNodes().addAll(exportCsvButton, positionTableView.getSimplePagination());
    return header;
  });

  private final PositionController positionController;
  private final SelectedSecurityManager selectedSecurityManager;

  public PositionView() {
    this(DesktopApp.TRADING_CONFIG.getPositionController());
  }

  public PositionView(PositionController positionController) {
    this.positionController = positionController;
    this.selectedSecurityManager = positionController.getSelectedSecurityManager();

    getStyleClass().add(CSS_CLASS);

    expandAllButton.setOnAction(event -> doToggleExpand(event));

    positionTableView.addEventHandler(SimpleTableEvent.ITEM_CLICKED, event -> handleItemSelected(event));

    PositionTableState positionTableState = this.positionController.getPositionTableState();
    includeStocksRadio.selectedProperty().bindBidirectional(positionTableState.includeStocksProperty());
    includeOptionsRadio.selectedProperty().bindBidirectional(positionTableState.includeOptionsProperty());
    includeFuturesRadio.selectedProperty().bindBidirectional(positionTableState.includeFuturesProperty());
    includeWorkingRadio.selectedProperty().bindBidirectional(positionTableState.includeWorkingProperty());
    includeClosedRadio.selectedProperty().bindBidirectional(positionTableState.includeClosedPositionsProperty());
    groupRadio.selectedProperty().bindBidirectional(positionTableState.groupProperty());

    getChildren().addAll(NodeUtil.unmanage(header, positionTableView));

    // The futures radio is added to the header first and removed here when futures are off. Its
    // binding stays in place, but it is no longer among the header's content nodes.
    if (!this.positionController.isFuturesEnabled()) {
      header.getContentNodes().remove(includeFuturesRadio);
    }

    exportCsvButton.setOnAction(event -> doCsvExport(event));
  }

  private void doCsvExport(ActionEvent actionEvent) {
    // Consumed so parent nodes do not handle the click again. The helper gets a dialog title, a
    // supplier for the suggested filename and this view, and the controller runs the export with
    // it.
    actionEvent.consume();
    CsvExporterHelper helper = new CsvExporterHelper("Save Position CSV to", positionController::createInitialExportCsvFilename, this);
    positionController.exportToCsv(helper);
  }

  protected void handleItemSelected(SimpleTableEvent<PositionTableRowEntry> event) {
    PositionTableRowEntry rowEntry = event.getItem();
    // Runs for every clicked row, header or not, alongside the table's own handler that toggles
    // header rows.
    selectedSecurityManager.setSelectedSecurity(rowEntry.getUnderlyingSecurity());
  }

  @FXML
  public void doToggleExpand(ActionEvent event) {
    positionTableView.toggleExpandUnderlyings();
  }

  @Override
  protected void layoutChildren() {
    // Needed because both children were unmanaged in the constructor, so the Region's default
    // layout would not size or place them.
    SimpleComponentLayout.layout(this, header, positionTableView);
  }
}
