/*
 * A JavaFX view that draws one option order leg in the pro table as a shape with a "B"/"S" label
 * and a quantity. Clicking the shape or text flips the leg's buy/sell action, clicking elsewhere
 * on the view selects the leg, and dragging and a context menu are also handled. The table hands
 * it legs through updateItem, which pushes the option type, position type and quantity through the
 * same handlers that the property listeners use, so labels, pseudo-classes and shape stay in step
 * either way. Calls are drawn at the left edge and puts at the right, and selection changes arrive
 * through a weakly held observer on the controller's tracker.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu;
import com.cylania.desktop.trade.control.OrderLegPseudo;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.TableOptionTypePositionable;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.desktop.trade.util.SelectableOrderEntryLegTarget;
import com.cylania.desktop.trade.util.SelectedOrderEntryLegHelper;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class OptionLegView extends Region
		implements CellRenderer<OrderEntryLeg>, TableOptionTypePositionable, SelectableOrderEntryLegTarget
{
	
	
	/**
	 * Supplies the order entry controller, whose leg selection tracker and edit-order flag this
	 * view relies on.
	 */
	protected final OrderEntryController orderEntryController;
	protected final ProTableController proTableController;
	protected final ProTableExpirationEntry expirationEntry;
	
	private final Text actionText = new PlainText();
	private final Text quantityText = new PlainText();
	private final TextFlow legText = new TextFlow(actionText, new PlainText(" "), quantityText);
	private final OptionLegShape legShape = new OptionLegShape();
	
	/**
	 * The constructor registers listeners on this adapter's properties only once, while updateItem
	 * and tearDownRenderer swap the entry behind it.
	 */
	private OrderEntryLegAdapter orderEntryLeg = new OrderEntryLegAdapter(this);
	
	private final OrderLegActionsContextMenu contextMenu = new OrderLegActionsContextMenu();
	/**
	 * Click handlers ask this context whether the gesture was a drag, so the release that ends a
	 * drag is not also treated as a click.
	 */
	private final DragContext dragContext = new DragContext(this);
	
	protected final OrderEntryLegSelectionTracker selectionTracker;
	
	/**
	 * Held in a strong field so that the weak wrapper registered with the tracker keeps a live
	 * referent for as long as this view exists.
	 */
	private final Observer<OrderEntryLegSelectionEvent> selectionObserver =
			SelectedOrderEntryLegHelper.handleSelectionUpdate(this);
	private final WeakObserver<OrderEntryLegSelectionEvent> weakSelectionObserver =
			new WeakObserver<>(selectionObserver);
	
	public OptionLegView(final ProTableController proTableController, final ProTableExpirationEntry expirationEntry)
	{
		this.orderEntryController = proTableController.getOrderEntryController();
		this.proTableController = proTableController;
		this.expirationEntry = expirationEntry;
		this.selectionTracker = orderEntryController.getOrderEntryLegSelectionTracker();
		
		this.getStyleClass().add("order-entry-table-option-leg");
		
		// Unmanaged, so the parent's layout pass neither sizes nor places this view; its owner
		// must do both.
		this.setManaged(false);
		
		this.orderEntryLeg.quantityProperty().addListener((observable, oldValue, newValue) -> this.handleQuantityChanged(observable, oldValue, newValue));
		this.orderEntryLeg.positionTypeProperty().addListener((observable, oldValue, newValue) -> this.handlePositionTypeChanged(observable, oldValue, newValue));
		this.orderEntryLeg.optionTypeProperty().addListener((observable, oldValue, newValue) -> this.handleOptionTypeChanged(observable, oldValue, newValue));
		this.orderEntryLeg.securityProperty().addListener((observable, oldValue, newValue) ->
		{
			final Security oldSecurity = (Security) oldValue;
			final Security newSecurity = (Security) newValue;
			
			// Relayout here only when the first security arrives or when the call/put side
			// changes, because layoutChildren's placement depends on the option type. For example,
			// old null means relayout, and call to put means relayout, but call to call does not.
			if (null == oldSecurity || null != newSecurity && oldSecurity.getCallOrPut() != newSecurity.getCallOrPut())
				this.requestLayout();
			
			// The parent is always asked to lay out again, because it places this unmanaged view
			// and the new security can change that placement.
			getParent().requestLayout();
		});
		
		this.legText.getStyleClass().add("order-entry-table-option-leg-text");
		
		this.getChildren().addAll(this.legShape.getPath(), this.legText);
		
		final EventHandler<MouseEvent> toggleActionHandler = (final MouseEvent event) ->
		{
			// A click that ends a drag does nothing.
			if (this.dragContext.wasDraggedAndReset()) {return;}
			
			if (!MouseUtil.isPrimary(event)) {return;}
			// Consumed so that the event does not bubble up to the view-level click handler and
			// also select the leg.
			event.consume();
			
			final OrderEntryLeg entry = this.orderEntryLeg.getEntry();
			// Flips the action on the entry itself, for example buy becomes sell.
			entry.setAction(entry.getAction().getOpposite());
		};
		
		this.legShape.getPath().addEventHandler(MouseEvent.MOUSE_CLICKED, toggleActionHandler);
		this.legText.addEventHandler(MouseEvent.MOUSE_CLICKED, toggleActionHandler);
		
		final EventHandler<MouseEvent> selectionHandler = SelectedOrderEntryLegHelper.handleAction(this);
		// Clicks that reach the view itself, rather than being consumed by the shape or text,
		// select the leg through the shared selection helper.
		this.addEventHandler(MouseEvent.MOUSE_CLICKED, (final MouseEvent event) ->
		{
			if (this.dragContext.wasDraggedAndReset()) {return;}
			
			if (!MouseUtil.isPrimary(event)) {return;}
			
			selectionHandler.handle(event);
			event.consume();
		});
		
		this.addEventHandler(MouseEvent.DRAG_DETECTED, this.dragContext::handleDragDetected);
		this.addEventHandler(MouseEvent.MOUSE_RELEASED, this.dragContext::handleEnd);
		this.addEventHandler(MouseEvent.MOUSE_DRAGGED, this.dragContext::handleDragging);
		this.setOnContextMenuRequested(event ->
		{
			this.contextMenu.setOrderEntryLeg(this.orderEntryLeg.getEntry());
			this.contextMenu.show(this, event.getScreenX(), event.getScreenY());
		});
		
		// Disabled while an existing order is being edited, which also stops the view from
		// receiving mouse input.
		this.disableProperty().bind(this.orderEntryController.isEditOrderProperty());
		
		this.selectionTracker.addObserver(this.weakSelectionObserver);
	}
	
	protected void handlePositionTypeChanged(final ObservableValue<? extends PositionType> observable,
	                                         final PositionType oldValue, final PositionType newValue)
	{
		// A null position type clears only the label, and the pseudo-classes and shape keep their
		// previous state.
		if (null == newValue)
		{
			this.actionText.setText(null);
			return;
		}
		
		// LONG shows "B" with the buy pseudo-class, SHORT shows "S" with the sell pseudo-class,
		// and any other value clears both and the label.
		switch (newValue)
		{
			case LONG:
				this.pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, true);
				this.pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, false);
				this.legShape.setBuy(true);
				this.actionText.setText("B");
				break;
			case SHORT:
				this.pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, false);
				this.pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, true);
				this.legShape.setBuy(false);
				this.actionText.setText("S");
				break;
			default:
				this.pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, false);
				this.pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, false);
				this.legShape.setBuy(false);
				this.actionText.setText(null);
				break;
		}
	}
	
	protected void handleQuantityChanged(final ObservableValue<? extends Number> observable, final Number oldValue, final Number newValue)
	{
		if (null == newValue)
		{
			this.quantityText.setText(null);
			return;
		}
		
		// Reads the quantity from the adapter rather than from newValue, and the int cast drops
		// any fraction, so 3.0 shows as "3".
		this.quantityText.setText(Integer.toString((int) this.orderEntryLeg.getQuantity()));
	}
	
	protected void handleOptionTypeChanged(final ObservableValue<? extends OptionType> observable,
	                                       final OptionType oldValue, final OptionType newValue)
	{
		// A null type clears the option type pseudo-classes but leaves the shape's call/put state
		// unchanged.
		if (null == newValue)
		{
			EnumPseudo.OPTION_TYPE.clearAll(this);
			return;
		}
		
		EnumPseudo.OPTION_TYPE.clearAndSet(this, newValue);
		this.legShape.setCall(newValue == OptionType.CALL);
	}
	
	@Override
	public void setUpRenderer() {}
	
	@Override
	public OrderEntryLeg getItem()
	{
		return this.orderEntryLeg.getEntry();
	}
	
	@Override
	public void updateItem(final int index, final OrderEntryLeg item)
	{
		this.orderEntryLeg.setEntry(item);
		
		// The handlers are called directly because the property listeners fire only on a change,
		// and a new item with the same values would otherwise leave stale text. The item must not
		// be null.
		this.handleOptionTypeChanged(null, null, item.getCallOrPut());
		this.handlePositionTypeChanged(null, null, item.getPositionType());
		this.handleQuantityChanged(null, null, item.getQuantity());
		
		// Re-runs the selection check against the new item without a real selection event.
		this.selectionObserver.observe(null);
		
		this.requestLayout();
	}
	
	@Override
	public void tearDownRenderer()
	{
		this.orderEntryLeg.setEntry(null);
	}
	
	@Override
	public ReadOnlyDoubleProperty pricePositionProperty()
	{
		// The table positions this view by the leg's strike price.
		return this.orderEntryLeg.strikePriceProperty();
	}
	
	@Override
	protected void layoutChildren()
	{
		final OptionType optionType = this.orderEntryLeg.getOptionType();
		// Nothing is placed until an option type is known, and the security listener requests a
		// layout when it first arrives.
		if (null == optionType) {return;}
		
		// The shape starts one pixel above the top inset and reaches down to the bottom inset.
		// With insets of 2 and 2 and a height of 20, shapeY is 1 and the shape height is 17.
		final double shapeY = this.getInsets().getTop() - 1;
		this.legShape.setHeight(this.getHeight() - shapeY - this.getInsets().getBottom());
		this.legText.autosize();
		final double textY = LayoutUtil.calcCenterY(this, this.legText);
		
		// Calls put the shape at the left edge and the text 5 px in. Puts put the shape 60 px from
		// the right edge (at x 140 for a width of 200) and right-align the text 5 px from the
		// edge.
		if (optionType == OptionType.CALL)
		{
			this.legShape.getPath().relocate(0, shapeY);
			this.legText.relocate(5, textY);
		}
		else
		{
			this.legShape.getPath().relocate(this.getWidth() - 60, shapeY);
			this.legText.relocate(LayoutUtil.calcRightX(this, this.legText) - 5, textY);
		}
	}
	
	@Override
	public ReadOnlyObjectProperty<OptionType> optionTypeProperty()
	{
		return this.orderEntryLeg.optionTypeProperty();
	}
	
	@Override
	public OrderEntryLeg getOrderEntryLeg() {return this.orderEntryLeg.getEntry();}
	
	@Override
	public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker()
	{
		return this.selectionTracker;
	}
}
