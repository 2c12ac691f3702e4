/*
 * Lays out a sidebar with a collapsible panel titled Live on tastylive holding a video view, above
 * a vertical split pane with position detail over order history. Collapsing the panel pauses
 * playback. Each layout pass sizes the panel by its collapsed state and gives the split pane the
 * remaining height.
 */
package com.cylania.desktop.tastylive;

import com.cylania.desktop.control.CollapsiblePanel;
import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;

import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

/**
 * This is the container holding the collapsible video stream above the position detail and order history views
 */
public class TastyLiveRightSidebar extends Region {
    public static final double VIDEO_HEIGHT = 300;

    private final TastyLiveVideoView tastyLiveVideoView;
    private final CollapsiblePanel mediaViewContainer;
    private final SplitPane splitPane;

    @Inject
    public TastyLiveRightSidebar(
            Provider<PositionDetailView> positionDetailViewProvider,
            Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
            Provider<TastyLiveVideoView> tastyLiveVideoViewProvider
    ) {
        this.tastyLiveVideoView = tastyLiveVideoViewProvider.get();

        PositionDetailView positionDetailView = positionDetailViewProvider.get();
        OrderHistoryMiniView orderHistoryMiniView = orderHistoryMiniViewProvider.get();

        this.splitPane = new SplitPane(new Node[]{positionDetailView, orderHistoryMiniView});
        splitPane.setOrientation(Orientation.VERTICAL);
        splitPane.setDividerPositions(0.3);

        this.mediaViewContainer = new CollapsiblePanel("Live on tastylive", tastyLiveVideoView);

        getChildren().setAll(new Node[]{mediaViewContainer, splitPane});

        // Only the collapse edge is handled; expanding the panel again leaves playback as it was.
        mediaViewContainer.collapsedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                tastyLiveVideoView.pause();
            }
        });
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double y = helper.contentY;

        // Example: with a content height of 900 and the panel open, the panel gets 300, and the
        // split pane starts at the y that topToBottom returns plus 10 and gets 900 - 300 - 5 =
        // 595; collapsed, the panel gets 30 and the split pane 865.
        double mediaHeight = mediaViewContainer.isCollapsed() ? 30 : VIDEO_HEIGHT;
        y = helper.topToBottom(mediaViewContainer, y, mediaHeight) + 10;

        double remainderHeight = helper.contentHeight - mediaHeight - 5;
        helper.topToBottom(splitPane, y, remainderHeight);
    }
}
