/*
 * Enums supply name() through their built-in method, so they only have to add context().
 */
package tasty.analytics;

/**
 * The kind of an analytics event: its name, and the context the event belongs to. Implemented by
 * enums, whose constant names are the event names.
 */
public interface AnalyticsEventType {

    String name();

    String context();

}
