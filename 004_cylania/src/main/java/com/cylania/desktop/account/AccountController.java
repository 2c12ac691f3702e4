/*
 * Singleton that holds the account-related services injected into it and hands them to the desktop
 * account views, which reach the trade session, selection manager and statistics manager through
 * its getters instead of taking each one separately. It has no logic of its own. Every field is
 * final and set once in the constructor, so each getter returns the same instance for the
 * controller's whole lifetime.
 */
package com.cylania.desktop.account;

import com.cylania.desktop.account.model.AccountPreferenceManager;
import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountController {
    /**
     * Holds the AppSession passed in as appSession; it is exposed through getDoughSession.
     */
    private final AppSession doughSession;
    private final TradeSession tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final AccountPreferenceManager accountPreferenceManager;

    /**
     * Constructor injection: the DI container supplies all five collaborators, and each is stored
     * unchanged.
     */
    @Inject
    public AccountController(
            AppSession appSession, 
            TradeSession tradeSession, 
            SelectedAccountsManager selectedAccountsManager,
            AccountStatisticsUpdateManager accountStatisticsUpdateManager, 
            AccountPreferenceManager accountPreferenceManager
    ) {
        this.doughSession = appSession;
        this.tradeSession = tradeSession;
        this.selectedAccountsManager = selectedAccountsManager;
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.accountPreferenceManager = accountPreferenceManager;
    }

    
    public AppSession getDoughSession() {
        return doughSession;
    }

    
    public SelectedAccountsManager getSelectedAccountsManager() {
        return selectedAccountsManager;
    }

    
    public TradeSession getTradeSession() {
        return tradeSession;
    }

    
    public AccountStatisticsUpdateManager getAccountStatisticsUpdateManager() {
        return accountStatisticsUpdateManager;
    }
}
