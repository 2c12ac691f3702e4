// Stand-in for the dxChart library: the chart themes read from the readers the host set, the current one, and its change listeners.
package com.devexperts.dxchartpro.theme;

import com.devexperts.dxchartpro.configuration.api.ThemeConfigurationApi;
import com.devexperts.dxchartpro.theme.color.ChartColor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Each theme is read once, when first needed, from the reader the host set for it; a theme with
 * no reader, or empty or unreadable text, has no colors of its own and uses the fallbacks.
 */
public final class ThemeLoader {
    private static final Map<ThemeType, Theme> THEMES = new EnumMap<>(ThemeType.class);
    private static final List<BiConsumer<ThemeType, ThemeType>> LISTENERS = new CopyOnWriteArrayList<>();
    private static ThemeType currentThemeType = ThemeType.DARK;

    private ThemeLoader() {}

    public static synchronized Theme getCurrentTheme() {
        return getTheme(currentThemeType);
    }

    /** Makes the type current and tells the listeners (old type, new type) when it changed. */
    public static void setCurrentThemeType(ThemeType type) {
        ThemeType old;
        synchronized (ThemeLoader.class) {
            old = currentThemeType;
            if (old == type || null == type) return;
            currentThemeType = type;
        }
        LISTENERS.forEach(listener -> listener.accept(old, type));
        ThemeLookAndFeel.themeChanged();
    }

    public static void subscribeToThemeChange(BiConsumer<ThemeType, ThemeType> listener) {
        LISTENERS.add(listener);
    }

    /** Writes the custom theme's colors as the JSON object it is read from. */
    public static void persistCustomTheme(Writer writer) {
        JsonObject json = new JsonObject();
        Theme custom;
        synchronized (ThemeLoader.class) {
            custom = getTheme(ThemeType.CUSTOM);
        }
        custom.getColors().forEach((name, color) -> json.addProperty(name, color.toHex()));
        try {
            writer.write(json.toString());
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Theme getTheme(ThemeType type) {
        return THEMES.computeIfAbsent(type, t -> new Theme(t, readColors(ThemeConfigurationApi.getThemeReader(t))));
    }

    private static Map<String, ChartColor> readColors(Reader reader) {
        Map<String, ChartColor> colors = new LinkedHashMap<>();
        if (null == reader) return colors;
        try (Reader r = reader) {
            JsonElement json = JsonParser.parseReader(r);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    try {
                        colors.put(entry.getKey(), ChartColor.valueOf(entry.getValue().getAsString()));
                    } catch (RuntimeException ignored) {
                        // not a "#rrggbb" value: not a color
                    }
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // unreadable theme text: the theme keeps the fallback colors
        }
        return colors;
    }
}
