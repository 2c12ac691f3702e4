/*
 * Table cells holding a bare check box for choosing which analysis security entries are selected.
 * Body cells mirror and edit one row's membership in the shared selected-entries set, and the
 * Header cell selects or clears every selectable entry at once. Both read and write the same
 * CurveAnalysisSecurityEntriesState taken from the manager, and both react to its changes through
 * a JavaFxLoopUpdater, so a row click can move the header box and a header click moves every row
 * box.
 */
package com.cylania.desktop.trade.curve.analysis;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.SecurityEntry;

import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;

abstract public class AnalysisControlPositionCheckBoxCell extends SimpleTableCell<CurveAnalysisSecurityEntry> {

  protected final CheckBox checkBox = new CheckBox();
  
  protected final CurveAnalysisManager analysisManager;
  protected final CurveAnalysisSecurityEntriesState entriesState;
  
  /**
   * Private, so only the two nested cells can extend it. Sets up a graphic-only cell with no label
   * text and no gap, leaving just the box.
   */
  private AnalysisControlPositionCheckBoxCell(CurveAnalysisManager analysisManager) {
    this.analysisManager = analysisManager;
    this.entriesState = analysisManager.getEntriesState();
    
    setGraphic(checkBox);
    getStyleClass().add("analysis-control-position-check-box-cell");
    setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    
    checkBox.setText(null);
    checkBox.setGraphicTextGap(0d);
  }
  
  static public class Body extends AnalysisControlPositionCheckBoxCell {
    
    private final JavaFxLoopUpdater updater;

    public Body(CurveAnalysisManager analysisManager) {
      super(analysisManager);
      
      updater = JavaFxLoopUpdater.createScheduleOnce();
      // Any change to the selected set re-syncs this row's box from the set, run through the
      // schedule-once updater rather than from a listener on the set.
      updater.on(entriesState.getSelectedEntries()).thenRun(() -> {
        updateCheckbox(getItem());
      });
      
      checkBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
        // Reused cells with no row ignore toggles. This listener also fires when updateCheckbox
        // changes the value, so a re-sync goes through select or unselect too.
        if (isEmpty()) {
          return;
        }
        
        CurveAnalysisSecurityEntry entry = getItem();
        if (newValue) {
          entriesState.select(entry);
        } else {
          entriesState.unselect(entry);
        }
      });
    }

    protected void updateCheckbox(CurveAnalysisSecurityEntry item) {
      ObservableSet<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
      checkBox.setSelected(null != item && selectedEntries.contains(item.getSecurityEntry()));
    }
    
    @Override
    protected void updateItem(CurveAnalysisSecurityEntry item, boolean empty) {
      super.updateItem(item, empty);
      
      updateCheckbox(item);
      // Hidden unless the row carries a security entry; updateCheckbox has already left the box
      // unchecked for a null item.
      setVisible(null != item && !empty && null != item.getSecurityEntry());
    }
    
  }
  
  static public class Header extends AnalysisControlPositionCheckBoxCell {
    
    private final JavaFxLoopUpdater updater;

    public Header(CurveAnalysisManager analysisManager) {
      super(analysisManager);
      
      // Watches both the selected and the selectable lists, because either one changing can move
      // the header between all and none.
      updater = JavaFxLoopUpdater.createDebounce(66L);
      updater.on(entriesState.getSelectedEntries())
             .on(entriesState.getSelectableEntries()).thenRun(() -> {
        ObservableSet<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
        // Example: 5 of 5 selectable entries selected checks the box, 0 selected clears it, and 3
        // of 5 leaves it as it was. With no selectable entries, 0 equals 0 and the first branch
        // checks the box.
        if (selectedEntries.size() == entriesState.getSelectableEntries().size()) {
          checkBox.setSelected(true);
        } else if (selectedEntries.isEmpty()) {
          checkBox.setSelected(false);
        }
      });
      
      // Checked before the listener is added, so construction does not call selectAll.
      checkBox.setSelected(true);
      checkBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
        final ObservableList<CurveAnalysisSecurityEntry> entries = entriesState.getSelectableEntries();
        if (newValue) {
          entriesState.selectAll(entries);
        } else {
          entriesState.unselectAll(entries);
        }
      });
    }

  }
  
}
