/*
 * Shows a security entry pill followed by an action label, and lets the pill serve as a list cell
 * renderer by pushing each rendered item into its adapter. The action label's value is bound to
 * the adapter's action property, so it follows whichever entry the adapter currently holds. Each
 * nested view pairs one adapter type with one kind of quantity field and passes both to the single
 * constructor.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.follow.model.PublicOrderLegAdapter;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.desktop.trade.model.SecurityEntryActionAdapter;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;

import tasty.follow.model.PublicOrderLeg;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.InsetsHelper;

public class SecurityEntryActionPillView<T extends SecurityEntry> extends SecurityEntryPillView<T> implements CellRenderer<T> {
	public static class OrderEntryLegView extends SecurityEntryActionPillView<OrderEntryLeg> {
		public OrderEntryLegView(QuantityField quantity) {
			super(new OrderEntryLegAdapter(null), quantity);
		}
	}
	
	public static class PublicOrderLegView extends SecurityEntryActionPillView<PublicOrderLeg> {
		public PublicOrderLegView() {
			super(new PublicOrderLegAdapter(null), new ReadOnlyQuantityField());
		}
	}
	
	public static class OrderStatusLegView extends SecurityEntryActionPillView<OrderStatusLeg> {
		public OrderStatusLegView() {
			super(new OrderStatusLegAdapter(null), new PartialFillQuantityField());
			// These casts hold because the super call just stored the exact adapter and quantity
			// field objects this constructor created. Only after that can the partial-fill field
			// be wired to the adapter.
			final OrderStatusLegAdapter adapter = (OrderStatusLegAdapter) securityEntryAdapter;
			final PartialFillQuantityField partialFill = (PartialFillQuantityField) quantityField;
			partialFill.initFields(adapter);
			// Widens the stocks label from the 40 set by SecurityPillView to 51. The
			// underlying-like layout in SecurityEntryPillView reads this pref width.
			stocksLabel.setPrefWidth(51.0);
		}
	}
	
	public static final String CSS_CLASS = "security-entry-action-pill";
	
	protected final SecurityEntryActionAdapter<T> securityEntryAdapter;
	protected final QuantityField quantityField;
	
	private final SecurityEntryActionLabel actionLabel;
	
	public SecurityEntryActionPillView(SecurityEntryActionAdapter<T> securityEntryAdapter, QuantityField quantityField) {
		super(securityEntryAdapter, quantityField);
		this.securityEntryAdapter = securityEntryAdapter;
		this.quantityField = quantityField;
		
		this.actionLabel = new SecurityEntryActionLabel();
		getChildren().addAll(actionLabel);
		getStyleClass().addAll(CSS_CLASS);
		
		// The action label is laid out after these labels, so they no longer end the pill. The
		// security listener in SecurityEntryPillView can still add the right-edge class to the
		// stocks label later.
		callOrPutLabel.getStyleClass().remove("security-pill-right");
		stocksLabel.getStyleClass().remove("security-pill-right");
		
		actionLabel.actionProperty().bind(securityEntryAdapter.actionProperty());
	}

	@Override
	protected double layoutChildren(InsetsHelper insets) {
		// The parent returns the x just past its last node. The action label is placed there at
		// its own pref width, vertically centred in PILL_HEIGHT, and the x past it is returned in
		// turn.
		double nodeX = super.layoutChildren(insets);
		final double height = SecurityPillView.PILL_HEIGHT;
		return insets.leftToRight(actionLabel, nodeX, insets.calcCenterY(height), actionLabel.prefWidth(-1.0), height);
	}

	@Override
	protected double computePrefWidth(double height) {
		// The height argument is ignored; both parts are asked for width with -1.
		return super.computePrefWidth(-1.0) + actionLabel.prefWidth(-1.0);
	}

	@Override
	public ObjectProperty<T> securityEntryProperty() {
		return securityEntryAdapter.entryProperty();
	}

	@Override
	public T getItem() {
		// Unchecked cast of the adapter's entry back to T.
		return (T) ((SecurityEntry) getSecurityEntry());
	}

	/**
	 * Nothing to prepare: every binding is made once in the constructor.
	 */
	@Override
	public void setUpRenderer() {
		
	}

	@Override
	public void updateItem(int index, T securityEntry) {
		// The index is not used; the adapter change drives the quantity, security and action
		// bindings.
		setSecurityEntry(securityEntry);
	}

	@Override
	public void tearDownRenderer() {
		// Passing null to the adapter detaches the last rendered item from this pill.
		setSecurityEntry(null);
	}
}
