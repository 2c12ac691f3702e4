/*
 * Stores the three title variants of one column in an EnumMap that is filled once, in the
 * constructor.
 */
package tasty.ui.boule.table;

import java.util.EnumMap;
import java.util.Map;

import tasty.ui.util.TitleType;

/**
 * The titles of one column by title type. A missing compact or descriptive title falls back to
 * the normal one.
 */
public class BouleColumnTitleLookup {
    private final Map<TitleType, String> titles = new EnumMap<>(TitleType.class);

    public BouleColumnTitleLookup(final String normal, final String compact, final String descriptive) {
        titles.put(TitleType.NORMAL, normal);
        // For example, with normal "IV Rank" and compact null, the compact title is "IV Rank".
        titles.put(TitleType.COMPACT, null == compact ? normal : compact);
        titles.put(TitleType.DESCRIPTIVE, null == descriptive ? normal : descriptive);
    }

    public String getTitle(final TitleType titleType) {
        // A null title type is treated as NORMAL.
        return titles.get(null == titleType ? TitleType.NORMAL : titleType);
    }

    @Override
    public String toString() {
        return getTitle(TitleType.NORMAL);
    }
}
