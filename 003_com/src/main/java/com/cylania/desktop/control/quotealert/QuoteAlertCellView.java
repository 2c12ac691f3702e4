/*
 * Shows a QuoteAlert in a collection cell by binding a QuoteAlertView to the cell's item and
 * displaying only that view. The cell also offers a context menu whose single remove entry
 * dismisses the alert through QuoteAlertsManager.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.model.QuoteAlert;
import com.cylania.ui.manager.QuoteAlertsManager;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.CollectionCell;

public class QuoteAlertCellView extends CollectionCell<QuoteAlert> {
    private final QuoteAlertView quoteAlertView;
    private final QuoteAlertsManager quoteAlertsManager;

    private ContextMenu contextMenu;

    public QuoteAlertCellView(QuoteAlertsManager quoteAlertsManager) {
        this.quoteAlertView = new QuoteAlertView(quoteAlertsManager);
        this.quoteAlertsManager = quoteAlertsManager;

        // Binding rather than setting keeps the inner view in step as the cell is reused for other
        // items.
        quoteAlertView.quoteAlertProperty()
                      .bind(itemProperty());

        setGraphic(quoteAlertView);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }

    @Override
    protected void updateItem(QuoteAlert item, boolean empty) {
        super.updateItem(item, empty);

        if (null != item && !empty) {
            // The menu is built lazily on the first non-empty item and reused afterwards; empty
            // cells get no menu.
            if (null == contextMenu) {
                contextMenu = createContextMenu();
            }

            setContextMenu(contextMenu);
        } else {
            setContextMenu(null);
        }
    }

    private ContextMenu createContextMenu() {
        MenuItem remove = ContextMenuItemFactory.negativeMenuItem("REMOVE", GlyphIcon.REMOVE);

        ContextMenu contextMenu = new ContextMenu(remove);

        remove.setOnAction(event -> {
            event.consume();

            // The item is read at click time, since the cell may hold a different alert than it
            // did when the menu was built.
            QuoteAlert item = getItem();
            if (null == item) {
                return;
            }

            quoteAlertsManager.dismiss(item);
        });
        return contextMenu;
    }
}
