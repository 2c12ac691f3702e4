package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.trade.BracketResult;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

/**
 * Stop-loss section of the bracket order entry, stacked as rows: estimated loss, trigger, stop
 * type, optional stop limit, percent and time-in-force. The whole section is disabled in
 * confirmation mode and hidden while there is no stop-loss entry.
 */
public class BracketStopLossView
extends Region
{
	private final Label triggerPriceLabel;
	private final BracketPriceInputField triggerPriceInput;
	private final Label lossLabel;
	private final CostTextFlow lossValue;
	private final BracketStopTypeView stopTypeView;
	private final BracketStopLimitView stopLimitView;
	private final Label percentLabel;
	private final BracketPercentInputView percentInput;
	private final BracketOrderTimeInForceView timeInForceView;

	public BracketStopLossView( final BracketOrderEntryController controller, final BracketOrderEntryManager manager )
	{
		// Create [labels] and [input fields].
		this.lossLabel = (Label) NodeUtil.addStyleClass( new Label(), new String[]{ "bracket-order-entry-label-input" } );
		this.lossValue = (CostTextFlow) NodeUtil.addStyleClass( new CostTextFlow(), new String[]{ "bracket-order-entry-numeric" } );

		// Create [quantity field] and set-up [disabling on confirmation mode].
		final EditableOrderQuantityField quantityField = new EditableOrderQuantityField( manager::updateCloseOrderQuantity );
		// Binding disables every child at once, so while confirmation mode is on, the individual
		// disable settings below have no visible effect.
		this.disableProperty().bind( controller.isConfirmationModeProperty() );

		// Set-up [add input label and field].
		this.triggerPriceLabel = (Label) NodeUtil.addStyleClass( new Label( "Stop Trigger" ), new String[]{ "bracket-order-entry-label-input" } );
		this.triggerPriceInput = new BracketPriceInputField( manager.getStopLossOrderStopTrigger() );
		this.triggerPriceLabel.setLabelFor( this.triggerPriceInput );

		// Add [stop type].
		this.stopTypeView = new BracketStopTypeView( manager );

		// Add [Stop Limit Price Setting].
		this.stopLimitView = new BracketStopLimitView( manager );

		// Re-layout when the [stop limit view] is shown or hidden.
		this.stopLimitView.visibleProperty().addListener( ( observable, oldValue, newValue ) -> requestLayout() );

		// Add [percentage field that is synced to the price field above].
		this.percentLabel = (Label) NodeUtil.addStyleClass( new Label( "Stop Loss %" ), new String[]{ "bracket-order-entry-label-input" } );
		this.percentInput = new BracketPercentInputView( manager, manager.getStopLostPercentStepper() );
		this.percentLabel.setLabelFor( this.percentInput );

		// Set-up [time-in-force input view].
		this.timeInForceView = new BracketOrderTimeInForceView( manager.stopLossEntryProperty(), manager.stopLossTimeInForceOptionsProperty() );

		// Listen for [change in stop loss entry] and [update its visibility].
		BoulePropertyUtil.observe( this, manager.stopLossEntryProperty(), stopLossEntry -> setVisible( null != stopLossEntry ) );

		// Listen for [change in bracket result] and [update the loss value].
		BoulePropertyUtil.observe( this, manager.bracketResultProperty(), this::handleBracketResult );

		// Listen for [change in source mode] and [update the loss label text].
		BoulePropertyUtil.observe( this, manager.sourceModeProperty(), sourceMode -> {
			updateLossLabel( sourceMode );

			// Update the [quantity field's] [disabling] based on the [source mode].
			quantityField.setDisable( manager.isQuantityFieldDisabled() );
		} );

		// Add [children].
		getChildren().setAll(
			this.lossLabel,
			this.lossValue,
			this.triggerPriceLabel,
			this.triggerPriceInput,
			this.stopTypeView,
			this.stopLimitView,
			this.percentLabel,
			this.percentInput,
			this.timeInForceView
		);
	}

	private void updateLossLabel( final BracketOrderSourceMode newValue )
	{
		// Position entry can close at a gain as well as a loss, hence the different wording.
		this.lossLabel.setText( BracketOrderSourceMode.POSITION_ENTRY == newValue ? "Est Gain/Loss *" : "Est Loss" );
	}

	private void handleBracketResult( final BracketResult newValue )
	{
		// A null result leaves the last shown loss value unchanged instead of clearing it.
		if( null == newValue ) return;

		// Update the 'estimated loss' value.
		this.lossValue.setCost( newValue.stopLossOffset );
	}

	@Override
	protected double computePrefHeight( final double width )
	{
		// Calculate the number of rows; the stop limit row counts only while visible.
		int elementCount = 5;
		if( this.stopLimitView.isVisible() ) ++elementCount;

		// Calculate the preferred size.
		final Insets insets = getInsets();
		// Each row is 30 high with a 10 gap between rows, e.g. 6 rows give 6*30 + 5*10 = 230 plus
		// the vertical insets.
		return 30.0*elementCount+
			10.0*( elementCount-1 )+
			insets.getTop()+
			insets.getBottom();
	}

	@Override
	protected void layoutChildren()
	{
		final InsetsHelper insets = InsetsHelper.create( this );

		// Layout [estimated stop loss].
		double top = insets.contentY;
		final double leftWidth = 120;
		final double rightWidth = insets.remainingWidthRight( leftWidth );
		insets.leftToRight( this.lossLabel, 0, top, leftWidth, 30 );
		insets.rightToLeft( this.lossValue, insets.getRightToLeftStart(), top, rightWidth, 30 );

		// Layout [trigger price].
		top += 40;
		insets.leftToRight( this.triggerPriceLabel, 0, top, leftWidth, 30 );
		insets.rightToLeft( this.triggerPriceInput, insets.getRightToLeftStart(), top, rightWidth, 30 );

		// Layout [stop type].
		top += 40;
		// The stop type row is advanced with topToBottom plus a 10 gap, while the other rows step
		// by a fixed 40; both amount to the same 30 + 10 spacing.
		top = insets.topToBottom( this.stopTypeView, top, 30 )+10;

		// Layout [limit price].
		if( this.stopLimitView.isVisible() )
		{
			top = insets.topToBottom( this.stopLimitView, top, 30 )+10;
		}

		// Layout [stop percent and offset].
		insets.leftToRight( this.percentLabel, 0, top, leftWidth, 30 );
		insets.rightToLeft( this.percentInput, insets.getRightToLeftStart(), top, rightWidth, 30 );

		// Layout [time-in-force].
		top += 40;
		insets.topToBottom( this.timeInForceView, top, 30 );
	}
}
