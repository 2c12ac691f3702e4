// Stand-in for the dxChart library: configures a script indicator loader.
package com.devexperts.dxchartpro.indicator.dxscript.loader;

import com.devexperts.dxsp.source.SourceCode;

import java.util.function.Function;

public class ScriptIndicatorLoaderBuilder {
    private Function<SourceCode, String> nameProvider = SourceCode::getSimpleName;

    /** How an indicator made from a source is named; its simple name unless set. */
    public ScriptIndicatorLoaderBuilder setScriptIndicatorNameProvider(Function<SourceCode, String> nameProvider) {
        this.nameProvider = nameProvider;
        return this;
    }

    public ScriptIndicatorLoader build() {
        return new ScriptIndicatorLoader(nameProvider);
    }
}
