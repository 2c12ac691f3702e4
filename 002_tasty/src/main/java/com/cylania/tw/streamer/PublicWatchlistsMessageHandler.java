/*
 * Handles PublicWatchlists streamer events by asking the watchlists manager to reload. The event
 * content is never read, so any such event triggers a full reload.
 */
package com.cylania.tw.streamer;

import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.ui.manager.PublicWatchlistsManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The stream announces that the public watchlists changed; they are loaded again.
 */
@Singleton
public class PublicWatchlistsMessageHandler implements TwStreamerEventHandler {

    /**
     * Owns the public watchlists and their reloading.
     */
    private final PublicWatchlistsManager publicWatchlistsManager;

    @Inject
    public PublicWatchlistsMessageHandler(PublicWatchlistsManager publicWatchlistsManager) {
        this.publicWatchlistsManager = publicWatchlistsManager;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.PublicWatchlists;
    }

    @Override
    public void observe(StreamerEvent event) {
        // The event and its data are ignored; each event triggers one reload.
        publicWatchlistsManager.reloadPublicWatchlists();
    }
}
