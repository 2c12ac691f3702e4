/*
 * Reconciles a Position's stock and option entries with a positions response. All current entries
 * are taken as removal candidates. Each incoming item updates or creates its entry and is struck
 * from the candidates. Whatever is left after that is removed. The asset type decides which
 * collection an entry belongs in.
 */
package com.cylania.tw.parser;

import com.cylania.boule.DeferredBlock;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.util.RequestStateModelParser;

import java.util.HashSet;
import java.util.Set;

public class TwPositionParser implements RequestStateModelParser<Position> {
    @Override
    public void parse(final Position position, final SourceHelper sourceHelper) {

        final PositionEntries options = position.getOptions();
        final PositionEntries stocks = position.getStocks();
        // Holds every entry loaded before this response; whatever stays in it after the items loop
        // is stale.
        final Set<PositionEntry> entriesToRemove = new HashSet<>(options.size() + stocks.size());

        // Collect all current entries, so that we can find anything that lingers which is no longer being loaded
        entriesToRemove.addAll(options);
        entriesToRemove.addAll(stocks);

        for (final SourceHelper source : sourceHelper.getChildren("items")) {
            final PositionEntry positionEntry = parseEntry(position, source);
            if (null != positionEntry) {
                // Striking the entry relies on `findByKeyElseCreate` returning the already-stored
                // instance for a known security.
                entriesToRemove.remove(positionEntry);
            }
        }

        // clear out lingering positions
        for (final PositionEntry entry : entriesToRemove) {
            // Futures sit with the stocks and futures options with the options (see findSource).
            if (entry.isUnderlyingLike()) {
                stocks.remove(entry);
            }
            else if (entry.isOptionLike()) {
                options.remove(entry);
            }
        }

        position.setLoaded();
    }

    public static PositionEntry parseEntry(final Position position, final SourceHelper source) {
        final Security security = TwSymbolUtil.toSecurity(source.get("symbol"), source.get("instrument-type"));

        final PositionEntries positionEntries = findSource(position, security);
        // Items with an asset type that `findSource` does not handle are skipped.
        if (null == positionEntries) {
            return null;
        }

        final PositionEntry positionEntry = positionEntries.findByKeyElseCreate(security);
        if (null == positionEntry) {
            return null;
        }

        // Batches the entry's property changes until all fields are set.
        try (final DeferredBlock block = positionEntry.beginPropertyChanges()) {
            // Update entry values (quantities may change, etc)
            positionEntry.setPositionType(PositionType.parse(source.get("quantity-direction")));
            // The quantity is stored unsigned, and the long or short side is carried by the
            // position type; for example, -5 becomes 5.
            positionEntry.setQuantity(Math.abs(source.getDouble("quantity")));
            positionEntry.setClosePrice(source.getDouble("close-price"));
            positionEntry.setAveragePrice(source.getDouble("average-open-price"));

            // The gain is read together with its "-effect" field through TwCostUtil.
            positionEntry.setRealizedDayGain(TwCostUtil.parseCost(source, "realized-day-gain", "realized-day-gain-effect"));
            positionEntry.setRealizedDayGainDate(source.getDate("realized-day-gain-date"));
            positionEntry.setCreatedAt(source.getDateTime("created-at"));
        }

        return positionEntry;
    }

    /**
     * Stocks, futures and crypto share the stock collection; options and futures options share the
     * option collection. Every other asset type returns null.
     */
    public static PositionEntries findSource(final Position position, final Security security) {
        switch (security.getAssetType()) {
            case STOCK:
                return position.getStocks();
            case OPTION:
                return position.getOptions();
            case FUTURES:
            case CRYPTO:
                return position.getStocks();
            case FUTURES_OPTION:
                return position.getOptions();
            default:
                // Unsupported asset type
                return null;
        }
    }
}
