/*
 * Choice box offering four time-in-force values, with labels taken from the ORDER_ENTRY text
 * bundle. It writes each non-null selection back to the controller and is disabled while the
 * controller reports an unsupported security.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.TimeInForce;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;

public class ActiveTraderTimeInForceChoiceBox extends ChoiceBox<TimeInForce> {
    /**
     * A single static list shared by every instance of this choice box.
     */
    private static final ObservableList<TimeInForce> TIME_IN_FORCE_OPTIONS = FXCollections.observableArrayList(
            TimeInForce.DAY,
            TimeInForce.GTC,
            TimeInForce.GTD,
            TimeInForce.EXT
    );

    public ActiveTraderTimeInForceChoiceBox(ActiveTraderController activeTraderController) {
        setItems(TIME_IN_FORCE_OPTIONS);
        // The controller's current value is selected before the listener is attached, so this
        // first selection is not written back.
        getSelectionModel().select(activeTraderController.getTimeInForce());
        getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // A cleared selection leaves the controller's time in force unchanged.
            if (null == newValue) {
                return;
            }
            activeTraderController.setTimeInForce(newValue);
        });
        setConverter(new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY));
        disableProperty().bind(activeTraderController.unsupportedSecurityProperty());

        getStyleClass().add("active-trader-config-choice-box");
    }
}
