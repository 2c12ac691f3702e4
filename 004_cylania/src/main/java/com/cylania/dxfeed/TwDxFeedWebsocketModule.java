/*
 * Dagger module binding the websocket quote streamer and the run-loop quote service as singletons,
 * both built on an injected RunLoopDxFeedStreamer, and it includes CometStreamerFactory.Module for
 * further bindings.
 */
package com.cylania.dxfeed;

import com.cylania.javafx.service.JavaFxStockSnapshotService;
import com.cylania.net.CometStreamerFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.util.AsyncTaskService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = { CometStreamerFactory.Module.class })
public class TwDxFeedWebsocketModule {

    // RunLoopDxFeedStreamer is passed where the TwDxQuoteStreamerWebsocket constructor expects a
    // DXFeedStreamer.
    @Provides
    @Singleton
    public TwDxQuoteStreamerWebsocket provideDxFeedQdsStreamer(AppTwSession appTwSession,
                                                        RunLoopDxFeedStreamer dxFeedStreamer) {
        return new TwDxQuoteStreamerWebsocket(appTwSession, dxFeedStreamer);
    }

    // Builds the run-loop quote service from the async task service, the stock snapshot service
    // and the run-loop streamer.
    @Provides
    @Singleton
    public RunLoopDxQuoteService provideDxFeedQdsQuoteService(AsyncTaskService asyncTaskService,
                                                              JavaFxStockSnapshotService stockQuoteQuoteSnapshotService,
                                                              RunLoopDxFeedStreamer dxFeedStreamer) {
        return new RunLoopDxQuoteService(asyncTaskService, stockQuoteQuoteSnapshotService, dxFeedStreamer);
    }
}
