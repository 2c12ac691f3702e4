/*
 * Hosts the rows of the option-chain table, lays out expiration overlays at the bottom edge of
 * their rows, and places earnings and dividends date-line indicators according to the current
 * scroll position. Row positions assume that every row has the parent table's fixed cell size. A
 * clip keeps content inside the flow's bounds, but it is stretched 7 pixels upward while an
 * indicator sits near the top edge, so the indicator can show in the header area. The clip is
 * rechecked through a throttled updater whenever either indicator moves. Changes to the vertical
 * scroll bar's value or visibility fire a ProTableScrollEvent.
 */
package com.cylania.desktop.trade.table;

import com.cylania.desktop.trade.DateIndicatorViewHelper;
import com.cylania.desktop.trade.control.DateLineIndicator;
import com.cylania.desktop.trade.event.ProTableScrollEvent;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import java.util.stream.Stream;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ScrollBar;
import javafx.scene.shape.Rectangle;

import com.cylania.javafx.control.SimpleTableVirtualFlow;
import com.cylania.runloop.RunLoop;
import tasty.ui.orderentry.table.ProTableRowEntry;

public class OptionChainTableVirtualFlow extends SimpleTableVirtualFlow<ProTableRowEntry> {
	private final OptionChainTableView parent;
	private final DateLineIndicator.Earnings earningsLineIndicator;
	private final DateLineIndicator.Dividends dividendsLineIndicator;
	private final Rectangle clip;
	private final JavaFxLoopUpdater clipShapeUpdater;
	private final DoubleBinding heightIncreaseWithIndicators;

	public OptionChainTableVirtualFlow(OptionChainTableView parent) {
		super(parent);
		this.parent = parent;

		ProTableController proTableController = parent.proTableController;

		// The clip is bound to the flow's own size, so it follows every resize without manual
		// updates.
		clip = new Rectangle();
		clip.setLayoutX(0);
		clip.setLayoutY(0);
		clip.widthProperty().bind(widthProperty());
		clip.heightProperty().bind(heightProperty());
		setClip(clip);

		// A change listener fires only on later changes, so the controller's initial pannable
		// value is not copied here.
		proTableController.pannableProperty().addListener((observable, oldValue, newValue) -> setPannable(newValue));

		DateIndicatorViewHelper.ProTable proTableViewHelper = proTableController.getProTableViewHelper();

		earningsLineIndicator = new DateLineIndicator.Earnings(proTableViewHelper, proTableController.getEarningsModelAdapter());
		dividendsLineIndicator = new DateLineIndicator.Dividends(proTableViewHelper, proTableController.getDividendsModelAdapter());

		// Used together with a -7 layoutY shift of the clip, so its bottom edge stays at the
		// flow's height: for a height of 400 the clip spans -7 to 400.
		heightIncreaseWithIndicators = heightProperty().add(7.0);
		// Either indicator's layoutY changing requests a clip check, with runs throttled by
		// RunLoop.FPS_30 instead of running on every layout pass.
		clipShapeUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30)
				.on(earningsLineIndicator.layoutYProperty())
				.on(dividendsLineIndicator.layoutYProperty())
				.thenRun(this::updateClipToMakeIndicatorVisibleInHeader);
		// Requests a first check before any indicator has moved.
		clipShapeUpdater.schedule();

		// Earnings is added last, so it is drawn above dividends where the two overlap.
		getChildren().addAll(dividendsLineIndicator, earningsLineIndicator);

