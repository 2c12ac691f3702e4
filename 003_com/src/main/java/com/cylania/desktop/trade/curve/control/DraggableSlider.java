/*
 * Base for the draggable leg sliders on the curve: it wires mouse press, drag and release events
 * to abstract hooks that subclasses implement, using a drag context tied to the virtual flow. It
 * fills the header bar from the leg's quantity and asset type, picks the buy or sell shape when
 * the leg is long or short, and shows a leg actions menu on request. A throttled updater sets the
 * analysis pseudo-classes when the leg, the analysis toggle or the selected analysis entries
 * change. The slider is disabled while an order is being edited.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.DragContext;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.desktop.trade.curve.shape.SliderShapeUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;

import javafx.css.PseudoClass;
import javafx.geometry.HPos;
import javafx.scene.input.MouseEvent;

import tasty.javafx.util.JavaFxLoopRunnable;
import com.cylania.javafx.util.JavaFxRunLoop;

/**
 * A draggable shape representing an OrderEntryLeg on the curve. Provides methods for drag gesture handling.
 */
public abstract class DraggableSlider extends OrderLegBasedView implements CurvePricePositionable {
    public static final double WIDTH = 90.0;
    public static final double HEIGHT = 120.0;
    public static final String CSS_CLASS = "order-entry-curve-slider";
    public static final String TEXT_CLASS = "order-entry-curve-slider-text";
    public static final PseudoClass ANALYSIS_ENABLED = PseudoClass.getPseudoClass("analysis-enabled");
    public static final PseudoClass ANALYSIS_SELECTED = PseudoClass.getPseudoClass("analysis-selected");

    protected final CurveController curveController;
    protected final OrderEntryController orderEntryController;
    protected final CurveAnalysisManager analysisManager;
    protected final DragContext<DraggableSlider> dragContext;
    private final JavaFxLoopRunnable analysisSelectedUpdater;
    /**
     * Set by the long and short handlers to BUY or SELL for subclasses to read.
     */
    protected Action currentAction;
    private final OrderLegActionsContextMenu contextMenu;
    protected final SliderHeaderBar headerBar = new SliderHeaderBar();

    public DraggableSlider(CurveVirtualFlow virtualFlow, CurveController curveController) {
        super(virtualFlow, curveController.getOrderEntryController().getOrderEntryLegSelectionTracker());
        // Coalesces bursts of change notifications into throttled calls of updateAnalysisSelected.
        this.analysisSelectedUpdater = JavaFxLoopRunnable.wrap(JavaFxRunLoop.createThrottle(33, this::updateAnalysisSelected));
        this.curveController = curveController;
        this.orderEntryController = curveController.getOrderEntryController();
        this.analysisManager = curveController.getAnalysisManager();
        this.contextMenu = new OrderLegActionsContextMenu(orderEntryController.getOrderEntryManager());
        setPickOnBounds(false);

        dragContext = new DragContext<>(virtualFlow, this);

        setWidth(WIDTH);
        setHeight(HEIGHT);

        // When the slider is not draggable the event is left unconsumed and propagates as usual. A
        // press turns off flow panning so the gesture moves the slider rather than the view,
        // starts the drag context before the subclass hook sees the event, and brings the slider
        // above its siblings.
        addEventHandler(MouseEvent.MOUSE_PRESSED, evt -> {
            if (!isDraggable()) { return; }
            evt.consume();
            virtualFlow.setPannable(false);
            dragContext.start(evt);
            handleDragStart(evt);
            this.toFront();
        });

        // Restores the panning that the press turned off; only the subclass hook is told about the
        // release, not the drag context.
        addEventHandler(MouseEvent.MOUSE_RELEASED, evt -> {
            if (!isDraggable()) { return; }
            evt.consume();
            virtualFlow.setPannable(true);
            handleDragEnd(evt);
        });

        addEventHandler(MouseEvent.MOUSE_DRAGGED, evt -> {
            if (!isDraggable()) { return; }
            evt.consume();
            handleDragging(evt);
        });

        // The menu is pointed at the current leg before each showing, so one menu instance serves
        // whatever leg the slider holds at that time.
        setOnContextMenuRequested(evt -> {
            contextMenu.setOrderEntryLeg(getOrderEntryLeg());
            contextMenu.show(DraggableSlider.this, evt.getScreenX(), evt.getScreenY());
        });

        // While an order is being edited the slider is disabled, which also stops it from
        // receiving mouse input.
        disableProperty().bind(orderEntryController.isEditOrderProperty());

        // Listens to the leg, the analysis toggle and the set of selected entries, since the
        // pseudo-classes depend on all three.
        analysisSelectedUpdater.on(orderEntryLegProperty())
                .on(analysisManager.showAnalysisProperty())
                .on(analysisManager.getEntriesState().getSelectedEntries());

        headerBar.quantityProperty().bind(quantityDescriptionProperty());
        headerBar.assetTypeProperty().bind(assetTypeShortNameProperty());
        getChildren().add(headerBar);

        getStyleClass().add(CSS_CLASS);
    }

    protected abstract void handleDragStart(MouseEvent mouseEvent);

    protected abstract void handleDragEnd(MouseEvent mouseEvent);

    protected abstract void handleDragging(MouseEvent mouseEvent);

    protected abstract boolean isDraggable();

    private void updateAnalysisSelected() {
        this.pseudoClassStateChanged(ANALYSIS_ENABLED, analysisManager.isShowAnalysis());
        // Selected when the current leg is among the analysis manager's selected entries.
        boolean selected = analysisManager.getEntriesState().getSelectedEntries().contains(getOrderEntryLeg());
        this.pseudoClassStateChanged(ANALYSIS_SELECTED, selected);
    }

    @Override
    protected void handleLongAssetType(final AssetType thetaShapeType) {
        // Long legs are buys and get the shape variant created with true; short legs, below, get
        // SELL and the variant created with false.
        currentAction = Action.BUY;
        headerBar.setBuySell("BUY");
        setShape(SliderShapeUtil.createShape(thetaShapeType, true));
    }

    @Override
    protected void handleShortAssetType(final AssetType thetaShapeType) {
        currentAction = Action.SELL;
        headerBar.setBuySell("SELL");
        setShape(SliderShapeUtil.createShape(thetaShapeType, false));
    }

    @Override
    public double getViewWidth() {
        return WIDTH;
    }

    @Override
    public HPos getPricePositionAlignment() {
        return HPos.LEFT;
    }
}
