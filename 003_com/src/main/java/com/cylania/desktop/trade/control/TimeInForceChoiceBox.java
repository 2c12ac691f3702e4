/*
 * Lets the user pick the time in force of the controller's current order entry. The choice box
 * value is bound both ways to a property adapter, which reads and writes the timeInForce property
 * of whichever order entry is its target. The constructor moves that target to each new order
 * entry the controller publishes. The item list comes from the controller's time-in-force state:
 * it is replaced whenever that state's options change, and the entry's current value is selected
 * again. The binding is set up last, after the target and the items are in place.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import java.util.List;
import java.util.function.BiConsumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

import javax.inject.Inject;

public class TimeInForceChoiceBox extends ChoiceBox<TimeInForce> {
    /**
     * Does nothing on a null value, so when the choice box value becomes null the order entry
     * keeps its previous time in force.
     */
    public static final BiConsumer<OrderEntry, TimeInForce> ORDER_ENTRY_TIME_IN_FORCE_SETTER = (orderEntry, timeInForce) -> {
        if (null == timeInForce) return;
        orderEntry.setTimeInForce(timeInForce);
    };

    /**
     * Display text comes from the nested ORDER_ENTRY text for each value; fromString returns null
     * because a choice box only needs toString to show its items.
     */
    public static final StringConverter<TimeInForce> CONVERTER = new StringConverter<TimeInForce>() {
        @Override
        public String toString(TimeInForce object) {
            return TextBundle.ORDER_ENTRY.getNestedText(object);
        }

        @Override
        public TimeInForce fromString(String string) {
            return null;
        }
    };

    private final OrderEntryController orderEntryController;

    private final PropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter = new PropertyAdapter<>(
            this, OrderEntry.Property.timeInForce,
            OrderEntry::getTimeInForce,
            ORDER_ENTRY_TIME_IN_FORCE_SETTER);

    /**
     * Kept in a field so a strong reference lasts as long as this control, because the state
     * registers it only inside a WeakObserver.
     */
    private final Observer<ChangeEvent> timeInForceOptionsObserver;

    /**
     * Shown only until the constructor calls applyOptionUpdate, which replaces the items with the
     * state's options.
     */
    private final ObservableList<TimeInForce> options = FXCollections.observableArrayList(
            TimeInForce.DAY
    );



    @Inject
    public TimeInForceChoiceBox(OrderEntryController orderEntryController) {
        this.orderEntryController = orderEntryController;
        // Retargets the adapter whenever the order entry is replaced, so the selection always
        // reads and writes the current entry.
        this.orderEntryController.orderEntryProperty()
                .addListener((observable, oldValue, newValue) -> timeInForceAdapter.setTargetBoule(newValue));

        // The listener reacts only to later changes, so an entry that already exists is applied
        // here; a null entry leaves the adapter without a target.
        if (null != orderEntryController.getOrderEntry()) {
            timeInForceAdapter.setTargetBoule(orderEntryController.getOrderEntry());
        }

        OrderEntryTimeInForceState timeInForceState = orderEntryController.getOrderEntryTimeInForceState();
        // On each options change the items are replaced and the adapter's current value, which is
        // the entry's time in force, is selected again.
        timeInForceOptionsObserver = event -> {
            List<TimeInForce> nextOptions = timeInForceState.getTimeInForceOptions();
            applyOptionUpdate(this, nextOptions, timeInForceAdapter.get());
        };

        //  hook up the time in force options observer
        setItems(options);
        timeInForceState.addObserver(OrderEntryTimeInForceState.Property.timeInForceOptions,
                new WeakObserver(timeInForceOptionsObserver));

        // Applies the options once now, because the observer fires only on later changes.
        applyOptionUpdate(this, timeInForceState.getTimeInForceOptions(), timeInForceAdapter.get());

        // Bound after the items exist; bindBidirectional first copies the adapter's value into the
        // choice box, and from then on user picks reach the order entry through the setter.
        initializeTimeInForceChoiceBox();
    }


    private void initializeTimeInForceChoiceBox() {
        valueProperty().bindBidirectional(timeInForceAdapter);
        setConverter(CONVERTER);
    }


    /**
     * FXCollections.observableList wraps the given list instead of copying it, so the items follow
     * that list; the value is then selected by object.
     */
    public static void applyOptionUpdate(ChoiceBox<TimeInForce> choiceBox,
                                         List<TimeInForce> options, TimeInForce timeInForce) {

        choiceBox.setItems(FXCollections.observableList(options));
        choiceBox.getSelectionModel().select(timeInForce);
    }
}
