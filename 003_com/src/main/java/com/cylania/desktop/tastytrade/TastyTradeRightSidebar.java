/*
 * Lays out a sidebar with a collapsible live-video panel on top and, beneath it, a vertical split
 * of position details over a mini order history. The constructor builds the children and adds a
 * listener that pauses playback whenever the panel collapses. layoutChildren places the panel at
 * 30 px when collapsed or VIDEO_HEIGHT when expanded, then gives the split what remains.
 */
package com.cylania.desktop.tastytrade;

import com.cylania.desktop.control.CollapsiblePanel;
import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.tastytrade.TastytradeStreamService;

import javafx.geometry.Orientation;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

public class TastyTradeRightSidebar extends Region {
	/** height of the expanded video panel */
	public static final double VIDEO_HEIGHT = 300d;

	private final TastyTradeVideoView tastyTradeVideoView;
	private final CollapsiblePanel mediaViewContainer;
	private final SplitPane splitPane;

	@Inject
	public TastyTradeRightSidebar(
			Provider<PositionDetailView> positionDetailViewProvider,
			Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
			TastytradeStreamService tastytradeStreamService) {
		tastyTradeVideoView = new TastyTradeVideoView(tastytradeStreamService);
		mediaViewContainer = new CollapsiblePanel("Live on tastytrade", tastyTradeVideoView);

		PositionDetailView positionDetailView = positionDetailViewProvider.get();
		OrderHistoryMiniView orderHistoryMiniView = orderHistoryMiniViewProvider.get();
		splitPane = new SplitPane(positionDetailView, orderHistoryMiniView);
		splitPane.setOrientation(Orientation.VERTICAL);
		// A first divider at 0.3 gives the position details about a third of the split height.
		splitPane.setDividerPositions(.3);

		getChildren().setAll(mediaViewContainer, splitPane);

		mediaViewContainer.collapsedProperty().addListener((observable, oldValue, newValue) -> {
			// Only collapsing acts on playback; expanding the panel does not resume it.
			if (newValue) tastyTradeVideoView.pause();
		});
	}

	@Override
	protected void layoutChildren() {
		final InsetsHelper helper = InsetsHelper.create(this);

		double y = helper.contentY;
		var mediaHeight = mediaViewContainer.isCollapsed() ? 30d : VIDEO_HEIGHT;
		// The split starts 10 px below the y that topToBottom returns for the panel.
		y = helper.topToBottom(mediaViewContainer, y, mediaHeight) + 10d;

		// For example, a content height of 800 with the panel expanded gives 800 - 300 - 5 = 495
		// for the split.
		var remainderHeight = helper.contentHeight - mediaHeight - 5d;
		helper.topToBottom(splitPane, y, remainderHeight);
	}
}
