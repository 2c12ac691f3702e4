/*
 * Reconnects the desktop streamer only when it reports itself closed; otherwise it returns a
 * successful RequestState without touching the connection.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
@Reusable
public class ReconnectManager {

    private final DesktopTwStreamerManager streamerManager;

    @Inject
    public ReconnectManager(DesktopTwStreamerManager streamerManager) {
        this.streamerManager = streamerManager;
    }

    public RequestState reconnect(RequestState.CompleteListener listener) {
        RequestState requestState = reconnect();
        // The listener is attached after reconnect has run, to whichever state came back,
        // including the immediate success case.
        requestState.addCompleteListener(listener);
        return requestState;
    }

    public RequestState reconnect() {
        if (!streamerManager.isClosed()) {
            return RequestState.success();
        }

        return streamerManager.reconnect();
    }
}
