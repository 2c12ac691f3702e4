/*
 * Reconnects the streamer when it is down and refreshes account data once the reconnection loads.
 * reconnect returns a RequestState that callers can watch. When the streamer is already connected
 * it returns a success state at once; otherwise the state mirrors the streamer's own reconnect
 * state.
 */
package com.cylania.desktop.manager;

import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Will ensure the trade streamer manager is connected or try to reconnect.
 */
@Singleton
public class ReconnectManager {

    private final StreamerManager streamerManager;
    private final AccountService accountService;
    private final TradeSession tradeSession;

    @Inject
    public ReconnectManager(StreamerManager streamerManager,
                            AccountService accountService,
                            TradeSession appSession) {
        this.streamerManager = streamerManager;
        this.accountService = accountService;
        this.tradeSession = appSession;
    }

    public RequestState reconnect(RequestState.CompleteListener listener) {
        RequestState requestState = reconnect();
        // Returns the same state with the listener attached, so callers keep the handle as well.
        requestState.addCompleteListener(listener);
        return requestState;
    }

    public RequestState reconnect() {
        if (streamerManager.isConnected()) return RequestState.success();

        // Created up front so the caller gets a handle before the streamer reports back.
        RequestState requestState = new RequestState();
        streamerManager.reconnect(state -> {
            // update accounts / orders on reconnect
            if (state.isLoaded()) {
                // The refresh requests go out before the returned state syncs, so anything waiting
                // on that state runs after they were issued.
                updateAccounts();
            }
            requestState.syncWithAnotherRequest(state);
        });

        return requestState;
    }

    private void updateAccounts() {
        accountService.updateAccounts(tradeSession.getAccounts());

        // Both refreshes use the same account list taken from the trade session.
        accountService.updateOrderStatuses(tradeSession.getAccounts());
    }
}
