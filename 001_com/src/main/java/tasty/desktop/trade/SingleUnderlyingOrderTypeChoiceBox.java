/*
 * Offers a single-underlying order's allowed order types in a choice box and keeps its selection
 * in step with the order entry in both directions. A weak observer refills the items whenever the
 * state's order-type list differs from them, and reselects the current type. A user's choice is
 * written into the order entry, and a change of the entry's type is pushed back into the box. The
 * list observer fires before the value listener is added, so the first selection does not write
 * back into the order.
 */
package tasty.desktop.trade;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;

import java.util.Objects;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.ChoiceBox;

import tasty.ui.orderentry.SingleUnderlyingTradingManager;
import tasty.ui.orderentry.SingleUnderlyingTradingState;

public class SingleUnderlyingOrderTypeChoiceBox extends ChoiceBox<OrderType> {

    private final Observer<ChangeEvent> orderTypesObserver;
    private final Observer<ChangeEvent> orderTypeObserver;

    public SingleUnderlyingOrderTypeChoiceBox(SingleUnderlyingTradingManager<?> tradingManger) {
        SingleUnderlyingTradingState entryState = tradingManger.getEntryState();
        this.orderTypesObserver = BouleUtil.addWeakObserverAndTrigger(
                entryState,
                SingleUnderlyingTradingState.Property.orderTypes,
                event -> {
                    // The list comparison keeps the items, and so the selection, from being reset
                    // when the list is reported changed but holds the same types.
                    if (!Objects.equals(getItems(), entryState.getOrderTypes())) {
                        getItems().setAll(entryState.getOrderTypes());
                        setValue(entryState.getOrderType());
                    }
                });
        setConverter(new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY));
        OrderEntry orderEntry = tradingManger.getEntryState().getOrderEntry();
        // A null value is skipped, so clearing the selection never overwrites the order entry's
        // type.
        valueProperty().addListener((ChangeListener<OrderType>)(observable, oldValue, newValue) -> {
            OrderType newOrderType = newValue;
            if(null != newOrderType) {
                orderEntry.setOrderType(newOrderType);
            }
        });
        // Setting the value the box already holds does not notify its change listeners, so this
        // write-back does not loop through the listener above.
        this.orderTypeObserver = BouleUtil.addWeakObserverAndTrigger(
                orderEntry,
                OrderEntry.Property.orderType,
                event -> setValue(orderEntry.getOrderType()));
        getStyleClass().add("grid-trading-order-type");
    }
}
