/*
 * Both constants watch the same KEYS, the capital requirements report and the account value,
 * because the ratio reads both. Their formatters call the public static helpers, which use NaN to
 * mean there is no value; the formatters turn NaN into "--". buyingPowerUsageRatio builds on
 * buyingPowerUsage, so a missing report turns both fields into "--".
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.tw.amargination.CapitalRequirementsReport;
import com.cylania.tw.model.TwAccount;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import java.util.Arrays;
import java.util.List;

/**
 * Buying power an account has in use, from the last capital requirements report it holds: the
 * amount, and the amount as a share of the account's net liquidating value. Accounts without a
 * report show "--".
 */
public enum UiAccountRequirements implements UiBouleMultiField<MutableBouleableAccountStatistics> {
    BUYING_POWER_USAGE {
        @Override
        public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
            return account -> {
                final double usage = buyingPowerUsage(account);
                // NaN covers a non-TwAccount source and a missing or unloaded report.
                return Double.isNaN(usage) ? "--" : NumberFormatUtil.currency(usage);
            };
        }
    },
    BUYING_POWER_USAGE_PERCENT {
        @Override
        public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
            return account -> {
                final double ratio = buyingPowerUsageRatio(account);
                // The ratio is a decimal fraction, so 0.25 is passed through Percent.fromDecimal
                // before formatting.
                return Double.isNaN(ratio) ? "--" : NumberFormatUtil.percentWithFraction(Percent.fromDecimal(ratio));
            };
        }
    },
    ;

    private static final List<Key> KEYS = Arrays.asList(TwAccount.Property.capitalRequirements,
                                                        MutableAccountStatistics.Property.accountValue);

    @Override
    public List<Key> getKeys() {
        return KEYS;
    }

    /**
     * The buying power effect of the account's positions; NaN without a report.
     */
    public static double buyingPowerUsage(final MutableBouleableAccountStatistics account) {
        if (!(account instanceof TwAccount)) {
            return Double.NaN;
        }
        final CapitalRequirementsReport report = ((TwAccount) account).getCapitalRequirements();
        // A report that is present but not loaded counts as absent.
        return null == report || !report.isLoaded() ? Double.NaN : report.getBuyingPowerEffect();
    }

    /**
     * The buying power in use divided by the net liquidating value; NaN without a report or a
     * positive net liquidating value.
     */
    public static double buyingPowerUsageRatio(final MutableBouleableAccountStatistics account) {
        final double usage = buyingPowerUsage(account);
        // The type is checked again because the cast on the next line needs it.
        if (Double.isNaN(usage) || !(account instanceof TwAccount)) {
            return Double.NaN;
        }
        final double netLiq = ((TwAccount) account).getAccountValue();
        // Example: a usage of 5000 against a net liquidating value of 20000 gives 0.25. A value of
        // zero or below gives NaN instead of dividing.
        return netLiq > 0 ? usage / netLiq : Double.NaN;
    }
}
