/*
 * Supplies the WebSocket client factory, backed by one OkHttp client with ten-second read, connect
 * and write timeouts.
 */
package com.cylania.desktop.tw.config;

import com.cylania.net.WebSocketClientFactory;
import com.cylania.runtime.net.OkHttpWebSocketClientFactory;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Module
public class DesktopWebSocketModule {
	private static final Logger logger = LoggerFactory.getLogger(DesktopWebSocketModule.class);

	@Provides
	@Singleton
	public WebSocketClientFactory provideWebSocketFactory() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		builder.readTimeout(10, TimeUnit.SECONDS);
		builder.connectTimeout(10, TimeUnit.SECONDS);
		builder.writeTimeout(10, TimeUnit.SECONDS);
		// A ping goes out every five seconds, and OkHttp treats the socket as failed if no pong
		// comes back within that interval.
		builder.pingInterval(5, TimeUnit.SECONDS);

		OkHttpClient client = builder.build();
		return new OkHttpWebSocketClientFactory(client);
	}
}
