/*
 * Saves, deletes and lists the user's quote alerts under /api/alerts. Each alert object doubles as
 * its own request state: it is reset, handed to the HTTP client with the shared parser, and
 * returned so callers can watch it for the outcome. Listing instead returns a new wrapper filled
 * from the response by the items parser.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.QuoteAlert;
import com.cylania.net.DoughHttpClient;
import com.cylania.parser.QuoteAlertParser;
import com.cylania.serializer.QuoteAlertSerializer;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class QuoteAlertService {
  public static final String PATH = "/api/alerts";

  private final DoughHttpClient doughHttpClient;
  private final JsonBuilderFactory jsonBuilderFactory;
  private final QuoteAlertParser parser = new QuoteAlertParser();
  private final QuoteAlertParser.Items itemsParser = new QuoteAlertParser.Items( parser );
  private final QuoteAlertSerializer serializer = new QuoteAlertSerializer();

  @Inject
  public QuoteAlertService( DoughHttpClient doughHttpClient, JsonBuilderFactory jsonBuilderFactory ) {
    this.doughHttpClient = doughHttpClient;
    this.jsonBuilderFactory = jsonBuilderFactory;
  }

  public QuoteAlert save( QuoteAlert quoteAlert ) {
    // Clears any earlier outcome so a reused alert does not show a stale success or error while
    // the new request runs.
    quoteAlert.resetRequestState();

    JsonObjectBuilder jb = jsonBuilderFactory.createObject();
    // The serialized fields sit under an "alert" key, not at the top level of the body.
    JsonObjectBuilder nestedBuilder = jb.createNestedObject( "alert" );
    serializer.serialize( quoteAlert, nestedBuilder );

    // A positive id marks an existing alert: id 42 sends a PUT to /api/alerts/42, while id 0 sends
    // a POST to /api/alerts.
    if ( quoteAlert.getId() > 0 ) {
      // update
      doughHttpClient.jsonPut( toItemPath( quoteAlert ), jb, quoteAlert, parser );
    } else {
      doughHttpClient.jsonPost( PATH, jb, quoteAlert, parser );
    }

    return quoteAlert;
  }

  public RequestState delete( QuoteAlert quoteAlert ) {
    // Ids below 1 return a separate error state without any request, and the alert's own state is
    // left untouched.
    if ( quoteAlert.getId() < 1 ) {
      return RequestState.error( "Alert missing id" );
    }
    quoteAlert.resetRequestState();
    doughHttpClient.delete( toItemPath( quoteAlert ), null, quoteAlert, parser );
    return quoteAlert;
  }

  public static String toItemPath( QuoteAlert quoteAlert ) {
    // Builds the item URL, e.g. id 7 gives /api/alerts/7.
    return PATH + "/" + quoteAlert.getId();
  }

  public WrappedRequestState<List<QuoteAlert>> getForCurrentUser() {
    // Returned before the GET completes; itemsParser fills it with the parsed alert list.
    WrappedRequestState<List<QuoteAlert>> items = new WrappedRequestState<>();
    doughHttpClient.get( PATH, null, items, itemsParser );
    return items;
  }
}