		ScrollBar vbar = getVbar();
		// One listener is shared by both properties. The event carries no data, so receivers must
		// query the scroll state themselves.
		ChangeListener<Object> scrollChangedListener = (observable, oldValue, newValue) -> fireEvent(new ProTableScrollEvent());
		vbar.valueProperty().addListener(scrollChangedListener);
		vbar.visibleProperty().addListener(scrollChangedListener);
	}

	/**
	 * Updates the clip to make sure any indicators are displayed.  If any of the DateLineIndicators sits near the
	 * top edge, the clip bounds are extended upwards so the indicator stays visible.
	 */
	private void updateClipToMakeIndicatorVisibleInHeader() {
		// Takes the indicator closest to the top. Example: earnings at 3 and dividends at 50 give
		// 3, which lies in the open range (-1, 7), so the clip is extended. A minimum of exactly 7
		// or of -1 is not extended.
		double minIndicatorOffsetY = Math.min(earningsLineIndicator.getLayoutY(), dividendsLineIndicator.getLayoutY());
		if (minIndicatorOffsetY < 7.0 && minIndicatorOffsetY > -1) {
			clip.setLayoutY(-7.0);
			// Binding an already bound property replaces the old binding, so switching between the
			// two heights needs no explicit unbind.
			clip.heightProperty().bind(heightIncreaseWithIndicators);
		} else {
			clip.setLayoutY(0);
			clip.heightProperty().bind(heightProperty());
		}
	}

	public boolean isVbarVisible() {
		return getVbar().isVisible();
	}
	
	/**
	 * Returns NaN when the table has no item list or the entry is not in it. indexOf matches by
	 * equals and uses the first hit.
	 */
	public double calcRowBottomOffset(ProTableRowEntry rowEntry) {
		ObservableList<ProTableRowEntry> items = parent.getItems();
		if (null == items) {
			return Double.NaN;
		}
		
		int index = items.indexOf(rowEntry);
		if (index < 0) {
			return Double.NaN;
		}
		
		return calcRowBottomOffset(index);
	}
	
	/**
	 * Example: a fixed cell size of 24 and index 2 give a bottom at 72 in content space, and the
	 * scroll offset is then subtracted to get viewport space.
	 */
	public double calcRowBottomOffset(int index) {
		double fixedCellSize = parent.getFixedCellSize();
		
		double virtualY = (index+1) * fixedCellSize;
		double offsetY = virtualY - getPositionOffsetLength(fixedCellSize);
		
		return offsetY;
	}
	
	/**
	 * The position is a 0..1 fraction of the scrollable range, which is the total content height
	 * minus the viewport. Example: 100 rows of 24 is 2400, minus a 400 viewport is 2000, and
	 * position 0.5 gives 1000. Row 49 then ends at 1200 - 1000 = 200.
	 */
	public double getPositionOffsetLength(double cellSize) {
		if (null == parent.getItems()) {
			return 0;
		}
		
		double position = getPosition();
		return position * ((cellSize * parent.getItems().size()) - getViewportLength());
	}

	/**
	 * Only calls super. Parent declares getChildren as protected, and this override makes it
	 * public.
	 */
	@Override
	public ObservableList<Node> getChildren() {
		return super.getChildren();
	}

	@Override
	protected void layoutChildren() {
		// Runs super first so the cells are in place before the overlays and indicators are
		// positioned over them.
		super.layoutChildren();
		
		// Each OptionExpirationOverlay child spans the full viewport width at its preferred height
		// and is pinned below its expiration row. An entry missing from the items gives a NaN y.
		getChildren().stream()
			.flatMap(n -> n instanceof OptionExpirationOverlay ? Stream.of(((OptionExpirationOverlay) n)) : Stream.empty())
			.forEach(overlay -> {
				double offsetY = calcRowBottomOffset(overlay.getExpirationEntry());
				
				overlay.resizeRelocate(0, offsetY, getViewportBreadth(), overlay.prefHeight(-1));
			});

		// Hidden indicators are skipped. A visible one gets a 14-pixel strip at its content-space
		// y, shifted by the same scroll offset that the rows use.
		if (earningsLineIndicator.isVisible()) {
			earningsLineIndicator.resizeRelocate(
					0,
					earningsLineIndicator.calcOffsetY(getHeight()) - getPositionOffsetLength(parent.getFixedCellSize()),
					getViewportBreadth(),
					14.0
			);
		}
		if (dividendsLineIndicator.isVisible()) {
			dividendsLineIndicator.resizeRelocate(
					0,
					dividendsLineIndicator.calcOffsetY(getHeight()) - getPositionOffsetLength(parent.getFixedCellSize()),
					getViewportBreadth(),
					14.0
			);
		}
	}
}
