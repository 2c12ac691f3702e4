// Stand-in for the dxChart library: the Gson setup chart configurations are read and written with.
package com.devexperts.dxchartpro.configuration.utils;

import com.google.gson.GsonBuilder;

public final class GsonBuilderFactory {
    private GsonBuilderFactory() {}

    public static GsonBuilder getGsonBuilder() {
        return new GsonBuilder().serializeSpecialFloatingPointValues();
    }
}
