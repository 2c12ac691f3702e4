/*
 * Streams market data over a CometD websocket. connect builds a CometStreamer for a normalized
 * URL, and each subscribe or unsubscribe call sends one add or remove message to "/service/sub"
 * that lists every symbol under every schema name for that instrument kind. The inner listener
 * forwards socket open, close and error events to SocketStateSupport and routes "/service/data"
 * messages to handleDataMessage. A data message either defines a schema and carries values, in
 * which case the schema is built and cached by event name, or names an already-cached schema and
 * carries values only. Each value batch becomes a DataEvent delivered through the observer
 * registry.
 */
package com.cylania.dx.net;

import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.dx.net.eventSchema.CandleSchema;
import com.cylania.dx.net.eventSchema.DataEvent;
import com.cylania.dx.net.eventSchema.EventSchema;
import com.cylania.dx.net.eventSchema.GreeksSchema;
import com.cylania.dx.net.eventSchema.QuoteSchema;
import com.cylania.dx.net.eventSchema.SummarySchema;
import com.cylania.dx.net.eventSchema.TradeSchema;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.CometStreamer;
import com.cylania.net.CometStreamerFactory;
import com.cylania.net.QuoteStreamer;
import com.cylania.net.SocketStateSupport;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Quote streamer over a Bayeux (CometD) websocket.
 */
@Singleton
public class DXFeedStreamer extends SocketStateSupport implements QuoteStreamer {
    /**
     * Registry keys for data observers; each DataEvent is built with the DataServiceId reported by
     * its schema.
     */
    public static enum DataServiceId implements Key {
        QUOTE_DATA,
        TIME_SERIES_DATA
    }

    public static final String TRADE = "Trade";
    public static final String QUOTE = "Quote";
    public static final String SUMMARY = "Summary";
    public static final String GREEKS = "Greeks";
    public static final String CANDLE = "Candle";

    public static final String ACTION_ADD = "add";
    public static final String ACTION_REMOVE = "remove";

    private static final String[] STOCK_SCHEMAS = new String[] {TRADE,QUOTE,SUMMARY};
    /**
     * Options subscribe to Greeks in addition to the stock schemas, and futures reuse the same
     * stock array instance; no list includes Candle.
     */
    private static final String[] OPTION_SCHEMAS = new String[] {QUOTE,GREEKS,TRADE,SUMMARY};
    private static final String[] FUTURES_SCHEMAS = STOCK_SCHEMAS;

    private final CometListener cometListener;
    private final CometStreamerFactory cometStreamerFactory;
    private final JsonBuilderFactory jsonBuilderFactory;

    /**
     * Filled only by processEventSchema and read by name-only data messages, so a schema must be
     * defined before values that refer to it by name alone.
     */
    private final Map<String, EventSchema> schemaCache = new HashMap<>(10);

    private final ObserverRegistry<DataEvent> dataServiceRegistry = new ObserverRegistry<>();

    /**
     * Not final because connect replaces it with a new streamer on every call; it stays null until
     * connect or the package-private constructor sets it.
     */
    private CometStreamer cometStreamer;

    @Inject
    public DXFeedStreamer(CometStreamerFactory cometStreamerFactory,
                          JsonBuilderFactory jsonBuilderFactory) {
        this.cometStreamerFactory = cometStreamerFactory;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.cometListener = new CometListener();
    }

     /**
      * Takes a ready streamer and leaves the factory and listener null, so connect cannot be used
      * on an instance built this way.
      */
     DXFeedStreamer(CometStreamer cometStreamer,
                           JsonBuilderFactory jsonBuilderFactory) {
        this.cometStreamerFactory = null;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.cometListener = null;
        this.cometStreamer = cometStreamer;
    }

    @Override public boolean isClosed() {
        return cometStreamer.isClosed();
    }

    public RequestState sendPing() {
        return cometStreamer.ping();
    }

    public static String checkUrl(String streamUrl) {
        String url = streamUrl.replace("http", "ws");
        if ( url.endsWith("/") ) {
            url = url.substring(0, url.length() - 1);
        }

        String path = url.endsWith("/cometd") ? "" : "/cometd";

        return url + path;
    }

    public RequestState connect(String streamUrl, String authToken) {
        String url = checkUrl(streamUrl);

        // The shared cometListener is passed in so the new streamer's callbacks reach this
        // instance's handlers.
        this.cometStreamer = cometStreamerFactory.create(url, cometListener);
        return cometStreamer.connect(authToken);
    }

