/*
 * Resolves a chart symbol to a ChartInstrument inside an already-completed Single, doing the work
 * on the calling thread. Symbols starting with "=" go through InstrumentUtil.equation; others are
 * parsed by TwSymbolUtil and then converted.
 */
package com.cylania.dxchart;

import androidx.annotation.NonNull;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.trade.util.TwSymbolUtil;

import dagger.Reusable;

import io.reactivex.Single;

import java.util.Optional;

import javax.inject.Inject;

import com.cylania.util.StringUtil;

@Reusable
public class TwDxChartInstrumentService implements ChartInstrumentService {
    @Inject
    public TwDxChartInstrumentService() {}

    // region: DxLab Interface Implementations
    @NonNull
    public Single<Optional<ChartInstrument>> getInstrument(@NonNull String symbol) {
        // An empty or missing symbol gives an empty Optional rather than an error.
        if (StringUtil.isEmpty(symbol)) { return Single.just(Optional.empty()); }
        // Symbols starting with "=" are equations
        if (symbol.startsWith("=")) { return Single.just(Optional.ofNullable(InstrumentUtil.equation(symbol))); }
        // Optional.of throws if convert returns null, whereas the equation branch accepts null
        // through ofNullable.
        return Single.just(Optional.of(InstrumentUtil.convert(TwSymbolUtil.INSTANCE.parse(symbol))));
    }
    // endregion: DxLab Interface Implementations
}
