/*
 * Bundles the trading session, the app session, the selected-accounts manager and the account
 * statistics manager behind one injectable object. Account views can then take a single dependency
 * and reach each service through its getter. The object holds no state beyond these four
 * references, which are fixed at construction.
 */
package com.cylania.desktop.account;

import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.net.AppSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.Reusable;

import javax.inject.Inject;

/**
 * Reusable lets the injector either share an instance or create a new one. Both work here because
 * the object only hands back the references it was given.
 */
@Reusable
public class AccountController {

    private final DesktopTwSession twSession;
    private final AppSession appSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;

    @Inject
    public AccountController(DesktopTwSession twSession, AppSession appSession, SelectedAccountsManager selectedAccountsManager, AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
        this.twSession = twSession;
        this.appSession = appSession;
        this.selectedAccountsManager = selectedAccountsManager;
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
    }

    public SelectedAccountsManager getSelectedAccountsManager() {
        return selectedAccountsManager;
    }

    public DesktopTwSession getTradeSession() {
        return twSession;
    }

    public AccountStatisticsUpdateManager getAccountStatisticsUpdateManager() {
        return accountStatisticsUpdateManager;
    }

    public AppSession getAppSession() {
        return appSession;
    }
}
