/*
 * List cell that renders each quote alert with a QuoteAlertView bound to the cell's item. It
 * offers a context menu whose Remove entry deletes the shown alert through QuoteAlertsManager. The
 * menu is built on the first non-empty update and is reused as the cell is recycled.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.model.QuoteAlert;
import com.cylania.ui.manager.QuoteAlertsManager;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

public class QuoteAlertCellView extends CollectionCell<QuoteAlert> {

    private final QuoteAlertView quoteAlertView;
    private final QuoteAlertsManager quoteAlertsManager;
    private ContextMenu contextMenu;
    
    public QuoteAlertCellView(QuoteAlertsManager quoteAlertsManager) {
        super();
        quoteAlertView = new QuoteAlertView(quoteAlertsManager);
        this.quoteAlertsManager = quoteAlertsManager;
        
        quoteAlertView.quoteAlertProperty().bind(itemProperty());
        setGraphic(quoteAlertView);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }
    
    @Override
    protected void updateItem(QuoteAlert item, boolean empty) {
        super.updateItem(item, empty);
        
        // Empty or null cells drop the menu, so right-clicking a blank row cannot trigger a
        // delete.
        if (null == item || empty) {
            setContextMenu(null);
            return;
        }
        if (null == contextMenu) {
            contextMenu = createContextMenu();
        }
        setContextMenu(contextMenu);
    }

    private ContextMenu createContextMenu() {
        MenuItem remove = ContextMenuItemFactory.negativeMenuItem("REMOVE", GlyphIcon.REMOVE);
        ContextMenu contextMenu = new ContextMenu(remove);
        
        remove.setOnAction(event -> {
            event.consume();
            // Read at click time because the single menu is reused for whatever alert the cell
            // holds when it is clicked.
            QuoteAlert item = getItem();
            if (null == item) {
                return;
            }
            quoteAlertsManager.delete(item);
        });
        
        return contextMenu;
    }
    
    
}
