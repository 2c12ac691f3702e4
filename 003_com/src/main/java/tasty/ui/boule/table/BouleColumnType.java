/*
 * The defaults give every column right alignment, MEDIUM width and no sort order, so an
 * implementing enum overrides only what differs. BouleColumnMetaFactory reads the alignment and
 * width, and the account and capital requirements enums override getComparator.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * One column of a boule table: the field its cells show, how wide and how aligned it is, and how
 * its rows sort. Implemented by the column-type enums, whose {@link #name()} keys the column
 * texts.
 *
 * @param <S> the row type
 */
public interface BouleColumnType<S extends Bouleable> {

    /**
     * For enum implementations, Enum.name satisfies this. The text bundle key and the fallback
     * title use it.
     */
    String name();

    UiBouleBaseField<?, S> getBouleField();

    /**
     * Numeric columns are right-aligned, text columns left-aligned.
     */
    default TextAlignment getTextAlignment() {
        return TextAlignment.RIGHT;
    }

    default WidthSize getWidthSize() {
        return WidthSize.MEDIUM;
    }

    /**
     * Order of the rows when the column is sorted ascending; null when the column does not sort.
     */
    default Comparator<? super S> getComparator() {
        return null;
    }
}
