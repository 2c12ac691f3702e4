/*
 * Places a single video view, taken once from its provider, inside a vertical split pane styled as
 * tastylive-media-view, and asks for the first divider at half height.
 */
package com.cylania.desktop.tastylive;

import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.SplitPane;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Vertical split pane holding the tastylive video view
 */
public class TastyLiveMediaView extends SplitPane {
    private final TastyLiveVideoView videoView;

    @Inject
    public TastyLiveMediaView(Provider<TastyLiveVideoView> videoViewProvider) {
        this.videoView = videoViewProvider.get();

        setOrientation(Orientation.VERTICAL);

        getStyleClass().add("tastylive-media-view");

        getItems().addAll(new Node[]{videoView});
        setDividerPosition(0, 0.5);
    }
}
