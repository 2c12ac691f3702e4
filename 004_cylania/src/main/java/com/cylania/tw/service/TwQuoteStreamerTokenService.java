/*
 * Requests a quote streamer token from the remote API and parses it into a
 * QuoteStreamerTokenAuthResult, held by a WrappedTwResponse that the caller receives at once.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwQuoteStreamerTokenService {
  @Inject
  public TwQuoteStreamerTokenService(TwHttpClient twHttpClient) {
    this.twHttpClient = twHttpClient;
  }
  
  /**
   * Returns the response object straight away; PARSER fills it from the result of the show request
   * on "quote-streamer-tokens".
   */
  public WrappedTwResponse<QuoteStreamerTokenAuthResult> fetchToken() {
    WrappedTwResponse<QuoteStreamerTokenAuthResult> response =
        new WrappedTwResponse<QuoteStreamerTokenAuthResult>();
    twHttpClient.show(response, PARSER, "quote-streamer-tokens");
    return response;
  }
  
  private final TwHttpClient twHttpClient;
  
  public static final RequestStateModelParser<WrappedTwResponse<QuoteStreamerTokenAuthResult>> PARSER =
      new RequestStateModelParser<WrappedTwResponse<QuoteStreamerTokenAuthResult>>() {
    @Override
    public void parse(
        WrappedTwResponse<QuoteStreamerTokenAuthResult> target, SourceHelper source) {
      String token = source.get("token");
      // A token that StringUtil.isPresent rejects marks the response as failed and skips the other
      // fields, so a loaded result always has a token.
      if (!StringUtil.isPresent(token)) {
        target.setErrorMessage("Invalid token");
        return;
      }
      // The two URLs pass into the result as received; only the level goes through Level.parse.
      String streamerUrl = source.get("streamer-url");
      String websocketUrl = source.get("websocket-url");
      String levelRaw = source.get("level");
      
      QuoteStreamerTokenAuthResult.Level level = QuoteStreamerTokenAuthResult.Level.parse(levelRaw);
      
      target.setLoaded(new QuoteStreamerTokenAuthResult(token, streamerUrl, websocketUrl, level));
    }
  };
}
