/*
 * Draws one option order leg in the option chain table as a small unmanaged region: a leg shape
 * plus a "B"/"S" letter and quantity text, with calls on the left edge and puts on the right. The
 * table hands it an OrderEntryLeg through updateItem, which stores it in an OrderEntryLegAdapter
 * whose property listeners keep pseudo classes, shape and text in step with later changes. A
 * primary click on the shape or text flips the leg's action, a primary click elsewhere on the
 * region selects it, and a click that ends a drag does neither.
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
import com.cylania.desktop.trade.util.SelectableOrderEntryLegTarget;
import com.cylania.desktop.trade.util.SelectedOrderEntryLegHelper;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;

import tasty.common.Quantity;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.MouseUtil;

public class OptionLegView extends Region implements CellRenderer<OrderEntryLeg>, TableOptionTypePositionable,
        SelectableOrderEntryLegTarget {

    protected final ProTableController proTableController;

    private final Text actionText = new PlainText();
    private final Text quantityText = new PlainText();
    private final TextFlow legText = new TextFlow(actionText, new PlainText(" "), quantityText);
    private final OptionLegShape legShape = new OptionLegShape();

    /**
     * The listeners added in the constructor hang off this adapter, so they follow whatever entry
     * updateItem sets.
     */
    private OrderEntryLegAdapter orderEntryLeg = new OrderEntryLegAdapter(this);

    private final OrderLegActionsContextMenu contextMenu;

    /**
     * Shared by the drag handlers and both click handlers; wasDraggedAndReset lets a click that
     * ends a drag be ignored.
     */
    private final DragContext dragContext = new DragContext(this);
    protected final OrderEntryLegSelectionTracker selectionTracker;

    /**
     * The tracker is given only the weak wrapper below, so this field holds the strong reference
     * that keeps the observer alive as long as the view.
     */
    private final Observer<OrderEntryLegSelectionEvent> selectionObserver =
            SelectedOrderEntryLegHelper.handleSelectionUpdate(this);
    private final WeakObserver<OrderEntryLegSelectionEvent> weakSelectionObserver =
            new WeakObserver<>(selectionObserver);

    @Inject
    public OptionLegView(ProTableController proTableController, OrderEntryController orderEntryController,
                         OrderEntryManager orderEntryManager,
                         OrderEntryLegSelectionTracker orderEntryLegSelectionTracker) {

        contextMenu = new OrderLegActionsContextMenu(orderEntryManager);
        this.proTableController = proTableController;
        this.selectionTracker = orderEntryLegSelectionTracker;
        getStyleClass().add("order-entry-table-option-leg");

        // Unmanaged, so the parent's layout neither sizes nor places this region; whoever holds it
        // must set its bounds, which layoutChildren then reads.
        setManaged(false);

        orderEntryLeg.quantityProperty().addListener((observable, oldValue, newValue) ->
                handleQuantityChanged(observable, oldValue, newValue));

        orderEntryLeg.positionTypeProperty().addListener((observable, oldValue, newValue) ->
                handlePositionTypeChanged(observable, oldValue, newValue));

        orderEntryLeg.optionTypeProperty().addListener((observable, oldValue, newValue) ->
                handleOptionTypeChanged(observable, oldValue, newValue));

        orderEntryLeg.securityProperty().addListener((observable, oldValue, newValue) -> {
            // Own re-layout is needed only when a security first appears or the call/put side
            // changes, since that decides which edge the shape sits on; the parent is always asked
            // to re-layout so it can reposition this unmanaged node.
            if (oldValue == null || (newValue != null &&  oldValue.getCallOrPut() != newValue.getCallOrPut())) {
                requestLayout();
            }

            getParent().requestLayout();
        });

        legText.getStyleClass().add("order-entry-table-option-leg-text");

        getChildren().addAll(legShape.getPath(), legText);

        EventHandler<MouseEvent> toggleActionHandler = event -> {
            if (dragContext.wasDraggedAndReset()) {
                return;
            }

            if (!MouseUtil.isPrimary(event)) {
                return;
            }

            // Consuming stops the click bubbling to the region's own handler, so clicking the
            // shape or text toggles the action without also selecting the leg.
            event.consume();

            OrderEntryLeg entry = orderEntryLeg.getEntry();
            entry.setAction(entry.getAction().getOpposite());
        };

        legShape.getPath().addEventHandler(MouseEvent.MOUSE_CLICKED, toggleActionHandler);
        legText.addEventHandler(MouseEvent.MOUSE_CLICKED, toggleActionHandler);

        EventHandler<MouseEvent> selectionHandler = SelectedOrderEntryLegHelper.handleAction(this);

        // Clicks elsewhere select the leg through the shared helper; non-primary clicks are left
        // unconsumed.
        addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
            if (dragContext.wasDraggedAndReset()) {
                return;
            }

            if (MouseUtil.isPrimary(event)) {
                selectionHandler.handle(event);
                event.consume();
            }
        });

        addEventHandler(MouseEvent.DRAG_DETECTED, dragContext::handleDragDetected);
        addEventHandler(MouseEvent.MOUSE_RELEASED, dragContext::handleEnd);
        addEventHandler(MouseEvent.MOUSE_DRAGGED, dragContext::handleDragging);

        // One menu instance serves whichever leg the view holds, so it is pointed at the current
        // entry just before showing.
        setOnContextMenuRequested(event -> {
            contextMenu.setOrderEntryLeg(orderEntryLeg.getEntry());
            contextMenu.show(this, event.getScreenX(), event.getScreenY());
        });

        // A disabled node receives no mouse events, so all handlers above are inert while an order
        // is being edited.
        disableProperty().bind(orderEntryController.isEditOrderProperty());

        selectionTracker.addObserver(weakSelectionObserver);
    }

    protected void handlePositionTypeChanged(
            ObservableValue<? extends PositionType> observable, PositionType oldValue, PositionType newValue) {
        // A null position type only blanks the letter; pseudo classes and shape keep their
        // previous state, unlike the default branch, which resets both.
        if (null == newValue) {
            actionText.setText(null);
            return;
        }

        switch (newValue) {
            case LONG:
                pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, true);
                pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, false);

                legShape.setBuy(true);
                actionText.setText("B");
                break;
            case SHORT:
                pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, false);
                pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, true);

                legShape.setBuy(false);
                actionText.setText("S");
                break;
            default:
                pseudoClassStateChanged(OrderLegPseudo.BUY_PSEUDO, false);
                pseudoClassStateChanged(OrderLegPseudo.SELL_PSEUDO, false);

                legShape.setBuy(false);
                actionText.setText(null);
                break;
        }
    } // end handlePositionTypeChanged

    protected void handleQuantityChanged(
            ObservableValue<? extends Quantity> observable, Quantity oldValue, Quantity newValue) {
        // Ignores newValue and reads the current entry, so the listener and updateItem share it;
        // formatting always passes LONG whatever the leg's side, which actionText shows instead.
        OrderEntryLeg entry = orderEntryLeg.getEntry();
        quantityText.setText(null == entry ? null : DataFormatUtil.quantity(
                entry.getQuantity(), PositionType.LONG, entry.getSecurity()));
    } // end handleQuantityChanged

    protected void handleOptionTypeChanged(
            ObservableValue<? extends OptionType> observable, OptionType oldValue, OptionType newValue) {
        // On null only the option-type pseudo classes are cleared; legShape keeps its last
        // call/put setting.
        if (null == newValue) {
            EnumPseudo.OPTION_TYPE.clearAll(this);
            return;
        }

        EnumPseudo.OPTION_TYPE.clearAndSet(this, newValue);

        legShape.setCall(newValue == OptionType.CALL);
    } // end handleOptionTypeChanged

    public void setUpRenderer() {

    }

    @Override
    public OrderEntryLeg getItem() {
        return orderEntryLeg.getEntry();
    }

    @Override
    public void updateItem(int index, OrderEntryLeg item) {
        // The handlers run directly because ChangeListeners fire only when a value differs, so an
        // item matching the previous one in type, side and quantity would otherwise leave nothing
        // refreshed; item must not be null.
        orderEntryLeg.setEntry(item);

        handleOptionTypeChanged(null, null, item.getCallOrPut());
        handlePositionTypeChanged(null, null, item.getPositionType());
        handleQuantityChanged(null, null, Quantity.of(item.getQuantity()));

        // Runs the selection observer once by hand, with no event, right after the new leg is set.
        selectionObserver.observe(null);

        requestLayout();
    }

    public void tearDownRenderer() {
        // Only the entry is cleared; the tracker registration made in the constructor stays in
        // place.
        orderEntryLeg.setEntry(null);
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return orderEntryLeg.strikePriceProperty();
    }

    @Override
    protected void layoutChildren() {
        // With no option type the side is unknown, so the children stay where they were.
        OptionType optionType = orderEntryLeg.getOptionType();
        if (null == optionType) {
            return;
        }

        // The shape starts one pixel above the top inset: with height 20 and insets of 2, shapeY
        // is 1 and the shape height 20 - 1 - 2 = 17.
        final double shapeY = getInsets().getTop() - 1;
        legShape.setHeight(getHeight() - shapeY - getInsets().getBottom());

        legText.autosize();

        final double textY = LayoutUtil.calcCenterY(this, legText);
        // Calls put the shape at x 0 and the text 5 in; puts put the shape 60 in from the right (x
        // 140 at width 200) and right-align the text 5 in.
        if (optionType == OptionType.CALL) {
            legShape.getPath().relocate(0, shapeY);
            legText.relocate(5, textY);
        } else {
            legShape.getPath().relocate(getWidth() - 60, shapeY);
            legText.relocate(LayoutUtil.calcRightX(this, legText) - 5, textY);
        }
    } // end layoutChildren

    @Override
    public ReadOnlyObjectProperty<OptionType> optionTypeProperty() {
        return orderEntryLeg.optionTypeProperty();
    }

    @Override
    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg.getEntry();
    }

    @Override
    public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker() {
        return selectionTracker;
    }
}
