/*
 * Sends requests to the configured service. Each method joins its path parts onto the service URL,
 * adds headers from the session and hands the request to the HttpClient with a callback that
 * parses the reply into a caller-owned target. Reads come in three shapes: single object, item
 * list and paginated list. Create, update and patch send a JSON body, and delete sends none.
 * Results are written into the target by the callback rather than returned, except for showAsync.
 */
package com.cylania.tw.net;

import com.cylania.boule.BouleArray;
import com.cylania.json.JsonBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.LruCache;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.RequestStateParser;
import com.cylania.util.StringUtil;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwHttpClient {
    /**
     * Header names used by addAuthToken.
     */
    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String ACCEPT_VERSION_HEADER = "Accept-Version";

    /**
     * Value of the Accept-Version header on every request that goes through addAuthToken.
     */
    public static String DEFAULT_VERSION = "v1";

    private final String serviceUrl;
    private final HttpClient httpClient;
    private final TwSession twSession;
    private final JsonResponseConverter jsonResponseConverter;
    private final InvalidSessionHandler invalidSessionHandler;
    private final HttpExceptionHandler httpExceptionHandler;
    private final AsyncTaskService asyncTaskService;
    private final PlatformDetails platformDetails;

    @Inject
    public TwHttpClient(TwEnvironment twEnvironment, HttpClient httpClient,
                        TwSession twSession, JsonResponseConverter jsonResponseConverter,
                        InvalidSessionHandler invalidSessionHandler, HttpExceptionHandler httpExceptionHandler,
                        AsyncTaskService asyncTaskService, PlatformDetails platformDetails) {
        this.asyncTaskService = asyncTaskService;
        this.platformDetails = platformDetails;
        this.httpClient = httpClient;
        // The service URL is read once here, so every request from this instance uses the URL the
        // environment gave at construction.
        this.serviceUrl = twEnvironment.getServiceUrl();
        this.twSession = twSession;
        this.jsonResponseConverter = jsonResponseConverter;
        this.invalidSessionHandler = invalidSessionHandler;
        this.httpExceptionHandler = httpExceptionHandler;
    }

    /**
     * Accept-Version is always added. Authorization is added only when the session holds a token,
     * and the token is read at call time, so one set after sign-in is used by the next request.
     * With a ServerTwSession the token is the calling thread's. The headers are added to the
     * caller's params object.
     */
    public void addAuthToken(RequestParameters params) {
        params.addHeader(ACCEPT_VERSION_HEADER, DEFAULT_VERSION);

        String authToken = twSession.getAuthToken();
        if (StringUtil.isPresent(authToken)) {
            params.addHeader(AUTHORIZATION_HEADER, authToken);
        }
    }

    private RequestParameters createEmptyParams() {
        return new RequestParameters();
    }

    /**
     * TwSingularHttpCallback takes the converter before the two handlers, unlike the other
     * callbacks, so the arguments here follow that order.
     */
    private <T> TwSingularHttpCallback<T> createSingularCallback(T target,
                                                                 RequestStateParser<T, SourceHelper> parser) {
        return new TwSingularHttpCallback<>(target, parser, jsonResponseConverter, invalidSessionHandler,
                httpExceptionHandler);
    }

    // Show
    // ----

    public <T> void show(T target, RequestStateParser<T, SourceHelper> parser, String... path) {
        RequestParameters params = createEmptyParams();
        show(params, target, parser, path);
    }

    public <T> void show(RequestParameters params, T target, RequestStateParser<T, SourceHelper> parser,
                         String... path) {
        // Path parts are appended to serviceUrl by URLUtil, and the caller's params also gain the
        // headers below.
        String url = URLUtil.appendPartsToPath(serviceUrl, path);

        addAuthToken(params);
        // The reply is parsed into target by a singular callback, which also records failures when
        // target is a RequestState.
        httpClient.get(url, params, jsonResponseConverter, createSingularCallback(target, parser));
    }
    /**
     * Returns the pending result instead of filling a target, so none of this package's callbacks
     * take part and their error handling is not applied to it.
     */
    public WrappedRequestState<SourceHelper> showAsync(String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);

        RequestParameters params = createEmptyParams();
        addAuthToken(params);

        return httpClient.getAsync(url, params, jsonResponseConverter);
    }

    // Index
    // -----

    public <T, R extends RequestState & BouleArray<T>> void index(R target,
                                                                  RequestStateParser<T, SourceHelper> parser,
                                                                  LruCache.Function<SourceHelper, T> creator,
                                                                  String... path) {
        // Same as the overload below with a fresh, empty parameter set.
        RequestParameters params = createEmptyParams();
        index(params, target, parser, creator, path);
    }

    public <T, R extends RequestState & BouleArray<T>> void index(RequestParameters params, R target,
                                            RequestStateParser<T, SourceHelper> parser,
                                            LruCache.Function<SourceHelper, T> creator,
                                            String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);
        addAuthToken(params);

        // TwBouleArrayCallback fills target with items from the creator and records status and
        // errors on it, since target is both a RequestState and a BouleArray.
        httpClient.get(url, params, jsonResponseConverter,
                new TwBouleArrayCallback<>(target, parser, invalidSessionHandler, httpExceptionHandler,
                        jsonResponseConverter, creator));
    }

    // Paginate
    // --------

    public <T, R extends PaginatedResponse> void paginate(RequestParameters params, R target,
                                                          RequestStateParser<T, SourceHelper> parser,
                                                          LruCache.Function<SourceHelper, T> creator,
                                                          String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);
        addAuthToken(params);

        // On success, TwPaginatedCallback passes target, parser and creator to
        // TwResponseParserUtil.parsePaginatedResponse.
        httpClient.get(url, params, jsonResponseConverter,
                new TwPaginatedCallback<>(target, parser, invalidSessionHandler, httpExceptionHandler,
                        jsonResponseConverter, creator));
    }

    // Other POST operations
    // ---------------------

    public <T extends RequestState> void rawFormPost(RequestParameters params,
                                                     HttpClient.Callback<SourceHelper> callback,
                                                     String... path) {
        // Neither form post calls addAuthToken, so only headers already in params are sent.
        // rawFormPost leaves all handling of the reply to the caller's callback.
        String url = URLUtil.appendPartsToPath(serviceUrl, path);

        httpClient.formPost(url, params, jsonResponseConverter, callback);
    }

    public <T extends RequestState> void formPost(RequestParameters params, T response,
                                                  RequestStateModelParser<T> parser,
                                                  String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);

        // The reply is parsed into response by a singular callback, as with show.
        httpClient.formPost(url, params, jsonResponseConverter, createSingularCallback(response, parser));
    }

    // Update operations
    // -----------------
    public <T extends RequestState> void create(JsonBuilder json, T response,
                                                RequestStateParser<T, SourceHelper> parser,
                                                String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);
        // The JSON body travels in the parameters object, which then also gets the headers.
        JsonRequestParameters params = new JsonRequestParameters(json);
        addAuthToken(params);

        httpClient.jsonPost(url, params, jsonResponseConverter, createSingularCallback(response, parser));
    }

    public <T extends RequestState> void update(JsonBuilder json, T response,
                                                RequestStateParser<T, SourceHelper> parser,
                                                String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);
        JsonRequestParameters params = new JsonRequestParameters(json);
        addAuthToken(params);

        // Same flow as create, sent as PUT.
        httpClient.jsonPut(url, params, jsonResponseConverter, createSingularCallback(response, parser));
    }

    public <T extends RequestState> void patch(JsonBuilder json, T response,
                                      RequestStateParser<T, SourceHelper> parser,
                                      String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);
        JsonRequestParameters params = new JsonRequestParameters(json);
        addAuthToken(params);

        // Same flow as create, sent as PATCH.
        httpClient.jsonPatch(url, params, jsonResponseConverter, createSingularCallback(response, parser));
    }
    public <T extends RequestState> void delete(T response,
                                      RequestStateParser<T, SourceHelper> parser,
                                      String... path) {
        String url = URLUtil.appendPartsToPath(serviceUrl, path);
        // A delete sends no body, only the headers, and the reply is still parsed into response.
        RequestParameters params = createEmptyParams();
        addAuthToken(params);

        httpClient.delete(url, params, jsonResponseConverter, createSingularCallback(response, parser));
    }
}
