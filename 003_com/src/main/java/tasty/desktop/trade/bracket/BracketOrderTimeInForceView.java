/*
 * Renders a time-in-force selector for one order entry: a label, a choice box, and a good-til date
 * picker shown only when GTD is selected. The order entry is held in the date picker's property. A
 * property adapter on that entry binds the choice box both ways to the entry's time in force.
 * Offered options are recomputed from the entry alone when no controller is given, and otherwise
 * from the controller's trigger entry together with this entry; each recompute passes the current
 * value to applyOptionUpdate.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.trade.control.GoodTilDatePicker;
import com.cylania.desktop.trade.control.TimeInForceChoiceBox;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.TimeInForceUtil;

import java.util.Arrays;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class BracketOrderTimeInForceView extends Region {

    private final Label title = NodeUtil.addStyleClass(new Label("Time in Force"), BracketOrderEntryView.LABEL_INPUT);

    private final GoodTilDatePicker goodTilDatePicker;

    /**
     * Starts with GTC, GTD and DAY; applyOptionUpdate receives this box each time the options are
     * recomputed.
     */
    private final ChoiceBox<TimeInForce> timeInForce =
            new ChoiceBox<>(
                    FXCollections.observableList(Arrays.asList(TimeInForce.GTC, TimeInForce.GTD, TimeInForce.DAY)));

    private final PropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter;
    private final JavaFxLoopUpdater timeInForceOptionsUpdater;

    public BracketOrderTimeInForceView(BracketOrderEntryController controller){
        goodTilDatePicker = new GoodTilDatePicker();
        goodTilDatePicker.visibleProperty().bind(timeInForce.valueProperty().isEqualTo(TimeInForce.GTD));

        // Reads the value with OrderEntry::getTimeInForce, writes it back through the shared
        // setter, and follows whichever entry orderEntryProperty holds.
        timeInForceAdapter = new PropertyAdapter<>(this,
                OrderEntry.Property.timeInForce,
                OrderEntry::getTimeInForce,
                TimeInForceChoiceBox.ORDER_ENTRY_TIME_IN_FORCE_SETTER);
        timeInForceAdapter.targetBouleProperty().bind(orderEntryProperty());
        // Bidirectional, so picking a value in the box writes it through the adapter to the
        // current order entry.
        timeInForce.valueProperty().bindBidirectional(timeInForceAdapter);

        timeInForce.setConverter(TimeInForceChoiceBox.CONVERTER);

        // Without a controller the options depend only on this entry; otherwise the trigger entry is taken into account
        if (null == controller) {
            timeInForceOptionsUpdater = null;
            orderEntryProperty().addListener(((obs, oldVal, newVal) -> {
                final List<TimeInForce> options = TimeInForceUtil.determineTimeInForceOptions(newVal);
                TimeInForceChoiceBox.applyOptionUpdate(timeInForce, options, timeInForceAdapter.get());
            }));
        } else {
            // Create loop updater that will update time in force options from the trigger entry
            timeInForceOptionsUpdater = JavaFxLoopUpdater.createScheduleOnce().on(orderEntryProperty()).thenRun(() -> {
                final List<TimeInForce> options = TimeInForceUtil.determineTimeInForceOptions(controller.getTriggerEntry(), getOrderEntry());
                TimeInForceChoiceBox.applyOptionUpdate(timeInForce, options, timeInForceAdapter.get());
            });
            // Listen for trigger entry to change and have the updater join onto it
            controller.triggerEntryProperty().addListener(((obs, oldVal, newVal) -> {
                // Leaves the old trigger entry before joining the new one, so only the current
                // trigger entry's time in force schedules a recompute.
                if (null != oldVal)
                    timeInForceOptionsUpdater.off(oldVal, OrderEntry.Property.timeInForce);
                if (null != newVal)
                    timeInForceOptionsUpdater.on(newVal, OrderEntry.Property.timeInForce).schedule();
            }));
            timeInForceOptionsUpdater.schedule();
        }

        getChildren().setAll(title, goodTilDatePicker, timeInForce);
    }


    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        // The title takes a 25-high row at the top; the controls go on the y that topToBottom
        // returns, packed from the right edge.
        y = helper.topToBottom(title, y, BracketOrderEntryPopup.LABEL_ROW_HEIGHT);

        double x = helper.getRightToLeftStart();
        // The 50-wide choice box sits flush right, with the 105-wide date picker 5 to its left.
        x = helper.rightToLeft(timeInForce, x, y, BracketOrderEntryView.CHOICE_BOX_WIDTH, 30d) - 5d;
        helper.rightToLeft(goodTilDatePicker, x, y, 105d, 30d);
    }

    /**
     * The view keeps no entry of its own; these accessors delegate to the date picker, so the
     * picker, the adapter and the option updates all see the same entry.
     */
    public OrderEntry getOrderEntry() {
        return goodTilDatePicker.getOrderEntry();
    }

    public ObjectProperty<OrderEntry> orderEntryProperty() {
        return goodTilDatePicker.orderEntryProperty();
    }

    public void setOrderEntry(OrderEntry orderEntry) {
        goodTilDatePicker.setOrderEntry(orderEntry);
    }
}
