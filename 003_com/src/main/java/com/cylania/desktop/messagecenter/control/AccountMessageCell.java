/*
 * A message cell that carries an observable account property next to its body;
 * AccountMessageCellSkin draws it.
 */
package com.cylania.desktop.messagecenter.control;

import com.cylania.trade.model.Account;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.Skin;

/**
 * Message cell about an account's order or balance; its body is any node the caller gives it.
 */
public class AccountMessageCell extends MessageCell {
    /**
     * Held as a property so the skin can observe it and redraw when the account changes.
     */
    private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");

    public Account getAccount() {
        return account.get();
    }

    public ObjectProperty<Account> accountProperty() {
        return account;
    }

    public void setAccount(Account account) {
        this.account.set(account);
    }

    /**
     * Public so that callers outside this package can give the cell its body.
     */
    @Override
    public void setBody(Node body) {
        super.setBody(body);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // The skin receives this cell and reads its account and body.
        return new AccountMessageCellSkin(this);
    }
}
