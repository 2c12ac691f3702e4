/*
 * One ruler column of the curve, which shows a tick's strike label and buy and sell option quote
 * lists built from the same cells. While analysis is shown, it also shows profit and loss at the
 * top and a theo greek at the bottom, both computed at the tick's ruler price. update swaps the
 * CurveColumn being shown and moves the cells observer from the old column to the new one before
 * refreshing items and analysis. Analysis refreshes run through a debounced updater fed by the P&L
 * visibility and the structure-changed tracker.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.curve.CurveController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisColumnHelper;
import com.cylania.desktop.trade.event.CurveCellEvent;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;

import java.util.Arrays;
import java.util.List;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;

import javax.inject.Inject;

import tasty.javafx.control.VerticalClippedCollectionPane;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.curve.CurveCell;
import tasty.ui.orderentry.curve.CurveColumn;

public class TickColumn extends GenericColumn<CurveCell> {

	public static final String CSS_CLASS = "trade-curve-tick-column";
	
	private final MagnitudeProfitLossView profitLossValue = NodeUtil.build(new MagnitudeProfitLossView(),
			x -> x.getStyleClass().add("trade-curve-tick-column-profit-loss-value"));
	private final TheoGreekLabel theoGreekLabel = NodeUtil.addStyleClass(new TheoGreekLabel(), "trade-curve-tick-column-theo-greek-value");
	
	private final JavaFxLoopUpdater analysisUpdater = JavaFxLoopUpdater.createDebounce(100);
	
	/**
	 * Kept in a field so this column holds the observer itself, while only the WeakObserver
	 * wrapper is added to a CurveColumn's cells property.
	 */
	private final Observer<ChangeEvent> visibleExpirationsObserver = e -> updateColumnItems();
	private final WeakObserver<ChangeEvent> weakVisibleExpirationsObserver = new WeakObserver<>(visibleExpirationsObserver);
	
	private CurveColumn tickColumn;

	private final CurveAnalysisColumnHelper columnHelper;

	@Inject
	public TickColumn(CurveController curveController, CurveAnalysisColumnHelper columnHelper) {
		super(curveController);
		this.columnHelper = columnHelper;

		getStyleClass().add(CSS_CLASS);
		rulerLabel.getStyleClass().add("trade-curve-tick-column-strike-label");

		// Both analysis nodes are unmanaged and placed by layoutChildren. The greek label's
		// visibility follows the P&L view, which follows columnHelper.showAnalysisProperty, so all
		// three switch together.
		theoGreekLabel.setManaged(false);
		theoGreekLabel.visibleProperty().bind(profitLossValue.visibleProperty());
		
		profitLossValue.setManaged(false);
		profitLossValue.visibleProperty().bind(columnHelper.showAnalysisProperty());
		
		columnHelper.onAnalysisChanged(analysisUpdater
				.on(profitLossValue.visibleProperty())
				.on(curveController.getOrderEntryController().getStructureChangedTracker()))
				.thenRun(this::updateAnalysis);

		// Inserted at index 0 so they are drawn beneath every other child.
		getChildren().addAll(0, Arrays.asList(profitLossValue, theoGreekLabel));
		
		ReadOnlyBooleanProperty optionStrikeQuotePricesVisibleProperty = curveController.optionStrikeQuotePricesVisibleProperty();
		buySideView.visibleProperty().bind(optionStrikeQuotePricesVisibleProperty);
		sellSideView.visibleProperty().bind(optionStrikeQuotePricesVisibleProperty);
	}

	@Override
	protected Label createRulerLabel() {
		return new TickLabel();
	}

	@Override
	protected VerticalClippedCollectionPane<CurveCell> createBuySideView() {
		return NodeUtil.addStyleClass(new VerticalClippedCollectionPane.Inverted(
			view -> new OptionStrikeQuoteRendererCell(this, curveController, Action.BUY_TO_OPEN)
		), PRICES_STYLE);
	}

	@Override
	protected VerticalClippedCollectionPane<CurveCell> createSellSideView() {
		return NodeUtil.addStyleClass(new VerticalClippedCollectionPane(
			view -> new OptionStrikeQuoteRendererCell(this, curveController, Action.SELL_TO_OPEN)
		), PRICES_STYLE);
	}

	private static final String PRICES_STYLE = "trade-curve-strike-prices-view";

	/**
	 * Both views share one wrapper over the column's cell list, and each renders the cells with
	 * its own action, while a null column leaves both lists empty.
	 */
	private void updateColumnItems() {
		if (null == tickColumn) {
			buySideView.setItems(FXCollections.emptyObservableList());
			sellSideView.setItems(FXCollections.emptyObservableList());
		} else {
			List<CurveCell> curveCells = tickColumn.getCells();
			ObservableList<CurveCell> items = FXCollections.observableList(curveCells);
			
			buySideView.setItems(items);
			sellSideView.setItems(items);
		}
	}
	
	/**
	 * Detaching from the old column before replacing it keeps this node observing at most one
	 * cells property. A null argument clears the ruler label and the quote lists, and it also
	 * clears the analysis if that is shown.
	 */
	public void update(CurveColumn rulerTick) {
		if (null != tickColumn) {
			tickColumn.cellsProperty().removeObserver(weakVisibleExpirationsObserver);
		}

		tickColumn = rulerTick;

		updateColumnItems();

		if (null == rulerTick) {
			rulerLabel.setText(null);
			updateAnalysis();
		} else {
			rulerLabel.setText(rulerTick.getStrikeRulerLabel());
			tickColumn.cellsProperty().addObserver(weakVisibleExpirationsObserver);
			updateAnalysis();
		}
	}

	private void updateAnalysis() {
		// While hidden, the last P&L and greek values stay in place. Becoming visible feeds
		// analysisUpdater, which then runs updateAnalysis again.
		if(!profitLossValue.isVisible()) {
			// skip the P&L calculation while not visible
			return;
		}
		if (null == tickColumn) {
			profitLossValue.setCost(null);
			// A NaN greek makes TheoGreekLabel clear its text and direction styling.
			theoGreekLabel.setTheoGreek(Double.NaN);
		} else {
			double tickPrice = tickColumn.getRulerPrice();
			Cost profitLoss = columnHelper.calcProfitLossAt(tickPrice);
			profitLossValue.setCost(profitLoss);
			
			double theoGreek = columnHelper.calcTheoGreek(tickPrice);
			theoGreekLabel.setTheoGreek(theoGreek);
		}
	}
	
	public int getIndex() {
		// An empty column reports index 0, so hover events from it carry index 0.
		if (null == tickColumn) {
			return 0;
		} else {
			return tickColumn.getColumnIndex();
		}
	}

	public CurveColumn getTickColumn() {
		return tickColumn;
	}
	
	// ---------- create various curve cell event
	
	public CurveCellEvent createColumnHover(int strikeOffsetIndex, double strikeOffsetLayoutX) {
		// The null and -1 arguments are passed as given, and only the column index and the two
		// strike offset values vary.
		return new CurveCellEvent(CurveCellEvent.RULER_HOVER, null, getIndex(), -1, strikeOffsetIndex, strikeOffsetLayoutX);
	}
	
	// ---------- end create various curve cell event
	
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		
		InsetsHelper insets = InsetsHelper.create(this);
		
		double plHeight = 30;

		// The greek band is measured from the full height, not the content area: at height 400 it
		// starts at 370, while the P&L band starts at the top inset.
		double y = getHeight() - plHeight;
		theoGreekLabel.resizeRelocate(insets.contentX, y, insets.contentWidth, plHeight);
		
		y = insets.contentY;
		profitLossValue.resizeRelocate(insets.contentX, y, insets.contentWidth, plHeight);
	}

}
