/*
 * Stores the per-account last-state timestamp from LastAccountState streamer events on the
 * matching session account. The account is found by its number in the session's accounts.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;

import javax.inject.Inject;

/**
 * Records when each account last changed: {"account-number", "timestamp"} in epoch milliseconds.
 * After a reconnect only accounts that changed since are reloaded.
 */
public class LastAccountStateHandler implements TwStreamerEventHandler {

    /**
     * Its accounts are read on every event, so accounts loaded after construction are found.
     */
    private final AppTwSession appTwSession;

    @Inject
    public LastAccountStateHandler(AppTwSession appTwSession) {
        this.appTwSession = appTwSession;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.LastAccountState;
    }

    @Override
    public void observe(StreamerEvent event) {
        SourceHelper data = event.getData();
        // Events with no data, or those arriving before the session has accounts, are ignored.
        if (null == data || null == appTwSession.getAccounts()) {
            return;
        }
        // Unknown or missing account numbers give null and are ignored below.
        Account account = appTwSession.getAccounts().findByKey(data.getString("account-number"));
        // A message without a timestamp leaves the account's previous value in place.
        if (null != account && data.hasField("timestamp")) {
            account.setLastStateTimestamp(data.getLong("timestamp"));
        }
    }
}
