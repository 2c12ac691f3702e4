/*
 * Shows three small circles in a row for working, position and order entry leg. Each circle's
 * visibility is bound to a boolean property of the current detailData. The order-entry-leg circle
 * also carries buy or sell pseudo-classes taken from the action of the first order entry leg, and
 * that leg is re-observed whenever detailData or its order-entry-leg flag changes. All circles are
 * centred vertically on half the region's height.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.control.OrderLegPseudo;
import com.cylania.desktop.trade.table.model.OptionExpirationDetailData;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;

public class MiniExpirationIndicatorsView extends Region {
    /**
     * RADIUS is a compile-time constant, so declaring it below this method does not change the
     * value used.
     */
    public static Circle createCircle(String styleName) {
        final Circle circle = new Circle();
        circle.getStyleClass().add(styleName);
        circle.setRadius(RADIUS);
        return circle;
    }

    public static final double RADIUS = 5;
    public static final String CSS_CLASS = "order-entry-table-mini-indicators";

    private final Circle positionIndicator = createCircle(CSS_CLASS + "-position");
    private final Circle workingIndicator = createCircle(CSS_CLASS + "-working");
    private final Circle orderEntryLegIndicator = createCircle(CSS_CLASS + "-order-entry-leg");
    /**
     * These fields give the weak wrappers a strong target; without them the listener and observer
     * could be collected and the leg indicator would stop updating.
     */
    private final ChangeListener<Boolean> orderEntryLegChanged = (observable, oldValue, newValue) -> updateOrderEntryLegIndicator();
    private final WeakChangeListener<Boolean> weakOrderEntryLegChanged = new WeakChangeListener<>(orderEntryLegChanged);
    private final ObjectProperty<OptionExpirationDetailData> detailData = new SimpleObjectProperty<>(this, "detailData");
    /**
     * The leg currently observed for its action. updateOrderEntryLegIndicator detaches it before
     * picking a new one, so at most one leg is observed at a time.
     */
    private OrderEntryLeg orderEntryLeg;
    /**
     * Reads orderEntryLeg rather than the event, so the pseudo-classes come out the same whatever
     * event is passed.
     */
    private final Observer<ChangeEvent> legActionChanged = event -> {
        final boolean isBuy = orderEntryLeg.isLong();
        orderEntryLegIndicator.pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, isBuy);
        orderEntryLegIndicator.pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, !isBuy);
    };
    private final WeakObserver<ChangeEvent> weakLegActionChanged = new WeakObserver<>(legActionChanged);

    public MiniExpirationIndicatorsView() {
        // Indicators in a row: working, position, order entry leg
        final DoubleBinding centerY = heightProperty().divide(2);
        workingIndicator.setCenterX(RADIUS);
        workingIndicator.centerYProperty().bind(centerY);
        // Centres are spaced three radii apart, giving working at 5, position at 20 and order
        // entry leg at 35, which leaves a 5 px gap between circles of diameter 10.
        positionIndicator.centerXProperty().bind(workingIndicator.centerXProperty().add(RADIUS * 3));
        positionIndicator.centerYProperty().bind(centerY);
        orderEntryLegIndicator.centerXProperty().bind(positionIndicator.centerXProperty().add(RADIUS * 3));
        orderEntryLegIndicator.centerYProperty().bind(centerY);

        getChildren().addAll(workingIndicator, positionIndicator, orderEntryLegIndicator);

        // On new data, each circle's visibility is rebound and the flag listener moves, so only
        // the current data's order-entry-leg flag re-picks the observed leg. Null data unbinds the
        // circles, and they keep their last visibility.
        detailData.addListener((ChangeListener<OptionExpirationDetailData>) (observable, oldValue, newValue) -> {
            if (null != oldValue)
                oldValue.hasOrderEntryLegProperty().removeListener(weakOrderEntryLegChanged);
            if (null != newValue) {
                newValue.hasOrderEntryLegProperty().addListener(weakOrderEntryLegChanged);
                workingIndicator.visibleProperty().bind(newValue.hasWorkingLegProperty());
                positionIndicator.visibleProperty().bind(newValue.hasPositionEntryProperty());
                orderEntryLegIndicator.visibleProperty().bind(newValue.hasOrderEntryLegProperty());
            } else {
                workingIndicator.visibleProperty().unbind();
                positionIndicator.visibleProperty().unbind();
                orderEntryLegIndicator.visibleProperty().unbind();
            }

            updateOrderEntryLegIndicator();
        });
    }

    private void updateOrderEntryLegIndicator() {
        if (null != orderEntryLeg) {
            orderEntryLeg.removeObserver(OrderEntryLeg.Property.action, weakLegActionChanged);
            orderEntryLeg = null;
        }
        final OptionExpirationDetailData detailData = getDetailData();
        // With no data or a false flag, the method returns with no leg observed and the
        // pseudo-classes left as they were.
        if (null == detailData || !detailData.hasOrderEntryLegProperty().get())
            return;
        // Only the first leg drives the buy/sell state, and the list is indexed without a size
        // check.
        orderEntryLeg = detailData.getOptionOrderEntryLegs().get(0);
        orderEntryLeg.addObserver(OrderEntryLeg.Property.action, weakLegActionChanged);
        // A null event is passed to apply the new leg's current action at once; this works because
        // the handler ignores its event.
        weakLegActionChanged.observe(null);
    }

    public OptionExpirationDetailData getDetailData() {
        return detailData.get();
    }

    public ObjectProperty<OptionExpirationDetailData> detailDataProperty() {
        return detailData;
    }

    public void setDetailData(OptionExpirationDetailData detailData) {
        this.detailData.set(detailData);
    }
}
