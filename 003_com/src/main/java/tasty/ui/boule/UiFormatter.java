/*
 * A functional interface, so enum constants can pass lambdas and method references as their
 * formatters.
 */
package tasty.ui.boule;

/**
 * Turns a source object into display text.
 */
@FunctionalInterface
public interface UiFormatter<T> {
    String format(T source);
}
