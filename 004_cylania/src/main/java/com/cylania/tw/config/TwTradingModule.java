/*
 * Binds the generic trading interfaces to tastyworks implementations. Order entry and order status
 * resolve to their Tw services, and the journal converter gets platform details plus the order
 * entry service. Broker details are one shared constant, and watchlists combine the public and
 * brokerage lists. Every binding is scoped as a singleton within its component.
 */
package com.cylania.tw.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.model.JournalOrderConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.service.WatchlistService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.BrokeragePublicWatchlistService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.tw.model.TwBrokerDetails;
import com.cylania.tw.model.TwJournalOrderConverter;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwWatchlistService;

import dagger.Module;
import dagger.Provides;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.service.TwPublicWatchlistService;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class TwTradingModule
{
	@Provides
	@Singleton
	public JournalOrderConverter provideJournalOrderConverter(PlatformDetails platformDetails,
															  TwOrderEntryService orderEntryService) 
	{
		return new TwJournalOrderConverter( platformDetails, orderEntryService );
	}

	@Provides
	@Singleton
	public static BrokerDetails provideBrokerDetails()
	{
		// Returns the existing constant instead of building one; because the method is static,
		// Dagger can call it without a module instance.
		return TwBrokerDetails.INSTANCE;
	}

	@Provides
	@Singleton
	@Named("twWatchlistService")
	public static WatchlistService provideTwWatchlistService( TwWatchlistService watchlistService,
															  TwPublicWatchlistService publicWatchlistService,
															  RunLoop runLoop )
	{
		// The brokerage's own lists are merged after the public ones, on the run loop.
		return new BrokeragePublicWatchlistService( publicWatchlistService, watchlistService, runLoop );
	}

	@Provides
	@Singleton
	public OrderEntryService provideOrderEntryService( TwOrderEntryService twOrderEntryService )
	{
		// Hands back the injected TwOrderEntryService, so users of the interface reach tastyworks
		// order entry.
		return twOrderEntryService;
	}

	@Provides
	@Singleton
	public OrderStatusService provideOrderStatusService( TwOrderStatusService twOrderEntryService )
	{
		return twOrderEntryService;
	}
}
