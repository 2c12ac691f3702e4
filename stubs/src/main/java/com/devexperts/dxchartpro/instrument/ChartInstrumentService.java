// Stand-in for the dxChart library: looks up the instrument of a chart symbol for the host.
package com.devexperts.dxchartpro.instrument;

import com.devexperts.dxchartpro.ChartInstrument;

import io.reactivex.Single;

import java.util.Optional;

public interface ChartInstrumentService {
    Single<Optional<ChartInstrument>> getInstrument(String symbol);
}
