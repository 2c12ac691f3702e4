/*
 * Dagger module supplying the JavaFX streamer and the quote service, both marked @Singleton. The
 * quote service receives JavaFxStockSnapshotService as its snapshot service and whichever
 * DxQuoteStreamer the graph binds.
 */
package com.cylania.dxfeed;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.javafx.service.JavaFxStockSnapshotService;
import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class TwDxFeedQdsModule {

    @Provides @Singleton
    public TwDxFeedQdsJavaFxStreamer provideDxFeedQdsStreamer(AppTwSession appTwSession, AppSession appSession,
                                                              DesktopPreferences desktopPreferences) {
        return new TwDxFeedQdsJavaFxStreamer(appTwSession, appSession, desktopPreferences);
    }

    /**
     * The streamer argument is resolved as the DxQuoteStreamer interface, not as the
     * TwDxFeedQdsJavaFxStreamer provided above.
     */
    @Provides @Singleton
    public DxFeedQdsQuoteService provideDxFeedQdsQuoteService(JavaFxStockSnapshotService stockQuoteQuoteSnapshotService,
                                                              DxQuoteStreamer streamer) {
        return new DxFeedQdsQuoteService(stockQuoteQuoteSnapshotService, streamer);
    }
}
