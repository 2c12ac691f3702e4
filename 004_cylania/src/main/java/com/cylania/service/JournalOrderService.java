/*
 * Creates or updates a journal order on the server and writes the response back into the same
 * order object through a parser held per service instance.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.JournalOrder;
import com.cylania.net.DoughHttpClient;
import com.cylania.parser.JournalOrderParser;
import com.cylania.serializer.JournalOrderSerializer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JournalOrderService {
  public static final String PATH = "/api/orders";

  private final DoughHttpClient doughHttpClient;
  private final JsonBuilderFactory jsonBuilderFactory;
  private final JournalOrderParser parser = new JournalOrderParser();
  private final JournalOrderSerializer serializer = JournalOrderSerializer.INSTANCE;

  @Inject
  public JournalOrderService(final DoughHttpClient doughHttpClient, JsonBuilderFactory jsonBuilderFactory) {
    this.doughHttpClient = doughHttpClient;
    this.jsonBuilderFactory = jsonBuilderFactory;
  }

  /**
   * Clears the order's earlier request state first, then serializes it under an order key. An id
   * above zero means the order exists and is PUT to the path plus the id (id 42 gives
   * /api/orders/42); zero or below is POSTed to /api/orders.
   */
  public JournalOrder save(JournalOrder journalOrder) {
    journalOrder.resetRequestState();
    JsonObjectBuilder json = jsonBuilderFactory.createObject();
    JsonObjectBuilder order = json.createNestedObject("order");
    serializer.serialize(journalOrder, order);
    if (journalOrder.getId() > 0) {
      doughHttpClient.jsonPut(PATH + "/" + journalOrder.getId(), json, journalOrder, parser);
    } else {
      doughHttpClient.jsonPost(PATH, json, journalOrder, parser);
    }
    return journalOrder;
  }
}
