/*
 * Converts an order status into a journal order, serializes it under an "order" key beside the
 * account's external id, and POSTs the JSON to a path fixed at construction. Each call gets its
 * own RequestState, which is passed to the client and returned so the caller can follow that
 * publish.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.JournalOrder;
import com.cylania.model.JournalOrderConverter;
import com.cylania.net.DoughHttpClient;
import com.cylania.serializer.JournalOrderSerializer;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;

/**
 * Publishes order statuses as journal orders to the configured path.
 */
public class TradePublishService {
  private final String path;
  private final DoughHttpClient doughHttpClient;
  private final JsonBuilderFactory jsonBuilderFactory;
  private final JournalOrderConverter journalOrderConverter;
  /**
   * Shared serializer instance, used by every call rather than created per service.
   */
  private final JournalOrderSerializer serializer = JournalOrderSerializer.INSTANCE;

  public TradePublishService( String path,
                              DoughHttpClient doughHttpClient,
                              JsonBuilderFactory jsonBuilderFactory,
                              JournalOrderConverter journalOrderConverter ) {
    this.path = path;
    this.doughHttpClient = doughHttpClient;
    this.jsonBuilderFactory = jsonBuilderFactory;
    this.journalOrderConverter = journalOrderConverter;
  }


  public RequestState publish( OrderStatus orderStatus ) {
    // Conversion happens before any JSON is built, so the serializer sees the journal form, not
    // the raw status.
    JournalOrder journalOrder = journalOrderConverter.createFromOrderStatus( orderStatus );
    JsonObjectBuilder json = jsonBuilderFactory.createObject();
    JsonObjectBuilder orderJson = json.createNestedObject( "order" );
    serializer.serialize( journalOrder, orderJson );
    // The order status must carry an account; a null account throws at getExternalId before any
    // request is made.
    Account account = orderStatus.getAccount();
    json.put( "ext_account_id", account.getExternalId() );

    // A fresh state per call, so concurrent publishes do not share one outcome.
    RequestState requestState = new RequestState();

    doughHttpClient.jsonPost( path, json, requestState, RequestStateModelParser.EMPTY_BODY_RESPONSE_PARSER );
    return requestState;
  }
}
