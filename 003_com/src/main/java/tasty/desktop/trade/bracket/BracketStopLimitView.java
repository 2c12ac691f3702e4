/*
 * A labelled row for entering the stop-loss order's limit price in the bracket order entry. The
 * price field edits the manager's stop-loss limit price, and stepping it switches the manager to
 * price input mode. The row's visibility follows the manager's stop-limit visibility property.
 * Layout gives the title a 120-wide slot on the left and the field the remaining width on the
 * right, both 30 high.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.desktop.trade.advanced.AdvancedOrderPriceInputField;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketStopLimitView extends Region {
	
	private final Label title = NodeUtil.addStyleClass(new Label("Stop Limit"), "bracket-order-entry-label-input");
	
	private final AdvancedOrderPriceInputField stopLimitField;
	
	public BracketStopLimitView(BracketOrderEntryManager manager) {
		this.stopLimitField = new AdvancedOrderPriceInputField(manager.getStopLossOrderLimitPrice());
		// Stepping here switches the manager to price input mode.
		stopLimitField.addEventHandler(StepperInputEvent.ANY, ev -> manager.setInputMode(BracketOrderEntryManager.InputMode.PRICE));

		// The observer is tied to this node, and each change of the manager property is passed to
		// setVisible, so the row shows or hides with it.
		BoulePropertyUtil.observe(this, manager.stopLimitInputFieldVisibleProperty(), this::setVisible);
		
		getChildren().setAll(title, stopLimitField);
	}
	
	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		double y = helper.contentY;
		// Whatever width InsetsHelper reports as left over after the 120-wide title slot goes to
		// the price field.
		double rightWidth = helper.remainingWidthRight(120);

		helper.leftToRight(title, 0, y, 120, 30);
		helper.rightToLeft(stopLimitField, helper.getRightToLeftStart(), y, rightWidth, 30);		
	}
}
