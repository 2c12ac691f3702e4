/*
 * Base view for a curve slider tied to an order leg. It has a fixed size and is picked by its
 * shape rather than its bounding box. Press, drag and release are handed to subclass hooks only
 * while isDraggable returns true. A press turns off panning of the flow and starts the
 * DragContext, and a release turns panning back on. Long or short asset-type callbacks set the
 * action, the header text, the CR/DB label and the slider's shape. initialize binds the
 * FXML-injected header bar and text to the leg's properties.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.control.OrderLegActionsContextMenu;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.DragContext;
import com.cylania.desktop.trade.curve.shape.SliderShapeUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.HPos;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

public abstract class DraggableSlider 
extends OrderLegBasedView
implements Initializable, CurvePricePositionable
{
    /**
     * WIDTH is also reported by getViewWidth for positioning on the flow.
     */
    public static final double WIDTH = 90.0;
    public static final double HEIGHT = 120.0;
    
    public static final String CSS_CLASS = "order-entry-curve-slider";
    
    protected final DragContext dragContext;
    protected Action currentAction;
    
    private final OrderLegActionsContextMenu contextMenu = new OrderLegActionsContextMenu();
    
    @FXML SliderHeaderBar headerBar;
    @FXML Text creditDebitText;
    
    public DraggableSlider(CurveVirtualFlow curveVirtualFlow, OrderEntryLegSelectionTracker selectionTracker)
    {
        super(curveVirtualFlow, selectionTracker);
        
        // pick by the slider's shape rather than its bounding box, so clicks outside the shape pass through
        setPickOnBounds(false);
        
        // Created before the mouse handlers are registered, because the press handler calls
        // dragContext.start.
        dragContext = new DragContext<>(curveVirtualFlow, this);
        getStyleClass().add(CSS_CLASS);
        
        setWidth(WIDTH);
        setHeight(HEIGHT);
        // pressing starts a drag and disables panning of the flow
        addEventHandler(MouseEvent.MOUSE_PRESSED,
                        event -> {
                            if (!isDraggable())
                            {
                                return;
                            }
                            // Consuming the event stops the flow from also handling it, for
                            // example as the start of a pan.
                            event.consume();
                            curveVirtualFlow.setPannable(false);
                            dragContext.start(event);
                            handleDragStart(event);
                            // Raises the dragged slider above its sibling nodes so it is not drawn
                            // behind them.
                            toFront();
                        });

        // we handle release so we can re-allow panning
        addEventHandler(MouseEvent.MOUSE_RELEASED,
                        event -> {
                            if (!isDraggable())
                            {
                                return;
                            }
                            event.consume();
                            curveVirtualFlow.setPannable(true);
                            handleDragEnd(event);
                        });

        addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
            if (!isDraggable())
            {
                return;
            }
            event.consume();
            handleDragging(event);
        });

        setOnContextMenuRequested(event -> {
            // The leg is set on each request, so the menu acts on whichever leg the view shows at
            // that moment.
            contextMenu.setOrderEntryLeg(getOrderEntryLeg());
            contextMenu.show(this, event.getScreenX(), event.getScreenY());
        });
    }
    
    protected abstract void handleDragStart(MouseEvent event);
    
    protected abstract void handleDragEnd(MouseEvent event);
    
    protected abstract void handleDragging(MouseEvent event);
    
    protected abstract boolean isDraggable();
    
    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
        // Runs after FXML injection, when headerBar and creditDebitText are non-null. These
        // bindings could not be made in the constructor, where the fields are still null.
        headerBar.quantityProperty()
                 .bind(quantityDescriptionProperty());
        headerBar.assetTypeProperty()
                 .bind(assetTypeShortNameProperty());
        
        // The credit/debit text wraps at the slider's current width.
        creditDebitText.wrappingWidthProperty()
                       .bind(widthProperty());
    }
    
    @Override
    protected void handleLongAssetType(AssetType assetType)
    {
        // A long leg means BUY and debit ("DB"), and the shape is built with true. The short
        // handler below mirrors this with SELL, "CR" and false.
        currentAction = Action.BUY;
        headerBar.setBuySell("BUY");
        creditDebitText.setText("DB");
        setShape(SliderShapeUtil.createShape(assetType, true));
    }
    
    @Override
    protected void handleShortAssetType(AssetType assetType)
    {
        currentAction = Action.SELL;
        headerBar.setBuySell("SELL");
        creditDebitText.setText("CR");
        setShape(SliderShapeUtil.createShape(assetType, false));
    }
    
    @Override
    public double getViewWidth()
    {
        return WIDTH;
    }
    
    /**
     * The slider's left edge is aligned to its price position.
     */
    @Override
    public HPos getPricePositionAlignment()
    {
        return HPos.LEFT;
    }
}
