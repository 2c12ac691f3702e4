/*
 * Shows a "Stop Type" label and a choice box for the order type of the bracket's stop-loss entry.
 * The manager supplies the list of types and whether the box is disabled. Through a property
 * adapter, the selected value stays in two-way sync with the order type of whichever stop-loss
 * OrderEntry the manager currently holds. A converter shows the two stop types as MKT and LMT.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;

import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketStopTypeView extends Region {
    public static final String MARKET = "MKT";
    public static final String LIMIT = "LMT";

    private final Label typeTitle = NodeUtil.addStyleClass(new Label("Stop Type"), "bracket-order-entry-label-input");
    private final ChoiceBox<OrderType> stopTypeField = new ChoiceBox<>();
    /**
     * Reads and writes orderType on a target OrderEntry through the given getter and setter; the
     * constructor swaps the target whenever the manager's stop-loss entry changes.
     */
    private final PropertyAdapter<OrderEntry, OrderType> stopTypeAdapter = new PropertyAdapter<>(this,
        OrderEntry.Property.orderType,
        OrderEntry::getOrderType,
        OrderEntry::setOrderType);

    public BracketStopTypeView(BracketOrderEntryManager manager) {
        stopTypeField.setItems(FXCollections.observableArrayList(manager.getStopOrderTypes()));
        BoulePropertyUtil.bind(this, manager.stopOrderTypesSelectorDisabledProperty(), stopTypeField.disableProperty());
        // Each new stop-loss entry becomes the adapter's target, so the choice box then shows and
        // edits that entry's order type instead of the previous one's.
        BoulePropertyUtil.observe(this, manager.stopLossEntryProperty(), (Consumer<OrderEntry>) stopTypeAdapter::setTargetBoule);
        stopTypeField.valueProperty().bindBidirectional(stopTypeAdapter);
        stopTypeField.setConverter(new StringConverter<>() {
            @Override
            public String toString(OrderType object) {
                if (null == object) { return null; }
                switch (object) {
                    case STOP_MARKET:
                        return MARKET;
                    case STOP_LIMIT:
                        return LIMIT;
                    default:
                        // Any other type still gets display text instead of failing, though
                        // fromString below cannot turn "UNKNOWN" back into a type.
                        return "UNKNOWN";
                }
            }

            @Override
            public OrderType fromString(String string) {
                // Blank or null text maps to no selection, the reverse of toString giving null for
                // a null type.
                if (!StringUtil.isPresent(string)) { return null; }
                switch (string) {
                    case MARKET:
                        return OrderType.STOP_MARKET;
                    case LIMIT:
                        return OrderType.STOP_LIMIT;
                    default:
                        throw new IllegalStateException("Unknown: " + string);
                }
            }
        });

        getChildren().setAll(typeTitle, stopTypeField);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        // The title takes 120 by 30 at the left; the 75-wide choice box is placed from the right
        // edge on the same row.
        helper.leftToRight(typeTitle, 0, y, 120, 30);
        helper.rightToLeft(stopTypeField, helper.getRightToLeftStart(), y, 75, 30);
    }
}
