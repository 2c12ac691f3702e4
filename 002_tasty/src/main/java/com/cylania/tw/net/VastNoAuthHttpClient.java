/*
 * Sends unauthenticated GET requests to the URL given by the environment's getVastUrl and turns
 * each JSON answer into a separate result state. The raw request state from HttpClient is never
 * handed out. A listener on it fills the result on the run loop, so callers see completion there.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Requests to the market data server that need no sign-in (e.g. marketing content shown before
 * login). The answer's "data" is the value of the returned state, which completes on the run loop;
 * an "error" answer or a failed request is an error state.
 */
@Singleton
public class VastNoAuthHttpClient {

    private final String serviceUrl;
    private final HttpClient httpClient;
    private final JsonResponseConverter jsonResponseConverter;
    private final AsyncTaskService asyncTaskService;
    private final DoughLogger logger;

    @Inject
    public VastNoAuthHttpClient(TwEnvironment twEnvironment, HttpClient httpClient,
                                JsonResponseConverter jsonResponseConverter, AsyncTaskService asyncTaskService,
                                DoughLoggerFactory loggerFactory) {
        // Read once at construction, so this instance keeps using that URL.
        this.serviceUrl = twEnvironment.getVastUrl();
        this.httpClient = httpClient;
        this.jsonResponseConverter = jsonResponseConverter;
        this.asyncTaskService = asyncTaskService;
        this.logger = loggerFactory.getLogger(VastNoAuthHttpClient.class);
    }

    public WrappedRequestState<SourceHelper> get(RequestParameters params, String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);
        // A null params is replaced by an empty RequestParameters, so callers may pass null for a
        // request with no parameters.
        WrappedRequestState<SourceHelper> response = httpClient.getAsync(url, null == params ? new RequestParameters() : params,
                jsonResponseConverter);
        // A fresh state is returned instead of the raw response, so the error check and the
        // unwrapping of "data" below happen before callers see any value.
        WrappedRequestState<SourceHelper> result = new WrappedRequestState<>();
        response.addCompleteListener(rs -> asyncTaskService.getRunLoop().execute(() -> {
            SourceHelper body = response.getValue();
            // Transport failure is checked first, and its status is copied onto the result, so the
            // caller sees the same failure.
            if (!rs.isLoaded()) {
                logger.warn("Request to {} failed: {}", url, rs.getDetailedStatus());
                result.syncWithAnotherRequest(rs);
            } else if (null != body && body.hasField("error")) {
                SourceHelper error = body.getChild("error");
                String message = null == error ? null : error.getString("message");
                logger.warn("Request to {} answered an error: {}", url, message);
                result.setErrorMessage(null == message ? "Request failed" : message);
            } else {
                // A loaded response with no body still ends loaded, with a null value; otherwise
                // the value is the "data" child.
                result.setLoaded(null == body ? null : body.getChild("data"));
            }
        }));
        return result;
    }
}
