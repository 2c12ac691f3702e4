package com.cylania.desktop.mainbody;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.tastytrade.TastyTradeVideoView;
import com.cylania.tw.config.TwDevelopmentEnvironment;
import com.cylania.tw.config.TwProductionEnvironment;
import com.teamdev.jxbrowser.js.JsAccessible;

import java.util.Objects;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

/**
 * Hosts the media web page and lets its JavaScript drive the shared video view (the media-player
 * TastyTradeVideoView: the newer TastyLiveVideoView is a web page that plays only the live stream).
 */
public class TastyLiveMediaWebView extends StackPane {
    /**
     * The page's address is a setting, MEDIA_WEB_URL; by default the "media/desktop-application" page
     * beside the environment's service address (API_BASE_URL in development and staging).
     */
    public static final String WEB_URL = System.getProperty("MEDIA_WEB_URL",
            (DesktopApp.isDevelopment() || DesktopApp.isStaging() ? new TwDevelopmentEnvironment() : new TwProductionEnvironment())
                    .getServiceUrl() + "media/desktop-application");

    private final ExternalApi externalApi = new ExternalApi();

    private final TastyTradeVideoView videoView;

    public TastyLiveMediaWebView(final TastyTradeVideoView videoView, final WebViewFactory webViewFactory) {
        this.videoView = videoView;
        webViewFactory.createWebView().thenAccept(webView -> {
            webView.loadUrl(WEB_URL);
            // The bridge object is registered only after the page load has been requested. Calls
            // made by the page before this point have no "desktopView" to reach.
            webView.setWindowMember("desktopView", externalApi);
            // Uses add, not setAll, and this happens on the thread that completes the future.
            getChildren().add(webView.getNode());
        });
    }

    // Callbacks exposed to the page's JavaScript as "desktopView"
    public class ExternalApi {
        /**
         * The JavaScript bridge calls these methods off the JavaFX thread, so each one hands its
         * work to Platform.runLater before touching the video view.
         */
        @JsAccessible
        public void playVideoUrl(final String url) {
            Platform.runLater(() -> {
                load(url);
            });
        }

        @JsAccessible
        public void playLiveStream() {
            Platform.runLater(() -> {
                videoView.loadLiveStream();
            });
        }
    }

    /**
     * Ignores null, and ignores a URL equal to the current media source, so the same video is not
     * restarted.
     */
    public void load(final String url) {
        if (null == url) {
            return;
        }
        // Compared with Objects.equals. The media object is checked for null before getSource is
        // read.
        if (null != videoView.getMedia() && Objects.equals(url, videoView.getMedia().getSource())) {
            return;
        }
        videoView.loadVideoUrl(url);
    }
}
