/*
 * A confirmation pane for a futures roll, shown in place of the entry controls. It copies the
 * error message and preflight result from the entry state into the base view's properties. It
 * rebuilds the leg view from the state each time the pane becomes visible. The total limit cost
 * comes from the state's total trade cost. Layout stacks the legs, an optional fee grid, an
 * optional error label and the confirmation notes.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.order.OrderEntryView;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Cost;

import javafx.beans.value.ChangeListener;

import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.OrderConfirmationView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

public class FuturesRollReview extends OrderConfirmationView {
	private final Observer<ChangeEvent> errorMessageChanged;
	private final Observer<ChangeEvent> preflightResultChanged;

	private final FuturesRollEntryManager futuresRollEntryManager;
	private final OrderEntryView orderEntryView = NodeUtil.addStyleClass(new OrderEntryView(), "futures-roll-order-entry-legs");

	public FuturesRollReview(AppSession appSession, final FuturesRollEntryManager futuresRollEntryManager, Provider<AccountComboBox> accountComboBoxProvider, Provider<AccountShapeView> accountShapeViewProvider) {
		super("Account", accountComboBoxProvider);
		this.futuresRollEntryManager = futuresRollEntryManager;

		final FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();

		// The order is snapshotted only on becoming visible, so the legs show the state at that
		// moment and are not refreshed while the pane stays open.
		this.visibleProperty().addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> {
			if (newValue.booleanValue()) {
				orderEntryView.setOrder(entryState.toOrderEntry());
			}
		});

		// Both observers fire immediately, so the base properties start in sync with the state.
		this.errorMessageChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.errorMessage, event -> {
			this.errorMessage.set(entryState.getErrorMessage());
		});
		this.preflightResultChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.preflightResult, event -> {
			this.preflightResult.set(entryState.getPreflightResult());
		});

		this.accountSelectorTitle.setGraphic(new FuturesRollAccountInfo(appSession, futuresRollEntryManager, accountShapeViewProvider));
		useVerticalLableledStyleClass();
		getChildren().remove(accountSelectorTitle);

		getChildren().add(orderEntryView);

		getStyleClass().add("futures-roll-review");
	}

	@Override
	protected Cost getTotalLimitCost() {
		return futuresRollEntryManager.getEntryState().getTotalTradeCost();
	}

	private static final double FEE_HEIGHT = 25;

	@Override
	protected void layoutChildren() {
		InsetsHelper g = InsetsHelper.create(this);

		double topY = g.contentY;
		double leftX = g.contentX;
		double rightX;

		// The legs view gets a fixed height of 75, followed by a 5-pixel gap.
		double height = 75;
		double vgap = 5;

		OrderEntryView orderEntryView = this.orderEntryView;

		topY = g.topToBottom(orderEntryView, leftX, topY, g.contentWidth, height) + vgap;

		// A two-column grid of 25-high rows. With contentWidth 300, each column is 150. leftX
		// still holds the second column's x after the commissions row, so total cost sits under
		// fees.
		if (feeGroup.isVisible()) {
			double width = g.contentWidth / 2;
			height = FEE_HEIGHT;

			leftX = g.leftToRight(tradeCostTitle, leftX, topY, width, height);
			rightX = g.leftToRight(bpEffectTitle, leftX, topY, width, height);

			topY += height;
			leftX = g.contentX;
			leftX = g.leftToRight(commissionsTitle, leftX, topY, width, height);
			rightX = g.leftToRight(feesTitle, leftX, topY, width, height);

			topY += height;
			g.leftToRight(totalCostTitle, leftX, topY, width, height);

			topY += height;
		}

		// The error row, 60 high, is placed only when the label has text.
		if (StringUtil.isPresent(errorMessageLabel.getText())) {
			height = 60;
			errorMessageLabel.resizeRelocate(g.contentX, topY, g.contentWidth, height);

			topY += height;
		}

		// The notes get their preferred height, but never less than 45. rightX is passed as the
		// width.
		height = Math.max(confirmationNotes.prefHeight(g.contentWidth), 45);

		leftX = g.contentX;
		rightX = g.contentWidth;

		g.topToBottom(confirmationNotes, leftX, topY, rightX, height);
	}
}
