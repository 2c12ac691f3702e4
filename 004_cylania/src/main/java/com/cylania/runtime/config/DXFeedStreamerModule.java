/*
 * Wires the DX feed streamer and the quote service that uses it, pulling in the web socket and
 * comet streamer modules so their bindings join any component that installs this one. Both results
 * are singletons, so the quote service and any other consumer share one streamer.
 */
package com.cylania.runtime.config;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.dx.service.DXQuoteService;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.CometStreamerFactory;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module (includes = { WebSocketModule.class, CometStreamerFactory.Module.class })
public class DXFeedStreamerModule {

    @Provides
    @Singleton
    public DXFeedStreamer providesDXFeedStreamer(CometStreamerFactory cometStreamerFactory,
                                                 JsonBuilderFactory jsonBuilderFactory) {
        return new DXFeedStreamer(cometStreamerFactory, jsonBuilderFactory);
    }

    @Provides
    @Singleton
    public DXQuoteService providesDXQuoteService(@Named("doughStockSnapshotService") QuoteSnapshotService<UnderlyingQuote> stockQuoteQuoteSnapshotService, DXFeedStreamer dxFeedStreamer) {
        return new DXQuoteService(stockQuoteQuoteSnapshotService, dxFeedStreamer);
    }
}
