/*
 * Renders the description column of position detail rows. Stock positions show the security's
 * description as plain text. Other asset types show a security pill graphic, whose security
 * follows the row's position entry through an adapter.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.desktop.control.securitypill.SecurityPillView;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.PositionEntry;

import javafx.scene.control.ContentDisplay;

public class DescriptionCell extends SimpleTableCell<BasePositionRowEntry> {
  private final SecurityPillView securityPillView = new SecurityPillView();
  /**
   * The adapter receives the current row's position entry in updateItem, and the pill's security
   * is bound to it in the constructor, so switching entries updates the graphic without rebinding.
   */
  private final PositionEntryAdapter positionEntryAdapter = new PositionEntryAdapter(this);

  public DescriptionCell() {
    setGraphic(securityPillView);
    securityPillView.securityProperty().bind(positionEntryAdapter.securityProperty());
  }

  @Override
  protected void updateItem(BasePositionRowEntry item, boolean empty) {
    super.updateItem(item, empty);

    if(empty || null == item) {
      // Clearing the entry keeps a recycled empty cell's pill from still showing a previous row's
      // security.
      positionEntryAdapter.setEntry(null);
      setContentDisplay(ContentDisplay.TEXT_ONLY);
      setText(null);
    } else {
      final PositionEntry positionEntry = item.getPositionEntry();
      positionEntryAdapter.setEntry(positionEntry);
      if(null == positionEntry) {
        setContentDisplay(ContentDisplay.TEXT_ONLY);
      } else if(AssetType.STOCK == positionEntry.getAssetType()) {
        setContentDisplay(ContentDisplay.TEXT_ONLY);
        setText(item.getSecurity().getDescription());
      } else {
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
      }
    }
  }
}
