/*
 * A vertical column of labelled controls for order-entry settings, each built on the same
 * ActiveTraderController. A date label and date picker sit directly below the time-in-force box
 * only while that box holds GTD. Each time-in-force action repeats that check. The picker writes
 * each non-null date back to the controller as the good-til-canceled time. Each control carries a
 * bottom margin that sets it apart from the next label, and while the date row is shown that
 * margin moves from the time-in-force box to the picker.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.trade.model.TimeInForce;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import tasty.common.util.LocalDateUtil;
import com.cylania.javafx.control.PastDisableDateCell;

/**
 * Contains the configuration for an in-progress {@link ActiveTraderOrderEntryView}, which includes
 * the {@link TimeInForce}, the order type, the safety, the increments
 * that quantity and price are manipulated, and the price offset.
 */
public class ActiveTraderOrderEntryConfigView extends VBox {

    public static final String CHOICE_BOX_STYLE = "active-trader-config-choice-box";
    public static final String CSS_CLASS = "active-trader-config-view";
    /**
     * A bottom margin of 30 below each control, with none above, left or right.
     */
    public static final Insets INSETS = new Insets(0, 0, 30, 0);

    private final ActiveTraderTimeInForceChoiceBox timeInForceChoiceBox;
    private final DatePicker datePicker;
    private final Label dateLabel;

    /**
     * Returns the same node so a margin can be set inline inside addAll; the margin only has an
     * effect while the node's parent is a VBox.
     */
    public static Node withMargin(Node node, Insets insets) {
        VBox.setMargin(node, insets);
        return node;
    }

    public ActiveTraderOrderEntryConfigView(ActiveTraderController controller) {
        getStyleClass().add(CSS_CLASS);

        timeInForceChoiceBox = new ActiveTraderTimeInForceChoiceBox(controller);
        timeInForceChoiceBox.setOnAction(e -> {
            setDatePickerPresence();
            // Consuming the event stops it at the choice box once the date row has been updated.
            e.consume();
        });

        dateLabel = new Label("DATE");
        // The picker starts at the controller's current good-til-canceled time, converted to a
        // LocalDate; the cast is needed because withMargin returns Node.
        datePicker = (DatePicker) withMargin(new ActiveTraderDatePicker(LocalDateUtil.convertToLocalDate(controller.getGoodTilCanceledAt())), INSETS);
        datePicker.setDayCellFactory(param -> new PastDisableDateCell());
        datePicker.valueProperty().addListener((obs, oldValue, newValue) -> {
            // Clearing the picker gives a null value, which is ignored, so the controller keeps
            // the last date it was given.
            if (null != newValue) {
                controller.setGoodTilCanceledAt(LocalDateUtil.convertToDate(newValue));
            }
        });

        getChildren().addAll(
            new Label("SAFETY"),
            withMargin(new ActiveTraderSafetyButton(controller), INSETS),
            new Label("TYPE"),
            withMargin(new ActiveTraderOrderTypeChoiceBox(controller), INSETS),
            new Label("TIF"),
            withMargin(timeInForceChoiceBox, INSETS),
            new Label("QTY TK"),
            withMargin(new ActiveTraderQuantityChoiceBox(controller), INSETS),
            new Label("PR TK"),
            withMargin(new ActiveTraderPriceTickChoiceBox(controller), INSETS),
            new Label("PR OFF"),
            withMargin(new ActiveTraderPriceOffsetChoiceBox(controller), INSETS)
        );

        // Run once here so that a GTD value selected from the start shows the date row.
        setDatePickerPresence();
    }

    private void setDatePickerPresence() {
        if (TimeInForce.GTD == timeInForceChoiceBox.getValue()) {
            // add
            int index = getChildren().indexOf(timeInForceChoiceBox) + 1;

            // Both inserts use the same index, so the label pushes the picker down one slot.
            // Example: the box at index 5 gives index 6; the picker goes to 6, then the label
            // takes 6 and the picker moves to 7.
            getChildren().add(index, datePicker);
            getChildren().add(index, dateLabel);

            // The box loses its margin so the date label follows it directly; the picker carries
            // INSETS instead.
            withMargin(timeInForceChoiceBox, Insets.EMPTY);
        } else {
            // removeAll does nothing when the date row is not present, so this branch works
            // whether or not it was shown.
            getChildren().removeAll(dateLabel, datePicker);
            withMargin(timeInForceChoiceBox, INSETS);
        }
    }
}
