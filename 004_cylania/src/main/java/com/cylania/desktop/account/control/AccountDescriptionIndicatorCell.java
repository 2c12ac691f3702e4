/*
 * Table cell for an account statistics row that shows the row's account as a colored indicator
 * beside its display name. A single account property feeds both the indicator and the text
 * renderer through bindings, so updateItem only has to set that one property.
 */
package com.cylania.desktop.account.control;

import com.cylania.desktop.boule.AccountField;
import com.cylania.javafx.boule.control.BouleTextRenderer;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ContentDisplay;

public class AccountDescriptionIndicatorCell extends SimpleTableCell<MutableBouleableAccountStatistics> {
    private final ColoredAccountIndicator coloredAccountIndicator = new ColoredAccountIndicator();
    /**
     * Intermediate property; binding both consumers to it keeps them on the same account.
     */
    private final Property<Account> accountProperty = new SimpleObjectProperty<Account>(this, "account");
    private final BouleTextRenderer<Account> renderer = new BouleTextRenderer<>(this, textProperty());

    public AccountDescriptionIndicatorCell() {
        setGraphic(coloredAccountIndicator);
        setContentDisplay(ContentDisplay.LEFT);
        renderer.setField(AccountField.DISPLAY_NAME);
        coloredAccountIndicator.accountProperty().bind(accountProperty);
        renderer.sourceProperty().bind(accountProperty);
    }
        
    @Override
    protected void updateItem(MutableBouleableAccountStatistics item, boolean empty) {
        super.updateItem(item, empty);
        // A null item, such as an empty row, sets the account to null, which clears the indicator
        // and the text source together.
        if (null == item) {
            accountProperty.setValue(null);
        } else {
            accountProperty.setValue(item.getAccount());
        }
    }  
}
