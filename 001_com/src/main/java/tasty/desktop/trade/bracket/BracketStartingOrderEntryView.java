/*
 * Builds the entry panel for a bracket that starts from a new order: leg pills, limit and stop
 * price inputs, total cost, time in force and estimated buying power effect, laid out as labelled
 * rows. The constructor wires each control to the bracket manager, the shared order entry
 * controller and the dry-run manager, then fixes the child list. The stop row appears only while
 * the controller's stop-order flag is set, and both layoutChildren and computePrefHeight depend on
 * that row's visibility. Focusing the limit input marks the limit price as locked in the shared
 * pricing state.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.LockButton;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketStartingOrderEntryView
		extends BracketStartingBaseView
{
	private final PillsView<OrderEntryLeg> orderLegPillsView;
	private final Label stopTriggerLabel =
			NodeUtil.addStyleClass( new Label( "Stop Price" ), "bracket-order-entry-label-input" );
	private final BracketPriceInputField stopTriggerInput;

	private final LockButton limitPriceLockButton;
	private final Label limitPriceLabel =
			NodeUtil.addStyleClass( new Label( "Limit Price" ), "bracket-order-entry-label-input" );
	private final BracketPriceInputField limitPriceInput;
	/**
	 * Held in a field because only the weak wrapper is registered with the controller. Without
	 * this strong reference the lambda could be collected, and market-order changes would stop
	 * reaching the limit input.
	 */
	private final ChangeListener<Boolean> marketOrderListener;
	private final WeakChangeListener<Boolean> weakMarketOrderListener;

	private final Label bpEffectTitle =
			NodeUtil.addStyleClass( new Label( "Est BP Effect" ), "bracket-order-entry-label-input" );
	private final CostTextFlow bpEffectValue = NodeUtil.addStyleClass( new CostTextFlow(), "bracket-order-entry-numeric" );
	private final BracketOrderTimeInForceView timeInForceView;
	private final NodeGroup stopTriggerGroup;

	private final OrderEntryPricingState orderEntryPricingState;

	private final JavaFxLoopUpdater orderEntryUpdater = JavaFxLoopUpdater.createScheduleOnce();

	@Inject
	public BracketStartingOrderEntryView( BracketOrderEntryController controller, BracketOrderEntryManager manager,
			OrderEntryPricingState orderEntryPricingState, Provider<LockButton> lockButtonProvider,
			OrderEntryController orderEntryController, TwAmarginationDryRunManager dryRunManager )
	{
		super( controller, manager );

		// The pills callback is manager::updateTriggerOrderQuantity, so quantity edits made on a
		// pill go to the manager's trigger order.
		orderLegPillsView = PillsView.createOrderLegPillsView( manager::updateTriggerOrderQuantity );

		this.orderEntryPricingState = orderEntryPricingState;
		// One LockButton is drawn from the provider for each view and shown to the left of the
		// "Limit Price" text.
		limitPriceLockButton = lockButtonProvider.get();
		limitPriceLabel.setGraphic( limitPriceLockButton );
		limitPriceLabel.setContentDisplay( ContentDisplay.LEFT );

		limitPriceInput = new BracketPriceInputField( manager.getTriggerOrderLimitPrice() );
		// Any focus on the limit input locks the limit price in the pricing state; nothing in this
		// view sets it back to unlocked.
		limitPriceInput.addEventHandler( StepperInputEvent.FOCUS_GAINED, event -> lockLimitPrice() );
		limitPriceLabel.setLabelFor( limitPriceInput );

		marketOrderListener = ( observable, oldValue, newValue ) ->
		{
			// While market orders are on, the input shows "MKT" and is disabled. When they turn
			// off, the text is cleared and the field re-enabled only if it was disabled, so a
			// price the user typed survives when the flag merely stays false.
			if( newValue )
			{
				limitPriceInput.setText( "MKT" );
				limitPriceInput.setDisable( true );
			}
			else if( limitPriceInput.isDisabled() )
			{
				limitPriceInput.setText( null );
				limitPriceInput.setDisable( false );
			}
		};
		weakMarketOrderListener = new WeakChangeListener<>( marketOrderListener );
		orderEntryController.marketOrderProperty().addListener( weakMarketOrderListener );
		// Adding a listener does not fire it for the current value, so it is run once by hand with
		// the controller's present flag. With false and an enabled input, this call changes
		// nothing.
		marketOrderListener.changed( null, false, orderEntryController.isMarketOrder() );

		stopTriggerInput = new BracketPriceInputField( manager.getTriggerOrderStopTrigger() );
		stopTriggerLabel.setLabelFor( stopTriggerInput );
		timeInForceView = new BracketOrderTimeInForceView(
				manager.triggerEntryProperty(), manager.triggerTimeInForceOptionsProperty() );

		stopTriggerGroup = new NodeGroup( stopTriggerLabel, stopTriggerInput );
		// The stop price row follows the controller's stop-order flag; layoutChildren and
		// computePrefHeight read this group's visibility to drop the row.
		stopTriggerGroup.visibleProperty().bind( orderEntryController.stopOrderProperty() );

		BoulePropertyUtil.observe( this, dryRunManager.buyingPowerEffectProperty(), bpEffectValue::setCost );

		// Registers updateOrderEntry with the updater against the manager's source entries, so the
		// leg pills are rebuilt from those entries.
		orderEntryUpdater.on( manager.getSourceEntries() ).thenRun( this::updateOrderEntry );

		// This is the child order; totalCostTitle and totalCostValue come from
		// BracketStartingBaseView.
		getChildren().setAll( orderLegPillsView, stopTriggerLabel, stopTriggerInput, limitPriceLabel, limitPriceInput,
		                      totalCostTitle, totalCostValue, timeInForceView, bpEffectTitle, bpEffectValue );
	}

	private void lockLimitPrice()
	{
		orderEntryPricingState.setLimitPriceLocked( true );
	}

	private void updateOrderEntry()
	{
		var orderEntry = manager.getSourceEntries();
		orderLegPillsView.updateEntries( orderEntry );
	}

	@Override
	protected double computePrefHeight( double width )
	{
		// Counts five 35-pixel rows and drops one when the stop row is hidden. For example, with
		// no insets and 50-pixel pills, the height is 50 + 175 + 15 = 240 with a stop row, or 205
		// without.
		int count = 5;
		if( !stopTriggerGroup.isVisible() )
		{
			count--;
		}
		var insets = getInsets();
		return ( insets.getTop() + insets.getBottom() + ( 35.0 * count ) + orderLegPillsView.getPrefHeight() + 15.0 );
	}

	@Override
	protected void layoutChildren()
	{
		// Each row puts a 120-wide label on the left and its value in the remaining width on the
		// right, 30 high, stepping down 40 per row, starting 5 pixels below the pills.
		var helper = InsetsHelper.create( this );

		var contentY = helper.contentY;
		var contentWidthRight = helper.remainingWidthRight( 120.0 );
		contentY = helper.topToBottom( orderLegPillsView, contentY, orderLegPillsView.getPrefHeight() );
		contentY += 5.0;

		helper.leftToRight( limitPriceLabel, 0.0, contentY, 120.0, 30.0 );
		helper.rightToLeft( limitPriceInput, helper.getRightToLeftStart(), contentY, contentWidthRight, 30.0 );

		contentY += 40.0;
		// The stop row takes its 40-pixel step only when shown, so the rows after it move up when
		// it is hidden.
		if( stopTriggerGroup.isVisible() )
		{
			helper.leftToRight( stopTriggerLabel, 0.0, contentY, 120.0, 30.0 );
			helper.rightToLeft( stopTriggerInput, helper.getRightToLeftStart(), contentY, contentWidthRight, 30.0 );
			contentY += 40.0;
		}

		helper.leftToRight( totalCostTitle, 0.0, contentY, 120.0, 30.0 );
		helper.rightToLeft( totalCostValue, helper.getRightToLeftStart(), contentY, contentWidthRight, 30.0 );

		contentY += 40.0;

		// Time in force spans the full width in a 30-high slot; the buying power row starts 10
		// pixels below the position that topToBottom returns.
		contentY = helper.topToBottom( timeInForceView, contentY, 30.0 ) + 10.0;

		helper.leftToRight( bpEffectTitle, 0.0, contentY, 120.0, 30.0 );
		helper.rightToLeft( bpEffectValue, helper.getRightToLeftStart(), contentY, contentWidthRight, 30.0 );
	}
}
