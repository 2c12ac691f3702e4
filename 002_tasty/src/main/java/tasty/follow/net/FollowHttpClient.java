package tasty.follow.net;

import com.cylania.json.JsonBuilder;
import com.cylania.mapping.RawAccessible;
import com.cylania.net.DoughParseException;
import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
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
 * Client of the follow feed's REST API. Every request carries the brokerage session token of the
 * FollowSession, read when the request is sent; a 401 answer goes to the invalid session handler.
 */
@Singleton
public class FollowHttpClient {
    public static final String AUTHORIZATION_HEADER = "Authorization";

    private final String serviceUrl;
    private final HttpClient httpClient;
    private final JsonResponseConverter jsonResponseConverter;
    private final JsonArrayResponseConverter jsonArrayResponseConverter;
    private final FollowSession followSession;
    private final InvalidSessionHandler invalidSessionHandler;
    private final DoughLogger logger;

    @Inject
    public FollowHttpClient(FollowFeedEnvironment environment,
                            HttpClient httpClient,
                            JsonResponseConverter jsonResponseConverter,
                            JsonArrayResponseConverter jsonArrayResponseConverter,
                            FollowSession followSession,
                            InvalidSessionHandler invalidSessionHandler,
                            DoughLoggerFactory loggerFactory) {
        this.serviceUrl = environment.getServiceUrl();
        this.httpClient = httpClient;
        this.jsonResponseConverter = jsonResponseConverter;
        this.jsonArrayResponseConverter = jsonArrayResponseConverter;
        this.followSession = followSession;
        this.invalidSessionHandler = invalidSessionHandler;
        this.logger = loggerFactory.getLogger(FollowHttpClient.class);
    }

    private RequestParameters authorize(RequestParameters params) {
        RequestParameters result = null == params ? new RequestParameters() : params;
        String authToken = followSession.getAuthToken();
        if (StringUtil.isPresent(authToken)) {
            result.addHeader(AUTHORIZATION_HEADER, authToken);
        }
        return result;
    }

    public <T extends RequestState> void get(String path, RequestParameters params, T target,
                                             RequestStateModelParser<T> parser) {
        httpClient.get(serviceUrl + path, authorize(params), jsonResponseConverter, new Callback<>(path, target, parser));
    }

    public <T extends RequestState> void getArray(String path, RequestParameters params, T target,
                                                  RequestStateArrayParser<T> parser) {
        httpClient.get(serviceUrl + path, authorize(params), jsonArrayResponseConverter, new Callback<>(path, target, parser));
    }

    public <T extends RequestState> void jsonPost(String path, JsonBuilder json, T target,
                                                  RequestStateModelParser<T> parser) {
        JsonRequestParameters params = new JsonRequestParameters(json);
        authorize(params);
        httpClient.jsonPost(serviceUrl + path, params, jsonResponseConverter, new Callback<>(path, target, parser));
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Parses a success into the target; a failure or an exception marks the target as failed.
     */
    private class Callback<T extends RequestState, S extends RawAccessible> implements HttpClient.Callback<S> {
        private final String path;
        private final T target;
        private final RequestStateParser<T, S> parser;

        Callback(String path, T target, RequestStateParser<T, S> parser) {
            this.path = path;
            this.target = target;
            this.parser = parser;
        }

        @Override
        public void onSuccess(S result) {
            try {
                DoughParseException.runParse(parser, target, result);
            } catch (DoughParseException e) {
                logger.warn("Failed to parse follow feed response of {}: {}", path, e.getCause());
                target.setErrorMessage("Failed to parse the follow feed response");
                return;
            }
            if (!target.isError() && !target.isLoaded()) {
                target.setLoaded();
            }
        }

        @Override
        public void onFailed(Object tag, int responseCode, String body, String responseMessage) {
            logger.warn("Follow feed request {} failed: {} {}", path, responseCode, responseMessage);
            if (401 == responseCode) {
                invalidSessionHandler.onInvalidSession();
            }
            target.setErrorMessage(responseMessage, responseCode);
        }

        @Override
        public void onException(Object tag, Object exceptionTag, String message) {
            logger.warn("Follow feed request {} failed: {}", path, message);
            target.setErrorMessage(message);
        }
    }
}
