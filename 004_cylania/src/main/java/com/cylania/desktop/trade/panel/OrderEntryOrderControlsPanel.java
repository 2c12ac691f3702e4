/*
 * Lays out the order type, time in force, good-till-cancelled date and review button by hand, and
 * keeps the date picker in sync with the order entry's goodTilCanceledAt. When the controller's
 * order entry is replaced, the weak observer moves from the old entry to the new one. Order-entry
 * changes push the date into the picker, and picker edits write it back only when it differs. The
 * whole panel is disabled while there is no order entry or the entry is not tradable.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.util.LocalDateUtil;
import com.cylania.javafx.control.PastDisableDateCell;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.trade.model.OrderEntry;

import java.net.URL;
import java.time.LocalDate;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.Pane;

public class OrderEntryOrderControlsPanel extends Pane implements Initializable {
	private static final double DOUBLE_ROW_HEIGHT = 60d;

	@FXML
	Node orderTypeLabel;
	@FXML
	Node timeInForceLabel;
	@FXML
	Node gtcLabel;
	@FXML
	DatePicker gtcDatePicker;
	@FXML
	TextIconButton confirmButton;

	private final OrderEntryController orderEntryController;
	/**
	 * Keeping the lambda in a field keeps it reachable for as long as the panel lives. Only the
	 * WeakObserver wrapper is handed to order entries.
	 */
	private final Observer<ChangeEvent> gtcObserver = event -> handleGtcChanged(event);
	private final WeakObserver<ChangeEvent> gtcWeakObserver = new WeakObserver<>(gtcObserver);

	public OrderEntryOrderControlsPanel() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
	}

	public OrderEntryOrderControlsPanel(OrderEntryController orderEntryController) {
		this.orderEntryController = orderEntryController;

		FxmlUtil.load(getClass(), "orderEntryOrderControlsPanel.fxml", this, this);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		gtcLabel.visibleProperty().bind(orderEntryController.hasGoodTillCancelledDateProperty());
		gtcDatePicker.setDayCellFactory(picker -> new PastDisableDateCell());

		// Detaching from the old entry stops a replaced order from still driving this picker.
		orderEntryController.orderEntryProperty().addListener((observable, oldValue, newValue) -> {
			if (null != oldValue) {
				oldValue.removeObserver(OrderEntry.Property.goodTilCanceledAt, gtcWeakObserver);
			}

			if (null != newValue) {
				newValue.addObserver(OrderEntry.Property.goodTilCanceledAt, gtcWeakObserver);
				Date goodTilCanceledAt = newValue.getGoodTilCanceledAt();
				// A new entry with no good-till-cancelled date is given today's date, so the
				// picker never starts empty.
				if (null == goodTilCanceledAt) {
					newValue.setGoodTilCanceledAt(LocalDateUtil.convertToDate(LocalDate.now()));
				}

				handleGtcChanged(null);
			}
		});

		gtcDatePicker.valueProperty().addListener((observable, oldValue, newValue) -> {
			OrderEntry orderEntry = orderEntryController.getOrderEntry();
			if (null == orderEntry) return;

			if (null != newValue) {
				Date goodTilCanceledAt = LocalDateUtil.convertToDate(newValue);
				// The equality check ends the round trip. handleGtcChanged sets the picker, the
				// picker's listener lands here, and an equal date is not written back, so the
				// entry's observer is not notified again.
				if (!goodTilCanceledAt.equals(orderEntry.getGoodTilCanceledAt())) {
					orderEntry.setGoodTilCanceledAt(goodTilCanceledAt);
				}
			}
		});

		disableProperty().bind(orderEntryController.orderEntryEmptyProperty()
				.or(orderEntryController.orderEntryTradableProperty().not()));
	}

	private void handleGtcChanged(ChangeEvent event) {
		OrderEntry orderEntry = orderEntryController.getOrderEntry();
		if (null != orderEntry) {
			// Clearing first means the following setValue always counts as a change, even when the
			// picker already shows that date. The listener's null check ignores this intermediate
			// null.
			gtcDatePicker.setValue(null);
		}

		gtcDatePicker.setValue(LocalDateUtil.convertToLocalDate(orderEntry.getGoodTilCanceledAt()));
	}

	/**
	 * Two columns each take half the width minus twice the padding. For example, width 300 gives w
	 * = 140, the order type label at x 5 and the time in force label at x 155.
	 */
	@Override
	protected void layoutChildren() {
		double padding = 5d;
		double dx = padding;
		double w = getWidth() / 2d - padding * 2d;

		orderTypeLabel.resizeRelocate(dx, 0, w, DOUBLE_ROW_HEIGHT);
		dx += w + padding * 2d;
		timeInForceLabel.resizeRelocate(dx, 0, w, DOUBLE_ROW_HEIGHT);
		// The GTC label only gets a slot, in the second row under time in force, when the
		// controller reports a good-till-cancelled date.
		if (orderEntryController.hasGoodTillCancelledDateProperty().get()) {
			gtcLabel.resizeRelocate(dx, DOUBLE_ROW_HEIGHT, w, DOUBLE_ROW_HEIGHT);
		}

		// The review button sits one double row above the bottom edge and is 45 pixels tall, three
		// quarters of the row.
		double dy = getHeight() - DOUBLE_ROW_HEIGHT;
		confirmButton.resizeRelocate(padding, dy, getWidth(), DOUBLE_ROW_HEIGHT * 0.75);
	}

	@FXML
	void doReviewOrder(ActionEvent actionEvent) {
		orderEntryController.showReviewOrder();
	}
}
