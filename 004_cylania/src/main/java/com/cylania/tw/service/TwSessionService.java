/*
 * Handles the remote session: login with or without a one-time password, session validation,
 * logout, account lookup, password reset and resending the confirmation email. Each method creates
 * a request-state object, starts a request on the shared TwHttpClient and returns that object
 * straight away; a parser or an inline callback fills it later. Login goes through
 * TwSessionLoginCallback so that failure bodies get parsed. The reset and confirmation calls
 * record only success, or the HTTP status text and code.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.trade.service.SessionService;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.model.TwRequestState;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwAccountParser;
import com.cylania.tw.parser.TwUserParser;
import com.cylania.tw.parser.TwValidateSessionParser;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.RequestStateModelParser;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwSessionService implements SessionService {
  @Inject
  public TwSessionService(TwHttpClient twHttpClient,
      JsonResponseConverter jsonResponseConverter,
      HttpExceptionHandler httpExceptionHandler) {
    this.twHttpClient = twHttpClient;
    this.httpExceptionHandler = httpExceptionHandler;
    this.jsonResponseConverter = jsonResponseConverter;
  }
  
  @Override
  public TwUser login(String login, String password) {
    // The credentials go out as form fields to the sessions path. The returned user stays empty
    // until the callback fills it.
    RequestParameters params = new RequestParameters();
    params.add("login", login);
    params.add("password", password);
    final TwUser user = new TwUser();
    
    twHttpClient.rawFormPost(params, new TwSessionLoginCallback(
        user, USER_PARSER, jsonResponseConverter, httpExceptionHandler), SESSIONS);
    
    return user;
  }

  /**
   * Logs in with the one-time password of the user's second factor, sent in the
   * one-time password header.
   */
  public TwUser login(String login, String password, String oneTimePassword) {
    RequestParameters params = new RequestParameters();
    params.add("login", login);
    params.add("password", password);
    params.addHeader(ONE_TIME_PASSWORD_HEADER, oneTimePassword);
    final TwUser user = new TwUser();
    twHttpClient.rawFormPost(params, new TwSessionLoginCallback(
        user, USER_PARSER, jsonResponseConverter, httpExceptionHandler), SESSIONS);
    return user;
  }

  public TwAccount fetchAccount(String accountNumber) {
    // Sends "accounts" and the account number as path segments and lets ACCOUNT_PARSER fill the
    // account passed in.
    TwAccount account = new TwAccount(accountNumber);
    twHttpClient.show(account, ACCOUNT_PARSER, "accounts", accountNumber);    
    return account;
  }
  
  public ArrayProxyMap<String, TwAccount> fetchAccounts() {
    // Collects the accounts listed under the ACCOUNTS path. TwAccountParser.CREATOR creates each
    // entry, and KEY_ACCESSOR supplies its map key.
    ArrayProxyMap<String, TwAccount> result = 
        new ArrayProxyMap<String, TwAccount>(TwAccount.class, TwAccount.KEY_ACCESSOR);
    twHttpClient.index(result, ACCOUNT_PARSER, TwAccountParser.CREATOR, ACCOUNTS);
    return result;
  }

  public TwUser validateSession(String sessionToken) {
    TwUser requestState = new TwUser();
    RequestParameters params = new RequestParameters();
    // Validates a caller-supplied token by sending it as the Authorization header.
    // validateCurrentSession instead asks the client to add its own auth token.
    params.addHeader("Authorization", sessionToken);
    
    twHttpClient.formPost(params, requestState, TwValidateSessionParser.INSTANCE,
        TwSessionService.SESSIONS, TwSessionService.VALIDATE);
    
    return requestState;
  }

  @Override
  public TwUser validateCurrentSession() {
    TwUser requestState = new TwUser();
    RequestParameters params = new RequestParameters();
    twHttpClient.addAuthToken(params);
    
    twHttpClient.formPost(params, requestState, TwValidateSessionParser.INSTANCE,
        TwSessionService.SESSIONS, TwSessionService.VALIDATE);
    
    return requestState;
  }

  @Override
  public TwRequestState logout() {
    TwRequestState requestState = new TwRequestState();
    // LOGOUT_RESPONSE_PARSER ignores the response body and only marks the state loaded.
    twHttpClient.delete(requestState, LOGOUT_RESPONSE_PARSER, SESSIONS);
    return requestState;
  }
  
  public TwRequestState requestPasswordReset(String login) {
    final TwRequestState requestState = new TwRequestState();
    RequestParameters params = new RequestParameters();
    
    params.add("login", login);
    
    // Success ignores the body. Failures keep the HTTP status text and code, and exceptions record
    // -1 as the code because no HTTP status exists.
    twHttpClient.rawFormPost(params, new HttpClient.Callback<SourceHelper>() {
      @Override
      public void onSuccess(SourceHelper response) {
        requestState.setLoaded();
      }

      public void onFailed(Object request, int statusCode, String status, String body) {
        requestState.setErrorMessage(status, statusCode);
      }

      public void onException(Object request, Object exception, String error) {
        requestState.setErrorMessage(error, -1);
      }
    }, "password", "reset");
    
    return requestState;
  }
  
  public TwRequestState resendEmailConfirmation(String email) {
    final TwRequestState requestState = new TwRequestState();
    RequestParameters params = new RequestParameters();
    
    params.add("email", email);
    
    // Same handling as requestPasswordReset, but the email form field is posted to the
    // confirmation path.
    twHttpClient.rawFormPost(params, new HttpClient.Callback<SourceHelper>() {
      @Override
      public void onSuccess(SourceHelper response) {
        requestState.setLoaded();
      }

      public void onFailed(Object request, int statusCode, String status, String body) {
        requestState.setErrorMessage(status, statusCode);
      }

      public void onException(Object request, Object exception, String error) {
        requestState.setErrorMessage(error, -1);
      }
    }, "confirmation");
    
    return requestState;
  }
  
  /**
   * These parser instances are static, so every call shares them.
   */
  public static final TwUserParser USER_PARSER = new TwUserParser();
  public static final TwAccountParser ACCOUNT_PARSER = new TwAccountParser();
  
  public static final String SESSIONS = "sessions";
  public static final String ONE_TIME_PASSWORD_HEADER = "X-One-Time-Password";
  /**
   * Path segments for fetchAccounts, in the order they are passed to index.
   */
  private static final String[] ACCOUNTS = { "customers", "me", "accounts" };

  public static final String VALIDATE = "validate";

  private final TwHttpClient twHttpClient;
  private final HttpExceptionHandler httpExceptionHandler;
  private final JsonResponseConverter jsonResponseConverter;

  private static final RequestStateModelParser<TwRequestState> LOGOUT_RESPONSE_PARSER = 
      new RequestStateModelParser<TwRequestState>() {
    @Override
    public void parse(TwRequestState target, SourceHelper source) {
      target.setLoaded();
    }
  };
}
