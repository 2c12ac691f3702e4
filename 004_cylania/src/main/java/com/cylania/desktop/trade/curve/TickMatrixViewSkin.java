/*
 * Builds the skin of a tick matrix on top of a custom virtual flow, stacking extra nodes among the
 * flow's children: row and column highlighters, the distribution curve and profitability zones go
 * beneath the matrix cells, and a flags overlay sits just above them. Sliders, a quote price range
 * overlay and a last-tick ruler are appended on top. Each of these is registered with the flow as
 * price-positionable, and the sliders, quote overlay and ruler have their layout Y bound to the
 * flow's middle Y. Outside LEGS mode, mouse event filters on the flow turn presses, clicks and
 * hovers over strike cells into option strike events fired on the skinnable, and allow panning
 * from empty space. In LEGS mode those filters are removed and the flow is always pannable.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.curve.binding.StockLegPositionBinding;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView;
import com.cylania.desktop.trade.curve.control.OptionMiniSlider;
import com.cylania.desktop.trade.curve.control.OptionSlider;
import com.cylania.desktop.trade.curve.control.OptionStrikePriceRendererCell;
import com.cylania.desktop.trade.curve.control.QuotePriceRangeOverlay;
import com.cylania.desktop.trade.curve.control.StockMiniSlider;
import com.cylania.desktop.trade.curve.control.StockSlider;
import com.cylania.desktop.trade.curve.control.TickColumn;
import com.cylania.desktop.trade.curve.control.flag.FlagsOverlayView;
import com.cylania.desktop.trade.curve.control.flag.MiniFlagsOverlayView;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager;
import com.cylania.desktop.trade.curve.shape.BottomRowHighlighter;
import com.cylania.desktop.trade.curve.shape.ColumnHighlighter;
import com.cylania.desktop.trade.curve.shape.DistributionCurve;
import com.cylania.desktop.trade.curve.shape.RulerStockLastTick;
import com.cylania.desktop.trade.curve.shape.TopRowHighlighter;
import com.cylania.desktop.trade.event.OptionStrikeEvent;
import com.cylania.desktop.trade.model.OptionLeg;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.CollectionViewSkin;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.trade.model.OptionStrike;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;
import com.cylania.util.ListUtil;
import com.sun.javafx.scene.control.skin.VirtualFlow;

import java.util.Arrays;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public class TickMatrixViewSkin extends CollectionViewSkin<CurveTick> {

	private final CurveController curveController;
	private final DistributionCurve distributionCurve;
	private final RulerStockLastTick rulerStockLastTick;
	
	private final QuotePriceRangeOverlay quotePriceRangeOverlay;
	private final StockSlider stockSlider;
	private final StockMiniSlider stockMiniSlider;
	
	private final TopRowHighlighter topRowHighlighter;
	private final BottomRowHighlighter bottomRowHighlighter;
	private final ColumnHighlighter columnHighlighter;

	/**
	 * The handlers are held in fields so that the same instances can be passed to
	 * removeEventFilter when the mode switches to LEGS; a new lambda at removal time would not
	 * match the registered filter.
	 */
	private final EventHandler<MouseEvent> handleMouseHover = e -> handleMouseHover((MouseEvent) e);
	private final EventHandler<MouseEvent> handleMouseClicked = e -> handleMouseClicked((MouseEvent) e);
	private final EventHandler<MouseEvent> handleMousePressed = e -> handleMousePressed((MouseEvent) e);
	private final EventHandler<MouseEvent> handleMouseReleased = e -> handleMouseReleased((MouseEvent) e);
	
	private final OptionLegsManager optionLegsManager;
	final CollectionRenderingAdapter<OptionLeg, OptionSlider, CurveVirtualFlow> optionSliderRenderers;
	
	private final CollectionRenderingAdapter<OptionLeg, OptionMiniSlider, CurveVirtualFlow> optionMiniSliderRenderers;
	
	final FlagsOverlayView flagsOverlayView;
	final MiniFlagsOverlayView miniFlagsOverlayView;

	final CurveProfitabilityZonesView curveProfitabilityZonesView;
	
	public TickMatrixViewSkin(TickMatrixView tickMatrixView, CurveController curveController) {
		super(tickMatrixView);
		this.curveController = curveController;
		this.optionLegsManager = curveController.optionLegsManager;
		
		distributionCurve = new DistributionCurve(tickMatrixView, curveController);

		// The cast holds because createVirtualFlow in this class always returns a
		// CurveVirtualFlow.
		CurveVirtualFlow curveVirtualFlow = (CurveVirtualFlow) flow;
		ObservableList<Node> flowChildren = curveVirtualFlow.getChildren();
		curveVirtualFlow.setUpPricePositionable(distributionCurve);

		topRowHighlighter = new TopRowHighlighter(tickMatrixView, curveController.getHoverHighlightManager());
		bottomRowHighlighter = new BottomRowHighlighter(tickMatrixView, curveController.getHoverHighlightManager());
		columnHighlighter = new ColumnHighlighter(tickMatrixView, curveController.getHoverHighlightManager());
		curveProfitabilityZonesView = new CurveProfitabilityZonesView(curveController, curveVirtualFlow);
		
        // The view starts at zero size and zero position, so it takes no space until a later
        // layout pass sizes it; the flag overlays below start the same way.
        curveProfitabilityZonesView.resizeRelocate(0d, 0d, 0d, 0d);

		List<Node> childrenBelowMatrixCells = Arrays.asList(new Node[] { 
				topRowHighlighter, 
				bottomRowHighlighter, 
				columnHighlighter,
				distributionCurve,
				curveProfitabilityZonesView });
		// Inserting at index 0 keeps these nodes in list order ahead of every existing child, so
		// they paint beneath the flow's original children, including the matrix cells.
		flowChildren.addAll(0, childrenBelowMatrixCells);
		// With the five nodes above, this is 6: indices 0 to 4 hold the new nodes, index 5 the
		// former first child, so the flags overlay lands directly after it.
		int indexAboveMatrixCells = childrenBelowMatrixCells.size() + 1;

		
		flagsOverlayView = new FlagsOverlayView(curveController, curveVirtualFlow);
        flagsOverlayView.resizeRelocate(0d, 0d, 0d, 0d);
		flowChildren.add(indexAboveMatrixCells, flagsOverlayView);
		
		miniFlagsOverlayView = new MiniFlagsOverlayView(curveController, curveVirtualFlow);
		miniFlagsOverlayView.resizeRelocate(0d, 0d, 0d, 0d);
		// Added at index 0, the mini flags overlay becomes the bottom-most child and pushes every
		// earlier insertion one place up.
		flowChildren.add(0, miniFlagsOverlayView);
		
		// Both adapters take the same option legs list as their source and add their nodes to the
		// flow's children through the given factory, so each leg gets a full slider and a mini
		// slider that share one controller.
		optionSliderRenderers = new CollectionRenderingAdapter<OptionLeg, OptionSlider, CurveVirtualFlow>(
				curveVirtualFlow,
				flowChildren,
				8,
				(cvf) -> new OptionSlider(cvf, curveController));
		optionSliderRenderers.setSource(optionLegsManager.getOptionLegs());
		
		optionMiniSliderRenderers = new CollectionRenderingAdapter<OptionLeg, OptionMiniSlider, CurveVirtualFlow>(
				curveVirtualFlow,
				flowChildren,
				8,
				(cvf) -> new OptionMiniSlider(cvf, curveController));
		optionMiniSliderRenderers.setSource(optionLegsManager.getOptionLegs());

		CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager = curveController.getCurveOffscreenIndicatorsManager();

		quotePriceRangeOverlay = new QuotePriceRangeOverlay(curveController);
		// Binding to the flow's middle Y keeps the overlay vertically centred as the flow resizes;
		// the ruler and both stock sliders use the same binding.
		quotePriceRangeOverlay.layoutYProperty().bind(curveVirtualFlow.middleYProperty());
		
		flowChildren.add(quotePriceRangeOverlay);
		curveVirtualFlow.setUpPricePositionable(quotePriceRangeOverlay);
		
		
		rulerStockLastTick = new RulerStockLastTick();
		rulerStockLastTick.layoutYProperty().bind(curveVirtualFlow.middleYProperty());
		rulerStockLastTick.quoteProperty().bind(curveController.getOrderEntryController().underlyingQuoteProperty());
		
		flowChildren.add(rulerStockLastTick);
		curveVirtualFlow.setUpPricePositionable(rulerStockLastTick);
		
		// The offscreen indicators follow the ruler's price position, so they track the
		// underlying's last tick as the ruler moves.
		curveOffscreenIndicatorsManager.lastTickPositionProperty().bind(rulerStockLastTick.pricePositionProperty());

		
		// A single binding object is shared by the full and mini stock sliders, so both reflect
		// the same stock leg position.
		StockLegPositionBinding stockLegPositionBinding = new StockLegPositionBinding(curveController.getOrderEntryController());
		stockSlider = new StockSlider((CurveVirtualFlow) flow, curveController, stockLegPositionBinding);
		flowChildren.add(stockSlider);
		curveVirtualFlow.setUpPricePositionable(stockSlider);
		stockSlider.layoutYProperty().bind(((CurveVirtualFlow) flow).middleYProperty());
		curveOffscreenIndicatorsManager.setStockSlider(stockSlider);


		stockMiniSlider = new StockMiniSlider((CurveVirtualFlow) flow, curveController, stockLegPositionBinding);
		flowChildren.add(stockMiniSlider);
		curveVirtualFlow.setUpPricePositionable(stockMiniSlider);
		stockMiniSlider.layoutYProperty().bind(((CurveVirtualFlow) flow).middleYProperty());
		


		
		// This makes it possible to pan the curve in legs mode and disables mouse listeners that pick cells
		// (column or individuals)
		CurveVisibleState visibleState = curveController.getVisibleState();
		// The mouse filters are attached below for the initial mode when it is not LEGS, and
		// each non-LEGS change adds them again;
		// re-adding the same handler instances does not remove earlier registrations.
		visibleState.addObserver(CurveVisibleState.Property.currentMode, (e) -> {
			if (ExpirationVisibilityMode.LEGS == visibleState.getCurrentMode()) {
				flow.removeEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, handleMouseHover);
				flow.removeEventFilter(MouseEvent.MOUSE_CLICKED, handleMouseClicked);
				flow.removeEventFilter(MouseEvent.MOUSE_PRESSED, handleMousePressed);
				flow.removeEventFilter(MouseEvent.MOUSE_RELEASED, handleMouseReleased);
				flow.setPannable(true);
			}
			else {
				flow.addEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, handleMouseHover);
				flow.addEventFilter(MouseEvent.MOUSE_CLICKED, handleMouseClicked);
				flow.addEventFilter(MouseEvent.MOUSE_PRESSED, handleMousePressed);
				flow.addEventFilter(MouseEvent.MOUSE_RELEASED, handleMouseReleased);
				flow.setPannable(false);
			}
		});
		
		// The observer reacts only to later mode changes, so the filters for the mode in effect at
		// construction are attached here.
		if (ExpirationVisibilityMode.LEGS != visibleState.getCurrentMode()) {
			flow.addEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, handleMouseHover);
			flow.addEventFilter(MouseEvent.MOUSE_CLICKED, handleMouseClicked);
			flow.addEventFilter(MouseEvent.MOUSE_PRESSED, handleMousePressed);
			flow.addEventFilter(MouseEvent.MOUSE_RELEASED, handleMouseReleased);
			flow.setPannable(false);
		}
		
		// Request a layout whenever the visible expirations change.
		curveController.visibleExpirationsProperty().addListener((InvalidationListener) (e) -> {
			// Layout is requested on invalidation, so the listener does not read the new value of
			// the property.
			flow.requestLayout();
		});

		// Subscribe to changes on the requested left most visible index and trigger an update on the virtual flow to scroll.
		curveController.scrollHelper.requestedLeftMostIndexProperty().addListener((ChangeListener<Number>)(obs, old, n) -> {
			((CollectionView<CurveTick>)getSkinnable()).scrollTo(n.intValue());
		});
	}

	/**
	 * Ends a pan that handleMousePressed started on empty space; the release is consumed only in
	 * that case, and a press on a cell leaves the flow unpannable, so its release passes through.
	 */
	protected void handleMouseReleased(MouseEvent e) {
		if (flow.isPannable()) {
			flow.setPannable(false);
			e.consume();
		}
	}

	/**
	 * A node belongs to a strike cell when its properties map holds a cell under the RENDERER_CELL
	 * key; events whose target is not a Node are ignored.
	 */
	protected void handleMousePressed(MouseEvent e) {
		EventTarget target = e.getTarget();
		if (!(target instanceof Node)) {
			return;
		}
		
		Node node = (Node) target;
		OptionStrikePriceRendererCell strikePriceRendererCell = (OptionStrikePriceRendererCell) node.getProperties().get(OptionStrikePriceRendererCell.RENDERER_CELL);
		
		if (null != strikePriceRendererCell) {
			
			// There is a cell at the mouse coordinates, so we allow propagating the event.
			return;
		}
		
		// There is no cell, so we basically allow panning.
		flow.setPannable(true);
		// Consuming the press on empty space stops it from reaching the nodes below, so the flow
		// can pan without picking a cell.
		e.consume();
	}

	/**
	 * Selects a strike only when the click lands on a strike cell whose tick has strike tuples;
	 * for example, a click on a tick with no tuples is left unconsumed and fires nothing.
	 */
	protected void handleMouseClicked(MouseEvent e) {
		EventTarget target = e.getTarget();
		if (!(target instanceof Node)) {
			return;
		}
		
		Node node = (Node) target;
		
		OptionStrikePriceRendererCell strikePriceRendererCell = (OptionStrikePriceRendererCell) node.getProperties().get(OptionStrikePriceRendererCell.RENDERER_CELL);
		
		if (null == strikePriceRendererCell) {
			return;
		}
		
		CurveTick curveTick = strikePriceRendererCell.getItem();
		if (null != curveTick && ListUtil.isPresent(curveTick.getStrikeTuples())) {
			e.consume();

			// Only the first strike of the tick is selected, paired with the cell's default
			// action.
			OptionStrike optionStrike = curveTick.getFirstStrike();
			CollectionView<CurveTick> eventSource = (CollectionView<CurveTick>) getSkinnable();
			eventSource.fireEvent(OptionStrikeEvent.selected(optionStrike, strikePriceRendererCell.getDefaultAction()));
		}
	}

	/**
	 * As a filter for MOUSE_ENTERED_TARGET, this runs for every node the pointer enters inside the
	 * flow; only strike cells and tick columns are handled and consumed, and other targets pass
	 * through unchanged.
	 */
	protected void handleMouseHover(MouseEvent e) {
		EventTarget target = e.getTarget();
		if (target instanceof OptionStrikePriceRendererCell) {
			e.consume();
			OptionStrikePriceRendererCell cell = (OptionStrikePriceRendererCell) target;
			triggerOptionStrikeHover(cell);
		}
		else if (target instanceof TickColumn) {
			e.consume();
			TickColumn column = (TickColumn) target;
			CollectionView<CurveTick> eventSource = (CollectionView<CurveTick>) getSkinnable();
			CollectionCell<CurveTick> firstVisibleCell = (CollectionCell<CurveTick>) flow.getFirstVisibleCell();
			// The index and layout X of the first visible cell go along with the hover event.
			eventSource.fireEvent(column.createColumnHover(firstVisibleCell.getIndex(), firstVisibleCell.getLayoutX()));
		}
	}
	
	/**
	 * The cell hover event is fired first and always, even for an empty cell; the strike hover
	 * follows only when the cell has a tick and that tick has a first strike.
	 */
	private void triggerOptionStrikeHover(OptionStrikePriceRendererCell cell) {
		CollectionView<CurveTick> eventSource = (CollectionView<CurveTick>) getSkinnable();
		CollectionCell<CurveTick> firstVisibleCell = (CollectionCell<CurveTick>) flow.getFirstVisibleCell();

		eventSource.fireEvent(cell.createCellHoverEvent(firstVisibleCell.getIndex(), firstVisibleCell.getLayoutX()));
		
		CurveTick curveTick = cell.getItem();
		if (null == curveTick) {
			return;
		}
		
		// Fire a directive to change the currently hovered strike price.
		OptionStrike optionStrike = curveTick.getFirstStrike();
		if (null != optionStrike) {
			eventSource.fireEvent(OptionStrikeEvent.hover(optionStrike, cell.getDefaultAction()));
		}
	}

	/*--------------------------------------------------
	 * SHORTCUTS
	 *--------------------------------------------------*/
	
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
	 * Replaces the default virtual flow with a CurveVirtualFlow bound to this skin.
	 */
	@Override
	protected VirtualFlow<CollectionCell<CurveTick>> createVirtualFlow() {
		return new CurveVirtualFlow(this);
	}
	
}
