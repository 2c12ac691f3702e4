/*
 * Has a single abstract method, so a lambda returning the string can implement it.
 */
package tasty.analytics;

/**
 * Names a view for UI automation and analytics.
 */
public interface ViewIdentifier {

    String getIdentifier();

}
