/*
 * Time-in-force row for one order entry, with a fixed-width title on the left, a combo box on the
 * right and a good-til-date picker between them. The combo reads and writes the entry's time in
 * force through a PropertyAdapter. Both the picker and the adapter follow whichever order entry
 * the given property holds. The available choices are refreshed from tifOptions, and the picker is
 * shown only while GTD is selected.
 */
package tasty.desktop.trade.advanced;

import com.cylania.boule.ReadOnlyProperty;
import com.cylania.desktop.trade.control.GoodTilDatePicker;
import com.cylania.desktop.trade.control.TimeInForceComboBox;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TimeInForce;

import java.util.List;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AdvancedOrderTimeInForceView extends Region {

    private final Label title = NodeUtil.addStyleClass(new Label("TIF"), "bracket-order-entry-label-input");
    private final GoodTilDatePicker goodTilDatePicker = new GoodTilDatePicker();
    private final ComboBox<TimeInForce> timeInForce = new ComboBox<>();
    /**
     * Reads the value with getTimeInForce and writes it with the shared setter. The bidirectional
     * binding below makes a combo selection go through that setter.
     */
    private final PropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter = new PropertyAdapter<>(this,
            OrderEntry.Property.timeInForce,
            OrderEntry::getTimeInForce,
            TimeInForceComboBox.ORDER_ENTRY_TIME_IN_FORCE_SETTER
    );

    @SuppressWarnings("unchecked")
    public AdvancedOrderTimeInForceView(final ReadOnlyProperty<? extends OrderEntry> orderEntry,
                                        final ReadOnlyProperty<List<TimeInForce>> tifOptions
    ) {
        goodTilDatePicker.visibleProperty().bind(timeInForce.valueProperty().isEqualTo(TimeInForce.GTD));
        // The unchecked cast narrows the wildcard entry property so that one source can drive both
        // the picker's entry and the adapter's target.
        BoulePropertyUtil.bind(this, (ReadOnlyProperty<OrderEntry>) orderEntry,
                goodTilDatePicker.orderEntryProperty(),
                timeInForceAdapter.targetBouleProperty()
        );
        timeInForce.valueProperty().bindBidirectional(timeInForceAdapter);
        timeInForce.setConverter(TimeInForceComboBox.CONVERTER);
        // Each new options list is applied along with the adapter's current value.
        BoulePropertyUtil.observe(this, tifOptions, options -> TimeInForceComboBox.applyOptionUpdate(timeInForce, options, timeInForceAdapter.get()));
        getChildren().setAll(title, goodTilDatePicker, timeInForce);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        final double tifWidth = 75;
        // The picker is given the width left after the 120-pixel title, the combo and the gap.
        // Being placed right to left, it ends 5 pixels left of the combo.
        final double expiryWidth = helper.contentWidth - (120 /* title */ + tifWidth + 5);
        helper.leftToRight(title, 0, helper.contentY, 120, 30);

        double x = helper.getRightToLeftStart();
        x = helper.rightToLeft(timeInForce, x, helper.contentY, tifWidth, 30) - 5;
        helper.rightToLeft(goodTilDatePicker, x, helper.contentY, expiryWidth,30);
    }

    public PropertyAdapter<OrderEntry, TimeInForce> getTimeInForceAdapter() {
        return timeInForceAdapter;
    }
}
