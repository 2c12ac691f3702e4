// Stand-in for the dxChart library: makes indicators from script sources; the stand-in keeps the source and its display name and runs no script.
package com.devexperts.dxchartpro.indicator.dxscript.loader;

import com.devexperts.dxchartpro.indicator.api.IndicatorCalculatorFactory;
import com.devexperts.dxsp.source.SourceCode;

import java.util.function.Function;

public class ScriptIndicatorLoader {
    private final Function<SourceCode, String> nameProvider;

    ScriptIndicatorLoader(Function<SourceCode, String> nameProvider) {
        this.nameProvider = nameProvider;
    }

    public IndicatorCalculatorFactory loadScriptIndicator(SourceCode source) {
        String name = nameProvider.apply(source);
        return () -> name;
    }
}
