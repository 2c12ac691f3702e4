/*
 * Stacks a video player above a tab pane in a vertical split. The same video view instance that
 * fills the top pane is also passed to the tab pane.
 */
package com.cylania.desktop.tastytrade;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.mainbody.TastyTradeMediaTabPane;
import com.cylania.tastytrade.TastytradeStreamService;

import javafx.geometry.Orientation;
import javafx.scene.control.SplitPane;

public class TastyTradeMediaView extends SplitPane {

	private final TastyTradeVideoView videoView;
	private final TastyTradeMediaTabPane mediaTabPane;
	public TastyTradeMediaView(TastytradeStreamService tastytradeStreamService, WebViewFactory webViewFactory) {
		// Constructing the video view starts its live-stream fetch right away.
		videoView = new TastyTradeVideoView(tastytradeStreamService);
		setOrientation(Orientation.VERTICAL);
		getStyleClass().add("tastytrade-media-view");
		mediaTabPane = new TastyTradeMediaTabPane(videoView, webViewFactory);

		getItems().addAll(videoView, mediaTabPane);
		// A first divider at 0.5 gives each pane half of the height.
		setDividerPosition(0, 0.5);
	}
}
