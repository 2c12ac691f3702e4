/*
 * Edits an order entry's limit price as text, reading and writing it through a property adapter
 * bound to getLimitPrice and setLimitPrice. The field is disabled while the controller reports a
 * market order or an empty entry. When the market-order flag becomes true, the field shows MKT. A
 * key filter handles several shortcuts: Up and Down step the price through the shared mutation
 * helper, D and C switch a multi-leg entry to net debit or net credit, and Shift+Enter opens the
 * order review.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.scene.input.KeyEvent;

import com.cylania.javafx.util.ObservableUtil;

public class LimitPriceInputField extends BaseLimitPriceInputField {
	/**
	 * Text shown in place of a numeric price when the controller reports a market order.
	 */
	public static final String MKT = "MKT";

	private final OrderEntryMutationHelper orderEntryMutationHelper;
	private final ChangeListener<Boolean> marketOrderListener;

	public LimitPriceInputField(OrderEntryController orderEntryController) {
		super(new PropertyAdapter<>(null, "limitPrice", OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice, OrderEntry::setLimitPrice), orderEntryController);

		this.orderEntryMutationHelper = orderEntryController.getOrderEntryMutationHelper();

		// Both controller properties are listed as dependencies, so the disable state is
		// recomputed whenever either one changes.
		disableProperty()
				.bind(Bindings.createBooleanBinding(
						() -> orderEntryController.isMarketOrder() || orderEntryController.isOrderEntryEmpty(),
						orderEntryController.marketOrderProperty(), orderEntryController.orderEntryEmptyProperty()));

		this.marketOrderListener = ObservableUtil.addWeakChangeNotifierAndFire(orderEntryController.marketOrderProperty(), newValue -> {
			// Only a true value writes MKT; when the flag turns false this listener leaves the
			// text unchanged.
			if (newValue) {
				setText(MKT);
			}
		});

		// A filter sees the key before the text field's own handling, so consumed keys never reach
		// the field. Keys left unconsumed are typed as usual, such as plain Enter, or D and C on a
		// single-leg entry.
		addEventFilter(KeyEvent.KEY_PRESSED, event -> {
			switch (event.getCode()) {
			case UP:
				changePriceByShortcut(event, orderEntryMutationHelper::incrementLimitPrice);
				break;
			case DOWN:
				changePriceByShortcut(event, orderEntryMutationHelper::decrementLimitPrice);
				break;
			case D:
				changeOrderTypeByShortcut(event, OrderType.NET_DEBIT);
				break;
			case C:
				changeOrderTypeByShortcut(event, OrderType.NET_CREDIT);
				break;
			case ENTER:
				if (event.isShiftDown()) {
					orderEntryController.showReviewOrder();
					event.consume();
				}
				break;
			default:
			}
		});
	}

	/**
	 * Returns without consuming the event when there is no entry or the entry is single-leg, so
	 * the letter falls through to the text field.
	 */
	private void changeOrderTypeByShortcut(KeyEvent event, OrderType orderType) {
		OrderEntry orderEntry = getOrderEntry();
		if (null == orderEntry || orderEntry.isSingleLeg()) {
			return;
		}
		orderEntry.setOrderType(orderType);
		event.consume();
	}

	/**
	 * Runs the step once, or twice with Shift held. For example, Shift+Up calls
	 * incrementLimitPrice two times. It then refreshes the text from the adapter's current value
	 * so the field shows the result at once.
	 */
	private void changePriceByShortcut(KeyEvent event, Runnable r) {
		r.run();
		if (event.isShiftDown()) {
			r.run();
		}
		updatePriceField(priceAdapter.getValue());

		event.consume();
	}

	@Override
	protected void increment(int count) {
		orderEntryMutationHelper.incrementLimitPrice();
	}

	@Override
	protected void decrement(int count) {
		orderEntryMutationHelper.decrementLimitPrice();
	}
}
