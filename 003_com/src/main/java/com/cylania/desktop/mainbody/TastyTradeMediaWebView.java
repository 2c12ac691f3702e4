/*
 * Hosts a media page in a web view that is built in the background, and exposes an ExternalApi
 * object to the page as the window member desktopView. Page script can then ask the shared video
 * view to play a URL or the live stream.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.tastytrade.TastyTradeVideoView;
import com.teamdev.jxbrowser.js.JsAccessible;

import java.util.Objects;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

public class TastyTradeMediaWebView extends StackPane {
    public static final String WEB_URL = "https://media.example/desktop-application";

    private final ExternalApi externalApi = new ExternalApi();
    private final TastyTradeVideoView videoView;
    private WebViewProxy webView;

    /**
     * The web view is built in the background and added once ready (on the JavaFX thread).
     */
    public TastyTradeMediaWebView(TastyTradeVideoView videoView, WebViewFactory webViewFactory) {
        this.videoView = videoView;
        webViewFactory.createWebView().thenAccept(view -> {
            webView = view;
            view.loadUrl(WEB_URL);
            view.setWindowMember("desktopView", externalApi);
            getChildren().setAll(view.getNode());
        });
    }

    public class ExternalApi {
        @JsAccessible
        public void playVideoUrl(String url) {
            // Posted to the JavaFX thread, where load and the video view are used.
            Platform.runLater(() -> load(url));
        }

        @JsAccessible
        public void playLiveStream() {
            Platform.runLater(videoView::loadLiveStream);
        }
    }

    public void load(String url) {
        if (null == url) {
            return;
        }
        // A request for the media that is already loaded is ignored, so a repeated request does
        // not load it again.
        if (null != videoView.getMedia() && Objects.equals(url, videoView.getMedia().getSource())) {
            return;
        }
        videoView.loadVideoUrl(url);
    }
}
