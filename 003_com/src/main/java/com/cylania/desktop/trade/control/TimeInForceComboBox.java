/*
 * Shows and edits the current order entry's time in force in a combo box. Three adapters follow
 * the controller's order entry, and the selection is bound both ways to its timeInForce. A
 * debounced updater rebuilds the items whenever the state's option list, the order type, the
 * trading hours or the manager's order entry changes. The items come from
 * OrderEntryTimeInForceState, except for a LIMIT order with the TWENTY_FOUR_FIVE flag enabled,
 * which gets a fixed DAY/GTC/GTD list. A selection listener puts back the previous value when the
 * new one fails isItemSupported.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import java.util.List;
import java.util.function.BiConsumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

import javax.inject.Inject;

import tasty.desktop.util.FeatureFlag;
import com.cylania.runloop.RunLoop;

public class TimeInForceComboBox extends BaseComboBox<TimeInForce> {

	/**
	 * The adapter writes the combo box value through this setter; a null value, as when the
	 * selection is cleared, leaves the order entry's time in force untouched.
	 */
	public static final BiConsumer<OrderEntry, TimeInForce> ORDER_ENTRY_TIME_IN_FORCE_SETTER = (orderEntry,
			timeInForce) -> {
		if (null == timeInForce) {
			return;
		}

		orderEntry.setTimeInForce(timeInForce);
	};

	/**
	 * Converts one way only: labels come from the nested ORDER_ENTRY text, and fromString yields
	 * null for any string.
	 */
	public static final StringConverter<TimeInForce> CONVERTER = new StringConverter<>() {

		@Override
		public String toString(TimeInForce object) {
			return TextBundle.ORDER_ENTRY.getNestedText(object);
		}

		@Override
		public TimeInForce fromString(String string) {
			return null;
		}
	};

	// Create a new converter that extends base behavior
	private final StringConverter<TimeInForce> disabledAwareConverter = new TextBundleStringConverter<>(
			TextBundle.ORDER_ENTRY) {

		@Override
		public String toString(TimeInForce object) {
			// A null item renders as an empty string, so an empty selection shows no label.
			if (object == null) {
				return "";
			}
			String baseText = super.toString(object);
			TimeInForceComboBox.this.isItemSupported(object);
			return baseText;
		}
	};

	/**
	 * Shared fixed list that replaces the state's options whenever needsTimeInForceHack is true.
	 */
	public static final ObservableList<TimeInForce> TWENTY_FOUR_FIVE_TIF_OPTIONS = FXCollections
			.observableArrayList(TimeInForce.DAY, TimeInForce.GTC, TimeInForce.GTD);

	/**
	 * Two-way adapter onto the order entry's timeInForce; the value binding in
	 * initializeTimeInForceChoiceBox reads and writes through it.
	 */
	private final PropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter = new PropertyAdapter<>(this,
			OrderEntry.Property.timeInForce, OrderEntry::getTimeInForce, ORDER_ENTRY_TIME_IN_FORCE_SETTER);
	/**
	 * These two read-only adapters are not shown in the UI; they only serve as change triggers for
	 * the debounced updater.
	 */
	private final ReadOnlyPropertyAdapter<OrderEntry, TradingHours> tradingHoursAdapter = new ReadOnlyPropertyAdapter<OrderEntry, TradingHours>(
			this, "tradingHours", OrderEntry.Property.tradingHours, OrderEntry::getTradingHours);
	private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter = new ReadOnlyPropertyAdapter<OrderEntry, OrderType>(
			this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);
	private final JavaFxLoopUpdater timeInForceUpdater;

	/**
	 * Holds a single DAY entry until the first update, which swaps in a freshly wrapped list
	 * rather than changing this one.
	 */
	private final ObservableList<TimeInForce> options = FXCollections.observableArrayList(TimeInForce.DAY);

	@Inject
	public TimeInForceComboBox(OrderEntryController orderEntryController, RunLoop runLoop) {
		super(orderEntryController);
		initializeBaseComboBox();

		// Binding every adapter to the controller's orderEntryProperty makes them follow whichever
		// order entry is current, including a switch to another entry.
		tradingHoursAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
		orderTypeAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
		timeInForceAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());

		OrderEntryTimeInForceState timeInForceState = orderEntryController.getOrderEntryTimeInForceState();
		OrderEntryManager orderEntryManager = orderEntryController.getOrderEntryManager();
		// Bursts of changes from any of the four sources are coalesced (debounce of 33) into a
		// single call to updateTimeInForceOptions.
		timeInForceUpdater = JavaFxLoopUpdater.createDebounce(33).on(timeInForceState, OrderEntryTimeInForceState.Property.timeInForceOptions)
				.on(orderTypeAdapter).on(tradingHoursAdapter).on(orderEntryManager, OrderEntryManager.Property.orderEntry)
				.thenRun(this::updateTimeInForceOptions);

		setItems(options);
		// Runs one update directly so the items and selection match the current state at
		// construction rather than waiting for a change.
		updateTimeInForceOptions();

		// Called after the items exist, so the bidirectional binding selects among real options.
		initializeTimeInForceChoiceBox();

	}

	/**
	 * Returns true only for a LIMIT order while the TWENTY_FOUR_FIVE flag is enabled; a missing
	 * order entry or order type gives false.
	 */
	private static boolean needsTimeInForceHack(OrderEntryController orderEntryController) {

		OrderEntry orderEntry = orderEntryController.getOrderEntry();
		if (orderEntry == null) {
			return false;
		}
		OrderType orderType = orderEntry.getOrderType();
		if (orderType == null) {
			return false;
		}
		boolean shouldUseTwentyFourFiveHack = orderType.equals(OrderType.LIMIT)
				&& FeatureFlag.TWENTY_FOUR_FIVE.isEnabled();
		return shouldUseTwentyFourFiveHack;

	}

	private void initializeTimeInForceChoiceBox() {
		// Picking an item pushes it into the order entry through the setter, and a change on the
		// order entry moves the selection.
		valueProperty().bindBidirectional(timeInForceAdapter);

		refresh();

		// check if the item is supported whenever the selection changes
		getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue != null && !isItemSupported(newValue)) {
				// Revert to the previous value if the new one is not supported
				getSelectionModel().select(oldValue);
			}
		});
	}

	private void refresh() {
		// Reinstalls the converter and disabled-aware cells so labels and disabled state are
		// evaluated again against the current order entry.
		setConverter(disabledAwareConverter);
		setCellFactory(createBaseDisabledAwareCellFactory());
	}

	@Override
	protected boolean isItemSupported(TimeInForce timeInForce) {
		OrderEntry orderEntry = orderEntryController.getOrderEntry();
		// Support depends on the current order entry, which may be null; TimeInForceUtil decides.
		return TimeInForceUtil.isTimeInForceSupported(timeInForce, orderEntry);
	}

	private void updateTimeInForceOptions() {
		OrderEntryTimeInForceState timeInForceState = orderEntryController.getOrderEntryTimeInForceState();
		List<TimeInForce> nextOptions = timeInForceState.getTimeInForceOptions();
		// The selection is read from the order entry before the items are replaced, so it can be
		// selected again in the new list.
		TimeInForce currentSelection = timeInForceAdapter.get();

		if (needsTimeInForceHack(orderEntryController)) {

			applyOptionUpdate(this, TWENTY_FOUR_FIVE_TIF_OPTIONS, currentSelection);
		} else {
			applyOptionUpdate(this, nextOptions, currentSelection);

		}
		refresh();
	}

	public static void applyOptionUpdate(ComboBox<TimeInForce> comboBox, List<TimeInForce> options,
			TimeInForce timeInForce) {
		// The combo box gets an observable list backed by the given list.
		comboBox.setItems(FXCollections.observableList(options));
		// Selecting after the items are set keeps the order entry's time in force selected
		// whenever that value is among the new options.
		comboBox.getSelectionModel().select(timeInForce);
	}
}
