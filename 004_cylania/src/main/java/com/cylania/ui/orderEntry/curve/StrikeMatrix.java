/*
 * Holds a curve's rows of ticks, one row per expiration, and finds the tick in a given column for
 * one or more expirations. A hash index built once in the constructor maps each expiration to its
 * row's ticks.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.trade.model.OptionExpiration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrikeMatrix {
    private final List<ExpirationRow> expirationRows;
    /**
     * Keyed by OptionExpiration, so lookups depend on its equals and hashCode; if two rows share
     * an expiration, the later row wins.
     */
    private final Map<OptionExpiration, List<CurveTick>> index;

    public StrikeMatrix(List<ExpirationRow> expirationRows) {
        // The given list is kept as is, and the index is built only once here; rows added to the
        // list afterwards are never indexed.
        this.expirationRows = expirationRows;
        index = new HashMap<>(expirationRows.size());
        for (ExpirationRow row : expirationRows) {
            index.put(row.getOptionExpiration(), row.getTicks());
        }
    }

    public List<ExpirationRow> getExpirationRows() {
        return expirationRows;
    }

    /**
     * Expirations with no tick in the column are skipped, so the result can be shorter than the
     * input and positions need not line up. The tuples' option types play no part.
     */
    public List<CurveTick> lookupTicksForColumnTuples(int columnIndex, Collection<OptionExpirationTuple> expirationTuples) {
        if (columnIndex < 0) {
            return Collections.emptyList();
        }
        List<CurveTick> result = new ArrayList<>(expirationTuples.size());
        for (OptionExpirationTuple expirationTuple : expirationTuples) {
            CurveTick curveTick = lookupForColumn(columnIndex, expirationTuple.getOptionExpiration());
            if (null == curveTick) {
                continue;
            }
            result.add(curveTick);
        }
        return result;
    }
    /**
     * Same as the tuple lookup, but takes plain expirations; a negative column gives an empty
     * list.
     */
    public List<CurveTick> lookupForColumnExpirations(int columnIndex, Collection<OptionExpiration> expirations) {
        if (columnIndex < 0) {
            return Collections.emptyList();
        }
        List<CurveTick> result = new ArrayList<>(expirations.size());
        for (OptionExpiration expiration : expirations) {
            CurveTick curveTick = lookupForColumn(columnIndex, expiration);
            if (null == curveTick) {
                continue;
            }
            result.add(curveTick);
        }
        return result;
    }

    /**
     * Returns null when the expiration has no row or the row is shorter than the column. Negative
     * columns are not checked here; only the two list lookups screen them out.
     */
    public CurveTick lookupForColumn(int columnIndex, OptionExpiration expiration) {
        List<CurveTick> ticks = index.get(expiration);
        if (null == ticks) {
            return null;
        }

        if (columnIndex >= ticks.size()) {
            return null;
        }

        CurveTick columnTick = ticks.get(columnIndex);
        return columnTick;
    }
}
