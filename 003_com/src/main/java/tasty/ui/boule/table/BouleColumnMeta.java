/*
 * Holds the layout data for one column, fixed at construction. BouleColumnMetaFactory.create
 * builds it, and it is read by views and by BoulePaginatedColumnsManager, which adds up the
 * platform widths to fill pages.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;

import tasty.ui.util.TextAlignment;

/**
 * What a view needs to lay out one column: its type, titles, width in the platform's unit and
 * alignment.
 */
public class BouleColumnMeta<S extends Bouleable> {
    private final BouleColumnType<S> columnType;
    /**
     * Comes from the text bundle factory's cache, so every meta of the same column type shares one
     * lookup.
     */
    private final BouleColumnTitleLookup titleLookup;
    /**
     * Already converted from the type's WidthSize by the platform width getter. The paginator
     * compares this value against its available width.
     */
    private final double platformWidth;
    private final TextAlignment textAlignment;

    public BouleColumnMeta(final BouleColumnType<S> columnType,
                           final BouleColumnTitleLookup titleLookup,
                           final double platformWidth,
                           final TextAlignment textAlignment) {
        this.columnType = columnType;
        this.titleLookup = titleLookup;
        this.platformWidth = platformWidth;
        this.textAlignment = textAlignment;
    }

    public BouleColumnType<S> getColumnType() {
        return columnType;
    }

    public BouleColumnTitleLookup getTitleLookup() {
        return titleLookup;
    }

    public double getPlatformWidth() {
        return platformWidth;
    }

    public TextAlignment getTextAlignment() {
        return textAlignment;
    }
}
