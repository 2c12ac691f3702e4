/*
 * Mirrors a PositionIndicatorsHelper as JavaFX state. The security set here is forwarded to that
 * helper, and its has-positions and has-working-orders values are copied into two read-only
 * boolean properties whenever they change. Callers set the security, then read or bind
 * hasPositionProperty and hasWorkingOrderProperty. Both flags start false and change only when the
 * indicators helper reports a change on the matching property.
 */
package com.cylania.desktop.control.quote.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Security;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import javax.inject.Inject;

import tasty.ui.position.PositionIndicatorsHelper;

public class PositionHelper {
    private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this,
            "security");

    private final ReadOnlyBooleanWrapper hasPosition = new ReadOnlyBooleanWrapper(this,
            "hasPosition", false);
    private final PositionIndicatorsHelper indicatorsHelper;
    /**
     * Held in a field so the lambda stays reachable for as long as this helper is; only the
     * WeakObserver wrapping it is handed to the indicators helper's property.
     */
    private final Observer<ChangeEvent> positionObserver;
    private final Observer<ChangeEvent> weakPositionObserver;

    private final ReadOnlyBooleanWrapper hasWorkingOrder = new ReadOnlyBooleanWrapper(this,
            "hasWorkingOrder", false);
    private final Observer<ChangeEvent> workingOrderObserver;
    private final Observer<ChangeEvent> weakWorkingOrderObserver;

    @Inject
    public PositionHelper(PositionIndicatorsHelper indicatorsHelper) {
        this.indicatorsHelper = indicatorsHelper;

        // A JavaFX change listener fires only when the new value differs from the old one, so
        // setting an equal security again does not call setSecurity on the indicators helper.
        security.addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> indicatorsHelper.setSecurity(newValue));

        // The event itself is ignored and hasPositions() is re-read, so the flag always takes the
        // indicators helper's current answer rather than anything carried in the event.
        positionObserver = e -> hasPosition.set(indicatorsHelper.hasPositions());
        weakPositionObserver = indicatorsHelper.hasPositionsProperty()
                                             .addObserver(new WeakObserver<>(positionObserver));

        workingOrderObserver = e -> hasWorkingOrder.set(indicatorsHelper.hasWorkingOrders());
        weakWorkingOrderObserver = indicatorsHelper.hasWorkingOrdersProperty()
                                                   .addObserver(new WeakObserver<>(workingOrderObserver));
    }

    public boolean hasPosition() {
        return hasPosition.get();
    }

    public ReadOnlyBooleanProperty hasPositionProperty() {
        return hasPosition.getReadOnlyProperty();
    }

    public boolean hasWorkingOrder() {
        return hasWorkingOrder.get();
    }

    public ReadOnlyBooleanProperty hasWorkingOrderProperty() {
        return hasWorkingOrder.getReadOnlyProperty();
    }

    public Security getSecurity() {
        return security.get();
    }

    public ObjectProperty<Security> securityProperty() {
        return security;
    }

    public void setSecurity(Security security) {
        this.security.set(security);
    }
}
