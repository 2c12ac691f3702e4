/*
 * Builds the skin for a TickMatrixView. On top of the column cells that CollectionViewSkin lays
 * out, it stacks highlighters, curves, overlays, flag views and sliders as extra children of one
 * CurveVirtualFlow, and the order they are added in decides what is drawn over what. Most of these
 * nodes take their vertical place from the flow's middleY, either directly or with a fixed offset,
 * and are registered through setUpPricePositionable. State kept on the CurveController and its
 * managers then drives the skin through bindings and listeners: the current mode picks which mouse
 * handler is attached, and the analysis flag swaps which node groups are visible.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.trade.curve.analysis.AnalysisStockPriceOverlay;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView;
import com.cylania.desktop.trade.curve.control.OptionMiniSlider;
import com.cylania.desktop.trade.curve.control.OptionSlider;
import com.cylania.desktop.trade.curve.control.QuotePriceRangeOverlay;
import com.cylania.desktop.trade.curve.control.StockMiniSlider;
import com.cylania.desktop.trade.curve.control.StockSlider;
import com.cylania.desktop.trade.curve.control.flag.FlagsOverlayView;
import com.cylania.desktop.trade.curve.control.flag.MiniFlagsOverlayView;
import com.cylania.desktop.trade.curve.manager.AnalysisGraphicsState;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.desktop.trade.curve.shape.AnalysisCursorLine;
import com.cylania.desktop.trade.curve.shape.AnalysisDistributionCurve;
import com.cylania.desktop.trade.curve.shape.AtExpProfitLossCurve;
import com.cylania.desktop.trade.curve.shape.BottomRowHighlighter;
import com.cylania.desktop.trade.curve.shape.ColumnHighlighter;
import com.cylania.desktop.trade.curve.shape.DistributionCurve;
import com.cylania.desktop.trade.curve.shape.RulerStockLastTick;
import com.cylania.desktop.trade.curve.shape.TheoGreekCurve;
import com.cylania.desktop.trade.curve.shape.TheoProfitLossCurve;
import com.cylania.desktop.trade.curve.shape.TopRowHighlighter;
import com.cylania.javafx.boule.ObservableListAdapter;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.Arrays;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.skin.VirtualFlow;

import javax.inject.Provider;

import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.CollectionViewSkin;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.javafx.control.NodeGroup;
import tasty.ui.orderentry.curve.CurveColumn;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveOptionSlider;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider;
import tasty.ui.position.SelectedPositionsManager;

public class TickMatrixViewSkin extends CollectionViewSkin<CurveColumn> {

    private final CurveController curveController;
    
    private final DistributionCurve distributionCurve;
    private final AnalysisDistributionCurve analysisDistributionCurve;
    private final AtExpProfitLossCurve atExpProfitLossCurve;
    private final TheoProfitLossCurve theoProfitLossCurve;
    private final TheoGreekCurve theoGreekCurve;
    private final AnalysisCursorLine analysisCursorLine;
    
    private final RulerStockLastTick rulerStockLastTick;
    private final AnalysisStockPriceOverlay analysisStockPriceOverlay;
    private final QuotePriceRangeOverlay quotePriceRangeOverlay;
    private final StockSlider stockSlider;
    private final StockMiniSlider stockMiniSlider;
    private final TopRowHighlighter topRowHighlighter;
    private final BottomRowHighlighter bottomRowHighlighter;
    private final ColumnHighlighter columnHighlighter;

    private final CurveLegSlidersState curveLegSlidersState;
    private final CallPutModeMouseHandler callPutModeMouseHandler;
    private final ProfitLossMouseHoverHandler profitLossMouseHoverHandler;

    /**
     * Views over the slider arrays held by curveLegSlidersState, set in the constructor; their
     * observable lists are the sources for the two renderer adapters below.
     */
    private final ObservableListAdapter<CurveOptionSlider> optionSliders    = new ObservableListAdapter<>();
    private final ObservableListAdapter<MiniCurveOptionSlider> miniOptionSliders = new ObservableListAdapter<>();

    /**
     * Turn entries of the matching observable list into slider nodes inside the flow's children,
     * built by the lambda passed in the constructor.
     */
    final CollectionRenderingAdapter<CurveOptionSlider, OptionSlider, CurveVirtualFlow> optionSliderRenderers;
    final CollectionRenderingAdapter<MiniCurveOptionSlider, OptionMiniSlider, CurveVirtualFlow> optionMiniSliderRenderers;

    /**
     * Two node sets whose visible properties are bound to opposite values of the analysis flag, so
     * trade-mode markers and analysis-mode curves switch places.
     */
    private final NodeGroup tradeModeGroup;
    private final NodeGroup analysisModeGroup;

    final FlagsOverlayView           flagsOverlayView;
    final MiniFlagsOverlayView       miniFlagsOverlayView;
    final CurveProfitabilityZonesView curveProfitabilityZonesView;

    /**
     * All wiring happens once, here. The order of the additions to the flow's children fixes the
     * drawing order, so moving an add call changes which node covers which.
     */
    @AssistedInject
    public TickMatrixViewSkin(
            @Assisted final TickMatrixView tickMatrixView,
            final CurveController curveController,
            final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
            final SelectedPositionsManager selectedPositionsManager,
            final CurveLegSlidersState curveLegSlidersState,
            final OptionSlider.Factory optionSliderFactory,
            final StockSlider.Factory stockSliderFactory,
            final StockMiniSlider.Factory stockMiniSliderFactory,
            final DistributionCurve.Factory distributionCurveFactory,
            final CurveProfitabilityZonesView.Factory curveProfitabilityZonesViewFactory
    ) {
        super(tickMatrixView);

        this.curveController = curveController;
        this.curveLegSlidersState = curveLegSlidersState;

        this.optionSliders    .setBouleArray(curveLegSlidersState.getOptionSliders());
        this.miniOptionSliders.setBouleArray(curveLegSlidersState.getMiniOptionSliders());

        // The cast holds only because createVirtualFlow below returns a CurveVirtualFlow; changing
        // that override would make this line fail at runtime.
        final CurveVirtualFlow curveVirtualFlow = (CurveVirtualFlow) getVirtualFlow();

        this.distributionCurve = distributionCurveFactory.create(tickMatrixView);
        this.analysisDistributionCurve = new AnalysisDistributionCurve(tickMatrixView, curveController);

        final ReadOnlyDoubleProperty centerYPosition        = curveVirtualFlow.middleYProperty();
        // This is a live binding, not a snapshot. With middleY at 400 the analysis curves sit at
        // 205, and they move whenever middleY changes.
        final DoubleBinding          analysisCurveYPosition = centerYPosition.add(-195);

        this.atExpProfitLossCurve = new AtExpProfitLossCurve(tickMatrixView, analysisCurveYPosition, curveController);
        this.theoProfitLossCurve = new TheoProfitLossCurve(tickMatrixView, analysisCurveYPosition, curveController);
        this.theoGreekCurve      = new TheoGreekCurve(curveVirtualFlow, analysisCurveYPosition, tickMatrixView, curveController);
        this.analysisCursorLine  = new AnalysisCursorLine(tickMatrixView, curveController, analysisCurveYPosition, curveVirtualFlow);

        final ObservableList<Node> flowChildren = curveVirtualFlow.getChildren();

        curveVirtualFlow.setUpPricePositionable(distributionCurve);
        curveVirtualFlow.setUpPricePositionable(analysisDistributionCurve);
        curveVirtualFlow.setUpPricePositionable(atExpProfitLossCurve);
        curveVirtualFlow.setUpPricePositionable(theoProfitLossCurve);
        curveVirtualFlow.setUpPricePositionable(theoGreekCurve);

        topRowHighlighter    = new TopRowHighlighter(tickMatrixView, curveController.getHoverHighlightManager());
        bottomRowHighlighter = new BottomRowHighlighter(tickMatrixView, curveController.getHoverHighlightManager());
        columnHighlighter    = new ColumnHighlighter(tickMatrixView, curveController.getHoverHighlightManager());

        curveProfitabilityZonesView = curveProfitabilityZonesViewFactory.create(curveVirtualFlow);
        curveProfitabilityZonesView.resizeRelocate(0, 0, 0, 0);

        // The children list keeps the order of this list, and JavaFX paints earlier children
        // first, so the highlighters end up behind the curves and the cursor line is painted last
        // of these ten.
        final List<Node> childrenBelowMatrixCells = Arrays.asList(
                topRowHighlighter, bottomRowHighlighter, columnHighlighter,
                distributionCurve, analysisDistributionCurve, curveProfitabilityZonesView,
                theoGreekCurve, atExpProfitLossCurve, theoProfitLossCurve, analysisCursorLine);

        // Inserting at index 0 places all ten nodes before every child the flow already had, so
        // they are painted before, and therefore under, those children.
        flowChildren.addAll(0, childrenBelowMatrixCells);

        // Ten inserted nodes plus one gives index 11, so the flags overlay goes after the ten and
        // after the first child that was already there.
        int indexAboveMatrixCells = childrenBelowMatrixCells.size() + 1;

        this.flagsOverlayView = new FlagsOverlayView(curveController, curveVirtualFlow, positionActionsContextMenuProvider, selectedPositionsManager);
        flagsOverlayView.resizeRelocate(0, 0, 0, 0);
        flowChildren.add(indexAboveMatrixCells, flagsOverlayView);

        this.miniFlagsOverlayView = new MiniFlagsOverlayView(curveController, curveVirtualFlow);
        miniFlagsOverlayView.resizeRelocate(0, 0, 0, 0);
        // This view is inserted at the very front, beneath everything added so far. That shifts
        // the flags overlay from index 11 to 12 but keeps its place relative to the other
        // children.
        flowChildren.add(0, miniFlagsOverlayView);

        // Both adapters work in the flow's children list. Each new OptionSlider comes from the
        // injected factory, while mini sliders are built directly with the controller.
        optionSliderRenderers = new CollectionRenderingAdapter<>(
                curveVirtualFlow, flowChildren, 8,
                flow -> optionSliderFactory.create(curveVirtualFlow));
        optionSliderRenderers.setSource(optionSliders.getObservableList());

        optionMiniSliderRenderers = new CollectionRenderingAdapter<>(
                curveVirtualFlow, flowChildren, 8,
                flow -> new OptionMiniSlider(flow, curveController));
        optionMiniSliderRenderers.setSource(miniOptionSliders.getObservableList());

        final CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager = curveController.getCurveOffscreenIndicatorsManager();

        // From here on nodes are appended, so each is painted after every child added before it.
        // Each is placed vertically by middleY (the analysis price overlay 25 above it) and
        // registered with setUpPricePositionable.
        this.quotePriceRangeOverlay = new QuotePriceRangeOverlay(curveController);
        quotePriceRangeOverlay.layoutYProperty().bind(centerYPosition);
        flowChildren.add(quotePriceRangeOverlay);
        curveVirtualFlow.setUpPricePositionable(quotePriceRangeOverlay);

        this.rulerStockLastTick = new RulerStockLastTick();
        rulerStockLastTick.layoutYProperty().bind(centerYPosition);
        rulerStockLastTick.quoteProperty().bind(curveController.getOrderEntryController().underlyingQuoteProperty());
        flowChildren.add(rulerStockLastTick);
        curveVirtualFlow.setUpPricePositionable(rulerStockLastTick);

        this.analysisStockPriceOverlay = new AnalysisStockPriceOverlay(curveController, curveVirtualFlow);
        analysisStockPriceOverlay.layoutYProperty().bind(centerYPosition.subtract(25));
        flowChildren.add(analysisStockPriceOverlay);
        curveVirtualFlow.setUpPricePositionable(analysisStockPriceOverlay);

        // Keeps the offscreen-indicators manager in step with the position where the ruler draws
        // the last stock price.
        curveOffscreenIndicatorsManager.lastTickPositionProperty().bind(rulerStockLastTick.pricePositionProperty());

        this.stockSlider = stockSliderFactory.create(curveVirtualFlow);
        flowChildren.add(stockSlider);
        curveVirtualFlow.setUpPricePositionable(stockSlider);
        stockSlider.layoutYProperty().bind(centerYPosition);

        // The manager receives the same stock slider instance that was just added to the flow.
        curveOffscreenIndicatorsManager.setStockSlider(stockSlider);

        this.stockMiniSlider = stockMiniSliderFactory.create(curveVirtualFlow);
        flowChildren.add(stockMiniSlider);
        curveVirtualFlow.setUpPricePositionable(stockMiniSlider);
        stockMiniSlider.layoutYProperty().bind(centerYPosition);

        // Both mouse handlers live as long as the skin, but only one is attached at a time, chosen
        // by the current mode.
        callPutModeMouseHandler = new CallPutModeMouseHandler(getVirtualFlow(), getSkinnable());

        final AnalysisManager analysisManager = curveController.getAnalysisManager();

        profitLossMouseHoverHandler = new ProfitLossMouseHoverHandler(curveVirtualFlow, curveController);

        final CurveVisibleState visibleState = curveController.getVisibleState();
        // LEGS mode uses the profit/loss hover handler and every other mode uses the call/put
        // handler. The outgoing handler is detached before the incoming one is attached, so the
        // two are never active together.
        visibleState.addObserver(CurveVisibleState.Property.currentMode, event -> {
            if (ExpirationVisibilityMode.LEGS == visibleState.getCurrentMode()) {
                callPutModeMouseHandler.detach();
                profitLossMouseHoverHandler.attach();
            } else {
                profitLossMouseHoverHandler.detach();
                callPutModeMouseHandler.attach();
            }
        });

        // The observer reacts only to later mode changes, so the handler for the starting mode is
        // attached here.
        if (ExpirationVisibilityMode.LEGS == visibleState.getCurrentMode()) {
            profitLossMouseHoverHandler.attach();
        } else {
            callPutModeMouseHandler.attach();
        }

        // The cast picks the invalidation overload of addListener, so any change to the visible
        // expirations simply asks the flow for a new layout pass.
        curveController.visibleExpirationsProperty().addListener((InvalidationListener) c -> getVirtualFlow().requestLayout());

        // Scrolls the view so that the requested column index becomes the leftmost one; the new
        // value arrives as a Number and is truncated with intValue.
        curveController.getScrollHelper().requestedLeftMostIndexProperty().addListener((observable, oldValue, newValue) -> getSkinnable().scrollTo(newValue.intValue()));

        tradeModeGroup = new NodeGroup(rulerStockLastTick, quotePriceRangeOverlay);
        analysisModeGroup = new NodeGroup(analysisCursorLine, atExpProfitLossCurve, theoGreekCurve, theoProfitLossCurve, analysisStockPriceOverlay);

        final BooleanProperty showProfitLossAnalysisProperty = analysisManager.showAnalysisProperty();
        // With analysis off, the trade markers show and the analysis group is hidden; turning
        // analysis on swaps them.
        tradeModeGroup   .visibleProperty().bind(showProfitLossAnalysisProperty.not());
        analysisModeGroup.visibleProperty().bind(showProfitLossAnalysisProperty);

        final AnalysisGraphicsState graphicsState = analysisManager.getGraphicsState();

        final BooleanProperty showAnalysisDistributionCurveProperty = graphicsState.showAnalysisDistributionCurveProperty();
        // Shown only when analysis is on and the graphics state asks for this curve; if either
        // flag is false the curve is hidden.
        analysisDistributionCurve.visibleProperty().bind(Bindings.and(showProfitLossAnalysisProperty, showAnalysisDistributionCurveProperty));

        final BooleanProperty showDefaultDistributionCurveProperty = graphicsState.showDefaultDistributionCurveProperty();
        // In analysis mode the default distribution curve follows its own graphics flag; outside
        // analysis it is always visible, whatever that flag says.
        distributionCurve.visibleProperty().bind(Bindings.when(showProfitLossAnalysisProperty).then(showDefaultDistributionCurveProperty).otherwise(true));
    }

    public CurveController getCurveController() {
        return curveController;
    }

    public DistributionCurve getDistributionCurve() {
        return distributionCurve;
    }

    public RulerStockLastTick getRulerStockLastTick() {
        return rulerStockLastTick;
    }

    /**
     * The constructor casts getVirtualFlow() to CurveVirtualFlow, which works only because this
     * method returns one. The new flow is handed this skin.
     */
    @Override
    protected VirtualFlow<CollectionCell<CurveColumn>> createVirtualFlow() {
        return new CurveVirtualFlow(this);
    }

    /**
     * Dagger supplies the implementation: callers pass only the TickMatrixView, and every other
     * constructor argument is injected.
     */
    @AssistedFactory
    public interface Factory {

        TickMatrixViewSkin create(TickMatrixView tickMatrixView);
    }
}