    public RequestState close() {
        if (cometStreamer == null) {
            // Returns an error state instead of throwing when connect was never called.
            return RequestState.error("CometStreamer is null");
        }

        return cometStreamer.close();
    }

    public Observer<DataEvent> registerDataServiceObserver(DataServiceId dataServiceId,
                                                               Observer<DataEvent> observer) {
        return dataServiceRegistry.add(dataServiceId, observer);
    }

    public void unregisterDataServiceObserver(DataServiceId dataServiceId,
                                              Observer<DataEvent> observer) {
        dataServiceRegistry.remove(dataServiceId, observer);
    }

    /**
     * Json structure:
     *
     * 1. create the data object holder
     * 2. then create the action field
     * 3. create the schemas array under the action field
     * 4. add the symbols of each schema into separate array
     */
    protected RequestState sendSubscriptionMessage(
            Collection<String> symbols,
            String action, // add or remove
            String... schemas) {
        // The check comes first, so no JSON is built for a closed socket.
        if (isClosed()) {
            return RequestState.error("Websocket is closed");
        }

        JsonObjectBuilder data = jsonBuilderFactory.createObject();

        JsonObjectBuilder jsonActionObject = data.createNestedObject(action);

        // The schema arrays are kept in a list so each symbol can be appended to every one of
        // them. For example, symbols [A, B] with action "add" and schemas Trade and Quote produce
        // {"add": {"Trade": ["A","B"], "Quote": ["A","B"]}}; an empty symbol collection still
        // sends the schema names with empty arrays.
        List<JsonArrayBuilder> jsonSchemas = new ArrayList<JsonArrayBuilder>(schemas.length);
        for (String schema : schemas) {
            JsonArrayBuilder nestedArray = jsonActionObject.createNestedArray(schema);

            jsonSchemas.add(nestedArray);
        }

        for (String symbol : symbols) {
            for (JsonArrayBuilder nestedArray : jsonSchemas) {
                nestedArray.add(symbol);
            }
        }

        return cometStreamer.requestData("/service/sub", data);
    }

    @Override
    public RequestState subscribeToStockData(Collection<String> stocksToAdd) {
        return sendSubscriptionMessage(stocksToAdd,
                ACTION_ADD,
                STOCK_SCHEMAS
        );
    }

    @Override
    public RequestState unsubscribeFromStockData(Collection<String> stocksToRemove) {
        return sendSubscriptionMessage(stocksToRemove,
                ACTION_REMOVE,
                STOCK_SCHEMAS
        );
    }

    @Override
    public RequestState subscribeToOptionData(Collection<String> optionsToAdd) {
        return sendSubscriptionMessage(optionsToAdd,
                ACTION_ADD,
                OPTION_SCHEMAS
        );
    }

    @Override
    public RequestState unsubscribeFromOptionData(Collection<String> optionsToRemove) {
        return sendSubscriptionMessage(optionsToRemove,
                ACTION_REMOVE,
                OPTION_SCHEMAS
        );
    }

    @Override
    public RequestState subscribeToFuturesData(Collection<String> futuresToAdd) {
        return sendSubscriptionMessage(futuresToAdd,
                ACTION_ADD,
                FUTURES_SCHEMAS
        );
    }

    @Override
    public RequestState unsubscribeFromFuturesData(Collection<String> futuresToAdd) {
        return sendSubscriptionMessage(futuresToAdd,
                ACTION_REMOVE,
                FUTURES_SCHEMAS);
    }

    /**
     * Crypto subscriptions use the same schema set as stocks.
     */
    public RequestState subscribeToCryptoData(Collection<String> cryptoToAdd) {
        return sendSubscriptionMessage(cryptoToAdd,
                ACTION_ADD,
                STOCK_SCHEMAS
        );
    }

    public RequestState unsubscribeFromCryptoData(Collection<String> cryptoToRemove) {
        return sendSubscriptionMessage(cryptoToRemove,
                ACTION_REMOVE,
                STOCK_SCHEMAS);
    }

    public DXTimeSeriesSubscription createTimeSeriesSubscription(String type) {
        return null;
    }

