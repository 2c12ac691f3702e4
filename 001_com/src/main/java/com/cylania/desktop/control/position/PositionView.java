/*
 * Shows a fixed-height header above a position table and turns clicks on table rows into a change
 * of the selected security. The constructor builds the table from its provider, builds the header
 * around that same table and wires the click handler. Both children are unmanaged, so
 * layoutChildren alone sets their size and position.
 */
package com.cylania.desktop.control.position;

import com.cylania.ui.manager.SelectedSecurityManager;

import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.event.SimpleTableEvent;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.model.PositionTableRowEntry;

public class PositionView extends Region {
  public static final String CSS_CLASS = "position-view";
  private final PositionTableView positionTableView;
  private final PositionHeader header;
  private final SelectedSecurityManager selectedSecurityManager;
  
  @Inject
  public PositionView(Provider<PositionTableView> positionTableViewProvider,
      PositionHeader.Factory positionHeaderFactory,
      SelectedSecurityManager selectedSecurityManager) {
    this.selectedSecurityManager = selectedSecurityManager;
    getStyleClass().add(CSS_CLASS);
    
    // The provider is resolved once, and this instance is shared by the header and the click
    // handler.
    positionTableView = positionTableViewProvider.get();
    // The header is built from the table it sits above, so the table must exist before this call.
    header = positionHeaderFactory.create(positionTableView);

    // Only item-click events from the table reach handleItemSelected; other table events are
    // ignored here.
    positionTableView.addEventHandler(SimpleTableEvent.itemClicked(), (SimpleTableEvent<PositionTableRowEntry> event) -> handleItemSelected(event));
    
    // Unmanaged children are skipped by the parent's automatic layout, so only layoutChildren
    // below places them.
    getChildren().addAll(NodeUtil.unmanage(header, positionTableView));
  }

  /**
   * Publishes the clicked row's underlying security, not the row itself, so other views follow the
   * underlying.
   */
  protected void handleItemSelected(SimpleTableEvent<PositionTableRowEntry> event) {
    PositionTableRowEntry rowEntry = event.getItem();
    selectedSecurityManager.setSelectedSecurity(rowEntry.getUnderlyingSecurity());
  }
  
  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    double y = helper.contentY;
    
    // The header always gets 45 px; the value returned is taken as the y where the table starts.
    y = helper.topToBottom(header, y, 45.0);

    // The table takes whatever height is left. For a 500 px tall view whose header ends at y = 45
    // with no bottom inset, the table gets 500 - 45 - 0 = 455.
    double bodyHeight = getHeight() - y - helper.getBottom();
    helper.topToBottom(positionTableView, y, bodyHeight);
  }
}
