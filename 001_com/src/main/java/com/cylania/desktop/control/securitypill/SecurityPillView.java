/*
 * Draws a fixed-height pill for a security. Option-like assets get a row of expiration,
 * days-to-expiration, strike and call/put labels, plus optional NS and AM badges; other assets get
 * a single stocks label. Everything is driven by the security property: its listener fills or
 * clears the option labels and badges, toggles the disabled state, and swaps the option and stock
 * node groups in the children when option-likeness changes. Layout places nodes left to right from
 * the content x and returns the x past the last one, so subclasses can lay out nodes before or
 * after it.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;

public class SecurityPillView extends Region {
	public static final String SECURITY_PILL = "security-pill";
	public static final String SECURITY_PILL_LEFT = "security-pill-left";
	public static final String SECURITY_PILL_RIGHT = "security-pill-right";
	public static final double PILL_SPACING = 1.0;
	public static final double PILL_HEIGHT = 20.0;

	/**
	 * One more than the pill height.
	 */
	public static final double GROUPED_PILL_ROW_HEIGHT = PILL_HEIGHT + 1.0;

	public static final double EXPIRATION_DATE_WIDTH = 45.0;
	public static final double CALL_OR_PUT_WIDTH = 20.0;
	public static final double DAYS_TO_EXPIRATION_WIDTH = 35.0;
	public static final double STRIKE_WIDTH = 40.0;
	/**
	 * 45 + 20 + 35 + 3 × 1 + 40 = 143, which is the span of the four option labels with their
	 * three gaps.
	 */
	public static final double SECURITY_PILL_WIDTH = EXPIRATION_DATE_WIDTH + CALL_OR_PUT_WIDTH + DAYS_TO_EXPIRATION_WIDTH + PILL_SPACING * 3.0 + STRIKE_WIDTH;
	
	
	/**
	 * Badges are unmanaged, so they do not take part in the region's managed layout; layoutOptions
	 * sizes and places them by hand.
	 */
	private static Label createNonStandardBadge() {
        final Label node = new Label("NS");
        node.getStyleClass().add("security-pill-non-standard");
        node.setManaged(false);
		return node;
	}
	private static Label createAmSettledBadge() {
		final Label amSettledBadge = new Label("AM");
		amSettledBadge.getStyleClass().add("security-pill-am-settled");
		amSettledBadge.setManaged(false);
		return amSettledBadge;
	}
	public static Node createExpiredBadge() {
		final Label node = new Label("EXPIRED");
		node.getStyleClass().add("security-pill-expired");
		node.setManaged(false);
		return node;
	}

	protected final Label stocksLabel = new Label();
	protected final Label expirationDateLabel;
	protected final Label daysToExpirationLabel;
	protected final Label strikePriceLabel;
	protected final Label callOrPutLabel;
	protected final NodeGroup stockNodes;
	protected final NodeGroup optionNodes;

	private final ObjectProperty<Security> security = new SimpleObjectProperty<>(this, "security");
	private Label nonStandardBadge;
	private Label amSettleBadge;
	/**
	 * Starts as OPTION to match the children set up in the constructor: option group shown, stock
	 * group removed.
	 */
	private AssetType lastAssetType = AssetType.OPTION;

	public SecurityPillView() {
		// Upper-cased unit description of the current security; SecurityEntryPillView replaces
		// this binding.
		stocksLabel.textProperty().bind(Bindings.createStringBinding(() -> {
			final Security security = getSecurity();
			return SecurityFormatter.unitDescription(security).toUpperCase();
		}, security));
		stocksLabel.getStyleClass().add("security-pill-stocks");
		getStyleClass().add(SECURITY_PILL);

		expirationDateLabel = new Label();
		expirationDateLabel.getStyleClass().add("security-pill-expiration-date");
		daysToExpirationLabel = new Label();
		daysToExpirationLabel.getStyleClass().add("security-pill-days-to-expiration");
		strikePriceLabel = new Label();
		strikePriceLabel.getStyleClass().add("security-pill-strike-price");
		callOrPutLabel = new Label();
		callOrPutLabel.getStyleClass().add("security-pill-call-or-put");
		security.addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> SecurityPillView.this.handleSecurityChange(observable, oldValue, newValue));

		stockNodes = new NodeGroup(stocksLabel);
		optionNodes = new NodeGroup(expirationDateLabel, daysToExpirationLabel, strikePriceLabel, callOrPutLabel);

		// Initial children match lastAssetType = OPTION.
		stockNodes.removeFromChildren(getChildren());
		optionNodes.addToChildren(getChildren());

		// Disabled until a non-null security arrives; handleSecurityChange enables it.
		setDisable(true);
		SecurityPillLayoutUtil.withDynamicFontSize(daysToExpirationLabel);
		SecurityPillLayoutUtil.withDynamicFontSize(strikePriceLabel);
		expirationDateLabel.getStyleClass().add("security-pill-left");
		callOrPutLabel.getStyleClass().add("security-pill-right");
		stocksLabel.getStyleClass().addAll("security-pill-left", "security-pill-right");
		// This pref width is read by the subclass's underlying-like layout. layoutStocks here
		// always uses the full 143.
		stocksLabel.setPrefWidth(STRIKE_WIDTH);
	}
	protected void handleSecurityChange(ObservableValue<? extends Security> observable, Security oldValue, Security security) {
		// Null clears the option texts and both badges. The groups are switched back to options
		// only if the last swap was to an underlying-like type.
		if (null == security) {
			setDisable(true);
			updateOptionNodes(null);
			if (lastAssetType.isUnderlyingLike()) {
				stockNodes.removeFromChildren(getChildren());
				optionNodes.addToChildren(getChildren());
				lastAssetType = AssetType.OPTION;
			}
			return;
		}
		setDisable(false);
		final AssetType assetType = security.getAssetType();
		if (assetType.isOptionLike()) {
			updateOptionNodes(security);
		} else {
			// Non-option assets drop both badges; the option label texts are left as they were and
			// are not shown.
			removeNonStandardBadge();
			removeAmSettledBadge();
		}
		// Groups are swapped, and lastAssetType is updated, only when option-likeness flips. For
		// example, option to equity adds the stock group and removes the option group, while
		// equity to another non-option type changes nothing.
		if (lastAssetType.isOptionLike() != assetType.isOptionLike()) {
			if (assetType.isOptionLike()) {
				stockNodes.removeFromChildren(getChildren());
				optionNodes.addToChildren(getChildren());
			} else {
				stockNodes.addToChildren(getChildren());
				optionNodes.removeFromChildren(getChildren());
			}
			lastAssetType = assetType;
		}
	}
	private void updateOptionNodes(Security security) {
		if (null == security) {
			expirationDateLabel.setText(null);
			daysToExpirationLabel.setText(null);
			strikePriceLabel.setText(null);
			callOrPutLabel.setText(null);
			removeNonStandardBadge();
			removeAmSettledBadge();
		} else {
			expirationDateLabel.setText(SecurityFormatter.expirationDate(security));
			daysToExpirationLabel.setText(formatDaysToExpiration(security));
			strikePriceLabel.setText(SecurityFormatter.strikePrice(security));
			callOrPutLabel.setText(SecurityFormatter.callOrPutShort(security));
			// Non-standard chains get the NS badge; AM-settled contracts get the AM badge. The add
			// and remove helpers are idempotent.
			if (security.getOptionChainType().isStandard()) {
				removeNonStandardBadge();
			} else {
				addNonStandardBadge();
			}
			if (security.isAmSettled()) {
				addAmSettledBadge();
			} else {
				removeAmSettledBadge();
			}
		}
	}
	protected String formatDaysToExpiration(Security security) {
		return SecurityFormatter.daysToExpiration(security);
	}

	/**
	 * A null field means the badge is not in the children, so repeated calls neither remove twice
	 * nor add duplicates.
	 */
	private void removeNonStandardBadge() {
		if (null == nonStandardBadge) {
			return;
		}
		getChildren().remove(nonStandardBadge);
		nonStandardBadge = null;
	}
	private void addNonStandardBadge() {
		if (null != nonStandardBadge) {
			return;
		}
		nonStandardBadge = createNonStandardBadge();
		getChildren().add(nonStandardBadge);
	}
	private void removeAmSettledBadge() {
		if (null == amSettleBadge) {
			return;
		}
		getChildren().remove(amSettleBadge);
		amSettleBadge = null;
	}
	private void addAmSettledBadge() {
		if (null != amSettleBadge) {
			return;
		}
		amSettleBadge = createAmSettledBadge();
		getChildren().add(amSettleBadge);
	}
	public Security getSecurity() {
		return security.get();
	}
	public ObjectProperty<Security> securityProperty() {
		return security;
	}
	public void setSecurity(Security securityProperty) {
		this.security.set(securityProperty);
	}

	@Override
	protected void layoutChildren() {
		// The x returned by the layout overload is not needed at this top level.
		final InsetsHelper insets = InsetsHelper.create(this);
		layoutChildren(insets);
	}
	protected double layoutChildren(InsetsHelper insets) {
		return layoutChildren(insets, insets.contentX);
	}
	/**
	 * layoutStocks runs in both cases, and its end, nodeX + 143, is returned. Option labels fill
	 * the same span: 45 + 1 + 35 + 1 + 40 + 1 + 20 = 143.
	 */
	protected double layoutChildren(InsetsHelper insets, double nodeX) {
		final double height = SecurityPillView.PILL_HEIGHT;
		if (isOptionLike()) {
			layoutOptions(insets, nodeX, height);
		}
		return layoutStocks(insets, nodeX, height);
	}
	protected void layoutOptions(InsetsHelper insets, double nodeX, final double height) {
		nodeX = insets.leftToRight(expirationDateLabel, nodeX, insets.calcCenterY(height), EXPIRATION_DATE_WIDTH, height);
		nodeX += PILL_SPACING;
		// Shrinks the font to fit before the label is placed at its fixed width; the strike label
		// below is handled the same way.
		DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(daysToExpirationLabel.fontProperty(), daysToExpirationLabel, DAYS_TO_EXPIRATION_WIDTH);
		nodeX = insets.leftToRight(daysToExpirationLabel, nodeX, insets.calcCenterY(height), DAYS_TO_EXPIRATION_WIDTH, height);
		nodeX += PILL_SPACING;
		DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(strikePriceLabel.fontProperty(), strikePriceLabel, STRIKE_WIDTH);
		nodeX = insets.leftToRight(strikePriceLabel, nodeX, insets.calcCenterY(height), STRIKE_WIDTH, height);
		nodeX += PILL_SPACING;
		insets.leftToRight(callOrPutLabel, nodeX, insets.calcCenterY(height), CALL_OR_PUT_WIDTH, height);
		
		if (null != nonStandardBadge) {
			nonStandardBadge.autosize();
			// Fixed offset in the pill's local coordinates, near its top-left corner.
			nonStandardBadge.relocate(2.0, 4.0);
		}
		if (null != amSettleBadge) {
			amSettleBadge.autosize();
			// Puts the AM badge 8 short of the days label's right edge. With nodeX 0 the days
			// label starts at 46, so the badge sits at 46 + 35 - 8 = 73.
			final double amSettledBadgeXoffset = daysToExpirationLabel.getLayoutX() + DAYS_TO_EXPIRATION_WIDTH - 8.0;
			amSettleBadge.relocate(amSettledBadgeXoffset, daysToExpirationLabel.getLayoutY());
		}
	}
	private double layoutStocks(InsetsHelper insets, double nodeX, final double height) {
		return insets.leftToRight(stocksLabel, nodeX, insets.calcCenterY(height), SECURITY_PILL_WIDTH, height);
	}
	/**
	 * Height is ignored; the width is always 143.
	 */
	protected double computePrefWidth(double height) {
		return SecurityPillView.SECURITY_PILL_WIDTH;
	}
	protected boolean isOptionLike() {
		final Security security = getSecurity();
		// A null security counts as not option-like, so layout shows only the stocks span.
		if (null == security) {
			return false;
		}
		return security.getAssetType().isOptionLike();
	}
}
