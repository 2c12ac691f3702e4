/*
 * A list cell that shows a security as its translated symbol followed by its asset type in
 * parentheses, with a trash button beside it. Clicking the button removes that security from the
 * owning list view's items.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;

import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.IconButton;

public class WatchlistAddViewListCell extends ListCell<Security> {
    final Button deleteButton;

    public WatchlistAddViewListCell() {
        deleteButton = new IconButton(TastyworksIcon.TRASH);
        // The item is looked up when the click happens, so a reused cell removes whatever security
        // it shows at that moment. remove(Object) drops only the first equal entry.
        deleteButton.setOnAction(event -> getListView().getItems().remove(getItem()));
        setContentDisplay(ContentDisplay.LEFT);
    }

    @Override
    public void updateItem(Security security, boolean empty) {
        super.updateItem(security, empty);
        // Cells are reused, so the empty case must clear both the text and the button, or stale
        // content would remain visible.
        if (!empty) {
            setText(TwSymbolUtil.INSTANCE.translate(security) +
                    " (" + TextBundle.SECURITY.getNestedText(security.getAssetType()) + ")");
            setGraphic(deleteButton);
        } else {
            setText(null);
            setGraphic(null);
        }
    }
}
