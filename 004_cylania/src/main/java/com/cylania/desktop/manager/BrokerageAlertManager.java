/*
 * Collects a user-facing error message for each watched RequestState while it is in error. Callers
 * register a formatter for each RequestState class with addFormatter, then pass each request to
 * addTarget. The shared observer formats a message when the isError property turns true and drops
 * it when it turns false or the target is removed. messageMap remembers which message belongs to
 * which target, so the right entry leaves the observable list. The error property is bound to that
 * list being non-empty.
 */
package com.cylania.desktop.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Position;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.RequestState;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class collects error messages to show to the user
 */
@Singleton
public class BrokerageAlertManager {

    private final ObservableList<String> errorMessages = FXCollections.observableArrayList();
    /**
     * Read-only view handed out by errorMessagesProperty; changes to errorMessages show through
     * it.
     */
    private final ObservableList<String> roErrorMessages = FXCollections.unmodifiableObservableList(errorMessages);

    private final BooleanProperty error = new SimpleBooleanProperty(this, "error", false);

    /**
     * Keyed by exact runtime class, with formatters stored as functions of RequestState so that
     * one map can hold them all.
     */
    private final Map<Class<? extends RequestState>, Function<RequestState, String>> formatterMap = new HashMap<>();
    private final Map<Object, String> messageMap = new LinkedHashMap<>();

    /**
     * Kept in a single field so that the same reference goes to addObserver and removeObserver,
     * and removal matches the registration.
     */
    private final Observer<ChangeEvent> isErrorObserver = this::handleErrorChanged;

    @Inject
    public BrokerageAlertManager() {
        // Recomputed whenever errorMessages changes, so error is true exactly while at least one
        // message is listed.
        error.bind(Bindings.createBooleanBinding(() -> !errorMessages.isEmpty(), errorMessages));
    }

    public static String positionsErrorFormatter(Position positions) {
        String displayName = AccountFormatUtil.extendedDisplayName(positions.getAccount());
        return "Error loading positions for account " + displayName;
    }

    public static String orderStatusesFormatter(OrderStatuses orderStatuses) {
        String displayName = AccountFormatUtil.extendedDisplayName(orderStatuses.getAccount());
        return "Error loading orders for account " + displayName;
    }

    @SuppressWarnings("unchecked")
    public <T extends RequestState> void addFormatter(Class<T> klass, Function<T, String> formatter) {
        Objects.requireNonNull(formatter);

        // The cast holds because handleErrorChanged looks formatters up by the target's own class,
        // so each formatter only receives instances of the class it was registered for.
        formatterMap.put(klass, (Function<RequestState, String>) formatter);
    }

    public <T extends RequestState> void addTarget(T target) {
        Objects.requireNonNull(target);

        target.addObserver(RequestState.Property.isError, isErrorObserver);
    }

    public void removeTarget(RequestState target) {
        Objects.requireNonNull(target);

        target.removeObserver(RequestState.Property.isError, isErrorObserver);
        // Drops any message already shown for this target, since the observer will no longer clear
        // it.
        removeMessageForTarget(target);
    }

    private void handleErrorChanged(ChangeEvent e) {
        // no change means nothing to do
        if (e.getOldValue() == e.getNewValue()) return;

        RequestState target = (RequestState) e.getSource();
        if (target.isError()) {
            // The lookup uses getClass, so a formatter registered for a superclass does not match.
            // A formatter must exist for each target's concrete class before that target reports
            // an error.
            Function<? super RequestState, String> formatter = formatterMap.get(target.getClass());

            String message = formatter.apply(target);

            // Keeps the link from target to message, so that removal takes out this target's
            // message and not another.
            messageMap.put(target, message);
            errorMessages.add(message);
        } else {
            removeMessageForTarget(target);
        }
    }

    private void removeMessageForTarget(RequestState target) {
        // If the target has no message, remove yields null and the list is left unchanged. When
        // two targets share the same text, only one equal string is removed.
        errorMessages.remove(messageMap.remove(target));
    }

    public ObservableList<String> errorMessagesProperty() {
        return roErrorMessages;
    }

    public boolean getError() {
        return error.getValue();
    }

    public ReadOnlyBooleanProperty errorProperty() {
        return error;
    }

    public void setError(boolean error) {
        this.error.setValue(error);
    }
}
