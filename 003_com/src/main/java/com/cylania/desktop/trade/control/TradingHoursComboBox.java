/*
 * Lets the user choose the order entry's trading hours from every TradingHours constant. Three
 * read-only adapters follow the controller's order entry: the order type drives visibility through
 * OrderEntryUtil.shouldShowTradingHours, the time in force affects which sessions are supported,
 * and trading hours changes update the selection. EXTENDED_HOURS and TWENTY_FOUR_HOURS need
 * overnight trading permission and are never supported together with GTD. The value is written
 * back only from the action handler, and unsupported picks are reverted.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.util.StringConverter;

public class TradingHoursComboBox extends BaseComboBox<TradingHours> {

	private final ReadOnlyPropertyAdapter<OrderEntry, TradingHours> tradingHoursAdapter = new ReadOnlyPropertyAdapter<OrderEntry, TradingHours>(this,
			"tradingHours", OrderEntry.Property.tradingHours, OrderEntry::getTradingHours);
	private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter = new ReadOnlyPropertyAdapter<OrderEntry, OrderType>(this, "orderType",
			OrderEntry.Property.orderType, OrderEntry::getOrderType);
	private final ReadOnlyPropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter = new ReadOnlyPropertyAdapter<OrderEntry, TimeInForce>(this, "timeInForce",
			OrderEntry.Property.timeInForce, OrderEntry::getTimeInForce);
	/**
	 * Consulted only for EXTENDED_HOURS and TWENTY_FOUR_HOURS, both in isItemSupported and in the
	 * label converter.
	 */
	private final EquitiesOvernightTradingSessionsManager overnightTradingPermissionsManager;

	public TradingHoursComboBox(OrderEntryController orderEntryController, EquitiesOvernightTradingSessionsManager overnightTradingPermissionsManager) {
		super(orderEntryController);
		this.overnightTradingPermissionsManager = overnightTradingPermissionsManager;
		initializeBaseComboBox();
		// All constants are offered; unsupported ones are shown disabled by the base cell factory
		// and rejected by the action handler.
		setItems(FXCollections.observableList(List.of(TradingHours.values())));

		tradingHoursAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
		orderTypeAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
		timeInForceAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());

		orderTypeAdapter.addListener((observable, oldValue, newValue) -> {
			updateVisibility();
		});
		// A time in force change can turn GTD on or off, which changes which sessions are
		// supported, so cells and labels are rebuilt.
		timeInForceAdapter.addListener((observable, oldValue, newValue) -> {
			refresh();
		});

		tradingHoursAdapter.addListener((observable, oldValue, newValue) -> {
			updateSelection(newValue);
		});

		// Permission checks depend on the order entry itself, so switching to a new non-null entry
		// re-renders labels and cells.
		tradingHoursAdapter.targetBouleProperty().addListener((observable, oldOrderEntry, newOrderEntry) -> {
			if (newOrderEntry != null) {
				refresh();
			}
		});

		refresh();

		setOnAction(event -> {
			// Commits a supported pick to the order entry. For an unsupported pick, such as
			// EXTENDED_HOURS while the time in force is GTD, it restores the entry's current hours
			// and consumes the event.
			OrderEntry orderEntry = tradingHoursAdapter.getTargetBoule();
			if (null == orderEntry) {
				return;
			}

			TradingHours selectedSession = getValue();
			if (null != selectedSession) {
				if (isItemSupported(selectedSession)) {
					orderEntry.setTradingHours(selectedSession);
				} else {
					setValue(orderEntry.getTradingHours());
					event.consume();
				}
			}
		});

// Initial state
		updateVisibility();
		// The adapters' current values are applied once here because the change listeners above
		// only react to later changes.
		updateSelection(tradingHoursAdapter.getValue());
	}

	private void refresh() {
		// A new converter instance is set each time so the combo box sees a changed converter and
		// re-renders its labels with the current permission state.
		setConverter(new TradingHoursStringConverter());
		setCellFactory(createBaseDisabledAwareCellFactory());
	}

	private void updateVisibility() {
		OrderEntry orderEntry = orderTypeAdapter.getTargetBoule();
		// With no order entry the control is hidden and also unmanaged, so it takes no layout
		// space.
		if (orderEntry == null) {
			setVisible(false);
			setManaged(false);
			return;
		}

		boolean shouldShow = OrderEntryUtil.shouldShowTradingHours(orderEntry);
		setVisible(shouldShow);
		setManaged(shouldShow);
	}

	@Override
	protected boolean isItemSupported(TradingHours tradingHours) {
		// A null item counts as supported. The permission check runs before the GTD check, so an
		// entry without overnight permission fails even without GTD.
		if (tradingHours == null || timeInForceAdapter == null) {
			return true; // Default to allowing all items if we can't check
		}

		if (tradingHours == TradingHours.EXTENDED_HOURS || tradingHours == TradingHours.TWENTY_FOUR_HOURS) {
			OrderEntry orderEntry = tradingHoursAdapter.getTargetBoule();
			// Without an order entry, EXTENDED_HOURS and TWENTY_FOUR_HOURS are reported
			// unsupported.
			if (orderEntry == null) {
				return false; // If no orderEntry, can't determine account info
			}

			boolean overnightTradingEnabled = overnightTradingPermissionsManager.isOvernightTradingEnabled(orderEntry);
			if (!overnightTradingEnabled) {
				return false;
			}
		}

		TimeInForce currentTif = timeInForceAdapter.getValue();
		// With permission granted, GTD still rules out both extended sessions; for example, GTD
		// with TWENTY_FOUR_HOURS gives false.
		if (currentTif == TimeInForce.GTD
				&& (tradingHours == TradingHours.EXTENDED_HOURS || tradingHours == TradingHours.TWENTY_FOUR_HOURS)) {
			return false;
		}

		return true;
	}

	/**
	 * Adds a not-supported suffix to session labels when the current order entry lacks overnight
	 * permission.
	 */
	private class TradingHoursStringConverter extends StringConverter<TradingHours> {

		private final TextBundleStringConverter<TradingHours> baseConverter = new TextBundleStringConverter<>(
				TextBundle.ORDER_ENTRY);

		@Override
		public String toString(TradingHours tradingHours) {
			if (tradingHours == null) {
				return "";
			}
			String baseText = baseConverter.toString(tradingHours);
			if (requiresOvernightTradingPermission(tradingHours)) {
				OrderEntry orderEntry = tradingHoursAdapter.getTargetBoule();
				// With no order entry the plain label is shown, even though isItemSupported
				// reports the same session unsupported in that case.
				if (orderEntry != null) {
					boolean overnightTradingEnabled = overnightTradingPermissionsManager.isOvernightTradingEnabled(orderEntry);
					if (!overnightTradingEnabled) {
						return baseText + " - SYM currently not supported";
					}
				}
			}
			return baseText;
		}

		private boolean requiresOvernightTradingPermission(TradingHours tradingHours) {
			return tradingHours == TradingHours.EXTENDED_HOURS || tradingHours == TradingHours.TWENTY_FOUR_HOURS;
		}

		@Override
		public TradingHours fromString(String string) {
			// Parsing ignores the suffix logic and is handled entirely by the bundle converter.
			return baseConverter.fromString(string);
		}
	}

}
