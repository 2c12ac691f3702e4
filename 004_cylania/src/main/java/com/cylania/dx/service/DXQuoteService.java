/*
 * Keeps cached quotes current from the feed: the constructor registers an observer for quote data,
 * and each batch is decoded by its own schema against the symbol-keyed cache. Registering a quote
 * fills both the security-keyed and symbol-keyed caches and stamps the quote with its feed symbol;
 * data for unregistered symbols is ignored.
 */
package com.cylania.dx.service;

import com.cylania.boule.Observer;
import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.dx.net.eventSchema.AbstractQuoteEventSchema;
import com.cylania.dx.net.eventSchema.DataEvent;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.service.BaseQuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

public class DXQuoteService extends BaseQuoteService {
	private final DXFeedStreamer dxFeedStreamer;
	private final Observer<DataEvent> quoteDataObserver = new Observer<DataEvent>() {
		@Override
		public void observe(DataEvent event) {
			// The cast expects every event on the quote-data channel to carry a quote schema; the
			// four quote schemas here all report QUOTE_DATA.
			final AbstractQuoteEventSchema eventSchema = (AbstractQuoteEventSchema) event.getEventSchema();
			eventSchema.updateQuotes(symbolToQuoteCache, event.getData());
		}
	};

	public DXQuoteService(QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService, DXFeedStreamer dxFeedStreamer) {
		super(stockQuoteSnapshotService, dxFeedStreamer, DXSymbolUtil.INSTANCE);
		this.dxFeedStreamer = dxFeedStreamer;

		dxFeedStreamer.registerDataServiceObserver(DXFeedStreamer.DataServiceId.QUOTE_DATA, quoteDataObserver);
	}

	@Override
	protected void registerQuoteInCache(Quote quote) {
		if(null == quote) {
			throw new IllegalArgumentException("Quote cannot be null");
		}
		final Security security = quote.getSecurity();
		if(null == security) {
			throw new IllegalArgumentException("Quote.security cannot be null, quote: " + quote);
		}
		securityToQuoteCache.put(security, quote);
		// An index is also cached under a stock security with the same symbol, so a lookup by
		// either asset type finds the same quote.
		if(security.getAssetType().isIndex()) {
			securityToQuoteCache.put(Security.stock(security.getSymbol()), quote);
		}
		final String symbol = DXSymbolUtil.toSymbol(security);
		quote.setBrokerageSymbol(symbol);
		this.symbolToQuoteCache.put(symbol, quote);
	}
}
