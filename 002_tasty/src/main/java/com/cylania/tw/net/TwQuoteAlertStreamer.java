/*
 * Relays quote alerts from the account streamer to registered observers, all kept under the
 * QuoteAlert event type. Incoming events arrive through observe and go out to every observer.
 * Subscribing the user's messages works only after attach has supplied a streamer and a session.
 */
package com.cylania.tw.net;

import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Quote alerts the account streamer pushes to the user ("QuoteAlert" messages whose data is the
 * alert), relayed to the alert observers. The user's messages must be subscribed on the streamer,
 * again after every reconnect.
 */
@Singleton
public class TwQuoteAlertStreamer implements TwStreamerEventHandler {

    private final ObserverRegistry<StreamerEvent> observers = new ObserverRegistry<>();
    /**
     * Both stay null until attach runs; a later attach replaces them.
     */
    private TwWebSocketStreamer streamer;
    private TwSession session;

    @Inject
    public TwQuoteAlertStreamer() {
    }

    @Override
    public void attach(TwWebSocketStreamer streamer, TwSession session) {
        this.streamer = streamer;
        this.session = session;
    }

    public RequestState subscribeUser() {
        if (null == streamer || null == session) {
            // Without attach there is nothing to subscribe on, so the call returns an error state
            // instead of throwing.
            return RequestState.error("Quote alert streamer is not attached");
        }
        return streamer.subscribeMessageToUser(session);
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        return TwWebSocketStreamer.EventType.QuoteAlert;
    }

    @Override
    public void observe(StreamerEvent event) {
        // Every event routed here is passed on unchanged to all registered alert observers.
        observers.trigger(event);
    }

    public Observer<StreamerEvent> addAlertObserver(Observer<StreamerEvent> observer) {
        return observers.add(TwWebSocketStreamer.EventType.QuoteAlert, observer);
    }

    public void removeAlertObserver(Observer<StreamerEvent> observer) {
        observers.remove(TwWebSocketStreamer.EventType.QuoteAlert, observer);
    }
}
