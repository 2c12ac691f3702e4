/*
 * Shows the close-at-profit part of a bracket order as label/value rows: estimated profit, close
 * limit price, target profit percent and a time-in-force selector. The inputs are bound to values
 * held by the manager. Observers on manager properties show or hide the whole view, refresh the
 * profit figure and switch the profit label text. The controller's confirmation-mode binding
 * disables every input while an order is being confirmed.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketMaxProfitView extends Region {
	private final Label limitPriceLabel = (Label) NodeUtil.addStyleClass(new Label("Close Limit Price"), new String[]{"bracket-order-entry-label-input"});
	private final BracketPriceInputField limitPriceInput;
	/**
	 * Its text is set only by the source-mode observer below, so it stays empty until that
	 * observer runs.
	 */
	private final Label profitLabel = (Label) NodeUtil.addStyleClass(new Label(), new String[]{"bracket-order-entry-label-input"});
	private final CostTextFlow profitValue = (CostTextFlow) NodeUtil.addStyleClass(new CostTextFlow(), new String[]{"bracket-order-entry-numeric"});
	private final Label percentLabel = (Label) NodeUtil.addStyleClass(new Label("Target Profit %"), new String[]{"bracket-order-entry-label-input"});
	private final BracketPercentInputView percentInput;
	private final BracketOrderTimeInForceView timeInForceView;

	public BracketMaxProfitView(final BracketOrderEntryController controller, final BracketOrderEntryManager manager) {
		// This is bound rather than set, so calling setDisable on this view would throw, because
		// JavaFX rejects setting a bound property.
		disableProperty().bind(controller.isConfirmationModeProperty());
		
		this.limitPriceInput = new BracketPriceInputField(manager.getCloseAtProfitOrderLimitPrice());
		this.limitPriceLabel.setLabelFor(this.limitPriceInput);
		this.percentInput = new BracketPercentInputView(manager, manager.getMaxProfitPercentStepper());
		this.percentLabel.setLabelFor(this.percentInput);
		this.timeInForceView = new BracketOrderTimeInForceView(manager.closeAtProfitEntryProperty(), manager.closeAtProfitTimeInForceOptionsProperty());

		// The whole view is hidden when the manager has no close-at-profit entry.
		BoulePropertyUtil.observe(this, manager.closeAtProfitEntryProperty(), newValue ->
			setVisible(null != newValue)
		);
		
		BoulePropertyUtil.observe(this, manager.bracketResultProperty(), newValue -> {
			// A null result is ignored, so the last profit figure stays on screen.
			if (null == newValue) {
				return;
			}
			
			this.profitValue.setCost(newValue.profitOffset);
		});
		
		// An asterisk marks the estimate when the order starts from a position entry.
		BoulePropertyUtil.observe(this, manager.sourceModeProperty(), newValue ->
			this.profitLabel.setText(BracketOrderSourceMode.POSITION_ENTRY == newValue ? "Est Profit *" : "Est Profit"));
		
		this.getChildren().setAll(this.limitPriceLabel, this.limitPriceInput, this.profitLabel, this.profitValue, this.percentLabel, this.percentInput, this.timeInForceView);
	}

	@Override
	protected void layoutChildren() {
		final InsetsHelper ih = InsetsHelper.create(this);
		double y = ih.contentY;
		final double rightInputWidth = ih.remainingWidthRight(120);
		
		// Rows are 30 high and step down by 40 from the content top. With a content y of 10, the
		// profit, limit price and percent rows sit at 10, 50 and 90, and the time-in-force view
		// starts at 130. Labels take the left 120 pixels and values fill what remains on the
		// right.
		ih.leftToRight(this.profitLabel, 0, y, 120, 30);
		ih.rightToLeft(this.profitValue, ih.getRightToLeftStart(), y, rightInputWidth, 30);
		y += 40;
		
		ih.leftToRight(this.limitPriceLabel, 0, y, 120, 30);
		ih.rightToLeft(this.limitPriceInput, ih.getRightToLeftStart(), y, rightInputWidth, 30);
		y += 40;
		
		ih.leftToRight(this.percentLabel, 0, y, 120, 30);
		ih.rightToLeft(this.percentInput, ih.getRightToLeftStart(), y, rightInputWidth, 30);
		y += 40;

		y = ih.topToBottom(this.timeInForceView, y, 30);
		
		// The preferred height is whatever bottom topToBottom returns for the time-in-force view,
		// so the view grows with it.
		this.setPrefHeight(y);
	}
}
