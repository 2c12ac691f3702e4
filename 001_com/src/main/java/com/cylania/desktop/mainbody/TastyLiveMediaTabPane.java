/*
 * Provides a tab pane with one tab, "VIDEOS". Its content is a media web view built from the
 * passed video view and web view factory, so that page drives the caller's video view.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.tastytrade.TastyTradeVideoView;

import javafx.scene.control.Skin;

import com.cylania.javafx.control.LazyTabPane;

public class TastyLiveMediaTabPane extends LazyTabPane {
    public static final String CSS = "tastylive-web-tab-panel";

    public TastyLiveMediaTabPane(final TastyTradeVideoView videoView, final WebViewFactory webViewFactory) {
        super();
        getStyleClass().add(CSS);
        getTabFactories().add(new Factory("VIDEOS", () -> {
            // Each run of this supplier creates a new media web view, and every one of them shares
            // the same video view.
            return new TastyLiveMediaWebView(videoView, webViewFactory);
        })
                .addStyleClass("main-brokerage-body-tab-container"));
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTabPaneSkin(this, 0, 30);
    }
}
