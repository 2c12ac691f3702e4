/*
 * A two-button bar that sets the crypto order's action. BUY sends BUY_TO_OPEN through
 * CryptoTradingManager, and SELL sends SELL_TO_CLOSE. An observer on the order leg's action marks
 * the matching button as selected, and FxBoule labels both buttons from that same leg. The whole
 * bar is disabled while the entry state reports isEdit. A divider line runs across the bar, and
 * layout splits the content width evenly between the two buttons.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;

import tasty.desktop.boule.FxBoule;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.boule.UiOrderEntryLeg;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

public class CryptoTradingBuySellButtonBar extends Region {
	public static final String CSS_CLASS = "crypto-trading-buy-sell-button-bar";
	private final Observer<ChangeEvent> actionObserver;
	private final Observer<ChangeEvent> editObserver;
	private final Line divider = NodeUtil.addStyleClass(new Line(), "crypto-trading-buy-sell-button-bar-divider");
	private final Button buyButton = NodeUtil.addStyleClass(new Button("BUY"), "crypto-trading-buy-sell-button-bar-buy");
	private final Button sellButton = NodeUtil.addStyleClass(new Button("SELL"), "crypto-trading-buy-sell-button-bar-sell");
	public CryptoTradingBuySellButtonBar(CryptoTradingManager cryptoTradingManager) {
		CryptoTradingState entryState = cryptoTradingManager.getEntryState();
		OrderEntryLeg orderEntryLeg = entryState.getOrderLeg();
		FxBoule.label(buyButton, UiOrderEntryLeg.ACTION_STOCK_BUY_BUTTON).setSource(orderEntryLeg);
		FxBoule.label(sellButton, UiOrderEntryLeg.ACTION_STOCK_SELL_BUTTON).setSource(orderEntryLeg);
		// Any action whose isLong() is true selects BUY, and every other action selects SELL, so
		// exactly one button carries the SELECTED pseudo-class. The trigger runs once at
		// construction so the initial action is shown.
		actionObserver = BouleUtil.addWeakObserverAndTrigger(orderEntryLeg, OrderEntryLeg.Property.action, event -> {
			if (orderEntryLeg.getAction().isLong()) {
				buyButton.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
				sellButton.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
			} else {
				buyButton.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
				sellButton.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
			}
		});
		// Because a disabled parent disables its children in JavaFX, both buttons are blocked
		// while the order is being edited.
		editObserver = BouleUtil.bind(entryState, CommonOrderEntryState.Property.isEdit,
			CommonOrderEntryState::isEdit, this::setDisable);
		// The line is horizontal at y = 1 and runs from x = 0 to the bar's width. The end point
		// follows resizes through the binding.
		divider.setStartX(0.0);
		divider.endXProperty().bind(widthProperty());
		divider.setStartY(1.0);
		divider.setEndY(1.0);
		buyButton.setOnAction(event -> {
			// Consuming the event keeps the click from bubbling to parent handlers after the
			// action is set.
			event.consume();
			cryptoTradingManager.setAction(Action.BUY_TO_OPEN);
		});
		sellButton.setOnAction(event -> {
			event.consume();
			cryptoTradingManager.setAction(Action.SELL_TO_CLOSE);
		});
		getChildren().setAll(divider, buyButton, sellButton);
		getStyleClass().add(CSS_CLASS);
	}
	@Override
	public void layoutChildren() {
		InsetsHelper insets = InsetsHelper.create(this);
		double y = insets.contentY;
		// For example, a content width of 200 gives each button a slot 100 wide.
		double paneWidth = insets.contentWidth / 2.0;
		insets.leftToRight(buyButton, insets.contentX, y, paneWidth, insets.contentHeight);
		// SELL starts at BUY's laid-out width, not at contentX plus paneWidth. With a content
		// width of 200 and a zero left inset, BUY sits at 0 with width 100, so SELL starts at 100.
		insets.leftToRight(sellButton, buyButton.getWidth(), y, paneWidth, insets.contentHeight);
	}
}
