/*
 * Builds the media tab pane from two named tab factories, VIDEOS holding the media web view wired
 * to the shared media and video views and RESEARCH holding the watchlist page, and draws it with
 * SimpleTabPaneSkin.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.desktop.control.TastyTradeMediaView;
import com.cylania.desktop.control.VideoView;
import com.cylania.javafx.control.LazyTabPane;

import javafx.scene.control.Skin;

public class TastyTradeMediaTabPane extends LazyTabPane {

    public static final String CSS = "main-brokerage-body-media-tab-panel";

    public TastyTradeMediaTabPane(TastyTradeMediaView mediaView, VideoView videoView) {
        super();
        getStyleClass().add(CSS);
        // Both tabs get the same container style class.
        getTabFactories().addAll(
                new Factory("VIDEOS", () -> new TastyTradeMediaWebView(mediaView, videoView)).addStyleClass("main-brokerage-body-tab-container"),
                new Factory("RESEARCH", ResearchTeamWatchlistView::new).addStyleClass("main-brokerage-body-tab-container")
        );
        
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTabPaneSkin(this);
    }
    

}
