package com.cylania.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.service.TwQuoteAlertService;
import com.cylania.ui.model.QuoteAlertTriggeredEvent;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps every alert of the current user in allAlerts and, in visibleAlerts keyed by its external
 * id (uuid), only those whose canBeDismissed() is true; also relays alerts pushed by the quote
 * alert streamer to trigger observers.
 * <p>
 * Also holds the alert form's state: the security the alert is for (the selected security unless
 * one is set here), the trigger field, the operator and the threshold value (fires
 * Property.thresholdValue), which resetPrice() fills from the security's quote and
 * increment()/decrement() step by the security's price step.
 */
@Singleton
public class QuoteAlertsManager extends BouleObject {
    public enum Property implements Key {
        thresholdValue,
        selectedSecurity,
        triggerType,
        operator
    }

    private final TwQuoteAlertService quoteAlertService;
    private final TwQuoteAlertStreamer quoteAlertStreamer;
    private final SelectedSecurityManager selectedSecurityManager;
    private final AppTwSession session;
    private final QuoteService quoteService;
    private final Observer<StreamerEvent> streamerHandler = this::handleStreamerMessage;
    private boolean started;
    private final ArrayProxy<QuoteAlert> allAlerts = new ArrayProxy<>();
    private final RunLoop runLoop;
    /**
     * Keyed by getUuid(), so an alert must have its external id before it is added here; the key
     * is read-only and set() always throws.
     */
    private final ArrayProxyMap<String, QuoteAlert> visibleAlerts = new ArrayProxyMap<>(QuoteAlert.class, new KeyAccessor<String, QuoteAlert>() {
        @Override
        public String get(QuoteAlert object) {
            return object.getUuid();
        }

        @Override
        public void set(QuoteAlert object, String value) {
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
                if (allAlerts.contains(alert) && !visibleAlerts.contains(alert)) {
                    visibleAlerts.add(alert);
                }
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

    private ArrayProxy<QuoteAlert> loadingAlerts;
    private final ObserverRegistry<QuoteAlertTriggeredEvent> quoteAlertTriggeredEventObserverRegistry = new ObserverRegistry<>();

    @Inject
    public QuoteAlertsManager(TwQuoteAlertService quoteAlertService, TwQuoteAlertStreamer quoteAlertStreamer,
                              RunLoop runLoop, SelectedSecurityManager selectedSecurityManager,
                              AppTwSession session, QuoteService quoteService) {
        this.quoteAlertService = quoteAlertService;
        this.quoteAlertStreamer = quoteAlertStreamer;
        this.runLoop = runLoop;
        this.selectedSecurityManager = selectedSecurityManager;
        this.session = session;
        this.quoteService = quoteService;
    }

    /**
     * Must be paired with stop(); loads the user's alerts from the service and follows the alert
     * streamer. A second start() without stop() does nothing.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        quoteAlertStreamer.addAlertObserver(streamerHandler);
        // Attached first; alerts added later (loaded, streamed, created) are hooked up as they come.
        alertsObserver.setSource(allAlerts, true);
        reloadAlerts();
    }

    /**
     * A no-op when not started. allAlerts is cleared, so a later start() (another login) begins
     * afresh.
     */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        quoteAlertStreamer.removeAlertObserver(streamerHandler);
        loadingAlerts = null;
        allAlerts.clear();
        alertsObserver.setSource(null, true);
        visibleAlerts.clear();
        releaseThresholdQuote();
    }

    /**
     * Replaces allAlerts with the service's list once it has loaded; alerts streamed in meanwhile
     * are kept when the list does not have them.
     */
    public RequestState reloadAlerts() {
        final ArrayProxy<QuoteAlert> loading = quoteAlertService.getAlerts();
        loadingAlerts = loading;
        loading.addCompleteListener(state -> runLoop.next(() -> {
            if (loading != loadingAlerts || !state.isLoaded()) {
                return;
            }
            loadingAlerts = null;
            final List<QuoteAlert> merged = new ArrayList<>(loading);
            for (QuoteAlert alert : allAlerts) {
                if (null == findById(merged, alert.getUuid())) {
                    merged.add(alert);
                }
            }
            allAlerts.clear();
            allAlerts.addAll(merged);
            sortAlerts();
        }));
        return loading;
    }

    /**
     * Messages without data or without an alert-external-id field are dropped silently.
     */
    private void handleStreamerMessage(StreamerEvent value) {
        final SourceHelper dxAlertHelper = value.getData();
        if (null == dxAlertHelper || !started) {
            return;
        }
        if (!dxAlertHelper.hasField("alert-external-id")) {
            return;
        }
        final String id = dxAlertHelper.getString("alert-external-id");
        // The lookup runs on the run loop too, so a later message for the same id finds the alert
        // built by an earlier one.
        // Parsing and mutation of allAlerts happen on the run loop, not on the streamer callback.
        runLoop.next(new Runnable() {
            @Override
            public void run() {
                QuoteAlert alert = findById(allAlerts, id);
                boolean newAlert = false;
                if(null == alert) {
                    alert = new QuoteAlert();
                    newAlert = true;
                }
                final boolean wasTriggered = alert.isTriggered();
                TwQuoteAlertService.parse(alert, dxAlertHelper);
                triggerAlert(alert, newAlert, wasTriggered);
            }
        });
    }

    private void triggerAlert(QuoteAlert alert, boolean newAlert, boolean wasTriggered) {
        if(newAlert) {
            // Added only after parsing, so the id is set before the alerts observer keys it into
            // visibleAlerts.
            allAlerts.add(alert);
            sortAlerts();
        }
        // Observers hear of an alert once, when it triggers.
        if (alert.canBeDismissed() && !wasTriggered) {
            quoteAlertTriggeredEventObserverRegistry.trigger(new QuoteAlertTriggeredEvent(this, alert));
        }
    }

    public Observer<QuoteAlertTriggeredEvent> addAlertTriggerObserver(Observer<QuoteAlertTriggeredEvent> observer) {
        return quoteAlertTriggeredEventObserverRegistry.add(QuoteAlertTriggeredEvent.Property.triggered, observer);
    }

    public void removeAlertTriggerObserver(Observer<QuoteAlertTriggeredEvent> observer) {
        quoteAlertTriggeredEventObserverRegistry.remove(QuoteAlertTriggeredEvent.Property.triggered, observer);
    }

    private static QuoteAlert findById(List<QuoteAlert> alerts, String id) {
        if (null == id) {
            return null;
        }
        for (QuoteAlert alert : alerts) {
            if(id.equals(alert.getUuid())) {
                return alert;
            }
        }
        return null;
    }

    /**
     * Only unsaved alerts (no external id yet) are accepted. The alert is its own RequestState,
     * and once saved it is added to allAlerts.
     */
    public RequestState create (final QuoteAlert quoteAlert) {
        if(null == quoteAlert) {
            return RequestState.error("null");
        }
        if(null != quoteAlert.getUuid()) {
            return RequestState.error("QuoteAlert already has an id");
        }
        quoteAlert.setSource(QuoteAlert.Source.DX);
        // Alerts created here always use email and never SMS.
        quoteAlert.setSendEmail(true);
        quoteAlert.setSendSms(false);
        quoteAlertService.create(quoteAlert);
        quoteAlert.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                runLoop.next(() -> {
                    if (state.isLoaded() && !allAlerts.contains(quoteAlert)) {
                        allAlerts.add(quoteAlert);
                        sortAlerts();
                    }
                });
            }
        });
        return quoteAlert;
    }

    /**
     * Requires a saved alert (with its external id); cancels it on the server and, only when the
     * request reports isLoaded(), marks it dismissed and removes it locally. Nothing changes
     * before the answer, so callers may dismiss while iterating visibleAlerts.
     */
    public RequestState delete (final QuoteAlert quoteAlert) {
        if(null == quoteAlert) {
            return RequestState.error("null");
        }
        if(null == quoteAlert.getUuid()) {
            return RequestState.error("QuoteAlert doesn't have an id");
        }
        RequestState rs = quoteAlertService.delete(quoteAlert);
        rs.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                runLoop.next(() -> {
                    if(state.isLoaded()) {
                        if (null == quoteAlert.getDismissedAt()) {
                            quoteAlert.setDismissedAt(new Date());
                        }
                        allAlerts.remove(quoteAlert);
                    }
                });
            }
        });
        return rs;
    }

    /**
     * Dismissing an alert cancels it: same as delete.
     */
    public RequestState dismiss(QuoteAlert quoteAlert) {
        return delete(quoteAlert);
    }

    /**
     * Dismisses every triggered alert.
     */
    public void removeTriggeredAlerts() {
        for (QuoteAlert alert : new ArrayList<>(allAlerts)) {
            if (alert.isTriggered()) {
                dismiss(alert);
            }
        }
    }

    public ArrayProxy<QuoteAlert> getAllAlerts() {
        return allAlerts;
    }

    public ArrayProxyMap<String, QuoteAlert> getVisibleAlerts() {
        return visibleAlerts;
    }

    // Alert form state
    // ----------------

    private Security selectedSecurity;
    private QuoteAlert.TriggerType triggerType = QuoteAlert.TriggerType.Last;
    private QuoteAlert.Operator operator = QuoteAlert.Operator.LessThan;
    private double thresholdValue = Double.NaN;
    private Quote thresholdQuote;
    private Comparator<QuoteAlert> quoteAlertComparator;

    public void setQuoteAlertComparator(Comparator<QuoteAlert> comparator) {
        this.quoteAlertComparator = comparator;
        sortAlerts();
    }

    public Comparator<QuoteAlert> getQuoteAlertComparator() {
        return quoteAlertComparator;
    }

    private void sortAlerts() {
        if (null != quoteAlertComparator) {
            allAlerts.sort(quoteAlertComparator);
        }
    }

    // Form
    // ----

    /**
     * The security set here, else the application's selected security.
     */
    public Security getSelectedSecurity() {
        return null != selectedSecurity ? selectedSecurity : selectedSecurityManager.getSelectedSecurity();
    }

    public void setSelectedSecurity(Security security) {
        if (Objects.equals(security, selectedSecurity)) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.selectedSecurity, selectedSecurity, security);
        selectedSecurity = security;
        trigger(event);
        resetPrice();
    }

    public QuoteAlert.TriggerType getTriggerType() {
        return triggerType;
    }

    /**
     * A new trigger field refills the threshold from that field of the quote.
     */
    public void setTriggerType(QuoteAlert.TriggerType triggerType) {
        if (triggerType == this.triggerType) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.triggerType, this.triggerType, triggerType);
        this.triggerType = triggerType;
        trigger(event);
        resetPrice();
    }

    public QuoteAlert.Operator getOperator() {
        return operator;
    }

    public void setOperator(QuoteAlert.Operator operator) {
        if (operator == this.operator) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.operator, this.operator, operator);
        this.operator = operator;
        trigger(event);
    }

    public double getThresholdValue() {
        return thresholdValue;
    }

    public void setThresholdValue(double value) {
        if (Double.compare(value, thresholdValue) == 0) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.thresholdValue, thresholdValue, value);
        thresholdValue = value;
        trigger(event);
    }

    /**
     * Sets the threshold from the trigger field of the security's quote, once the quote has
     * loaded; the smallest price step when the quote has no such value.
     */
    public void resetPrice() {
        final Security security = getSelectedSecurity();
        if (null == security) {
            return;
        }
        if (null == thresholdQuote || !Objects.equals(security, thresholdQuote.getSecurity())) {
            releaseThresholdQuote();
            thresholdQuote = quoteService.getQuote(security);
        }
        final Quote quote = thresholdQuote;
        if (null == quote) {
            setThresholdValue(getPriceStepConfig(security).getStep());
            return;
        }
        if (quote.isLoaded()) {
            setThresholdFromQuote(quote, security);
        } else {
            quote.addCompleteListener(state -> runLoop.next(() -> {
                if (quote == thresholdQuote) {
                    setThresholdFromQuote(quote, security);
                }
            }));
        }
    }

    private void setThresholdFromQuote(Quote quote, Security security) {
        double value = quoteValue(quote, triggerType);
        if (Double.isNaN(value) || value <= 0) {
            value = getPriceStepConfig(security).getStep();
        }
        setThresholdValue(value);
    }

    private static double quoteValue(Quote quote, QuoteAlert.TriggerType triggerType) {
        if (null == quote || null == triggerType || !quote.isLoaded()) {
            return Double.NaN;
        }
        switch (triggerType) {
            case Last:
                return quote.getLast();
            case Bid:
                return quote.getBid();
            case Ask:
                return quote.getAsk();
            default:
                return Double.NaN;
        }
    }

    private void releaseThresholdQuote() {
        final Quote old = thresholdQuote;
        thresholdQuote = null;
        if (null != old) {
            runLoop.next(() -> quoteService.unsubscribeQuote(old));
        }
    }

    /**
     * One price step up from the threshold (from the smallest step when it is unset).
     */
    public void increment() {
        final Security security = getSelectedSecurity();
        final PriceStepConfig config = getPriceStepConfig(security);
        final double value = Double.isNaN(thresholdValue) ? 0 : thresholdValue;
        setThresholdValue(isOption(security) ? config.increment(value, false) : config.incrementForUnderlyingOnly(value, 1));
    }

    /**
     * One price step down from the threshold, never below the smallest step.
     */
    public void decrement() {
        final Security security = getSelectedSecurity();
        final PriceStepConfig config = getPriceStepConfig(security);
        if (Double.isNaN(thresholdValue)) {
            setThresholdValue(config.getStep());
            return;
        }
        final double value = isOption(security) ? config.decrement(thresholdValue, false) : config.decrementForUnderlyingOnly(thresholdValue, 1);
        setThresholdValue(Math.max(value, config.getStep()));
    }

    private static boolean isOption(Security security) {
        return null != security
                && (AssetType.OPTION == security.getAssetType() || AssetType.FUTURES_OPTION == security.getAssetType());
    }

    private static PriceStepConfig getPriceStepConfig(Security security) {
        Security underlying = null == security ? null : security.getUnderlyingSecurity();
        if (null == underlying) {
            underlying = security;
        }
        try {
            return PriceStepConfigUtil.getPriceStepConfig(underlying);
        } catch (RuntimeException e) {
            // futures without tick details
            return PriceStepConfigUtil.EQUITY_DEFAULT;
        }
    }
}
