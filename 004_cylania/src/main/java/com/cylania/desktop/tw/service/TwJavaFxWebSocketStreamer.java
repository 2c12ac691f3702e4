/*
 * Adapts the shared streamer to the JavaFX desktop. Once the socket is closed, sends are refused
 * with a failed, already-loaded request state. Ready-state syncing and per-message handling are
 * both queued onto the JavaFX application thread, so the inherited logic runs there rather than on
 * the calling thread.
 */
package com.cylania.desktop.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.runloop.RunLoop;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import javafx.application.Platform;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwJavaFxWebSocketStreamer extends TwWebSocketStreamer {

	@Inject
	public TwJavaFxWebSocketStreamer(WebSocketClientFactory webSocketClientFactory, JsonBuilderFactory jsonBuilderFactory, JsonResponseConverter jsonResponseConverter,
			TwEnvironment twEnvironment, TwSession twSession, RunLoop runLoop, PlatformDetails platformDetails, DoughLoggerFactory doughLoggerFactory) {
		super(webSocketClientFactory, jsonBuilderFactory, jsonResponseConverter, twEnvironment, twSession, runLoop, platformDetails, doughLoggerFactory);
	}

	@Override
	protected RequestState sendMessage(JsonObjectBuilder json) {
		// A status of -1 marked as loaded tells callers the send has finished and failed, with
		// nothing handed to the closed socket.
		if (isClosed()){
			WrappedRequestState<SourceHelper> requestState = new WrappedRequestState<>();
			requestState.setStatusCode(-1);
			requestState.setLoaded();
			return requestState;
		}
		return super.sendMessage(json);
	}

	@Override
	protected void syncStreamerReadyState(RequestState rs) {
		// Queues the inherited version to run later on the FX thread, so this method returns
		// before the state is synced.
		Platform.runLater(() -> TwJavaFxWebSocketStreamer.super.syncStreamerReadyState(rs));
	}

	@Override
	protected void handleOneMessage(SourceHelper rs) {
		// Platform.runLater runs messages in the order they are posted, so they are handled in
		// arrival order, but only after this method has returned.
		Platform.runLater(() -> TwJavaFxWebSocketStreamer.super.handleOneMessage(rs));
	}
}