    /**
     * Json structure of data message:
     *
     * object ( [channel] string
     *
     *          data object ( schemas fields: [eventName] string
     *                                        data type array )
     *                                      -- OR --
     *                        schema values: [eventName] string
     *                                       data type array   )
     */
    protected void handleDataMessage(SourceHelper message) {
        SourceArrayHelper data = message.getArray("data");
        Object firstEntry = data.getObject(0); // is schema name when values of a known schema arrive, is the schema array otherwise

        // A string first entry means the name-only form, where data[1] holds values for a schema
        // cached by an earlier message.
        if (firstEntry instanceof String) {
            String eventName = (String) firstEntry;

            EventSchema eventSchema = schemaCache.get(eventName);
            // Reached when values arrive by name before any schema message for that name has been
            // processed.
            if (null == eventSchema) {
                throw new IllegalStateException("Unknown event schema: " + eventName);
            }

            SourceArrayHelper quoteData = data.getArray(1);
            processEventValues(eventSchema, quoteData);
        } else {
            // In the defining form, data[0] is [eventName, [fieldName, ...]] and data[1] holds the
            // values, so the schema is built and cached before those values are processed.
            SourceArrayHelper schemaArray = data.getArray(0);
            SourceArrayHelper quoteData = data.getArray(1);

            String eventName = schemaArray.getString(0);
            SourceArrayHelper fieldNamesArray = schemaArray.getArray(1);

            EventSchema eventSchema = processEventSchema(eventName, fieldNamesArray);
            processEventValues(eventSchema, quoteData);
        }
    }

    /**
     * This will pass along the EventSchema for the event and the array of quote data for the next step in the process.
     */
    protected void processEventValues(EventSchema eventSchema, SourceArrayHelper values) {
        // The event carries this streamer as its source along with the raw value array; how it is
        // decoded is left to the schema and observers.
        DataEvent event = new DataEvent(this, eventSchema.getDataServiceId(), eventSchema, values);
        dataServiceRegistry.trigger(event);
    }

    /**
     * Creates a schema from the given field names, caches it under the event name and returns it.
     */
    protected EventSchema processEventSchema(String eventName, SourceArrayHelper array) {
        List<String> fieldNames = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            fieldNames.add(array.getString(i));
        }

        EventSchema eventSchema = createEventSchema(eventName, fieldNames);
        // A later definition for the same event name overwrites the cached schema, so subsequent
        // name-only messages use the newest field list.
        schemaCache.put(eventName, eventSchema);

        return eventSchema;
    }

    /**
     * Factory method for new schemas
     */
    protected EventSchema createEventSchema(String eventName, List<String> fieldNames) {
        if (TRADE.equals(eventName)) {
            return new TradeSchema(fieldNames);
        } else if (SUMMARY.equals(eventName)) {
            return new SummarySchema(fieldNames);
        } else if (QUOTE.equals(eventName)) {
            return new QuoteSchema(fieldNames);
        } else if (GREEKS.equals(eventName)) {
            return new GreeksSchema(fieldNames);
        } else if (CANDLE.equals(eventName)) {
            return new CandleSchema(fieldNames);
        }

        // Throws before anything is cached, so an unknown event name leaves schemaCache unchanged.
        throw new IllegalStateException("Unknown eventName: " + eventName);
    }

    /**
     * Returns the live map rather than a copy, so callers see and can change the cached schemas.
     */
    protected Map<String, EventSchema> getSchemaCache() {
        return schemaCache;
    }

    /**
     * A non-static inner class, so each callback can reach the enclosing streamer and re-raise
     * socket events with it as the source.
     */
    protected class CometListener implements CometStreamer.Listener {
        @Override public void onOpen(CometStreamer streamer) {
            triggerSocketOpen(DXFeedStreamer.this);
        }

        @Override public void onClose(CometStreamer streamer, int code, String reason) {
            triggerSocketClosed(DXFeedStreamer.this, code, reason);
        }

        @Override public void onError(CometStreamer streamer, Throwable error) {
            triggerSocketError(DXFeedStreamer.this, error);
        }

        @Override
        public void receiveData(CometStreamer streamer, String channel, SourceHelper message) {
            // Messages on any other channel are ignored.
            if ("/service/data".equals(channel)) {
                handleDataMessage(message);
            }
        }

        @Override public void onRequestComplete(CometStreamer.AsyncCometRequest request, SourceHelper message) {
            handleRequestComplete(request, message);
        }
    }

    /**
     * An overridable hook; by default it hands completion to CometStreamer's static handler.
     */
    protected void handleRequestComplete(CometStreamer.AsyncCometRequest request, SourceHelper message) {
        CometStreamer.defaultRequestCompleteHandler(request, message);
    }
}
