/*
 * Opens a decorated window, owned by the shared application window, that loads and shows the full
 * story for one news item. The constructor stores the news service, the zoom manager and the item
 * before building the inner Container, whose constructor reads those fields to start the fetch, so
 * those assignments must come first. On success the container fills in the headline and text,
 * appends the headline to the window title, resets the width for the current zoom and recentres
 * the window. On error it shows the error status in the story area. In both cases the loading
 * overlay is hidden afterwards.
 */
package com.cylania.desktop.news;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.news.NewsItem;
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
  private static final double MIN_WIDTH = 650.0;
  public static final String STYLE_CLASS = "external-news-story";
  private final RefinitivNewsService refinitivNewsService;
  private final WindowDimensionManager windowDimensionManager;
  private final NewsItem newsItem;

  @AssistedInject
  public ExternalNewsStoryPopup(RefinitivNewsService refinitivNewsService,
      WindowDimensionManager windowDimensionManager,
      @Assisted NewsItem newsItem) {
    this.refinitivNewsService = refinitivNewsService;
    this.windowDimensionManager = windowDimensionManager;
    this.newsItem = newsItem;

    initStyle(StageStyle.DECORATED);
    initOwner(AsyncErrorListener.window);
    setMinHeight(740.0);
    setMinWidth(MIN_WIDTH);
    setTitle("tastytrade - News Story");

    // The zoomable scene is sized from the minimum width and height set just above, so those
    // setters must run before this line.
    setScene(windowDimensionManager.createZoomableScene(new Container(this), getMinWidth(), getMinHeight()));
    DesktopApp.GLOBAL_HOT_KEYS.attach(this);
    ScenesManager.INSTANCE.register(this);
  }

  /**
   * The requested width is scaled by the current zoom; for example, zoom 1.25 applied to 650 gives
   * 812.5.
   */
  private void requestWidth(double prefWidth) {
    setWidth(windowDimensionManager.getZoom() * prefWidth);
  }

  private class Container extends Region implements Inspectable {
    private final Label headline = NodeUtil.addStyleClass(new Label(), "external-news-story-headline");
    private final Label storyContent = NodeUtil.addStyleClass(new Label(), "external-news-story-story-content");
    private final ScrollPane scrollPane = new ScrollPane(storyContent);
    private final LoadingOverlay loadingOverlay = new LoadingOverlay();

    public Container(ExternalNewsStoryPopup externalNewsStoryPopup) {
      // Fitting to width keeps the story label as wide as the viewport, so the wrap turned on
      // after loading breaks lines instead of scrolling sideways.
      scrollPane.setFitToWidth(true);
      getStyleClass().add(STYLE_CLASS);
      // The overlay is the last child, so it is drawn above the headline and the scroll pane.
      getChildren().setAll(headline, scrollPane, loadingOverlay);

      // setup overlay
      loadingOverlay.setVisible(true);

      // load story
      refinitivNewsService.fetchNewsStory(newsItem)
          .thenAccept(story -> {
            externalNewsStoryPopup.setTitle(externalNewsStoryPopup.getTitle() + " - " + story.getHeadline());
            headline.setText(story.getHeadline());
            storyContent.setText(story.getStory());
            storyContent.setWrapText(true);
            externalNewsStoryPopup.requestWidth(MIN_WIDTH);
            externalNewsStoryPopup.centerOnScreen();
          })
      .onError(error -> {
        storyContent.setText(error.getDetailedStatus());
      })
      .addCompleteListener(rs -> {
        loadingOverlay.setVisible(false);
      });
    }

    @Override
    protected void layoutChildren() {
      final InsetsHelper helper = InsetsHelper.create(this);

      // The headline gets at least 30 px, or more when its preferred height at the content width
      // is taller; the scroll pane starts 10 px below it and takes the remaining height.
      final double headlineHeight = Math.max(headline.prefHeight(helper.contentWidth), 30.0);
      double y = helper.topToBottom(headline, helper.contentY, headlineHeight) + 10.0;
      helper.topToBottom(scrollPane, y, helper.remainingHeightBottom(y));
      // Unlike the other children, the overlay covers the whole container, padding included.
      loadingOverlay.resizeRelocate(0.0, 0.0, getWidth(), getHeight());
    }

    /**
     * Makes the children list reachable from outside, since Region itself offers it only as
     * protected.
     */
    @Override
    public ObservableList<Node> getChildren() {
      return super.getChildren();
    }
  }

  @AssistedFactory
  interface Factory {
    ExternalNewsStoryPopup create(NewsItem newsItem);
  }
}
