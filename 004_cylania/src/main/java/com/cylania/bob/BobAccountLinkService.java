/*
 * Links a Bob account by form-POSTing the user's tt id and auth token, and unlinks it by sending a
 * DELETE to the same endpoint. Each call makes a new RequestState, passes it to DoughHttpClient
 * along with the empty-body parser, and returns that same state for the client to fill.
 */
package com.cylania.bob;

import com.cylania.net.DoughHttpClient;
import com.cylania.net.RequestParameters;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BobAccountLinkService {

    private static final String linkEndpoint = "/api/bob/tt_auth";
    private final DoughHttpClient doughHttpClient;

    @Inject
    public BobAccountLinkService(DoughHttpClient doughHttpClient) {
        this.doughHttpClient = doughHttpClient;
    }

    public RequestState link(BobUser bobUser) {
        RequestParameters params = new RequestParameters();
        params.add("user[tt_user_id]", bobUser.getTtUserId());
        params.add("user[tt_auth_token]", bobUser.getTtUserToken());

        RequestState linkState = new RequestState();
        doughHttpClient.formPost(linkEndpoint, params, linkState, RequestStateModelParser.EMPTY_BODY_RESPONSE_PARSER);
        return linkState;
    }

    public RequestState unlink() {
        RequestState unlinkState = new RequestState();
        // Unlink sends no form parameters, so null goes in the params slot.
        doughHttpClient.delete(linkEndpoint, null, unlinkState, RequestStateModelParser.EMPTY_BODY_RESPONSE_PARSER);
        return unlinkState;
    }
}
