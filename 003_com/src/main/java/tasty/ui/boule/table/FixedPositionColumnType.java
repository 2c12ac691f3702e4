/*
 * Defines the single symbol column the position table always shows. It draws
 * UiPositionRowSymbol.SYMBOL, sorts with the symbol comparator of PositionTableComparatorFactory,
 * aligns left and keeps the default width of BouleColumnType; each getComparator call asks the
 * factory again.
 */
package tasty.ui.boule.table;

import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiPositionRowSymbol;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.TextAlignment;

/**
 * The position table columns that are always shown.
 */
public enum FixedPositionColumnType implements BouleColumnType<BasePositionRowEntry> {
    SYMBOL,
    ;

    @Override
    public UiBouleBaseField<?, BasePositionRowEntry> getBouleField() {
        return UiPositionRowSymbol.SYMBOL;
    }

    @Override
    public Comparator<BasePositionRowEntry> getComparator() {
        return PositionTableComparatorFactory.symbolComparator();
    }

    @Override
    public TextAlignment getTextAlignment() {
        return TextAlignment.LEFT;
    }
}
