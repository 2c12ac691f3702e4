/*
 * Loads underlying-quote snapshots by form-posting a symbol list, with basic credentials, to a URL
 * taken from the environment. Every path runs through the two-argument updateSnapshots:
 * getSnapshots creates an empty container first, and the one-argument form reuses the container's
 * own securities. The container is returned before the response arrives; the callback later parses
 * into it or records an error on it.
 */
package com.cylania.service;

import com.cylania.config.Environment;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteSnapshots;
import com.cylania.net.BasicCredentials;
import com.cylania.net.DoughParseException;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.parser.AncillaryStockParser;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.StringUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StockQuoteSnapshotService implements QuoteSnapshotService<UnderlyingQuote> {
  private final HttpClient httpClient;
  private final JsonResponseConverter jsonResponseConverter;
  /**
   * Read once in the constructor, so a later change in the environment is not seen by this
   * singleton.
   */
  private final String snapshotUrl;
  private final BasicCredentials apiCredentials;
  private final AncillaryStockParser ancillaryStockParser = new AncillaryStockParser();

  @Inject
  public StockQuoteSnapshotService( Environment environment,
                                    HttpClient httpClient,
                                    JsonResponseConverter jsonResponseConverter ) {
    this.snapshotUrl = environment.getDoughStockQuotesSnapshotUrl();
    this.apiCredentials = environment.getDoughCalcServerCredentials();
    this.httpClient = httpClient;
    this.jsonResponseConverter = jsonResponseConverter;
  }

  @Override
  public QuoteSnapshots<UnderlyingQuote> getSnapshots( Collection<Security> securities ) {
    QuoteSnapshots<UnderlyingQuote> snapshots = new QuoteSnapshots<>(
        UnderlyingQuote.class,
        QuoteSnapshots.UNDERLYING_QUOTE_CREATOR );

    updateSnapshots( snapshots, securities );

    return snapshots;
  }

  @Override
  public QuoteSnapshots<UnderlyingQuote> updateSnapshots(
      final QuoteSnapshots<UnderlyingQuote> snapshots,
      Collection<Security> securities ) {

    // Clears the previous outcome first, so an earlier error or success is not shown while the new
    // request is in flight.
    snapshots.resetRequestState();

    RequestParameters params = new RequestParameters();
    params.setBasicCredentials( apiCredentials );

    // The HashSet drops duplicates, e.g. two securities both with symbol XYZ send XYZ once; the
    // joined order follows hash iteration, not the input order.
    final Set<String> symbols = new HashSet<>( securities.size() );
    for ( Security security : securities ) {
      symbols.add( security.getSymbol() );
    }
    params.add( "symbols", StringUtil.join( symbols ) );

    httpClient.formPost(
        snapshotUrl,
        params,
        jsonResponseConverter,
        new HttpClient.Callback<SourceHelper>() {
          @Override
          public void onSuccess( SourceHelper response ) {
            // Parses into the same snapshots object the caller already holds, via
            // DoughParseException.runParse.
            DoughParseException.runParse( ancillaryStockParser, snapshots, response );
          }

          @Override
          public void onFailed( Object request, int statusCode, String statusMessage, String errorMessage ) {
            // HTTP failures record the message together with the status code.
            snapshots.setErrorMessage( errorMessage, statusCode );
          }

          @Override
          public void onException( Object request, Object exception, String errorMessage ) {
            // Exceptions record only the message, since there is no status code on this path.
            snapshots.setErrorMessage( errorMessage );
          }
        } );

    return snapshots;
  }

  @Override
  public QuoteSnapshots<UnderlyingQuote> updateSnapshots( QuoteSnapshots<UnderlyingQuote> snapshots ) {
    // Repeats the request for exactly the securities the container already lists.
    return updateSnapshots( snapshots, snapshots.getSecurities() );
  }
}
