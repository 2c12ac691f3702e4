/*
 * Shows an order entry as a symbol header row with a list of leg rows below it. When the order
 * changes, the legs list is refilled from the new order's legs and the futures-spread flag is
 * recomputed; each leg cell binds to that flag. The preferred width follows the legs list.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.control.securitypill.ReadOnlyQuantityField;
import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;

import com.cylania.javafx.control.SimpleCollectionPane;

public class OrderEntryView extends OrderView<OrderEntry> {
    protected final SimpleCollectionPane<OrderEntryLeg, SecurityEntryActionPillView.OrderEntryLegView> legsCollectionPane = new SimpleCollectionPane<>();

    public OrderEntryView() {
        getChildren().add(legsCollectionPane);
        setupLegsCollectionPane();
        setupInitialChildLayout();
    }

    @Override
    protected void setupInitialChildLayout() {
        super.setupInitialChildLayout();

        // Leg rows start just below the 30 px header row.
        legsCollectionPane.relocate(0, 30);
    }

    protected void setupLegsCollectionPane() {
        legsCollectionPane.getStyleClass().add("grouped-security-pill");
        legsCollectionPane.setCellFactory(pane -> {
            final SecurityEntryActionPillView.OrderEntryLegView cell = new SecurityEntryActionPillView.OrderEntryLegView(new ReadOnlyQuantityField());
            // Each leg cell tracks this view's futures-spread flag, so a change of order updates
            // every existing cell.
            cell.futuresSpreadProperty().bind(futuresSpread);
            return cell;
        });
        // Every leg row is fixed at the 21 px secondary row height, matching the per-leg term in
        // the preferred height.
        legsCollectionPane.setFixedCellSize(SECONDARY_ROW_HEIGHT);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        legsCollectionPane.autosize();
    }

    protected double computePrefWidth(double height) {
        // Preferred width is the legs list's preferred width plus 12 px, regardless of height.
        return (legsCollectionPane.prefWidth(-1) + 12);
    }

    @Override
    protected void handleOrderChanged(ObservableValue<? extends OrderEntry> observableValue, OrderEntry oldValue, OrderEntry newValue) {
        super.handleOrderChanged(observableValue, oldValue, newValue);

        if (null == newValue) {
            // A null order clears the legs; the futures-spread flag keeps its previous value.
            legsCollectionPane.setItems(FXCollections.emptyObservableList());
        } else {
            final BouleArray<OrderEntryLeg> orderEntryLegs = newValue.getLegs();
            setFuturesSpread(SecurityEntriesUtil.isFuturesCalendarSpread(orderEntryLegs));
            legsCollectionPane.setItems(FXCollections.observableList(orderEntryLegs));
        }
    }
}
