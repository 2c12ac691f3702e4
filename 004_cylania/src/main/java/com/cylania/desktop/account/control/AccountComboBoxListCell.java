/*
 * List cell that shows an account as a small colored indicator to the left of its display name.
 * The indicator is bound to the cell's item, and the renderer writes the account's display-name
 * field into the cell text.
 */
package com.cylania.desktop.account.control;

import com.cylania.desktop.boule.AccountField;
import com.cylania.javafx.boule.control.BouleTextRenderer;
import com.cylania.trade.model.Account;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;

public class AccountComboBoxListCell extends ListCell<Account> {

    public static final String CSS_CLASS = "accounts-selector-combo-box-list-cell";
    private final ColoredAccountIndicator coloredAccountIndicator = new ColoredAccountIndicator();
    private final BouleTextRenderer<Account> renderer = new BouleTextRenderer<>(this, textProperty());

    public AccountComboBoxListCell() {
        getStyleClass().add(CSS_CLASS);
        setGraphic(coloredAccountIndicator);
        coloredAccountIndicator.accountProperty().bind(itemProperty());
        setContentDisplay(ContentDisplay.LEFT);
        renderer.setField(AccountField.DISPLAY_NAME);
    }
        
    @Override
    protected void updateItem(Account item, boolean empty) {
        super.updateItem(item, empty);
        // Both checks are needed because a cell can be non-empty and still hold null.
        if ((false == empty)&&(null != item)) {            
            // Puts the indicator back if the graphic was cleared, so reused cells keep showing it.
            if (null == getGraphic()) {
                setGraphic(coloredAccountIndicator);
            }
            renderer.setSource(item);
        } else {
            // Both the text and the renderer's source are cleared, so an emptied cell shows no
            // name.
            setText(null);
            renderer.setSource(null);
        }
    }     
}
