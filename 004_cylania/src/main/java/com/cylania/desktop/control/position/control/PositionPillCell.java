/*
 * Shows a pill graphic for each position row. Header rows that are not working orders get a quote
 * pill for the row's security; all other rows get a security entry pill for the row's position
 * entry. Both pill views are created once per cell and swapped in by updateItem.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.position.model.PositionTableRowEntry;
import com.cylania.desktop.control.position.model.WorkingOrderPositionTableRowEntry;
import com.cylania.desktop.control.securitypill.QuotePillView;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.javafx.control.SimpleTableCell;

import javafx.scene.control.ContentDisplay;

public class PositionPillCell extends SimpleTableCell<PositionTableRowEntry> {
    /**
     * Fixed pixel width that layoutChildren gives the quote pill.
     */
    private static final int QUOTE_PILL_WIDTH = 135;
    private final SecurityEntryPillView securityEntryPillView = new SecurityEntryPillView.Position();
    private final QuotePillView quotePillView = new QuotePillView();

    public PositionPillCell() {
        getStyleClass().add("position-pill-cell");
    }

    @Override
    protected void updateItem(PositionTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        if (empty || null == item) {
            // Switching to text only keeps an empty cell from showing the graphic left over from
            // its previous row.
            setContentDisplay(ContentDisplay.TEXT_ONLY);
            return;
        }

        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        // Working-order rows use the entry pill even when they are flagged as headers.
        if (item.isHeader() && !(item instanceof WorkingOrderPositionTableRowEntry)) {
            quotePillView.securityProperty().setValue(item.getSecurity());
            setGraphic(quotePillView);
        } else {
            securityEntryPillView.setSecurityEntry(item.getPositionEntry());
            setGraphic(securityEntryPillView);
        }
    } // end updateItem

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (!isEmpty() && null != getItem()) {
            // Right-aligns the quote pill with a 10 px margin; a cell 300 wide and 30 high gives x
            // = 155 and a 25 px tall pill at y 2.5.
            double x = getWidth() - QUOTE_PILL_WIDTH - 10.0;
            quotePillView.resizeRelocate(x, 2.5, QUOTE_PILL_WIDTH, getHeight() - 5);
        }
    }

} // end class PositionPillCell
