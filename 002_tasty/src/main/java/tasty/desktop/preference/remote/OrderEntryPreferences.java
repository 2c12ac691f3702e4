/*
 * Holds order-entry preferences as a node named "order-entry", with a nested strategy-builder
 * node, the table-mode layout and the list of statistics shown. The four table-mode data columns
 * are stored as plain strings holding the name of a quote or option-statistics property, so a
 * reader has to map the string back to that property. The statistics list is stored through
 * PrefUtil's order-entry statistic map.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.option.OptionStatistics;

import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;
import tasty.ui.orderentry.preferences.StrategyBuilderPreferences;

public class OrderEntryPreferences extends BaseNestedPreference {

    public OrderEntryPreferences(NestedField parent) {
        super(parent, "order-entry");
    }

    /**
     * Receives this object as its parent, so its values sit beneath the "order-entry" node.
     */
    public final StrategyBuilderPreferences strategyBuilder = new StrategyBuilderPreferences(this);

    /**
     * Sixteen strikes are shown unless the user changes it.
     */
    public final FxIntegerField tableModeVisibleStrikes = new FxIntegerField(this, Property.tableModeVisibleStrikes, 16);
    /**
     * Defaults are constant names; for example, Quote.Property.volume.name() is the string
     * "volume". The three fields below follow the same pattern with option-statistics properties.
     */
    public final FxStringField tableModeDataColumnOne = new FxStringField(this, Property.tableModeDataColumnOne, Quote.Property.volume.name());
    public final FxStringField tableModeDataColumnTwo = new FxStringField(this, Property.tableModeDataColumnTwo, OptionStatistics.Property.probabilityOfInTheMoney.name());
    public final FxStringField tableModeDataColumnThree = new FxStringField(this, Property.tableModeDataColumnThree, OptionStatistics.Property.probabilityOfOutTheMoney.name());
    public final FxStringField tableModeDataColumnFour = new FxStringField(this, Property.tableModeDataColumnFour, OptionStatistics.Property.probabilityOfTouching.name());
    /**
     * Strike prices are listed ascending by default.
     */
    public final FxBooleanField tableModeStrikePriceAscending = new FxBooleanField(this, Property.tableModeStrikePriceAscending, true);

    /**
     * Five statistics are shown by default, in this order: POP, EXT, P50, Delta, Theta.
     */
    public final FxEnumArrayField<OrderEntryStatisticConfigurableOption> statisticFields = new FxEnumArrayField<>(this, Property.statisticFields, true, PrefUtil.ORDER_ENTRY_STATISTIC_FIELD,
            new OrderEntryStatisticConfigurableOption[]{
            OrderEntryStatisticConfigurableOption.POP,
            OrderEntryStatisticConfigurableOption.EXT,
            OrderEntryStatisticConfigurableOption.P50,
            OrderEntryStatisticConfigurableOption.Delta,
            OrderEntryStatisticConfigurableOption.Theta});


    public enum Property implements Key {
        orderEntryVisualMode,
        tableModeVisibleStrikes,
        tableModeDataColumnOne,
        tableModeDataColumnTwo,
        tableModeDataColumnThree,
        tableModeDataColumnFour,
        optionChainVisualMode,
        tableModeStrikePriceAscending,

        statisticFields

    }

}
