/*
 * Sends GET, array GET and JSON POST requests to the follow feed, each aimed at the environment's
 * service URL followed by a path. authorize adds the follow session's token as the Authorization
 * header when one is present. Responses go to the inner Callback, which fills a RequestState
 * target through the parser, logs failures with their path, and passes a 401 to the invalid
 * session handler. FollowSessionTokens adapts FollowSession to the Session type the base class
 * takes, so token reads and writes from either side reach the same session.
 */
package tasty.follow.net;

import com.cylania.json.JsonBuilder;
import com.cylania.mapping.RawAccessible;
import com.cylania.net.DoughHttpCallback;
import com.cylania.net.DoughHttpClient;
import com.cylania.net.DoughParseException;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.net.Session;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateArrayParser;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.RequestStateParser;
import com.cylania.util.StringUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.follow.config.FollowFeedEnvironment;

/**
 * Client of the follow feed's REST API, a DoughHttpClient on the feed's own address. Every request
 * carries the brokerage session token of the FollowSession, read when the request is sent; a 401
 * answer goes to the invalid session handler.
 */
@Singleton
public class FollowHttpClient extends DoughHttpClient {
    private final JsonArrayResponseConverter jsonArrayResponseConverter;
    private final FollowSession followSession;
    private final DoughLogger logger;

    @Inject
    public FollowHttpClient(FollowFeedEnvironment environment,
                            HttpClient httpClient,
                            JsonResponseConverter jsonResponseConverter,
                            JsonArrayResponseConverter jsonArrayResponseConverter,
                            FollowSession followSession,
                            InvalidSessionHandler invalidSessionHandler,
                            DoughLoggerFactory loggerFactory) {
        // A FollowSessionTokens wrapper is handed to the base class instead of the FollowSession
        // itself, so the base class's token handling reads and writes the same session.
        super(environment.getServiceUrl(), null, httpClient, jsonResponseConverter, jsonArrayResponseConverter,
                new FollowSessionTokens(followSession), invalidSessionHandler,
                loggingExceptionHandler(loggerFactory.getLogger(FollowHttpClient.class)));
        this.jsonArrayResponseConverter = jsonArrayResponseConverter;
        this.followSession = followSession;
        this.logger = loggerFactory.getLogger(FollowHttpClient.class);
    }

    /**
     * For the requests of the inherited DoughHttpClient calls: one that failed without an answer is
     * logged and marks its target as failed.
     */
    private static HttpExceptionHandler loggingExceptionHandler(DoughLogger logger) {
        // The lambda ignores exceptionTag and logs only the request tag and message.
        return (tag, exceptionTag, message) -> {
            logger.warn("Follow feed request {} failed: {}", tag, message);
            return true;
        };
    }

    private RequestParameters authorize(RequestParameters params) {
        // A null params gets a fresh RequestParameters, so callers may pass null; otherwise the
        // caller's object is changed in place and returned.
        RequestParameters result = null == params ? new RequestParameters() : params;
        String authToken = followSession.getAuthToken();
        // When isPresent rejects the token, the request goes out with no Authorization header at
        // all rather than an empty one.
        if (StringUtil.isPresent(authToken)) {
            result.addHeader(AUTHORIZATION, authToken);
        }
        return result;
    }

    @Override
    public <T extends RequestState> void get(String path, RequestParameters params, T target,
                                             RequestStateModelParser<T> parser) {
        // The token is attached per request, at send time. The path is appended to the service URL
        // with no separator added, so one of them has to supply the slash.
        getHttpClient().get(getServiceUrl() + path, authorize(params), getJsonResponseConverter(), new Callback<>(path, target, parser));
    }

    @Override
    public <T extends RequestState> void getArray(String path, RequestParameters params, T target,
                                                  RequestStateArrayParser<T> parser) {
        // Uses the array converter held in this class, together with a Callback that takes an
        // array parser.
        getHttpClient().get(getServiceUrl() + path, authorize(params), jsonArrayResponseConverter, new Callback<>(path, target, parser));
    }

    @Override
    public <T extends RequestState> void jsonPost(String path, JsonBuilder json, T target,
                                                  RequestStateModelParser<T> parser) {
        JsonRequestParameters params = new JsonRequestParameters(json);
        // The return value is not needed because params is non-null, so the header lands on this
        // same object.
        authorize(params);
        getHttpClient().jsonPost(getServiceUrl() + path, params, getJsonResponseConverter(), new Callback<>(path, target, parser));
    }

    /**
     * Parses a success into the target; a failure or an exception marks the target as failed.
     */
    private class Callback<T extends RequestState, S extends RawAccessible> extends DoughHttpCallback<T, S> {
        /**
         * Used only in log messages, so that failures name the feed path.
         */
        private final String path;

        Callback(String path, T target, RequestStateParser<T, S> parser) {
            super(target, parser, getHttpExceptionHandler());
            this.path = path;
        }

        @Override
        public void onSuccess(S result) {
            // A parse failure is logged with its cause and turned into an error message on the
            // target instead of propagating to the HTTP client.
            try {
                super.onSuccess(result);
            } catch (DoughParseException e) {
                logger.warn("Failed to parse follow feed response of {}: {}", path, e.getCause());
                target.setErrorMessage("Failed to parse the follow feed response");
            }
        }

        @Override
        public void onFailed(Object tag, int responseCode, String body, String responseMessage) {
            logger.warn("Follow feed request {} failed: {} {}", path, responseCode, responseMessage);
            // A 401 triggers the invalid session handler before the base class handles the
            // failure; other codes are only logged and then fall through to the base.
            if (401 == responseCode) {
                getInvalidSessionHandler().onInvalidSession();
            }
            super.onFailed(tag, responseCode, body, responseMessage);
        }

        @Override
        public void onException(Object tag, Object exceptionTag, String message) {
            logger.warn("Follow feed request {} failed: {}", path, message);
            // The exception message becomes the target's error message.
            target.setErrorMessage(message);
        }
    }

    /**
     * The FollowSession as the Session a DoughHttpClient reads: the feed's one token is the
     * brokerage session token.
     */
    private static class FollowSessionTokens implements Session {
        private final FollowSession followSession;

        FollowSessionTokens(FollowSession followSession) {
            this.followSession = followSession;
        }

        @Override
        public String getApiToken() {
            // Each read returns the session's current value rather than one captured at
            // construction, so token changes on the session show up at once.
            return followSession.getAuthToken();
        }

        @Override
        public void setApiToken(String apiToken) {
            // Token writes from the base class land on the follow session, where authorize reads
            // them for the next request.
            followSession.setAuthToken(apiToken);
        }

        @Override
        public void clear() {
            followSession.clear();
        }

        @Override
        public boolean isPresent() {
            // Uses the same StringUtil test that authorize applies before it adds the header.
            return StringUtil.isPresent(followSession.getAuthToken());
        }

        @Override
        public String getTastyworksToken() {
            // The same single token answers every token query of the Session interface.
            return followSession.getAuthToken();
        }
    }
}
