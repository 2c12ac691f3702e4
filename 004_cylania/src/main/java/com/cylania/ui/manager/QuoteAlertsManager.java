package com.cylania.ui.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.net.AppSession;
import com.cylania.net.DoughStreamer;
import com.cylania.net.DoughStreamerSubscription;
import com.cylania.net.StreamerMessage;
import com.cylania.parser.QuoteAlertParser;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteAlertService;
import com.cylania.ui.model.QuoteAlertTriggeredEvent;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps every alert of the current user in allAlerts and, in visibleAlerts keyed by id, only those
 * whose canBeDismissed() is true; also relays alerts pushed over the streamer topic to trigger
 * observers.
 */
@Singleton
public class QuoteAlertsManager {
    private final AppSession appSession;
    private final QuoteAlertService quoteAlertService;
    private final DoughStreamer doughStreamer;
    private final AsyncTaskService.Consumer<StreamerMessage> streamerHandler = new AsyncTaskService.Consumer<StreamerMessage>() {
        @Override
        public void accept(StreamerMessage value) {
            handleStreamerMessage(value);
        }
    };
    private DoughStreamerSubscription streamerSubscription;
    private final ArrayProxy<QuoteAlert> allAlerts = new ArrayProxy<>();
    private final RunLoop runLoop;
    /**
     * Keyed by getId(), so an alert must have its id before it is added here; the key is read-only
     * and set() always throws.
     */
    private final ArrayProxyMap<Integer, QuoteAlert> visibleAlerts = new ArrayProxyMap<>(QuoteAlert.class, new KeyAccessor<Integer, QuoteAlert>() {
        @Override
        public Integer get(QuoteAlert object) {
            return object.getId();
        }

        @Override
        public void set(QuoteAlert object, Integer value) {
            throw new UnsupportedOperationException();
        }
    });
    /**
     * Fired on triggeredAt and dismissedAt changes, so an alert moves into or out of visibleAlerts
     * as its dismissable state flips.
     */
    private final Observer<ChangeEvent> triggeredAtObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            QuoteAlert alert = (QuoteAlert) event.getSource();
            if (alert.canBeDismissed()) {
                visibleAlerts.add(alert);
            }
            else {
                visibleAlerts.remove(alert);
            }
        }
    };
    /**
     * Alerts hold only this weak wrapper, while the manager keeps the strong observer alive in a
     * field.
     */
    private final WeakObserver<ChangeEvent> weakTriggeredAtObserver = new WeakObserver<>(triggeredAtObserver);

    private final BouleArrayObserver<QuoteAlert> alertsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<QuoteAlert>() {
        @Override
        public void removedItems(List<QuoteAlert> items, int startIndex, int endIndex) {
            for (QuoteAlert alert : items) {
                alert.removeObserver(QuoteAlert.Property.triggeredAt, weakTriggeredAtObserver);
                alert.removeObserver(QuoteAlert.Property.dismissedAt, weakTriggeredAtObserver);
                visibleAlerts.remove(alert);
            }
        }

        @Override
        public void addedItems(List<QuoteAlert> items, int startIndex, int endIndex) {
            for (QuoteAlert alert : items) {
                alert.addObserver(QuoteAlert.Property.triggeredAt, weakTriggeredAtObserver);
                alert.addObserver(QuoteAlert.Property.dismissedAt, weakTriggeredAtObserver);
                if (alert.canBeDismissed()) {
                    visibleAlerts.add(alert);
                }
            }
        }
    });

    private String quoteAlertTopicName;
    private final ObserverRegistry<QuoteAlertTriggeredEvent> quoteAlertTriggeredEventObserverRegistry = new ObserverRegistry<>();

    @Inject
    public QuoteAlertsManager(AppSession appSession, QuoteAlertService quoteAlertService,
                              DoughStreamer doughStreamer,
                              RunLoop runLoop) {
        this.appSession = appSession;
        this.quoteAlertService = quoteAlertService;
        this.doughStreamer = doughStreamer;
        this.runLoop = runLoop;
    }

    /**
     * Must be paired with stop(); a second start() without stop() throws because a subscription
     * already exists.
     */
    public void start() {
        if (null != streamerSubscription) {
            throw new IllegalStateException();
        }
        List<QuoteAlert> alerts = appSession.getUser().getAlerts();
        // Filled before the observer is attached; the replay from setSource(allAlerts, true) then
        // hooks up each of these alerts.
        allAlerts.addAll(alerts);
        quoteAlertTopicName = "/topic/users.quoteAlert." + appSession.getUser().getSlug();
        streamerSubscription = doughStreamer.subscribe(quoteAlertTopicName);
        streamerSubscription.addListener(streamerHandler);
        // Attached last, so observer wiring and visibleAlerts are built once over the full initial
        // list.
        alertsObserver.setSource(allAlerts, true);
    }

    /**
     * A no-op when not started. allAlerts itself is not cleared, so a later start() adds the
     * user's alerts on top of what is already there.
     */
    public void stop() {
        if (null == streamerSubscription) {
            return;
        }
        streamerSubscription.removeListener(streamerHandler);
        doughStreamer.unsubscribe(quoteAlertTopicName);
        alertsObserver.setSource(null, true);
        streamerSubscription = null;
    }

    /**
     * Messages without a dx_alert child or without an id field are dropped silently.
     */
    private void handleStreamerMessage(StreamerMessage value) {
        SourceHelper body = value.getBody();
        final SourceHelper dxAlertHelper = body.getChild("dx_alert");
        if (null == dxAlertHelper) {
            return;
        }
        if (!dxAlertHelper.hasField("id")) {
            return;
        }
        int id = dxAlertHelper.getInt("id");
        // The lookup runs here, while parsing and insertion are deferred to the run loop; two
        // messages for the same unknown id can therefore both build new alerts.
        QuoteAlert alert = findById(id);
        boolean newAlert = false;
        if(null == alert) {
            alert = new QuoteAlert();
            newAlert = true;
        }
        final QuoteAlert finalAlert = alert;
        final boolean finalNewAlert = newAlert;
        // Parsing and mutation of allAlerts happen on the run loop, not on the streamer callback.
        runLoop.next(new Runnable() {
            @Override
            public void run() {
                QuoteAlertParser.INSTANCE.parse(finalAlert, dxAlertHelper);
                triggerAlert(finalAlert, finalNewAlert);
            }
        });
    }

    private void triggerAlert(QuoteAlert alert, boolean newAlert) {
        if(newAlert) {
            // Added only after parsing, so the id is set before the alerts observer keys it into
            // visibleAlerts.
            allAlerts.add(alert);
        }
        quoteAlertTriggeredEventObserverRegistry.trigger(new QuoteAlertTriggeredEvent(this, alert));
    }

    public Observer<QuoteAlertTriggeredEvent> addAlertTriggerObserver(Observer<QuoteAlertTriggeredEvent> observer) {
        return quoteAlertTriggeredEventObserverRegistry.add(QuoteAlertTriggeredEvent.Property.triggered, observer);
    }

    public void removeAlertTriggerObserver(Observer<QuoteAlertTriggeredEvent> observer) {
        quoteAlertTriggeredEventObserverRegistry.remove(QuoteAlertTriggeredEvent.Property.triggered, observer);
    }

    private QuoteAlert findById(int id) {
        for (QuoteAlert alert : allAlerts) {
            if(id == alert.getId()) {
                return alert;
            }
        }
        return null;
    }

    /**
     * Only unsaved alerts (id 0 or below) are accepted. The alert is its own RequestState, and on
     * completion it is added to allAlerts whatever the outcome of the save.
     */
    public RequestState create (final QuoteAlert quoteAlert) {
        if(null == quoteAlert) {
            return RequestState.error("null");
        }
        if(quoteAlert.getId() > 0) {
            return RequestState.error("QuoteAlert already has an id");
        }
        quoteAlert.setSource(QuoteAlert.Source.DX);
        // Alerts created here always use email and never SMS.
        quoteAlert.setSendEmail(true);
        quoteAlert.setSendSms(false);
        quoteAlertService.save(quoteAlert);
        quoteAlert.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                allAlerts.add(quoteAlert);
            }
        });
        return quoteAlert;
    }

    /**
     * Requires a saved alert (id at least 1); it is removed locally only when the request reports
     * isLoaded().
     */
    public RequestState delete (final QuoteAlert quoteAlert) {
        if(null == quoteAlert) {
            return RequestState.error("null");
        }
        if(quoteAlert.getId() < 1) {
            return RequestState.error("QuoteAlert doesn't have an id");
        }
        RequestState rs = quoteAlertService.delete(quoteAlert);
        rs.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if(state.isLoaded()) {
                    allAlerts.remove(quoteAlert);
                }
            }
        });
        return rs;
    }

    public ArrayProxy<QuoteAlert> getAllAlerts() {
        return allAlerts;
    }

    public ArrayProxyMap<Integer, QuoteAlert> getVisibleAlerts() {
        return visibleAlerts;
    }
}
