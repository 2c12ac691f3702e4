/*
 * Lets the user choose stop-market or stop-limit for a stop order entry and edit the limit price,
 * showing that field only for stop-limit. Two property adapters tie the choice box and the price
 * field to the order type and limit price of the same OrderEntry, which setOrderEntry sets. The
 * choice box shows the short texts from its converter, and the available types come from the
 * controller's manager. The layout puts the title on the first row and the choice box and price
 * field side by side below it.
 */
package tasty.desktop.trade.bracket;

import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;

import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class BracketStopTypeView extends Region {

    private static final Logger logger = LoggerFactory.getLogger(BracketStopTypeView.class);
    /**
     * These texts serve the converter in both directions, so changing one changes both display and
     * parsing.
     */
    public static final String MARKET = "MKT";
    public static final String LIMIT = "LMT";

    private final Label title = NodeUtil.addStyleClass(new Label("Stop Type"), "bracket-order-entry-label-input");
    private final BracketPriceInputField stopLimitField;
    private final ChoiceBox<OrderType> stopTypeField = new ChoiceBox();
    private final PropertyAdapter<OrderEntry, Double> stopLimitAdapter = new PropertyAdapter<>(this,
            OrderEntry.Property.limitPrice,
            OrderEntry::getLimitPrice,
            OrderEntry::setLimitPrice);
    private final PropertyAdapter<OrderEntry, OrderType> stopTypeAdapter = new PropertyAdapter<>(this,
            OrderEntry.Property.orderType,
            OrderEntry::getOrderType,
            OrderEntry::setOrderType);

    public BracketStopTypeView(BracketOrderEntryController controller) {
        stopLimitField = new BracketPriceInputField(controller);
        // Bound to the chosen type: the field is hidden for stop-market but keeps its place in the
        // layout.
        stopLimitField.visibleProperty().bind(stopTypeField.valueProperty().isEqualTo(OrderType.STOP_LIMIT));
        stopLimitField.priceProperty().bindBidirectional(stopLimitAdapter);
        stopTypeField.setItems(FXCollections.observableList(controller.getBracketOrderEntryManager().getStopOrderTypes()));
        stopTypeField.disableProperty().bind(controller.stopOrderTypeSelectorDisabledProperty());
        stopTypeField.valueProperty().bindBidirectional(stopTypeAdapter);
        // Converts between the two stop order types and their short texts.
        stopTypeField.setConverter(new StringConverter<OrderType>() {
            @Override
            public String toString(OrderType object) {
                if (null == object) {
                    return null;
                }
                switch (object) {
                    case STOP_MARKET:
                        return MARKET;
                    case STOP_LIMIT:
                        return LIMIT;
                    // Any other order type appears as UNKNOWN rather than failing.
                    default:
                        return "UNKNOWN";
                }
            }

            @Override
            public OrderType fromString(String string) {
                // Empty or absent text maps to no selection.
                if (!StringUtil.isPresent(string)) {
                    return null;
                }
                switch (string) {
                    case MARKET:
                        return OrderType.STOP_MARKET;
                    case LIMIT:
                        return OrderType.STOP_LIMIT;
                    default:
                        // Text other than the two short forms cannot be parsed and throws.
                        throw new IllegalStateException("Unknown: " + string);
                }
            }
        });
        getChildren().setAll(title, stopTypeField, stopLimitField);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        y = helper.topToBottom(title, y, 25);
        double x = helper.getRightToLeftStart();
        // The choice box is 50 wide at the right edge, and the 5 subtracted here leaves a gap
        // before the limit field.
        x = helper.rightToLeft(stopTypeField, x, y, 50, 30) - 5;
        // The limit field ends at that position and spans back to contentX, filling the remaining
        // width.
        helper.rightToLeft(stopLimitField, x, y, x - helper.contentX, 30);
    }

    /**
     * Reports only the type adapter's target; setOrderEntry keeps both adapters on the same entry.
     */
    public OrderEntry getOrderEntry() {
        return stopTypeAdapter.getTargetBoule();
    }

    public ObjectProperty<OrderEntry> orderEntryProperty() {
        return stopTypeAdapter.targetBouleProperty();
    }

    /**
     * Both adapters get the same entry, so the type and limit price always refer to one order.
     */
    public void setOrderEntry(OrderEntry orderEntry) {
        stopTypeAdapter.setTargetBoule(orderEntry);
        stopLimitAdapter.setTargetBoule(orderEntry);
        if (null != orderEntry) {
            final OrderEntryLeg entryLeg = orderEntry.getFirstLeg();
            // The limit field takes its underlying security and option flag from the entry's first
            // leg.
            stopLimitField.setUnderlyingSecurity(entryLeg.getSecurity().getUnderlyingSecurity());
            stopLimitField.setIsOption(entryLeg.isOptionLike());
        }
    }

    /**
     * Sets the stop-limit price field; the stop-loss view passes the bracket result's limit price
     * here.
     */
    public void setPrice(double stopLossTrigger) {
        stopLimitField.setPrice(stopLossTrigger);
    }
}
