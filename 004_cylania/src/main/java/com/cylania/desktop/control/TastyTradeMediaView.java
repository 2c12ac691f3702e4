/*
 * Shows the tastytrade video view in the top half and, except on Linux, a TastyTradeMediaTabPane
 * in the bottom half. The constructor starts a fetch of the live streams. When the fetch completes
 * loaded, the HLS address is stored and handed to the video view as its media; otherwise a warning
 * is logged and a notification is shown. getLiveStreamSource stays null until such a load
 * succeeds.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.mainbody.TastyTradeMediaTabPane;
import com.cylania.desktop.tastytrade.TastyTradeVideoView;
import com.cylania.desktop.util.OperatingSystem;
import com.cylania.tastytrade.TastytradeStreamService;
import com.cylania.tastytrade.TastytradeStreams;
import com.cylania.util.WrappedRequestState;

import javafx.geometry.Insets;
import javafx.scene.layout.Region;
import javafx.scene.media.Media;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TastyTradeMediaView extends Region {
  private static final Logger logger = LoggerFactory.getLogger(TastyTradeMediaView.class);
  private final TastyTradeVideoView videoView;
  private final TastyTradeMediaTabPane mediaTabPane;
  /**
   * Set by the constructor, and set again by the members injector when that is used.
   */
  @Inject TastytradeStreamService tastytradeStreamService;
  private String liveStreamSource;
  
  public TastyTradeMediaView(TastytradeStreamService tastytradeStreamService, WebViewFactory webViewFactory) {
    this.tastytradeStreamService = tastytradeStreamService;
    videoView = new TastyTradeVideoView(tastytradeStreamService);

    // the media tab pane is left out on Linux
    if(OperatingSystem.get() == OperatingSystem.linux) {
      // layoutChildren checks for this null before placing the tab pane.
      mediaTabPane = null;
      getChildren().add(videoView);
    } else {
      mediaTabPane = new TastyTradeMediaTabPane(videoView, webViewFactory);
      getChildren().addAll(videoView, mediaTabPane);
    }

    WrappedRequestState<TastytradeStreams> wrappedRequestState = tastytradeStreamService.fetchLiveVideoStreams();
    wrappedRequestState.addCompleteListener((requestState -> {
      if(requestState.isLoaded()) {
        liveStreamSource = wrappedRequestState.getValue().getLiveHls();
        logger.debug("Live stream url: {}", liveStreamSource);
        videoView.setMedia(new Media(liveStreamSource));
      } else {
        logger.warn("Failed to fetch streams: {}", requestState.getDetailedStatus());
        // The notification has an owner window only if this view is already in a scene when the
        // fetch fails.
        HackNotifications.create()
                         .owner(getScene() == null ? null : getScene().getWindow())
                         .title("Failed to fetch tastytrade stream")
                         .text(requestState.getDetailedStatus())
                         .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
                         .show();
      }
    }));
  }

  @Override protected void layoutChildren() {
    Insets insets = getInsets();
    double x = insets.getLeft();
    double y = insets.getTop();
    final double width = getWidth()-insets.getRight();
    final double videoHeight = getHeight()-y-insets.getBottom();
    final double videoPadding = 5;
    // Each half gets half of the content height after the 5-pixel gap. For example, 405 tall with
    // no insets gives 200 each, with the tab pane at y 205. On Linux the video still takes only
    // the top half.
    double scaleViewHeight = (videoHeight - videoPadding)/2;

    videoView.resizeRelocate(x, y, width, scaleViewHeight);

    if(null != mediaTabPane) {
      mediaTabPane.resizeRelocate(x, y + scaleViewHeight + videoPadding, width, Math.round(scaleViewHeight));
    }
  }

  public String getLiveStreamSource() {
    return liveStreamSource;
  }
}
