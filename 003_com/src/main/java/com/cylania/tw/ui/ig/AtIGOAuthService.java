/*
 * Exchanges an OAuth authorization code, together with its PKCE code verifier and redirect
 * address, for a session token. It sends them as a form post through the brokerage HTTP client.
 * The returned request state starts unloaded and is set loaded with the token string when the
 * answer arrives.
 */
package com.cylania.tw.ui.ig;

import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Trades the code of IG's OAuth sign-in page for a session token:
 * POST oauth/token (grant_type=authorization_code, code, code_verifier, redirect_uri) answers
 * {"data": {"session-token": "..."}}.
 */
@Singleton
public class AtIGOAuthService {

    private final TwHttpClient twHttpClient;

    @Inject
    public AtIGOAuthService(TwHttpClient twHttpClient, JsonResponseConverter jsonResponseConverter) {
        this.twHttpClient = twHttpClient;
    }

    public WrappedRequestState<String> fetchAuthTokenWithWeb(String code, String codeVerifier, String redirectUri) {
        RequestParameters params = new RequestParameters();
        params.add("grant_type", "authorization_code");
        params.add("code", code);
        params.add("code_verifier", codeVerifier);
        params.add("redirect_uri", redirectUri);
        WrappedRequestState<String> token = new WrappedRequestState<>();
        // The lambda receives the answer's data object, so the token is read as session-token
        // directly under it.
        twHttpClient.formPost(params, token, (target, data) -> target.setLoaded(data.getString("session-token")), "oauth", "token");
        return token;
    }
}
