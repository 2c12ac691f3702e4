/*
 * Exposes a price cell's theoretical net liquidating change as a formatted table field. Each
 * constant pairs the cell's property key with the formatter applied to it.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

/**
 * Fields of a price cell: the theoretical change of net liquidating value, a loss negative (e.g.
 * "-$1,250.00").
 */
public enum UiBasePriceCell implements UiBouleField<BasePriceCell> {
    THEO_NET_LIQ_CHANGE(BasePriceCell.Property.theoNetLiqChange, cell -> format(cell.getTheoNetLiqChange())),
    ;

    private final Key key;
    private final UiFormatter<BasePriceCell> formatter;

    UiBasePriceCell(final Key key, final UiFormatter<BasePriceCell> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<BasePriceCell> getFormatter() {
        return formatter;
    }

    /**
     * A null cost shows as "--"; otherwise it is formatted as currency, with the cost's debit flag
     * passed along.
     */
    public static String format(final Cost cost) {
        return null == cost ? "--" : CostFormatUtil.currency(cost, cost.isDebit());
    }
}
