// Stand-in for the dxFeed API: trading schedule of a venue, looked up by name in defaults the program loads.
package com.dxfeed.schedule;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The defaults are a properties text, one schedule per line: {@code <name>=<definition>}, e.g.
 * {@code EquityUS()=hd=US;0930-1600}. A name without a line gets a schedule with an empty
 * definition.
 */
public final class Schedule {
    private static volatile Properties defaults = new Properties();
    private static final Map<String, Schedule> INSTANCES = new ConcurrentHashMap<>();

    private final String name;
    private final String definition;

    private Schedule(String name, String definition) {
        this.name = name;
        this.definition = definition;
    }

    /** Replaces the defaults; schedules looked up before keep the definition they were made with. */
    public static void setDefaults(byte[] data) {
        Properties properties = new Properties();
        try {
            properties.load(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        defaults = properties;
        INSTANCES.clear();
    }

    public static Schedule getInstance(String name) {
        return INSTANCES.computeIfAbsent(name, n -> new Schedule(n, defaults.getProperty(n, "")));
    }

    @Override
    public String toString() {
        return name + (definition.isEmpty() ? "" : "=" + definition);
    }
}
