/*
 * Lists preset look-back ranges, each a display label plus a day count. It also converts between
 * an option and its label for JavaFX controls that use a StringConverter.
 */
package com.cylania.desktop.control;

import javafx.util.StringConverter;

public enum DaysBackOption {
    TODAY("Today", 0),
    YESTERDAY("Yesterday", 1),
    ONE_WEEK("7 days", 7),
    TWO_WEEKS("14 days", 14),
    ONE_MONTH("30 days", 30),
    TWO_MONTHS("60 days", 60),
    /**
     * CUSTOM carries zero days, the same as TODAY, so callers must test the option itself rather
     * than getDays to tell them apart.
     */
    CUSTOM("Custom", 0);

    static public final StringConverter<DaysBackOption> DEFAULT_STRING_CONVERTER = new StringConverter<DaysBackOption>() {
        @Override
        public String toString(DaysBackOption object) {
            return object.getLabel();
        }

        @Override
        public DaysBackOption fromString(String string) {
            return DaysBackOption.fromLabel(string);
        }
    };

    private final String label;
    private final int days;

    DaysBackOption(String label, int days) {
        this.label = label;
        this.days = days;
    }

    public int getDays() {
        return days;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Linear search by exact, case-sensitive label. An unknown or null label returns null.
     */
    public static DaysBackOption fromLabel(String label) {
        for (DaysBackOption option : DaysBackOption.values()) {
            if (option.getLabel().equals(label)) {
                return option;
            }
        }

        return null;
    }
}
