package com.cylania.desktop.tastytrade;

import com.cylania.desktop.mainbody.TastyTradeMediaTabPane;

import javafx.geometry.Orientation;
import javafx.scene.control.SplitPane;

public class TastyTradeMediaView extends SplitPane {

	private final TastyTradeVideoView videoView;
	private final TastyTradeMediaTabPane mediaTabPane;
	/**
	 * Video sits on top and the tab pane below, split evenly at the start.
	 */
	public TastyTradeMediaView() {
		videoView = new TastyTradeVideoView();
		setOrientation(Orientation.VERTICAL);
		getStyleClass().add("tastytrade-media-view");
		// The tab pane gets this view's video player so it can drive the same player.
		mediaTabPane = new TastyTradeMediaTabPane(videoView);

		getItems().addAll(videoView, mediaTabPane);
		setDividerPosition(0, 0.5);
	}
}
