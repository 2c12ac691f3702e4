/*
 * Adapts a working order leg for display by deriving a price position, a price text, and a fill
 * text and quantity as read-only JavaFX properties. When the entry changes, the observers move
 * from the old leg to the new one. All handlers then run once, and the price text and position are
 * recomputed. A security change also recomputes the price position. Option-like securities sit at
 * their strike, and other securities at the order's limit price, or at NaN for market orders.
 */
package com.cylania.desktop.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.OrderStatusUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import tasty.common.Quantity;

@SuppressWarnings("Duplicates")
public class OrderStatusLegAdapter extends SecurityEntryActionAdapter<OrderStatusLeg> {

	private final DoubleProperty pricePosition;
	private final StringProperty priceText;
	private final StringProperty fillText;
	private final ObjectProperty<Quantity> fillQuantity;
	
	/**
	 * Kept in a field so the handler wrapped by the weak observer below stays reachable for as
	 * long as this adapter is.
	 */
	private final Observer<ChangeEvent> handleFillChangedInternal;
	private final WeakObserver<ChangeEvent> handleFillChanged;
	
	public OrderStatusLegAdapter(Object source) {
		super(source);
		
		pricePosition = new SimpleDoubleProperty(source, "pricePosition");
		priceText = new SimpleStringProperty(source, "priceText");
		fillText = new SimpleStringProperty(source, "fillText");
		fillQuantity = new SimpleObjectProperty(source, "fillQuantity");
		
		handleFillChangedInternal = event -> {
			OrderStatusLeg entry = getEntry();
			if (null == entry) {
				return;
			}
			
			// The filled quantity is read even though the handler is registered for
			// remaining-quantity changes. If the fill formats as 3, the text becomes " 3F" with a
			// leading space; a zero fill sets the text to null and the fill quantity to ZERO.
			Quantity filledQuantity = entry.getFilledQuantity();
			if (filledQuantity.isGreaterThanZero()) {
				fillText.set(" " + DataFormatUtil.quantity(filledQuantity, PositionType.LONG, entry.getSecurity()) + "F");
				setFillQuantity(filledQuantity);
			}
			else {
				fillText.set(null);
				setFillQuantity(Quantity.ZERO);
			}
		};
		handleFillChanged = new WeakObserver<>(handleFillChangedInternal);
		
		entryProperty().addListener((observable, oldValue, newValue) -> {
			// Detaching from the replaced leg first stops it from pushing further updates into
			// this adapter.
			if (oldValue != null) {
				oldValue.removeObserver(OrderStatusLeg.Property.action, handlePositionTypeChanged);
				oldValue.removeObserver(OrderStatusLeg.Property.action, handleActionChanged);
				oldValue.removeObserver(OrderStatusLeg.Property.quantity, handleQuantityChanged);
				oldValue.removeObserver(OrderStatusLeg.Property.remainingQuantity, handleFillChanged);
			}
			if (newValue != null) {
				newValue.addObserver(OrderStatusLeg.Property.action, handleActionChanged);
				newValue.addObserver(OrderStatusLeg.Property.action, handlePositionTypeChanged);
				newValue.addObserver(OrderStatusLeg.Property.quantity, handleQuantityChanged);
				newValue.addObserver(OrderStatusLeg.Property.remainingQuantity, handleFillChanged);
				
				// The handlers are called directly with a null event, so the derived state shows
				// the new leg at once instead of waiting for its next change.
				handleSecurityChanged.observe(null);
				handlePositionTypeChanged.observe(null);
				handleQuantityChanged.observe(null);
				handleActionChanged.observe(null);
				handleFillChanged.observe(null);
				
				priceText.set(OrderStatusFormatter.formatPrice(newValue.getOrderStatus()));
				
				// A new leg on the same security does not fire the security listener, so the
				// limit price position is refreshed here.
				if (null != securityProperty().getValue() && !securityProperty().getValue().getAssetType().isOptionLike()) {
					OrderStatus orderStatus = newValue.getOrderStatus();
					// For example, a limit order at 101.5 puts the position at 101.5, while a
					// market order has no price and gets NaN.
					pricePosition.set(orderStatus.getOrderType() == OrderType.MARKET ? Double.NaN : orderStatus.getLimitPrice());
				}
			}
		});
		
		securityProperty().addListener((observable, oldValue, newValue) -> {
			if (null == newValue) {
				return;
			}
			// Option-like securities are placed by strike and ignore the order's price; with no
			// entry, a non-option security keeps its previous position.
			if (newValue.getAssetType().isOptionLike()) {
				pricePosition.set(newValue.getStrikePrice());
			}
			else {
				OrderStatusLeg entry = getEntry();
				if (null == entry) {
					return;
				}
				OrderStatus orderStatus = entry.getOrderStatus();
				if (orderStatus.getOrderType() == OrderType.MARKET) {
					pricePosition.set(Double.NaN);
				}
				else {
					pricePosition.set(orderStatus.getLimitPrice());
				}
			}
		});
	}
	
	@Override
	public Action getActionFromEntry() {
		
		// The entry property and its value can each be null, and in either case no action is
		// returned.
		if (null == entry) {
			return null;
		}
		
		OrderStatusLeg orderStatusLeg = entry.get();
		if (null == orderStatusLeg) {
			return null;
		}
		
		return OrderStatusUtil.determineFuturesAction(orderStatusLeg);
	}
	
	public double getPricePosition() {
		return pricePosition.get();
	}
	
	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return pricePosition;
	}

	public String getPriceText() {
		return priceText.get();
	}

	public ReadOnlyStringProperty priceTextProperty() {
		return priceText;
	}

	public String getFillText() {
		return fillText.get();
	}

	public ReadOnlyStringProperty fillTextProperty() {
		return fillText;
	}

	public Quantity getFillQuantity() {
		return fillQuantity.get();
	}

	public ReadOnlyObjectProperty<Quantity> fillQuantityProperty() {
		return fillQuantity;
	}
	
	private void setFillQuantity(Quantity fillQuantity) {
		this.fillQuantity.set(fillQuantity);
	}
}
