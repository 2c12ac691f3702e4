/*
 * Draws up to three small circles for one expiration: working orders, position entries and
 * order-entry legs, each visible only while its source collection is not empty. Setting detailData
 * retargets three read-only adapters that turn a source's empty property into a visibility
 * boolean. It also moves an observer onto the first leg action, which tints the order-entry circle
 * with buy or sell pseudo classes.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BaseBouleArrayAdapter;
import com.cylania.boule.util.FilteringBouleArrayAdapter;
import com.cylania.desktop.trade.control.OrderLegPseudo;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Action;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;

import tasty.ui.orderentry.table.OptionExpirationDetailData;
import tasty.ui.orderentry.table.OptionLegsForExpiration;

public class MiniExpirationIndicatorsView extends Region {

    /**
     * A radius of 5 gives 10-wide circles; with the 15 spacing below they fit in the 60 width the
     * header gives this view.
     */
    public static final double RADIUS = 5;
    public static final String CSS_CLASS = "order-entry-table-mini-indicators";

    public static Circle createCircle(String styleName) {
        Circle circle = new Circle();
        circle.getStyleClass().add(styleName);
        circle.setRadius(RADIUS);
        return circle;
    }

    private final Circle positionIndicator = createCircle("order-entry-table-mini-indicators-position");
    private final Circle workingIndicator = createCircle("order-entry-table-mini-indicators-working");
    private final Circle orderEntryLegIndicator = createCircle("order-entry-table-mini-indicators-order-entry-leg");

    public MiniExpirationIndicatorsView() {
        // Every circle is bound to half the height, so they stay vertically centered when the view
        // is resized.
        final DoubleBinding centerY = heightProperty().divide(2.0);

        // Centers fall at x 5, 20 and 35 for working, position and order-entry, leaving a 5 gap
        // between circles.
        workingIndicator.setCenterX(RADIUS);
        workingIndicator.centerYProperty().bind(centerY);
        positionIndicator.centerXProperty().bind(workingIndicator.centerXProperty().add(15.0));
        positionIndicator.centerYProperty().bind(centerY);

        orderEntryLegIndicator.centerXProperty().bind(positionIndicator.centerXProperty().add(15.0));
        orderEntryLegIndicator.centerYProperty().bind(centerY);

        // These adapters are fields declared further down, but field initializers run before the
        // constructor body, so they already exist here.
        workingIndicator.visibleProperty().bind(hasWorkingLegAdapter);
        positionIndicator.visibleProperty().bind(hasPositionEntryAdapter);
        orderEntryLegIndicator.visibleProperty().bind(hasOrderEntryLegAdapter);

        getChildren().addAll(workingIndicator, positionIndicator, orderEntryLegIndicator);

        // The first-leg-action observer only fires on later changes, so a new value is applied at
        // once through updateOrderEntryLegIndicator. When detailData becomes null the adapters
        // lose their targets, but the buy or sell pseudo class stays as last set.
        detailData.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.getOptionLegsForExpiration().removeObserver(OptionLegsForExpiration.Property.firstLegAction, weakOrderEntryLegActionChanged);
            }

            if (null != newValue) {
                hasWorkingLegAdapter.setTargetBoule(newValue.getOptionWorkingLegsAdapter());
                hasPositionEntryAdapter.setTargetBoule(newValue.getOptionPositionEntriesAdapter());
                hasOrderEntryLegAdapter.setTargetBoule(newValue.getOptionLegsForExpiration());

                newValue.getOptionLegsForExpiration().addObserver(OptionLegsForExpiration.Property.firstLegAction, weakOrderEntryLegActionChanged);
                updateOrderEntryLegIndicator(newValue.getOptionLegsForExpiration().getFirstLegAction());
            } else {
                hasWorkingLegAdapter.setTargetBoule(null);
                hasPositionEntryAdapter.setTargetBoule(null);
                hasOrderEntryLegAdapter.setTargetBoule(null);
            }
        });
    }


    // order entry leg actions

    private final Observer<ChangeEvent> orderEntryLegActionChanged = (event) -> updateOrderEntryLegIndicator((Action) event.getNewValue());
    /**
     * The strong lambda field keeps the weak observer registered on the legs alive for as long as
     * this view lives.
     */
    private final WeakObserver<ChangeEvent> weakOrderEntryLegActionChanged = new WeakObserver<>(orderEntryLegActionChanged);

    /**
     * A null action leaves the previous pseudo state untouched; otherwise exactly one of BUY and
     * SELL is on, with any action that is not long counting as a sell.
     */
    private void updateOrderEntryLegIndicator(Action action) {
        if (null == action)
            return;

        final boolean isBuy = action.isLong();
        orderEntryLegIndicator.pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, isBuy);
        orderEntryLegIndicator.pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, !isBuy);
    }


    // detailData

    private final ObjectProperty<OptionExpirationDetailData> detailData = new SimpleObjectProperty<>(this, "detailData");
    public OptionExpirationDetailData getDetailData() {
        return detailData.get();
    }
    public ObjectProperty<OptionExpirationDetailData> detailDataProperty() {
        return detailData;
    }
    public void setDetailData(OptionExpirationDetailData detailData) {
        this.detailData.set(detailData);
    }


    // order entry leg actions

    public Boolean getHasOrderEntryLegAdapter() { return hasOrderEntryLegAdapter.get(); }
    public ReadOnlyPropertyAdapter<OptionLegsForExpiration, Boolean> hasOrderEntryLegAdapterProperty() { return hasOrderEntryLegAdapter; }

    /**
     * Watches the legs' empty property and maps it to its negation, so the circle shows exactly
     * while at least one order-entry leg exists.
     */
    private final ReadOnlyPropertyAdapter<OptionLegsForExpiration, Boolean> hasOrderEntryLegAdapter = new ReadOnlyPropertyAdapter<>(this,
            "hasOrderEntryLegAdapter",
            OptionLegsForExpiration.Property.empty,
            optionLegsForExpiration -> !optionLegsForExpiration.isEmpty());


    // working legs

    public Boolean getHasWorkingLegAdapter() { return hasWorkingLegAdapter.get(); }
    public ReadOnlyPropertyAdapter<FilteringBouleArrayAdapter<?>, Boolean> hasWorkingLegAdapterProperty() { return hasWorkingLegAdapter; }

    /**
     * Same mapping as the leg adapter, applied to the filtered working-legs array and its empty
     * property.
     */
    private final ReadOnlyPropertyAdapter<FilteringBouleArrayAdapter<?>, Boolean> hasWorkingLegAdapter = new ReadOnlyPropertyAdapter<>(this,
            "hasWorkingLegAdapter",
            BaseBouleArrayAdapter.Property.empty,
            filteringBouleArrayAdapter -> !filteringBouleArrayAdapter.isEmpty());


    // position entries

    public Boolean getHasPositionEntryAdapter() { return hasPositionEntryAdapter.get(); }
    public ReadOnlyPropertyAdapter<FilteringBouleArrayAdapter<?>, Boolean> hasPositionEntryAdapterProperty() { return hasPositionEntryAdapter; }

    private final ReadOnlyPropertyAdapter<FilteringBouleArrayAdapter<?>, Boolean> hasPositionEntryAdapter = new ReadOnlyPropertyAdapter<>(this,
            "hasPositionEntryAdapter",
            BaseBouleArrayAdapter.Property.empty,
            filteringBouleArrayAdapter -> !filteringBouleArrayAdapter.isEmpty());
}
