/*
 * Requests the live stream listing from a fixed feed URL and turns the JSON reply into a
 * TastytradeStreams holder. fetchLiveVideoStreams hands back a WrappedRequestState at once, and
 * the HttpClient callback then either marks it loaded with the parsed streams or records an error
 * message with a status code. parseStreams is static and can parse any SourceHelper whose
 * "streams" child has the same four keys.
 */
package com.cylania.tastytrade;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TastytradeStreamService {
	public static final String STREAMS_URL = "http://feeds.tastytrade.com/api/v1/streams";
	
	private final HttpClient httpClient;
	private final JsonResponseConverter jsonResponseConverter;
	
	@Inject public TastytradeStreamService(HttpClient httpClient, JsonResponseConverter jsonResponseConverter) {
		this.httpClient = httpClient;
		this.jsonResponseConverter = jsonResponseConverter;
	}
	
	/**
	 * The returned wrapper may hold no result until one of the callbacks runs, so callers should
	 * watch its state rather than read it right away.
	 */
	public WrappedRequestState<TastytradeStreams> fetchLiveVideoStreams() {
		final WrappedRequestState<TastytradeStreams> wrapped = new WrappedRequestState<>();
		final HttpClient.Callback<SourceHelper> callback = new HttpClient.Callback<SourceHelper>() {
			@Override public void onSuccess(SourceHelper response) {
				TastytradeStreams streams = parseStreams(response);
				wrapped.setLoaded(streams);
			}
			@Override public void onFailed(Object request, int statusCode, String status, String body) {
				wrapped.setErrorMessage(body, statusCode);
			}
			@Override public void onException(Object request, Object exception, String error) {
				// Uses -1 as the code because an exception carries no HTTP status.
				wrapped.setErrorMessage(error, -1);
			}
		};
		httpClient.get(STREAMS_URL, null, jsonResponseConverter, callback);
		return wrapped;
    }
    
	public static TastytradeStreams parseStreams(SourceHelper helper) {
		TastytradeStreams streams = new TastytradeStreams();
		SourceHelper streamsHelper = helper.getChild("streams");
		streams.setLiveHlsId(streamsHelper.get("live_hls_id"));
		streams.setLiveHls(streamsHelper.get("live_hls"));
		streams.setLiveRtmp(streamsHelper.get("live_rtmp"));
		streams.setLiveAudio(streamsHelper.get("live_audio"));
		return streams;
	}
}
