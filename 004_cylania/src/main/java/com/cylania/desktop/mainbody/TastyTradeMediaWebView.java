/*
 * Embeds a web page and exposes ExternalApi to its script as desktopView, letting the page ask for
 * a video address or the live stream to be played. Requests are deferred with Platform.runLater
 * and end in load, which swaps the media of the shared VideoView.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.TastyTradeMediaView;
import com.cylania.desktop.control.VideoView;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;
import javafx.scene.media.Media;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TastyTradeMediaWebView extends StackPane {

    private static final Logger logger = LoggerFactory.getLogger(TastyTradeMediaWebView.class);
    
    public static final String WEB_URL = "https://media.example/desktop-application";
    private final ExternalApi externalApi = new ExternalApi();
    private final TastyTradeMediaView mediaView;
    private final VideoView videoView;
    private final WebViewProxy webView;
    
    public TastyTradeMediaWebView(TastyTradeMediaView mediaView, VideoView videoView) {
        this.mediaView = mediaView;
        this.videoView = videoView;
        webView = WebViewFactory.createWebView(this);
        webView.loadUrl(WEB_URL);
        webView.setWindowMember("desktopView", externalApi);
        getChildren().add(webView.getNode());
    }

    // exposed to the web page's script as "desktopView"
    public class ExternalApi {
        
        
        public void playVideoUrl(String url) {
            logger.debug("play video url {}", url);
            // Deferred rather than run inside the script's call.
            Platform.runLater(() -> {
                load(url);
            });
        }
        
        public void playLiveStream() {
            // The source is checked here and read again inside the deferred block.
            if(null == mediaView.getLiveStreamSource()) {
                logger.warn("live stream not present");
                return;
            }
            
            logger.debug("play live stream");
            Platform.runLater(() -> {
                load(mediaView.getLiveStreamSource());
            });
        }

    }

    public void load(String url) {
        if(null == url) return;
        // Asking for the source that is already loaded does nothing, so the current playback is
        // not restarted.
        if(url.equals(videoView.getMedia().getSource())) return;
        
        Media media = new Media(url);
        videoView.setMedia(media);
        // Turns on autoplay through the video view's player after the new media is set.
        videoView.getMediaPlayer().setAutoPlay(true);
    }

}
