/*
 * Collects three live lists for one option expiration: the current order's legs, open positions
 * and working order legs, each limited to options of that expiration. For each list it exposes a
 * read-only flag that is true while that list is non-empty. The position and working lists are
 * filtered views over the accounts manager's lists, so they update on their own. The order legs
 * come from OptionLegsForExpiration. PresenceListener instances keep the flags current by reacting
 * to list changes.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;

import java.util.Date;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

public class OptionExpirationDetailData {

    private final OptionExpiration optionExpiration;
    private final OptionLegsForExpiration optionOrderEntryLegs;
    private final ObservableList<PositionEntry> optionPositionEntries;
    private final ObservableList<OrderStatusLeg> optionWorkingLegs;

    private final PresenceListener hasOrderEntryLeg;
    private final PresenceListener hasPositionEntry;
    private final PresenceListener hasWorkingLeg;

    /**
     * Mirrors whether a list has items into a boolean property named for the flag, with this data
     * object as the property's bean.
     */
    class PresenceListener {

        final BooleanProperty property;
        final ObservableList source;
        /**
         * Kept in a field so the listener stays reachable while this PresenceListener lives,
         * because the list itself only receives the weak wrapper below.
         */
        final ListChangeListener listChangeListener = this::updateBoolean;
        final WeakListChangeListener weakListChangeListener = new WeakListChangeListener(listChangeListener);

        PresenceListener(String propertyName, ObservableList source) {
            this.property = new SimpleBooleanProperty(OptionExpirationDetailData.this, propertyName);
            this.source = source;
            source.addListener(weakListChangeListener);
            // Sets the initial value, since the list may already hold items before any change
            // event arrives.
            updateBoolean(null);
        }

        private void updateBoolean(ListChangeListener.Change change) {
            property.set(!source.isEmpty());
        }
    }

    public OptionExpirationDetailData(OrderEntryController orderEntryController, OptionExpiration optionExpiration) {
        this.optionExpiration = optionExpiration;
        this.optionOrderEntryLegs = new OptionLegsForExpiration(orderEntryController, optionExpiration);
        // The legs list is filled later on the FX thread, so this flag starts false and turns true
        // when legs arrive.
        hasOrderEntryLeg = new PresenceListener("hasOrderEntryLeg", optionOrderEntryLegs.getExpirationLegs());

        UnifiedAccountsManager unifiedAccountsManager = orderEntryController.getUnifiedAccountsManager();
        Date date = optionExpiration.getDate();

        // Filtered by option type and exact expiration date.
        optionPositionEntries = SecurityEntriesForExpirationUtil.createOptionsFilteredList(unifiedAccountsManager.getValidPositionEntries(), date);
        hasPositionEntry = new PresenceListener("hasPositionEntry", optionPositionEntries);
        optionWorkingLegs = SecurityEntriesForExpirationUtil.createOptionsFilteredList(unifiedAccountsManager.getWorkingOrderStatusLegs(), date);
        hasWorkingLeg = new PresenceListener("hasWorkingLeg", optionWorkingLegs);
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public ObservableList<OrderEntryLeg> getOptionOrderEntryLegs() {
        return optionOrderEntryLegs.getExpirationLegs();
    }

    public ObservableList<PositionEntry> getOptionPositionEntries() {
        return optionPositionEntries;
    }

    public ObservableList<OrderStatusLeg> getOptionWorkingLegs() {
        return optionWorkingLegs;
    }

    public ReadOnlyBooleanProperty hasOrderEntryLegProperty() {
        return hasOrderEntryLeg.property;
    }

    public ReadOnlyBooleanProperty hasPositionEntryProperty() {
        return hasPositionEntry.property;
    }

    public ReadOnlyBooleanProperty hasWorkingLegProperty() {
        return hasWorkingLeg.property;
    }
}
