/*
 * Builds a vertical panel of labelled choice controls for configuring active trader order entry,
 * each with a 30 px bottom margin. A date row for the GTD expiry appears below the time-in-force
 * choice box only while GTD is selected. Dates picked there are written to the controller's
 * good-til-canceled time.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import tasty.common.util.LocalDateUtil;
import com.cylania.javafx.control.PastDisableDateCell;
import com.cylania.trade.model.TimeInForce;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ActiveTraderOrderEntryConfigView extends VBox {
	public static final String CHOICE_BOX_STYLE = "active-trader-config-choice-box";
	public static final String CSS_CLASS = "active-trader-config-view";
	public static final Insets INSETS = new Insets(0, 0, 30, 0);
	
	private final ActiveTraderTimeInForceChoiceBox timeInForceChoiceBox;
	private final DatePicker datePicker;
	private final Label dateLabel;

	/**
	 * Returns the same node so the margin can be set inline inside addAll. The margin only takes
	 * effect while the node's parent is a VBox.
	 */
	public static Node withMargin(Node node, Insets insets) {
		VBox.setMargin(node, insets);
		return node;
	}
	
	public ActiveTraderOrderEntryConfigView(final ActiveTraderController controller) {
		getStyleClass().add(CSS_CLASS);

		this.timeInForceChoiceBox = new ActiveTraderTimeInForceChoiceBox(controller);
		// Each time-in-force choice re-checks whether the date row should be shown.
		this.timeInForceChoiceBox.setOnAction((event) -> {
			setDatePickerPresence();
			event.consume();
		});
		
		this.dateLabel = new Label("DATE");
		// The picker starts at the controller's current good-til-canceled date. The cast restores
		// the DatePicker type that withMargin's Node return hides.
		this.datePicker = (DatePicker) withMargin(new ActiveTraderDatePicker(LocalDateUtil.convertToLocalDate(controller.getGoodTilCanceledAt())), INSETS);
		this.datePicker.setDayCellFactory((param) -> {
			// Cannot set GTC expiration back in time
			return new PastDisableDateCell();
		});
		// Null values are skipped, so clearing the picker does not overwrite the stored date.
		this.datePicker.valueProperty().addListener((obs, ov, nv) -> {
			if(null != nv) {
				controller.setGoodTilCanceledAt(LocalDateUtil.convertToDate(nv));
			}
		});
		
		getChildren().addAll(
				// Safety
				new Label("SAFETY"), withMargin(new ActiveTraderSafetyButton(controller), INSETS),

				// Order type
				new Label("TYPE"), withMargin(new ActiveTraderOrderTypeChoiceBox(controller), INSETS),
				
				// Time in force
				new Label("TIF"), withMargin(this.timeInForceChoiceBox, INSETS),
				
				// Quantity tool
				new Label("QTY TK"), withMargin(new ActiveTraderQuantityChoiceBox(controller), INSETS),
				
				// Price tick
				new Label("PR TK"), withMargin(new ActiveTraderPriceTickChoiceBox(controller), INSETS),
				
				// Price offset
				new Label("PR OFF"), withMargin(new ActiveTraderPriceOffsetChoiceBox(controller), INSETS)
				);
		// Runs once at construction so a preselected GTD value shows the date row right away.
		setDatePickerPresence();
	}
	
	private void setDatePickerPresence() {
		// The picker and then the label are inserted at the same index, so the label ends up above
		// the picker. The time-in-force box loses its margin so the date row follows it directly,
		// and the picker carries the 30 px gap instead.
		if(TimeInForce.GTD == this.timeInForceChoiceBox.getValue()) {
			int index = getChildren().indexOf(this.timeInForceChoiceBox) + 1;
			getChildren().add(index, this.datePicker);
			getChildren().add(index, this.dateLabel);
			withMargin(timeInForceChoiceBox, Insets.EMPTY);
		} else {
			// removeAll does nothing if the date row is absent, and the time-in-force box gets its
			// margin back.
			getChildren().removeAll(this.dateLabel, this.datePicker);
			withMargin(timeInForceChoiceBox, INSETS);
		}
	}
}
