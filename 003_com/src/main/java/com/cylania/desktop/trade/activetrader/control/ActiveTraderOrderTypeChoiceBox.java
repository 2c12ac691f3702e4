/*
 * A choice box offering four order types, kept in step with the controller's order type. A
 * non-null selection is pushed to the controller, and when safety turns off the selection is
 * reloaded from the controller. The box is disabled while the controller reports an unsupported
 * security, and it carries the danger pseudo-class whenever safety is off. Item text comes from
 * the ORDER_STATUS text bundle.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderType;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;

import com.cylania.javafx.util.PseudoUtil;

public class ActiveTraderOrderTypeChoiceBox extends ChoiceBox<OrderType> {

    // @formatter:off
    private static final ObservableList<OrderType> ORDER_TYPES = 
        FXCollections.observableArrayList(OrderType.LIMIT,
                                          OrderType.STOP_LIMIT,
                                          OrderType.STOP_MARKET,
                                          OrderType.MARKET);
    // @formatter:on

    private final PseudoUtil.Bindable dangerBindable;

    private final ActiveTraderController activeTraderController;

    public ActiveTraderOrderTypeChoiceBox(ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;
        // The static list is shared by every instance, so changing it would change the items in
        // all of them.
        setItems(ORDER_TYPES);

        // The starting selection comes from the controller before the listener below exists, so it
        // is not pushed back.
        getSelectionModel().select(activeTraderController.getOrderType());
        getSelectionModel().selectedItemProperty().addListener((obs, oldValue, newValue) -> {
            if (null == newValue) {
                // a cleared selection does not change the order type
                return;
            }
            activeTraderController.setOrderType(newValue);
        });

        activeTraderController.safetyOnProperty().addListener((obs, oldValue, newValue) -> {
            // Boolean.FALSE.equals also covers a null value, which is treated as not turning
            // safety off.
            if (Boolean.FALSE.equals(newValue)) {
                // resync the selection with the controller's order type
                getSelectionModel().select(activeTraderController.getOrderType());
            }
        });

        setConverter(new TextBundleStringConverter<>(TextBundle.ORDER_STATUS));

        // The disabled state is bound, so calling setDisable directly would throw while the
        // binding holds.
        disableProperty().bind(activeTraderController.unsupportedSecurityProperty());
        // danger pseudo class while safety is off
        dangerBindable = PseudoUtil.bindable(this, PseudoUtil.DANGER);
        dangerBindable.activeProperty().bind(Bindings.not(activeTraderController.safetyOnProperty()));

        getStyleClass().add(ActiveTraderOrderEntryConfigView.CHOICE_BOX_STYLE);
    }

    public ActiveTraderController getActiveTraderController() {
        return activeTraderController;
    }
}
