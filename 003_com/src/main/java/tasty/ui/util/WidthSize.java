/*
 * Three constants with no fields or methods, narrowest width first.
 */
package tasty.ui.util;

/**
 * Platform-neutral column width; each platform turns it into its own unit.
 */
public enum WidthSize {
    SMALL,
    MEDIUM,
    LARGE
}
