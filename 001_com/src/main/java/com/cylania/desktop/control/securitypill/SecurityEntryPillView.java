/*
 * Shows a security entry, such as a position or an order leg, as a quantity field joined to the
 * security pill. An adapter owns the entry, and the constructor binds the quantity text, the
 * security and the stocks label text to it. A listener on the security decides which of the
 * quantity field and stocks label carries the left and right edge styles, and marks the quantity
 * fractional for underlying-like assets. Layout follows the same split: underlying-like securities
 * draw the stocks label then the quantity field; anything else draws the quantity field then the
 * parent's nodes.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.scene.Node;

import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;

public class SecurityEntryPillView<T extends SecurityEntry> extends SecurityPillView {
	public static class Position extends SecurityEntryPillView<PositionEntry> {
		public Position() {
			super(new PositionEntryAdapter(null), new ReadOnlyQuantityField());
		}
	}
	public static class EditableOrderLeg extends SecurityEntryPillView<OrderEntryLeg> {
		public EditableOrderLeg(EditableOrderQuantityField quantity) {
			super(new OrderEntryLegAdapter(null), quantity);
		}
	}
	/**
	 * Turned on for the quantity field while the security is underlying-like and off for other
	 * non-null securities.
	 */
	private static final PseudoClass FRACTIONAL = PseudoClass.getPseudoClass("fractional");
	
	public static final String CSS_CLASS = "security-entry-pill";

	private final SecurityEntryAdapter<T> securityEntryAdapter;
	private final QuantityField quantityField;
	
	/**
	 * When true and the security is futures, the stocks label shows the contract with its
	 * expiration instead of the upper-cased unit description.
	 */
	private final BooleanProperty futuresSpread = new SimpleBooleanProperty(this, "futuresSpread");

	protected SecurityEntryPillView(SecurityEntryAdapter<T> securityEntryAdapter, QuantityField quantityField) {
		this.securityEntryAdapter = securityEntryAdapter;
		this.quantityField = quantityField;
		
		getStyleClass().add(CSS_CLASS);

		quantityField.textProperty().bind(securityEntryAdapter.quantityTextProperty());
		getChildren().addAll(quantityField);

		// Drops the security-only binding made by the SecurityPillView constructor so this one can
		// replace it.
		stocksLabel.textProperty().unbind();
		stocksLabel.textProperty().bind(Bindings.createStringBinding(() -> {
			final Security security = getSecurity();
			if (null == security) {
				return SecurityFormatter.unitDescription(null).toUpperCase();
			}
			if (security.getAssetType().isFutures() && isFuturesSpread()) {
				return SecurityFormatter.futuresWithExp(security);
			}
			return SecurityFormatter.unitDescription(security).toUpperCase();
		}, securityProperty(), securityEntryAdapter.quantityProperty(), futuresSpreadProperty()));
		// By default the quantity field opens the pill, so the stocks and expiration labels lose
		// their left-edge class.
		stocksLabel.getStyleClass().remove("security-pill-left");
		expirationDateLabel.getStyleClass().remove("security-pill-left");
		quantityField.getStyleClass().add("security-pill-left");

		// Registered before the bind below, so the first bound security also runs this listener. A
		// null security returns early and keeps whatever edge classes were set last.
		securityProperty().addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> {
			if (null == newValue) {
				return;
			}
			// Underlying-like: stocks label on the left and quantity on the right, matching the
			// layout order. Otherwise the quantity field leads.
			if (newValue.getAssetType().isUnderlyingLike()) {
				quantityField.pseudoClassStateChanged(FRACTIONAL, true);
				leftRightCss(stocksLabel, quantityField);
			} else {
				quantityField.pseudoClassStateChanged(FRACTIONAL, false);
				leftRightCss(quantityField, stocksLabel);
			}
		});
		securityProperty().bind(securityEntryAdapter.securityProperty());
	}

	/**
	 * Gives left the left-edge class and right the right-edge class, removing the opposite class
	 * from each. The contains checks keep each class in the list at most once.
	 */
	private void leftRightCss(Node left, Node right) {
		final ObservableList<String> rightCss = right.getStyleClass();
		final ObservableList<String> leftCss = left.getStyleClass();
		rightCss.remove("security-pill-left");
		if (!rightCss.contains("security-pill-right")) {
			rightCss.add("security-pill-right");
		}
		leftCss.remove("security-pill-right");
		if (!leftCss.contains("security-pill-left")) {
			leftCss.add("security-pill-left");
		}
	}

	public SecurityEntry getSecurityEntry() {
		return securityEntryAdapter.getEntry();
	}
	public void setSecurityEntry(T securityEntry) {
		securityEntryAdapter.setEntry(securityEntry);
	}
	public ObjectProperty<T> securityEntryProperty() {
		return securityEntryAdapter.entryProperty();
	}
	public SecurityEntryAdapter<T> getAdapter() {
		return securityEntryAdapter;
	}

	@Override
	protected double layoutChildren(InsetsHelper insets) {
		double nodeX = insets.contentX;
		final double height = SecurityPillView.PILL_HEIGHT;
		final double nodeY = insets.calcCenterY(height);
		// A null security takes the quantity-first branch.
		if (null == getSecurity() || !getSecurity().getAssetType().isUnderlyingLike()) {
			// The quantity field is placed at its pref width, followed by 1 of spacing. The parent
			// then lays out its option or stock nodes from there and returns the final x.
			nodeX = insets.leftToRight(quantityField, nodeX, nodeY, quantityField.prefWidth(-1.0), height);
			nodeX += SecurityPillView.PILL_SPACING;
			return super.layoutChildren(insets, nodeX);
		} else {
			// Shrinks the stocks label's font to fit its pref width, which is 40 by default and 51
			// in OrderStatusLegView. It then places the label, and the quantity field takes the
			// full security pill width of 143.
			final double prefWidth = stocksLabel.getPrefWidth();
			DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(stocksLabel.fontProperty(), stocksLabel, prefWidth);
			nodeX = insets.leftToRight(stocksLabel, nodeX, nodeY, stocksLabel.getPrefWidth(), height);
			nodeX = insets.leftToRight(quantityField, nodeX, nodeY, SECURITY_PILL_WIDTH, height);
			// The parent's layout is skipped in this branch; the returned x is the end of the
			// quantity field.
			return nodeX;
		}
	}

	@Override
	protected double computePrefWidth(double height) {
		// Height is ignored. For example, a quantity pref width of 30 gives 30 + 1 + 143 = 174,
		// whichever layout branch applies.
		return quantityField.prefWidth(-1.0) + SecurityPillView.PILL_SPACING + super.computePrefWidth(-1.0);
	}

	public boolean isFuturesSpread() {
		return futuresSpread.get();
	}

	public BooleanProperty futuresSpreadProperty() {
		return futuresSpread;
	}

	public void setFuturesSpread(boolean futuresSpread) {
		this.futuresSpread.set(futuresSpread);
	}
}
