/*
 * Builds the visual layer of a TickMatrixView. The constructor creates curve shapes, row and
 * column highlighters, flag overlays, option and stock sliders, and price overlays, places them in
 * a CurveVirtualFlow's child list, and binds their layout and visibility to controller state. Most
 * of these nodes are registered through setUpPricePositionable, and the sliders, ruler and
 * overlays track the flow's middleYProperty. Listeners on the curve controller swap the mouse
 * handlers when the expiration visibility mode changes, re-layout the flow when visible
 * expirations change, and scroll to a requested left-most index. The analysis manager's
 * showAnalysisProperty decides whether the trade-mode nodes or the analysis-mode nodes are
 * visible.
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
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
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
import com.cylania.trade.model.FuturesContractHelper;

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
import javafx.beans.value.ChangeListener;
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
     * These adapters hold the option and mini option slider arrays from CurveLegSlidersState, and
     * their observable lists become the sources of the two slider renderers below.
     */
    private final ObservableListAdapter<CurveOptionSlider> optionSliders = new ObservableListAdapter<>();
    private final ObservableListAdapter<MiniCurveOptionSlider> miniOptionSliders = new ObservableListAdapter<>();
    /**
     * Package-visible renderers, each creating slider nodes through its lambda for the items of
     * its source list and placing them in the flow's children.
     */
    final CollectionRenderingAdapter<CurveOptionSlider, OptionSlider, CurveVirtualFlow> optionSliderRenderers;
    final CollectionRenderingAdapter<MiniCurveOptionSlider, OptionMiniSlider, CurveVirtualFlow> optionMiniSliderRenderers;
    /**
     * The trade group holds the last-tick ruler and the quote range overlay. The analysis group
     * holds the cursor line, the analysis curves and the analysis price overlay. The constructor
     * binds the two groups' visibility to opposite values.
     */
    private final NodeGroup tradeModeGroup;
    private final NodeGroup analysisModeGroup;
    final FlagsOverlayView flagsOverlayView;
    final MiniFlagsOverlayView miniFlagsOverlayView;
    final CurveProfitabilityZonesView curveProfitabilityZonesView;

    @AssistedInject
    public TickMatrixViewSkin(@Assisted TickMatrixView tickMatrixView, CurveController curveController,
                              FuturesContractHelper.Wrapped futuresContractHelper,
                              Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
                              SelectedPositionsManager selectedPositionsManager,
                              CurveLegSlidersState curveLegSlidersState, OptionSlider.Factory optionSliderFactory,
                              StockSlider.Factory stockSliderFactory, StockMiniSlider.Factory stockMiniSliderFactory,
                              DistributionCurve.Factory distributionCurveFactory,
                              CurveProfitabilityZonesView.Factory curveProfitabilityZonesViewFactory,
                              CurveAnalysisCursorState curveAnalysisCursorState) {
        super(tickMatrixView);

        this.curveController = curveController;
        this.curveLegSlidersState = curveLegSlidersState;

        // Loads the leg slider state into the adapters, whose observable lists are later set as
        // the renderers' sources.
        optionSliders.setBouleArray(curveLegSlidersState.getOptionSliders());
        miniOptionSliders.setBouleArray(curveLegSlidersState.getMiniOptionSliders());

        // The cast holds because createVirtualFlow returns a CurveVirtualFlow. That flow supplies
        // middleYProperty, price positioning and the child list used throughout this constructor.
        final CurveVirtualFlow curveVirtualFlow = (CurveVirtualFlow) getVirtualFlow();

        distributionCurve = distributionCurveFactory.create(tickMatrixView);
        analysisDistributionCurve = new AnalysisDistributionCurve(tickMatrixView, curveController);

        final ReadOnlyDoubleProperty midYProperty = curveVirtualFlow.middleYProperty();
        // The offset shared by the analysis curves and the cursor line is the flow's middle Y
        // minus 195. A middle Y of 400 gives 205, and the binding follows every later change of
        // middle Y.
        final DoubleBinding analysisYOffset = midYProperty.add(-195);

        atExpProfitLossCurve = new AtExpProfitLossCurve(tickMatrixView, analysisYOffset, curveController);
        theoProfitLossCurve = new TheoProfitLossCurve(tickMatrixView, analysisYOffset, curveController, futuresContractHelper);
        theoGreekCurve = new TheoGreekCurve(curveVirtualFlow, analysisYOffset, tickMatrixView, curveController);
        analysisCursorLine = new AnalysisCursorLine(tickMatrixView, curveController, analysisYOffset, curveVirtualFlow, curveAnalysisCursorState);

        final ObservableList<Node> flowChildren = curveVirtualFlow.getChildren();

        // Each curve is registered with the flow's price positioning. The overlays and sliders
        // added later are registered the same way.
        curveVirtualFlow.setUpPricePositionable(distributionCurve);
        curveVirtualFlow.setUpPricePositionable(analysisDistributionCurve);
        curveVirtualFlow.setUpPricePositionable(atExpProfitLossCurve);
        curveVirtualFlow.setUpPricePositionable(theoProfitLossCurve);
        curveVirtualFlow.setUpPricePositionable(theoGreekCurve);

        /* highlighters and analysis shapes are inserted before the matrix cells in the flow's child order */
        topRowHighlighter = new TopRowHighlighter(tickMatrixView, curveController.getHoverHighlightManager());
        bottomRowHighlighter = new BottomRowHighlighter(tickMatrixView, curveController.getHoverHighlightManager());
        columnHighlighter = new ColumnHighlighter(tickMatrixView, curveController.getHoverHighlightManager());
        curveProfitabilityZonesView = curveProfitabilityZonesViewFactory.create(curveVirtualFlow);
        // Starts at the origin with zero width and height. Both flag overlays below start the same
        // way.
        curveProfitabilityZonesView.resizeRelocate(0, 0, 0, 0);


        // JavaFX paints children in list order, so within this list later entries such as the
        // cursor line draw over earlier ones such as the highlighters.
        final List<Node> childrenBelowMatrixCells = Arrays.asList(topRowHighlighter, bottomRowHighlighter, columnHighlighter, distributionCurve, analysisDistributionCurve,
                curveProfitabilityZonesView, theoGreekCurve, atExpProfitLossCurve, theoProfitLossCurve, analysisCursorLine);
        // Inserting at index 0 puts the ten nodes at indices 0 to 9, which pushes whatever child
        // was first before the insert to index 10.
        flowChildren.addAll(0, childrenBelowMatrixCells);

        // Ten plus one gives 11, the slot right after the child that was first before the insert,
        // so the flags overlay paints above that child.
        final int indexAboveMatrixCells = childrenBelowMatrixCells.size() + 1;

        flagsOverlayView = new FlagsOverlayView(curveController, curveVirtualFlow, positionActionsContextMenuProvider, selectedPositionsManager);
        flagsOverlayView.resizeRelocate(0, 0, 0, 0);
        flowChildren.add(indexAboveMatrixCells, flagsOverlayView);

        miniFlagsOverlayView = new MiniFlagsOverlayView(curveController, curveVirtualFlow);
        miniFlagsOverlayView.resizeRelocate(0, 0, 0, 0);
        // This is inserted at 0 after the flags overlay was placed, so it paints beneath every
        // other child and moves each earlier node, including the flags overlay, up one index. If
        // this insertion ran before the flags overlay's, index 11 would put the flags before that
        // formerly first child instead of after it.
        flowChildren.add(0, miniFlagsOverlayView);

        // The option slider lambda ignores its flow argument and uses curveVirtualFlow. The mini
        // slider lambda uses the flow it is given.
        optionSliderRenderers = new CollectionRenderingAdapter<>(curveVirtualFlow, flowChildren, 8, flow -> optionSliderFactory.create(curveVirtualFlow));
        optionSliderRenderers.setSource(optionSliders.getObservableList());
        optionMiniSliderRenderers = new CollectionRenderingAdapter<>(curveVirtualFlow, flowChildren, 8, flow -> new OptionMiniSlider(flow, curveController));
        optionMiniSliderRenderers.setSource(miniOptionSliders.getObservableList());

        final CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager = curveController.getCurveOffscreenIndicatorsManager();

        // From here on, nodes are appended with add(), so each paints over everything added before
        // it. The order is quote range overlay, ruler, analysis price overlay, stock slider, then
        // mini stock slider.
        quotePriceRangeOverlay = new QuotePriceRangeOverlay(curveController);
        quotePriceRangeOverlay.layoutYProperty().bind(midYProperty);
        flowChildren.add(quotePriceRangeOverlay);
        curveVirtualFlow.setUpPricePositionable(quotePriceRangeOverlay);

        rulerStockLastTick = new RulerStockLastTick();
        rulerStockLastTick.layoutYProperty().bind(midYProperty);
        rulerStockLastTick.quoteProperty().bind(curveController.getOrderEntryController().underlyingQuoteProperty());
        flowChildren.add(rulerStockLastTick);
        curveVirtualFlow.setUpPricePositionable(rulerStockLastTick);

        analysisStockPriceOverlay = new AnalysisStockPriceOverlay(curveController, curveVirtualFlow);
        // The analysis price overlay sits 25 above the middle line, so a middle Y of 300 places it
        // at 275.
        analysisStockPriceOverlay.layoutYProperty().bind(midYProperty.subtract(25));
        flowChildren.add(analysisStockPriceOverlay);
        curveVirtualFlow.setUpPricePositionable(analysisStockPriceOverlay);

        // A one-way binding keeps the offscreen indicators' last tick position equal to the
        // ruler's pricePositionProperty.
        curveOffscreenIndicatorsManager.lastTickPositionProperty().bind(rulerStockLastTick.pricePositionProperty());

        stockSlider = stockSliderFactory.create(curveVirtualFlow);
        flowChildren.add(stockSlider);
        curveVirtualFlow.setUpPricePositionable(stockSlider);
        stockSlider.layoutYProperty().bind(midYProperty);
        // The offscreen indicators manager also receives the stock slider itself, along with the
        // ruler's position bound above.
        curveOffscreenIndicatorsManager.setStockSlider(stockSlider);

        stockMiniSlider = stockMiniSliderFactory.create(curveVirtualFlow);
        flowChildren.add(stockMiniSlider);
        curveVirtualFlow.setUpPricePositionable(stockMiniSlider);
        stockMiniSlider.layoutYProperty().bind(midYProperty);

        // Created here. It is only attached while the current mode is a mode
        // other than LEGS.
        callPutModeMouseHandler = new CallPutModeMouseHandler(getVirtualFlow(), getSkinnable());


        final CurveAnalysisManager analysisManager = curveController.getAnalysisManager();


        // The profit and loss hover handler serves LEGS mode, and the call/put handler serves
        // every other mode.
        profitLossMouseHoverHandler = new ProfitLossMouseHoverHandler(curveVirtualFlow, curveController, curveAnalysisCursorState);
        CurveVisibleState visibleState = curveController.getVisibleState();
        // Both branches detach one handler before attaching the other, so during a switch the two
        // handlers are never attached together.
        visibleState.addObserver(CurveVisibleState.Property.currentMode, e -> {
            if (ExpirationVisibilityMode.LEGS == visibleState.getCurrentMode()) {
                callPutModeMouseHandler.detach();
                profitLossMouseHoverHandler.attach();
            } else {
                profitLossMouseHoverHandler.detach();
                callPutModeMouseHandler.attach();
            }
        });
        // The handler matching the current mode is attached up front. The observer only
        // reacts to later mode changes.
        if (ExpirationVisibilityMode.LEGS == visibleState.getCurrentMode()) {
            profitLossMouseHoverHandler.attach();
        } else {
            callPutModeMouseHandler.attach();
        }
        // The cast picks the InvalidationListener overload. Any change to the visible expirations
        // only asks the flow for a new layout pass.
        curveController.visibleExpirationsProperty().addListener((InvalidationListener) c -> getVirtualFlow().requestLayout());

        // The new requested index is narrowed with intValue before scrolling, so a value of 3
        // scrolls the view to column index 3.
        curveController.getScrollHelper().requestedLeftMostIndexProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> {
            getSkinnable().scrollTo(newValue.intValue());
        });

        tradeModeGroup = new NodeGroup(rulerStockLastTick, quotePriceRangeOverlay);
        analysisModeGroup = new NodeGroup(analysisCursorLine, atExpProfitLossCurve, theoGreekCurve, theoProfitLossCurve, analysisStockPriceOverlay);

        final BooleanProperty showProfitLossAnalysisProperty = analysisManager.showAnalysisProperty();
        // The two groups are bound to opposite values, so exactly one of them is visible. With
        // analysis off, the ruler and quote range overlay show; with it on, the analysis shapes
        // show.
        tradeModeGroup.visibleProperty().bind(showProfitLossAnalysisProperty.not());
        analysisModeGroup.visibleProperty().bind(showProfitLossAnalysisProperty);

        final CurveAnalysisGraphicsState graphicsState = analysisManager.getGraphicsState();
        final BooleanProperty showAnalysisDistributionCurveProperty = graphicsState.showAnalysisDistributionCurveProperty();
        // The analysis distribution curve shows only when analysis is on and its graphics flag is
        // set. If either is false, it is hidden.
        analysisDistributionCurve.visibleProperty().bind(Bindings.and(showProfitLossAnalysisProperty, showAnalysisDistributionCurveProperty));

        final BooleanProperty showDefaultDistributionCurveProperty = graphicsState.showDefaultDistributionCurveProperty();
        // Outside analysis the default distribution curve is always visible. During analysis it
        // follows its graphics flag, so analysis on with the flag false hides it.
        distributionCurve.visibleProperty().bind(
                Bindings.when(showProfitLossAnalysisProperty)
                .then(showDefaultDistributionCurveProperty)
                .otherwise(true));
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

    @Override
    protected VirtualFlow<CollectionCell<CurveColumn>> createVirtualFlow() {
        return new CurveVirtualFlow(this);
    }

    /**
     * This is an assisted factory. Callers pass only the TickMatrixView, and every other
     * constructor argument comes from injection.
     */
    @AssistedFactory
    public interface Factory {
        TickMatrixViewSkin create(TickMatrixView tickMatrixView);
    }
}
