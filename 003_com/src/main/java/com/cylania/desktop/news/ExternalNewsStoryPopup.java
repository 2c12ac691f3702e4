/*
 * Shows one news item's full story in its own decorated window, owned by the window held in
 * AsyncErrorListener. The constructor sets size limits and the title, builds a zoomable scene
 * around an inner Container, and registers the stage for global hot keys and with ScenesManager.
 * The Container starts an asynchronous story fetch at once, with a loading overlay covering the
 * content meanwhile. On success it fills the headline, body and window title and resets the width;
 * on failure it shows the error's detailed status in the body.
 */
package com.cylania.desktop.news;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.news.NewsItem;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.refinitiv.RefinitivNewsService;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Region;
import javafx.stage.StageStyle;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class ExternalNewsStoryPopup extends Inspectable.Stage {
    /**
     * Serves both as the minimum stage width and as the unzoomed width requested once the story
     * arrives.
     */
    private static final double MIN_WIDTH = 650;
    public static final String STYLE_CLASS = "external-news-story";
    
    private final RefinitivNewsService refinitivNewsService;
    private final WindowDimensionManager windowDimensionManager;
    private final NewsItem newsItem;
    
    @AssistedFactory
    public interface Factory {
        ExternalNewsStoryPopup create(NewsItem newsItem);
    }
    
    @AssistedInject
    public ExternalNewsStoryPopup(RefinitivNewsService refinitivNewsService,
            WindowDimensionManager windowDimensionManager,
            PlatformConfigurationManager platformConfigurationManager,
            @Assisted NewsItem newsItem) {
        this.refinitivNewsService = refinitivNewsService;
        this.windowDimensionManager = windowDimensionManager;
        this.newsItem = newsItem;
        // JavaFX only accepts style and owner before the stage is first shown, so they are set
        // here.
        initStyle(StageStyle.DECORATED);
        initOwner(AsyncErrorListener.window);
        
        setMinHeight(740);
        setMinWidth(MIN_WIDTH);
        
        setTitle(DesktopUtil.getBrokerageName(platformConfigurationManager) + " - News Story");
        // The fields above must already be assigned, because the Container constructor reads
        // refinitivNewsService and newsItem at once. The minimum sizes set earlier give the
        // initial scene size of 650 by 740.
        setScene(windowDimensionManager.createZoomableScene(new Container(this), getMinWidth(), getMinHeight()));
    
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);
    }
    
    /**
     * Scales an unzoomed width by the current zoom, e.g. 650 at zoom 1.25 gives 812.5.
     */
    private void requestWidth(double prefWidth) {
    	setWidth(windowDimensionManager.getZoom() * prefWidth);
    }
    
    private class Container extends Region implements Inspectable {
        private final Label headline = NodeUtil.addStyleClass(new Label(), STYLE_CLASS + "-headline");
        private final Label storyContent = NodeUtil.addStyleClass(new Label(), STYLE_CLASS + "-story-content");
        private final ScrollPane scrollPane = new ScrollPane(storyContent);
        private final LoadingOverlay loadingOverlay = new LoadingOverlay();
        public Container(ExternalNewsStoryPopup externalNewsStoryPopup) {
            scrollPane.setFitToWidth(true);
            getStyleClass().add(STYLE_CLASS);
            // The overlay is added last so it draws above the headline and scroll pane.
            getChildren().setAll(headline, scrollPane, loadingOverlay);
            loadingOverlay.setVisible(true);
            
            // On success the headline is appended to the existing title and the window is resized
            // and centred. On error only the body text changes, and the title and width stay as
            // they were. The overlay is hidden when the request completes.
            refinitivNewsService.fetchNewsStory(newsItem)
                .thenAccept(story -> {
                externalNewsStoryPopup.setTitle(externalNewsStoryPopup.getTitle() + " - " + story.getHeadline());
                headline.setText(story.getHeadline());
                storyContent.setText(story.getStory());
                storyContent.setWrapText(true);
                
                externalNewsStoryPopup.requestWidth(MIN_WIDTH);
                externalNewsStoryPopup.centerOnScreen();
            }).onError(error -> storyContent.setText(error.getDetailedStatus()))
            .addCompleteListener(rs -> loadingOverlay.setVisible(false));
        }
    
        @Override
        protected void layoutChildren() {
            InsetsHelper helper = InsetsHelper.create(this);
            // The headline takes at least 30 in height, so a headline preferring 22 still gets 30.
            // The scroll pane starts 10 below the value returned for the headline.
            double y = helper.topToBottom(headline, helper.contentY, Math.max(headline.prefHeight(helper.contentWidth), 30)) + 10;
            // The scroll pane fills whatever height remains below that point.
            helper.topToBottom(scrollPane, y, helper.remainingHeightBottom(y));
            
            // The overlay spans the full region, ignoring insets, so it masks everything while
            // loading.
            loadingOverlay.resizeRelocate(0, 0, getWidth(), getHeight());
        }
    
        @Override
        public ObservableList<Node> getChildren() {
            return super.getChildren();
        }
    }
}
