/*
 * Dagger factory for ReconnectManager that holds one provider per constructor argument:
 * StreamerManager, AccountService and TradeSession. get asks all three providers in constructor
 * order and builds a new manager. create is the static entry point that wraps the providers.
 */
package com.cylania.desktop.manager;

import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReconnectManager_Factory implements Factory<ReconnectManager> {
    private final Provider<StreamerManager> streamerManagerProvider;

    private final Provider<AccountService> accountServiceProvider;

    private final Provider<TradeSession> appSessionProvider;

    /**
     * The asserts run only with assertions enabled; otherwise a null provider fails later, in get.
     */
    public ReconnectManager_Factory(Provider<StreamerManager> streamerManagerProvider, Provider<AccountService> accountServiceProvider, Provider<TradeSession> appSessionProvider) {
        assert streamerManagerProvider != null;
        this.streamerManagerProvider = streamerManagerProvider;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert appSessionProvider != null;
        this.appSessionProvider = appSessionProvider;
    }

    @Override
    public ReconnectManager get() {
        // The TradeSession provider supplies the appSession argument, which ReconnectManager
        // stores as tradeSession.
        return new ReconnectManager(streamerManagerProvider.get(), accountServiceProvider.get(), appSessionProvider.get());
    }

    public static Factory<ReconnectManager> create(Provider<StreamerManager> streamerManagerProvider, Provider<AccountService> accountServiceProvider, Provider<TradeSession> appSessionProvider) {
        return new ReconnectManager_Factory(streamerManagerProvider, accountServiceProvider, appSessionProvider);
    }
}
