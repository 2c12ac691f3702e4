package com.cylania.tw.serializer;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.OrderEntry;

/**
 * Edits send only pricing and timing fields (and a conditional order's rules); legs are left out, unlike
 * TwOrderEntrySerializer.
 */
public class TwEditOrderEntrySerializer implements JsonObjectSerializer<OrderEntry> {
    @Override
    public void serialize(OrderEntry target, JsonObjectBuilder builder) {
        TwOrderEntrySerializer.addOrderType(target, builder);
        TwOrderEntrySerializer.addGtc(target, builder);
        TwOrderEntrySerializer.addLimitPrice(target, builder);
        TwOrderEntrySerializer.addStopTrigger(target, builder);
        // A conditional order's condition may change with the replacement too.
        TwOrderEntrySerializer.addRules(target, builder);
    }
}
