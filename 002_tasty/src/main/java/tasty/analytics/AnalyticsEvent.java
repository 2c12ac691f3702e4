/*
 * Holds an event type and a name-to-value property map that chained put calls fill. getName and
 * getContext are read from the type, and toString joins them with the properties, e.g.
 * Screen.ScreenDidAppear{screen_name=Trade}.
 */
package tasty.analytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event: its type and named properties, in the order they were put.
 */
public class AnalyticsEvent {

    private final AnalyticsEventType type;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    private AnalyticsEvent(AnalyticsEventType type) {
        this.type = type;
    }

    public static AnalyticsEvent create(AnalyticsEventType type) {
        return new AnalyticsEvent(type);
    }

    public static AnalyticsEvent create(AnalyticsEventType type, Map<String, ?> properties) {
        AnalyticsEvent event = new AnalyticsEvent(type);
        // Copies every entry as given, so null values in the map are kept, unlike with put; a null
        // map throws NullPointerException.
        event.properties.putAll(properties);
        return event;
    }

    /**
     * Sets a property; a null value removes it.
     */
    public AnalyticsEvent put(String name, Object value) {
        if (null == value) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
        return this;
    }

    public AnalyticsEventType getType() {
        return type;
    }

    public String getName() {
        return type.name();
    }

    public String getContext() {
        return type.context();
    }

    /**
     * The view is live, so later puts show through it; this is why SnowplowAnalyticsClient copies
     * it before sending.
     */
    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    @Override
    public String toString() {
        return getContext() + "." + getName() + properties;
    }
}
