// Stand-in for the dxChart library: the readers the chart themes are read from, one per theme type.
package com.devexperts.dxchartpro.configuration.api;

import com.devexperts.dxchartpro.theme.ThemeType;

import java.io.Reader;
import java.util.EnumMap;
import java.util.Map;

public final class ThemeConfigurationApi {
    private static final Map<ThemeType, Reader> READERS = new EnumMap<>(ThemeType.class);

    private ThemeConfigurationApi() {}

    public static synchronized void setDarkThemeReader(Reader reader) {
        READERS.put(ThemeType.DARK, reader);
    }

    public static synchronized void setLightThemeReader(Reader reader) {
        READERS.put(ThemeType.LIGHT, reader);
    }

    public static synchronized void setCustomThemeReader(Reader reader) {
        READERS.put(ThemeType.CUSTOM, reader);
    }

    /** The reader set for the type, or null; it is handed out once. */
    public static synchronized Reader getThemeReader(ThemeType type) {
        return READERS.remove(type);
    }
}
