/*
 * Tab pane with a single VIDEOS tab whose content comes from a lambda, so the media web view over
 * the shared video view is built only when that supplier runs; it draws with a SimpleTabPaneSkin.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.desktop.tastytrade.TastyTradeVideoView;

import javafx.scene.control.Skin;

import com.cylania.javafx.control.LazyTabPane;

public class TastyTradeMediaTabPane extends LazyTabPane {
    public static final String CSS = "tastytrade-web-tab-panel";

    public TastyTradeMediaTabPane(TastyTradeVideoView videoView, WebViewFactory webViewFactory) {
        super();

        getStyleClass().add(CSS);

        getTabFactories().add(new Factory("VIDEOS", () -> new TastyTradeMediaWebView(videoView, webViewFactory)).addStyleClass("main-brokerage-body-tab-container"));
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTabPaneSkin(this, 0d, 30d);
    }
}
