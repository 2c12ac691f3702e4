/*
 * Holds order entry preferences in a nested node named "order-entry": the strategy builder node
 * nested beneath it, the table mode's strike count, four data column names, the strike order and
 * the statistic fields shown. Each field is keyed by a Property constant and exposes a JavaFX
 * property or observable list for binding.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.option.OptionStatistics;

import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;

public class OrderEntryPreferences extends BaseNestedPreference {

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

    public OrderEntryPreferences(final NestedField parent) {
        super(parent, "order-entry");
    }

    public final StrategyBuilderPreferences strategyBuilder = new StrategyBuilderPreferences(this);
    /**
     * The default of 16 is unboxed into an int property, so this field needs a non-null default.
     */
    public final FxIntegerField tableModeVisibleStrikes = new FxIntegerField(this, Property.tableModeVisibleStrikes, 16);
    /**
     * Data columns are stored as the names of Quote or OptionStatistics property constants, so the
     * defaults read volume, then the in-the-money, out-of-the-money and touching probabilities.
     */
    public final FxStringField tableModeDataColumnOne = new FxStringField(
            this,
            Property.tableModeDataColumnOne,
            Quote.Property.volume.name()
    );
    public final FxStringField tableModeDataColumnTwo = new FxStringField(
            this,
            Property.tableModeDataColumnTwo,
            OptionStatistics.Property.probabilityOfInTheMoney.name()
    );
    public final FxStringField tableModeDataColumnThree = new FxStringField(
            this,
            Property.tableModeDataColumnThree,
            OptionStatistics.Property.probabilityOfOutTheMoney.name()
    );
    public final FxStringField tableModeDataColumnFour = new FxStringField(
            this,
            Property.tableModeDataColumnFour,
            OptionStatistics.Property.probabilityOfTouching.name()
    );
    public final FxBooleanField tableModeStrikePriceAscending = new FxBooleanField(
            this,
            Property.tableModeStrikePriceAscending,
            true
    );
    /**
     * emptyIsNull is true, so clearing the list leaves no present value and, once the observable
     * list exists, refills it from getValue().
     */
    public final FxEnumArrayField<OrderEntryStatisticConfigurableOption> statisticFields = new FxEnumArrayField<>(
            this,
            Property.statisticFields,
            true,
            PrefUtil.ORDER_ENTRY_STATISTIC_FIELD,
            OrderEntryStatisticConfigurableOption.POP,
            OrderEntryStatisticConfigurableOption.EXT,
            OrderEntryStatisticConfigurableOption.P50,
            OrderEntryStatisticConfigurableOption.Delta,
            OrderEntryStatisticConfigurableOption.Theta
    );

}
