/*
 * Builds an IvRankInput from a source holding a snapshot time, a mean and a standard deviation for
 * each of four lookback periods, and an optional volatility index. The static parse serves direct
 * callers, and the instance parse stores its result into a WrappedRequestState.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.stock.IvRankInput;
import com.cylania.trade.model.stock.IvRankSource;
import com.cylania.util.DateUtil;
import com.cylania.util.Percent;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.WrappedRequestState;

public class IvRankInputParser implements RequestStateModelParser<WrappedRequestState<IvRankInput>> {
    /**
     * Shared instance; the class holds no other fields.
     */
    public static final IvRankInputParser INSTANCE = new IvRankInputParser();

    public static IvRankInput parse(SourceHelper source) {
        IvRankInput ivRankInput = new IvRankInput();

        ivRankInput.setSnapshotAt(DateUtil.parseYearMonthDayWithoutTimeZone(source.getString("snapshot_at")));
        ivRankInput.setThirtyDays(parseEntry(IvRankSource.THIRTY_DAYS, source));
        ivRankInput.setSixtyDays(parseEntry(IvRankSource.SIXTY_DAYS, source));
        ivRankInput.setSixMonths(parseEntry(IvRankSource.SIX_MONTHS, source));
        ivRankInput.setOneYear(parseEntry(IvRankSource.ONE_YEAR, source));

        // The volatility index and its timestamp are read only when volatility_index exists, and
        // stay unset otherwise.
        if (source.hasField("volatility_index")) {
            double volatilityIndex = source.getDouble("volatility_index");
            ivRankInput.setVolatilityIndex(Percent.fromPercent(volatilityIndex));
            ivRankInput.setVolatilityIndexAt(source.getDateTime("volatility_index_at"));
        }
        return ivRankInput;
    }

    @Override
    public void parse(WrappedRequestState<IvRankInput> target, SourceHelper source) {
        IvRankInput ivRankInput = parse(source);
        target.setLoaded(ivRankInput);
    }

    public static IvRankInput.Entry parseEntry(IvRankSource rankSource, SourceHelper source) {
        // Field names are built from the period's code, as mean_ plus the code and
        // standard_deviation_ plus the code.
        String suffix = rankSource.getCode();
        double mean = source.getDouble("mean_" + suffix);
        double standardDeviation = source.getDouble("standard_deviation_" + suffix);
        return new IvRankInput.Entry(rankSource, mean, standardDeviation);
    }
}
