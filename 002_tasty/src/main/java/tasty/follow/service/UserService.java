/*
 * Asks the follow feed's current-user endpoint through FollowHttpClient and parses the answer into
 * the caller's FollowUser with USER_PARSER.
 */
package tasty.follow.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.util.RequestStateModelParser;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.follow.model.FollowUser;
import tasty.follow.net.FollowHttpClient;

/**
 * Follow feed service that tells who the signed-in customer is to the feed.
 */
@Singleton
public class UserService {
    public static final String CURRENT_USER_ENDPOINT = "/api/users/me";

    private static final RequestStateModelParser<FollowUser> USER_PARSER = (user, source) -> {
        // Accepts the field either wrapped in a user object or at the top level. For example,
        // {"user":{"is_public_trader":true}} and {"is_public_trader":true} both set publicTrader
        // to true.
        SourceHelper userSource = source.hasField("user") ? source.getChild("user") : source;
        user.setPublicTrader(userSource.getBoolean("is_public_trader"));
    };

    private final FollowHttpClient httpClient;

    @Inject
    public UserService(FollowHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Fills the given user, which completes when the feed has answered.
     */
    public FollowUser fetchUser(FollowUser user) {
        httpClient.get(CURRENT_USER_ENDPOINT, null, user, USER_PARSER);
        // Returns the same object the caller passed in, before the answer arrives.
        return user;
    }
}
