/*
 * Account settings page: a checkbox tied to the user's privacy preference, placed above the
 * account preference table.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.account.AccountPreferenceTableView;
import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.net.AppSession;

import javafx.scene.layout.VBox;

public class AccountAccountSettingsView extends VBox {
    
    private final BooleanFieldCheckBox privacyMode;
    private final AccountPreferenceTableView tableView = new AccountPreferenceTableView();
    
    /**
     * No-argument form takes the session from DesktopApp.CONFIG, which lets AccountSettingsView
     * pass this constructor as a factory.
     */
    public AccountAccountSettingsView() {
        this(DesktopApp.CONFIG.getDoughSession());
    }
    
    public AccountAccountSettingsView(AppSession appSession) {
        // Reads the privacy field from the session's current user, so the user and its preferences
        // must be loaded when the view is built.
        privacyMode = new BooleanFieldCheckBox("Privacy Mode", appSession.getUser().getPreference().getAccount().privacyField());
        getChildren().addAll(privacyMode, tableView);
    }
}
