/*
 * Lays out the sidebar's overview page as a vertical stack: a collapsible mini chart, a
 * collapsible quote detail panel, and a split pane with position detail above order history that
 * fills what is left. The collapsed states of both panels are bound both ways to remote desktop
 * preferences, so user toggles and automatic collapses are saved. A height listener collapses or
 * expands the quote details as the tab shrinks or grows. layoutChildren keeps the chart's size
 * while the order entry controller reports the sidebar expand animation as unfinished, and a
 * listener requests a fresh layout once it finishes.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.CollapsiblePanel;
import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.control.symboldetail.SymbolDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel;
import com.cylania.trade.model.NumericDirection;

import java.util.function.Supplier;

import javafx.geometry.Orientation;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.NumberUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.SymbolOverviewTabPreferences;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class SymbolOverviewTab extends Region {

	public static final double CHART_PANEL_HEIGHT = 240.0;

	/**
	 * The five-pixel gap between the two thresholds keeps the panel from flipping back and forth
	 * when the height hovers around one value.
	 */
	public static final double QUOTE_DETAIL_COLLAPSE_THRESHOLD = 735.0;
	public static final double QUOTE_DETAIL_EXPAND_THRESHOLD = 740.0;

	private final CollapsiblePanel miniDxChartPanel;
	private final CollapsiblePanel quoteDetailPanel;

	private final SplitPane positionDetailOrderHistorySplitPane;
	private final OrderEntryController orderEntryController;

	@Inject
	public SymbolOverviewTab(
			OrderEntryController orderEntryController,
			Supplier<RemoteDesktopPreferences> desktopPreferences,
			Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider,
			Provider<SymbolDetailView> symbolDetailViewProvider,
			Provider<PositionDetailView> positionDetailViewProvider,
			Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
		this.orderEntryController = orderEntryController;

		PositionDetailView positionDetailView = positionDetailViewProvider.get();
		OrderHistoryMiniView orderHistoryMiniView = orderHistoryMiniViewProvider.get();

		this.positionDetailOrderHistorySplitPane = new SplitPane(positionDetailView, orderHistoryMiniView);
		this.positionDetailOrderHistorySplitPane.setOrientation(Orientation.VERTICAL);
		// Gives the position detail a quarter of the split pane's height at start.
		this.positionDetailOrderHistorySplitPane.setDividerPositions(0.25);

		SymbolOverviewTabPreferences tabPreferences = desktopPreferences.get().mainLayout.symbolOverviewTab;

		// create mini chart panel
		this.miniDxChartPanel = NodeUtil.addStyleClass(miniDxChartCollapsiblePanelProvider.get(), "symbol-overview-chart-panel");
		// Copied before binding because bindBidirectional first sets the preference property to
		// the panel's current value; without this step the panel's default would overwrite the
		// stored state.
		this.miniDxChartPanel.setCollapsed(tabPreferences.chartCollapsed.getValue());
		tabPreferences.chartCollapsed.fxProperty().bindBidirectional(this.miniDxChartPanel.collapsedProperty());

		// create symbol detail view
		this.quoteDetailPanel = new CollapsiblePanel("QUOTE DETAILS", symbolDetailViewProvider.get());
		// Same order as for the chart panel, for the same reason.
		this.quoteDetailPanel.setCollapsed(tabPreferences.quoteDetailsCollapsed.getValue());
		tabPreferences.quoteDetailsCollapsed.fxProperty().bindBidirectional(this.quoteDetailPanel.collapsedProperty());

		getChildren().addAll(this.miniDxChartPanel, this.quoteDetailPanel, this.positionDetailOrderHistorySplitPane);

		// collapse or expand the quote details as the tab is resized
		heightProperty().addListener((observable, oldValue, newValue) -> {
			collapseQuoteDetailsAndNews(oldValue.doubleValue(), newValue.doubleValue());
		});

		// While the sidebar's expand animation runs the chart keeps its size (resizing the web
		// chart every frame is costly); it is fitted once the animation has finished.
		orderEntryController.sideBarExpandedFinishedProperty().addListener((observable, oldValue, finished) -> {
			// Only the change to finished needs a pass; layoutChildren then resizes the chart to
			// its full size.
			if (finished) {
				requestLayout();
			}
		});

	}

	private void collapseQuoteDetailsAndNews(double prev, double height) {
		// As resizeDirection defines them, shrinking yields UP and growing yields DOWN.
		NumericDirection resizeDir = resizeDirection(prev, height);

		// collapse quote details when shrinking below the threshold
		if (NumericDirection.UP == resizeDir && height < QUOTE_DETAIL_COLLAPSE_THRESHOLD) {
			this.quoteDetailPanel.setCollapsed(true);
		}

		// expand quote details when growing above the threshold
		if (NumericDirection.DOWN == resizeDir && height > QUOTE_DETAIL_EXPAND_THRESHOLD) {
			this.quoteDetailPanel.setCollapsed(false);
		}
	}

	private static NumericDirection resizeDirection(double oldValue, double newValue) {
		// Equal heights give SAME, which matches neither branch of the caller.
		if (NumberUtil.isEqual(oldValue, newValue)) {
			return NumericDirection.SAME;
		}

		// A zero old height, as before the first layout, counts as shrinking, so a tab first sized
		// at 600 starts with quote details collapsed while one sized at 900 is left as it is.
		if (NumberUtil.isZero(oldValue)) {
			return NumericDirection.UP;
		}

		// A positive difference means the height fell.
		double diff = oldValue - newValue;
		if (diff < 0) {
			return NumericDirection.DOWN;
		}

		return NumericDirection.UP;
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);

		double y = helper.contentY;

		// layout the chart panel
		double chartHeight = this.miniDxChartPanel.isCollapsed() ? 30 : CHART_PANEL_HEIGHT;
		// A zero width means the chart has never been sized, so it is sized even during the
		// animation.
		if (orderEntryController.getSideBarExpandedFinished() || this.miniDxChartPanel.getWidth() <= 0) {
			y = helper.topToBottom(this.miniDxChartPanel, y, chartHeight);
		} else {
			// Mid-animation: only moved, not resized.
			this.miniDxChartPanel.relocate(helper.contentX, y);
			y += chartHeight;
		}

		// layout the symbol details panel
		double symbolDetailHeight = this.quoteDetailPanel.isCollapsed() ? 30 : this.quoteDetailPanel.prefHeight(helper.contentWidth);
		// Expanded quote details take their preferred height for the content width.
		y = helper.topToBottom(this.quoteDetailPanel, y, symbolDetailHeight);

		// layout the position/order history split pane
		double positionOrderSplitPaneHeight = helper.remainingHeightBottom(y);
		helper.topToBottom(this.positionDetailOrderHistorySplitPane, y, positionOrderSplitPaneHeight);
	}

}
