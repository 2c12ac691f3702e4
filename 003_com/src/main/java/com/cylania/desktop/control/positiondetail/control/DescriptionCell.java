/*
 * Shows a position row's description as a security pill graphic when the row carries a position
 * entry, and switches to text-only display when it does not. Each update passes the row's entry to
 * the adapter. The pill's security is bound to the adapter's security, so the pill always follows
 * whichever entry the cell currently holds.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.control.securitypill.SecurityPillView;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.trade.model.PositionEntry;

import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.position.model.BasePositionRowEntry;

public class DescriptionCell extends SimpleTableCell<BasePositionRowEntry> {
    private final SecurityPillView securityPillView = new SecurityPillView();
    /**
     * Built with this cell as its argument; its security property is the single source that drives
     * the pill.
     */
    private final PositionEntryAdapter positionEntryAdapter = new PositionEntryAdapter(this);

    public DescriptionCell() {
        setGraphic(securityPillView);
        // The binding is made once in the constructor, so later updates only need to swap the
        // adapter's entry.
        securityPillView.securityProperty().bind(positionEntryAdapter.securityProperty());
    }

    @Override
    protected void updateItem(BasePositionRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if (!empty && null != item) {
            PositionEntry positionEntry = item.getPositionEntry();
            positionEntryAdapter.setEntry(positionEntry);
            // A row with no position entry hides the pill, and this branch leaves the cell's text
            // untouched.
            if (null == positionEntry) {
                setContentDisplay(ContentDisplay.TEXT_ONLY);
            } else {
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            }
        } else {
            // Clearing the entry on an empty or null item stops a reused cell from still showing
            // the previous row's security.
            positionEntryAdapter.setEntry(null);
            setContentDisplay(ContentDisplay.TEXT_ONLY);
            setText(null);
        }
    }
}
