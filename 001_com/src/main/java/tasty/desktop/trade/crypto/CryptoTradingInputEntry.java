/*
 * The input block of the crypto order ticket, with order type, dollar amount, quantity and limit
 * price rows. Each field talks to the shared trading manager, while this class keeps the labels
 * and disabled flags in step with the manager's entry state. Choosing notional market swaps which
 * of dollar amount and quantity is labelled as the estimate. When the state asks for the
 * not-sellable message, an overlay pane covering the whole content area is added on top of the
 * inputs.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.OrderType;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.CryptoTextResource;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

public class CryptoTradingInputEntry extends Region
{
	/**
	 * Content height matching the layout: a 30 px order type row plus three 15 px label and 30 px
	 * field pairs (30 + 3 × 45 = 165).
	 */
	private static final double HEIGHT = 165.0;

	public static final String INPUT_LABEL_CSS_CLASS = "crypto-trading-input-label";

	public static final String OVERLAY_CSS_CLASS = "crypto-trading-short-sell-overlay";

	private static final String EST_DOLLAR_AMOUNT_TEXT = "Est Dollar Amount";

	private static final String DOLLAR_AMOUNT_TEXT = "Dollar Amount";

	private static final String EST_QUANTITY_TEXT = "Est Quantity";

	private static final String QUANTITY_TEXT = "Quantity";

	public final CryptoTradingManager cryptoTradingManager;

	private final CryptoTradingState cryptoTradingState;

	private final Label orderTypeLabel = NodeUtil.addStyleClass(new Label("Order Type"), INPUT_LABEL_CSS_CLASS);

	private final CryptoTradingOrderTypeChoiceBox orderTypeChoiceBox;

	private final Label limitPriceLabel;
	private final CryptoTradingLimitPriceField limitPriceField;

	private final Label dollarAmountLabel;
	private final CryptoTradingDollarAmountField dollarAmountField;

	private final Label quantityLabel;
	private final CryptoTradingQuantityField quantityField;

	/**
	 * Overlay shown over the inputs when the state's `showSecuritySellShortMessage` is set; it is
	 * not among the initial children.
	 */
	private final StackPane notSellableMessagePane;

	/**
	 * Observers are kept in fields so that their registrations on the state stay reachable while
	 * this view exists.
	 */
	private final Observer<ChangeEvent> showMessageChanged;

	private final Observer<ChangeEvent> dollarAmountInputDisableChange;
	private final Observer<ChangeEvent> quantityInputDisableChange;
	private final Observer<ChangeEvent> limitInputDisableChange;

	public CryptoTradingInputEntry(
		CryptoTradingManager cryptoTradingManager)
	{
		this.cryptoTradingManager = cryptoTradingManager;
		this.cryptoTradingState = cryptoTradingManager.getEntryState();

		orderTypeChoiceBox = new CryptoTradingOrderTypeChoiceBox(cryptoTradingManager);

		limitPriceLabel = NodeUtil.addStyleClass(new Label("Limit Price"), INPUT_LABEL_CSS_CLASS);
		limitPriceField = new CryptoTradingLimitPriceField(cryptoTradingManager);

		quantityLabel = NodeUtil.addStyleClass(new Label("Quantity"), INPUT_LABEL_CSS_CLASS);
		quantityField = new CryptoTradingQuantityField(cryptoTradingManager);

		dollarAmountLabel = NodeUtil.addStyleClass(new Label(EST_DOLLAR_AMOUNT_TEXT), INPUT_LABEL_CSS_CLASS);
		dollarAmountField = new CryptoTradingDollarAmountField(cryptoTradingManager);

		// Called once now as well, so the labels match the initial order type before any change.
		orderTypeChoiceBox.valueProperty().addListener((observable, oldValue, newValue) -> updateLabelText(newValue));
		updateLabelText(orderTypeChoiceBox.getValue());

		// The overlay is left out here; adding it later puts it last, so it draws above these
		// inputs.
		getChildren().addAll(
			orderTypeLabel,
			orderTypeChoiceBox,
			limitPriceLabel,
			limitPriceField,
			dollarAmountLabel,
			dollarAmountField,
			quantityLabel,
			quantityField);

		Label notSellableLabel = new Label(CryptoTextResource.NOT_SELLABLE_TEXT);
		NodeUtil.addStyleClass(notSellableLabel, "crypto-trading-short-sell-overlay-label");

		notSellableMessagePane = NodeUtil.addStyleClass(new StackPane(notSellableLabel), OVERLAY_CSS_CLASS);

		// The trigger runs `updateInputEntryView` immediately, so the overlay matches the current
		// state from the start.
		showMessageChanged = BouleUtil.addWeakObserverAndTrigger(cryptoTradingState, CryptoTradingState.Property.showSecuritySellShortMessage, event -> updateInputEntryView());

		// Each binding passes the state's disabled flag to the matching field's `setDisable` when
		// that property changes.
		dollarAmountInputDisableChange = BouleUtil.bind(
			cryptoTradingState, CryptoTradingState.Property.dollarAmountInputDisabled, CryptoTradingState::getDollarAmountInputDisabled, dollarAmountField::setDisable);

		quantityInputDisableChange = BouleUtil.bind(
			cryptoTradingState, CryptoTradingState.Property.quantityFieldDisabled, CryptoTradingState::getQuantityFieldDisabled, quantityField::setDisable);

		limitInputDisableChange = BouleUtil.bind(
			cryptoTradingState, CommonOrderEntryState.Property.limitPriceInputDisabled, CommonOrderEntryState::isLimitPriceInputDisabled, limitPriceField::setDisable);

		getStyleClass().add("crypto-trading-input-entry");
	}

	/**
	 * With notional market the dollar amount is the entered value and the quantity the estimate;
	 * every other order type, null included, gets the opposite labels.
	 */
	private void updateLabelText(OrderType newValue) {
		if(newValue != OrderType.NOTIONAL_MARKET) {
			dollarAmountLabel.textProperty().setValue(EST_DOLLAR_AMOUNT_TEXT);
			quantityLabel.textProperty().setValue(QUANTITY_TEXT);
		}
		else {
			dollarAmountLabel.textProperty().setValue(DOLLAR_AMOUNT_TEXT);
			quantityLabel.textProperty().setValue(EST_QUANTITY_TEXT);
		}
	}

	private void updateInputEntryView() {
		ObservableList<Node> children = getChildren();

		if(cryptoTradingState.isShowSecuritySellShortMessage()) {
			// The containment check stops the overlay being added twice on repeated triggers,
			// which a JavaFX child list refuses.
			if(!children.contains(notSellableMessagePane)) {
				children.add(notSellableMessagePane);
			}
		}
		else {
			// Removing an overlay that is not present leaves the list unchanged, so a false flag
			// is always safe to apply.
			children.remove(notSellableMessagePane);
		}
	}

	@Override
	protected double computePrefHeight(double width) {
		Insets insets = getInsets();
		return insets.getTop() + insets.getBottom() + HEIGHT;
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);

		double y = helper.contentY;
		double halfWidth = helper.contentWidth / 2.0;

		// The overlay is sized every layout pass, even when detached, so it covers the full
		// content area as soon as it is added.
		notSellableMessagePane.resizeRelocate(helper.contentX, y, helper.contentWidth, helper.contentHeight);

		orderTypeLabel.resizeRelocate(helper.contentX, y, halfWidth, 30.0);
		// The choice box is a fixed 120 px pinned to the right edge; the label takes the left
		// half.
		orderTypeChoiceBox.resizeRelocate(helper.getRightToLeftStart() - 120, y, 120, 30.0);
		y += 30.0;

		// Rows stack in the order dollar amount, quantity, limit price; this does not follow the
		// child list order.
		y = helper.topToBottom(dollarAmountLabel, helper.contentX, y, helper.contentWidth, 15.0);
		y = helper.topToBottom(dollarAmountField, helper.contentX, y, helper.contentWidth, 30.0);

		y = helper.topToBottom(quantityLabel, helper.contentX, y, helper.contentWidth, 15.0);
		y = helper.topToBottom(quantityField, helper.contentX, y, helper.contentWidth, 30.0);

		y = helper.topToBottom(limitPriceLabel, helper.contentX, y, helper.contentWidth, 15.0);
		y = helper.topToBottom(limitPriceField, helper.contentX, y, helper.contentWidth, 30.0);
	}
}
