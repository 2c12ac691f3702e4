/*
 * Looks up symbols against a configured search service in two ways: free-text search, and info for
 * a list of known symbols. Both start an asynchronous GET through the JSON array converter, return
 * a SymbolSearchResults container at once, and let SearchCallback fill it through parseResponse
 * when the request succeeds. parseResponse turns each response row into a SymbolSearchResult,
 * resolving a Security where the symbol converter can.
 */
package com.cylania.service;

import com.cylania.config.Environment;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.AsyncParser;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SymbolSearchService {

  /**
   * What a symbol search may contain: letters, digits, spaces and the marks symbols use
   * ("/" for futures and pairs, "." "-" ":" "$" "^" "_").
   */
  public static final Pattern ALLOWED_SYMBOL_SEARCH = Pattern.compile("[A-Za-z0-9 ./:$^_\\-]*");

  private final HttpClient httpClient;
  private final String searchUrl;
  private final String infoUrl;
  private final JsonArrayResponseConverter jsonArrayResponseConverter;
  private final AsyncTaskService asyncTaskService;

  @Inject
  public SymbolSearchService( Environment environment,
                              HttpClient httpClient,
                              JsonResponseConverter jsonResponseConverter,
                              AsyncTaskService asyncTaskService ) {
    this.httpClient = httpClient;
    // The encoded query is appended to this base as a path suffix, while the info lookup below
    // sends its symbols as a parameter instead.
    this.searchUrl = environment.getSymbolSearchUrl() + "search/";
    this.infoUrl = environment.getSymbolSearchUrl() + "info";
    // Both endpoints answer with JSON arrays, so the injected object converter is wrapped to yield
    // array helpers.
    this.jsonArrayResponseConverter = new JsonArrayResponseConverter( jsonResponseConverter );
    this.asyncTaskService = asyncTaskService;
  }

  public SymbolSearchResults search( String query ) {
    SymbolSearchResults results = new SymbolSearchResults( query );

    // Encoded before concatenation so spaces and the allowed punctuation cannot break the path.
    String encodedQuery = URLUtil.encode( query );

    String url = searchUrl + encodedQuery;

    WrappedRequestState<SourceArrayHelper> async =
      httpClient.getAsync( url, null, jsonArrayResponseConverter );

    // The full URL, query included, serves as the task label.
    asyncTaskService.withPromise( results, async, url ).parseSuccess( new SearchCallback() );

    return results;
  }

  public SymbolSearchResults getInfo( Collection<Security> securities ){
    // Keeps input order, converting each security to its DX symbol string before delegating to the
    // varargs form.
    List<String> stringSymbols = new ArrayList<>( securities.size() );
    for ( Security security : securities ) {
      stringSymbols.add( DXSymbolUtil.toSymbol( security ) );
    }
    return getInfo( stringSymbols.toArray( new String[ 0 ] ) );
  }

  public SymbolSearchResults getInfo( String... symbols ) {
    // Info lookups have no search text, so the container gets a null query.
    SymbolSearchResults results = new SymbolSearchResults( null );

    RequestParameters params =
      new RequestParameters()
        .add( "symbols", StringUtil.join( symbols ) );

    WrappedRequestState<SourceArrayHelper> async =
      httpClient.getAsync( infoUrl, params, jsonArrayResponseConverter );

    asyncTaskService.withPromise( results, async, infoUrl ).parseSuccess( new SearchCallback() );

    return results;
  }


  /**
   * Reports success whenever parseResponse returns; an exception thrown while reading rows is not
   * turned into an error state here.
   */
  private static class SearchCallback implements AsyncParser<SymbolSearchResults, SourceArrayHelper> {
    @Override
    public RequestState parse( SymbolSearchResults results, SourceArrayHelper responseData ) {
      parseResponse( results, responseData );
      return RequestState.success();
    }
  }

  /**
   * Each element of responseData is itself an array read by position as symbol, description and
   * asset type; a row ["XYZ", "some text", "INDEX"] yields an INDEX result for XYZ.
   */
  public static void parseResponse( ArrayProxy<SymbolSearchResult> results,
                                    SourceArrayHelper responseData ) {
    for ( int i = 0; i < responseData.length(); i++ ) {
      SourceArrayHelper response = responseData.getArray( i );
      String symbol = response.getString( 0 );
      String description = response.getString( 1 );
      AssetType assetType = convert( response.getString( 2 ) );

      Security security;
      // When the DX conversion yields a Security, its symbol replaces the raw one; otherwise the
      // raw symbol is cleaned and the result carries a null security.
      if ( null != ( security = DXSymbolUtil.toSecurity( symbol ) ) ) {
        symbol = security.getSymbol();
      } else {
        symbol = TwSymbolUtil.cleanUnderlyingSymbol( symbol );
      }
      SymbolSearchResult result = new SymbolSearchResult( symbol, description, assetType, security );
      results.add( result );

    }

  }

  private static AssetType convert( String assetType ) {
    // Comparing on the literal keeps a null code from throwing; any code other than INDEX or
    // FUTURES, null included, becomes STOCK.
    if ( "INDEX".equals( assetType ) ) {
      return AssetType.INDEX;
    } else if ( "FUTURES".equals( assetType ) ) {
      return AssetType.FUTURES;
    } else {
      return AssetType.STOCK;
    }
  }

}
