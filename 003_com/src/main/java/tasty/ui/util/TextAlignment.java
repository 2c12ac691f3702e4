/*
 * Three constants with no fields or methods; views map them.
 */
package tasty.ui.util;

/**
 * Platform-neutral text alignment of a column; each view maps it to its own toolkit.
 */
public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
