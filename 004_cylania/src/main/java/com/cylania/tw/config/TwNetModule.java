/*
 * Wires the tastyworks HTTP stack into Dagger. The environment, the shared HTTP client, the
 * session and the response and error handlers feed one TwHttpClient, which in turn backs one
 * TwSessionService. That service is also bound as the generic SessionService, so code asking for
 * either type gets the same object within a component.
 */
package com.cylania.tw.config;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.trade.service.SessionService;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.service.TwSessionService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Defines the modules needed for network access to tastyworks
 */
@Module
public class TwNetModule
{
	@Provides
	@Singleton
	public TwHttpClient provideTwHttpClient( TwEnvironment twEnvironment,
											 HttpClient httpClient,
											 TwSession twSession,
											 JsonResponseConverter jsonResponseConverter,
											 InvalidSessionHandler invalidSessionHandler,
											 HttpExceptionHandler httpExceptionHandler,
											 AsyncTaskService asyncTaskService,
											 PlatformDetails platformDetails )
	{
		return new TwHttpClient( twEnvironment, httpClient, twSession, jsonResponseConverter, invalidSessionHandler, httpExceptionHandler, asyncTaskService, platformDetails );
	}

	@Provides
	@Singleton
	public TwSessionService provideTwSessionService( TwHttpClient twHttpClient,
													 JsonResponseConverter jsonResponseConverter,
													 HttpExceptionHandler httpExceptionHandler )
	{
		// Depends on the TwHttpClient singleton above, so Dagger builds that client first.
		return new TwSessionService( twHttpClient, jsonResponseConverter, httpExceptionHandler );
	}

	@Provides
	@Singleton
	public SessionService provideSessionService( TwSessionService twSessionService )
	{
		// Returns the injected instance instead of building another, so the SessionService and
		// TwSessionService bindings cannot diverge.
		return twSessionService;
	}


}
