/*
 * Reads the order id from a submitted-order response, or passes the response to TwErrorParser when
 * it has an "error" child. The order fields may sit at the top level or under "order".
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.OrderEntry;
import com.cylania.util.RequestStateModelParser;

public class TwOrderEntryParser implements RequestStateModelParser<OrderEntry> {
    public static final TwOrderEntryParser INSTANCE = new TwOrderEntryParser();

    @Override
    public void parse(final OrderEntry orderEntry, final SourceHelper source) {
        final SourceHelper errorHelper = source.getChild("error");

        // Only the success path marks the entry loaded here; on the error path, TwErrorParser
        // receives the whole source.
        if (null == errorHelper) {
            final SourceHelper helper = extractOrderHelper(source);

            orderEntry.setOrderId(helper.get("id"));
            orderEntry.setLoaded();
        } else {
            TwErrorParser.INSTANCE.parse(orderEntry, source);
        }

    }

    /**
     * The presence of an "id" field decides where the order fields are read from.
     */
    public SourceHelper extractOrderHelper(final SourceHelper source) {
        // Order fields at top level
        if (source.hasField("id")) {
            return source;
        }

        // Otherwise order fields are nested in the "order" child
        return source.getChild("order");
    }
}
