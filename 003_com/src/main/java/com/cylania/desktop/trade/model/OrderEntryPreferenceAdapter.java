/*
 * Exposes three order-entry view preferences from the session, two booleans and a range overlay
 * mode, as property adapters. Each adapter gets a name, the preference's property key, and a
 * getter and setter on OrderEntryViewPreferences. The constructor points all three adapters at the
 * session's preferences object. The plain getters and setters go through the adapters, so they
 * read and write that object.
 */
package com.cylania.desktop.trade.model;

import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.preference.ui.OrderEntryViewPreferences;

import dagger.Reusable;

import javax.inject.Inject;

/**
 * Dagger may hand out a cached instance instead of building a new one, so callers can end up
 * sharing one adapter.
 */
@Reusable
public class OrderEntryPreferenceAdapter {

    private final OrderEntryViewPreferences orderEntryPreference;

    @Inject
    public OrderEntryPreferenceAdapter(AppSession appSession) {
        // The adapter fields, though declared below, are initialized before this constructor body
        // runs, so setTargetBoule is never called on a null field.
        orderEntryPreference = appSession.getOrderEntryViewPreferences();
        showPositionView.setTargetBoule(orderEntryPreference);
        showWorkingView.setTargetBoule(orderEntryPreference);
        rangeOverlayType.setTargetBoule(orderEntryPreference);
    }
    /**
     * The key, getter and setter must all refer to the same preference; otherwise the adapter
     * would read one value and write another.
     */
    private final PropertyAdapter<OrderEntryViewPreferences, Boolean> showPositionView = new PropertyAdapter<>(this, "showPositionView",
            OrderEntryViewPreferences.Property.showPositionView,
            OrderEntryViewPreferences::getShowPositionView,
            OrderEntryViewPreferences::setShowPositionView);

    public Boolean getShowPositionView() {
        return showPositionView.get();
    }

    public PropertyAdapter<OrderEntryViewPreferences, Boolean> showPositionViewProperty() {
        return showPositionView;
    }

    public void setShowPositionView(Boolean showPositionView) {
        this.showPositionView.setValue(showPositionView);
    }
    private final PropertyAdapter<OrderEntryViewPreferences, Boolean> showWorkingView = new PropertyAdapter<>(this, "showWorkingView",
            OrderEntryViewPreferences.Property.showWorkingView,
            OrderEntryViewPreferences::getShowWorkingView,
            OrderEntryViewPreferences::setShowWorkingView);

    public Boolean getShowWorkingView() {
        return showWorkingView.get();
    }

    public PropertyAdapter<OrderEntryViewPreferences, Boolean> showWorkingViewProperty() {
        return showWorkingView;
    }

    public void setShowWorkingView(Boolean showWorkingView) {
        this.showWorkingView.setValue(showWorkingView);
    }
    /**
     * Like the two views above, the range overlay target is set in the constructor.
     */
    private final PropertyAdapter<OrderEntryViewPreferences, PriceRangeOverlayMode> rangeOverlayType = new PropertyAdapter<>(this, "rangeOverlayType",
            OrderEntryViewPreferences.Property.rangeOverlayType,
            OrderEntryViewPreferences::getRangeOverlayType,
            OrderEntryViewPreferences::setRangeOverlayType);

    public PriceRangeOverlayMode getRangeOverlayType() {
        return rangeOverlayType.get();
    }

    public PropertyAdapter<OrderEntryViewPreferences, PriceRangeOverlayMode> rangeOverlayTypeProperty() {
        return rangeOverlayType;
    }

    public void setRangeOverlayType(PriceRangeOverlayMode rangeOverlayType) {
        this.rangeOverlayType.setValue(rangeOverlayType);
    }
}
