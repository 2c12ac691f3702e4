/*
 * Three constants with no fields or methods, shortest title first.
 */
package tasty.ui.util;

/**
 * Which of a column's titles to show: the short one for narrow columns, the usual one, or the
 * long one used in settings lists.
 */
public enum TitleType {
    COMPACT,
    NORMAL,
    DESCRIPTIVE
}
