/*
 * Defines the account-table columns that are always shown. Each constant pairs a boule field with
 * a comparator: the gains reuse AccountColumnType.cost, the buying powers compare their doubles
 * directly, and net liquidating value sorts through netLiq.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.MutableBouleablePositionStatistics;

import java.util.Comparator;

import tasty.ui.boule.UiAccount;
import tasty.ui.boule.UiAccountDirection;
import tasty.ui.boule.UiAccountPrivacyAware;
import tasty.ui.boule.UiBouleBaseField;

/**
 * The columns the accounts table always shows besides the account itself.
 */
public enum FixedAccountColumnType implements BouleColumnType<MutableBouleableAccountStatistics> {
    /**
     * Sorts by netLiq, which works for both account rows and other rows that carry position
     * statistics.
     */
    NET_LIQ(UiAccountPrivacyAware.NET_LIQ, Comparator.comparingDouble(FixedAccountColumnType::netLiq)),
    DAY_GAIN(UiAccountDirection.DAY_GAIN, AccountColumnType.cost(MutableBouleablePositionStatistics::getDayGain)),
    YEAR_GAIN(UiAccountDirection.YEAR_GAIN, AccountColumnType.cost(MutableBouleablePositionStatistics::getYearGain)),
    STOCK_BUYING_POWER(UiAccount.STOCK_BUYING_POWER, Comparator.comparingDouble(MutableBouleableAccountStatistics::getStockBuyingPower)),
    OPTION_BUYING_POWER(UiAccount.OPTION_BUYING_POWER, Comparator.comparingDouble(MutableBouleableAccountStatistics::getOptionBuyingPower)),
    ;

    private final UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField;
    private final Comparator<MutableBouleableAccountStatistics> comparator;

    FixedAccountColumnType(final UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField,
                           final Comparator<MutableBouleableAccountStatistics> comparator) {
        this.bouleField = bouleField;
        this.comparator = comparator;
    }

    @Override
    public UiBouleBaseField<?, MutableBouleableAccountStatistics> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<MutableBouleableAccountStatistics> getComparator() {
        return comparator;
    }

    /**
     * The account's net liquidating value; lowest for a missing one.
     */
    private static double netLiq(final MutableBouleableAccountStatistics account) {
        // An Account supplies its own current value. Any other row takes it from its position
        // statistics, or null when there are none.
        final Cost value = account instanceof Account ? ((Account) account).getCurrentValue()
                : null == account.getPositionStatistics() ? null : account.getPositionStatistics().getCurrentValue();
        if (null == value) {
            return Double.NEGATIVE_INFINITY;
        }
        // Uses the same sign rule as AccountColumnType.cost. For example, a debit of 250 gives
        // -250, a credit of 250 gives 250, and a missing value sorts first in ascending order.
        return value.isDebit() ? -value.getValue() : value.getValue();
    }
}
