/*
 * Writes a Watchlist as a JSON body: its name, and a "watchlist-entries" array with one object per
 * security in the watchlist's iteration order. Each object holds the translated symbol and, for
 * actionable asset types only, the instrument type. The group name is not written.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.Watchlist;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

public class TwWatchlistSerializer implements JsonObjectSerializer<Watchlist> {
    /**
     * Serialize a source model into a json object
     *
     * @param target        The source model
     * @param builder The builder for serializing the source
     */
    @Override
    public void serialize(Watchlist target, JsonObjectBuilder builder) {
        builder.put("name", target.getName());

        JsonArrayBuilder entries = builder.createNestedArray("watchlist-entries");

        for (Security security : target) {
            serialize(security, entries.addNestedObject());
        }
    }

    public void serialize(Security security, JsonObjectBuilder builder) {
        builder.put("symbol", TwSymbolUtil.INSTANCE.translate(security));

        // A security whose asset type is not in ACTIONABLE is sent with its symbol alone.
        if (AssetType.ACTIONABLE.contains(security.getAssetType())) {
            builder.put("instrument-type", TwSymbolUtil.toTwAssetType(security.getAssetType()));
        }
    }
}
