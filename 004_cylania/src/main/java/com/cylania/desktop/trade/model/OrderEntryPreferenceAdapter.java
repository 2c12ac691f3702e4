/*
 * Exposes the user's order entry preferences as three property adapters: whether the position view
 * and the working view are shown, and the price range overlay mode. The preference object is read
 * once from the session's user at construction, and every adapter is pointed at that same object.
 * Each getter and setter here goes through its adapter. As a javax.inject singleton, one instance
 * serves every injection point within its scope.
 */
package com.cylania.desktop.trade.model;

import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryPreferenceAdapter {
    private final AppSession appSession;
    /**
     * Each adapter takes its name, the preference property key, and the preference getter and
     * setter used to read and write the value.
     */
    private final PropertyAdapter<OrderEntryPreference, Boolean> showPositionView =
            new PropertyAdapter<>(this, "showPositionView", OrderEntryPreference.Property.showPositionView, OrderEntryPreference::getShowPositionView, OrderEntryPreference::setShowPositionView);
    private final PropertyAdapter<OrderEntryPreference, Boolean> showWorkingView =
            new PropertyAdapter<>(this, "showWorkingView", OrderEntryPreference.Property.showWorkingView, OrderEntryPreference::getShowWorkingView, OrderEntryPreference::setShowWorkingView);
    private final PropertyAdapter<OrderEntryPreference, PriceRangeOverlayMode> rangeOverlayType =
            new PropertyAdapter<>(this, "rangeOverlayType", OrderEntryPreference.Property.rangeOverlayType, OrderEntryPreference::getRangeOverlayType, OrderEntryPreference::setRangeOverlayType);

    private final OrderEntryPreference orderEntryPreference;

    @Inject
    public OrderEntryPreferenceAdapter(AppSession appSession) {
        this.appSession = appSession;
        // Fixed for the life of this instance, so a later change of user or preference object is
        // not followed. Throws NullPointerException if the session has no user or the user has no
        // preference.
        this.orderEntryPreference = appSession.getUser().getPreference().getOrderEntry();
        this.showPositionView.setTargetBoule(orderEntryPreference);
        // rangeOverlayType is bound to the preference here, so it is backed by it like
        // the other two adapters.
        this.rangeOverlayType.setTargetBoule(orderEntryPreference);
        this.showWorkingView.setTargetBoule(orderEntryPreference);
    }

    public Boolean getShowPositionView() {
        return showPositionView.get();
    }

    public PropertyAdapter<OrderEntryPreference, Boolean> showPositionViewProperty() {
        return showPositionView;
    }

    public void setShowPositionView(Boolean showPositionView) {
        this.showPositionView.setValue(showPositionView);
    }

    public Boolean getShowWorkingView() {
        return showWorkingView.get();
    }

    public PropertyAdapter<OrderEntryPreference, Boolean> showWorkingViewProperty() {
        return showWorkingView;
    }

    public void setShowWorkingView(Boolean showWorkingView) {
        this.showWorkingView.setValue(showWorkingView);
    }

    public PriceRangeOverlayMode getRangeOverlayType() {
        return rangeOverlayType.get();
    }

    public PropertyAdapter<OrderEntryPreference, PriceRangeOverlayMode> rangeOverlayTypeProperty() {
        return rangeOverlayType;
    }

    public void setRangeOverlayType(PriceRangeOverlayMode rangeOverlayType) {
        this.rangeOverlayType.setValue(rangeOverlayType);
    }

    public OrderEntryPreference getOrderEntryPreference() {
        return orderEntryPreference;
    }
}
