/*
 * Each constant overrides format(source, privacy) with its own masking rule and is built with one
 * key, which getKey returns. NET_LIQ also overrides getObservedKeys to watch three properties,
 * because its totals branch reads more than the Account value. The privacy flag comes from the
 * caller, and account-only behaviour is chosen by checking whether the source is an Account.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.AccountFormatUtil;

import java.util.List;

/**
 * Account texts that follow the account privacy preference: names and balances are masked, the
 * account number's last digits stay readable.
 */
public enum UiAccountPrivacyAware implements UiBoulePrivacyAwareField<MutableBouleableAccountStatistics> {
    /**
     * "Name...12345", the name cut to eight characters or masked. Sources that are no account
     * (totals rows) show their plain display name.
     */
    DISPLAY_NAME(MutableAccountStatistics.Property.displayName) {
        @Override
        public String format(final MutableBouleableAccountStatistics source, final boolean privacy) {
            if (source instanceof Account) {
                return AccountFormatUtil.extendedDisplayName(source, privacy, AccountFormatUtil.DEFAULT_DISPLAY_LIMIT, DEFAULT_PRIVACY_TEXT);
            }
            return source.getDisplayName();
        }
    },
    DISPLAY_NAME_ONLY(MutableAccountStatistics.Property.displayName) {
        @Override
        public String format(final MutableBouleableAccountStatistics source, final boolean privacy) {
            // Only an Account is masked under privacy; totals keep their display name either way.
            return privacy && source instanceof Account ? DEFAULT_PRIVACY_TEXT : source.getDisplayName();
        }
    },
    /**
     * "...12345"; sources that are no account show "TOTALS".
     */
    LAST_DIGITS(MutableAccountStatistics.Property.displayName) {
        @Override
        public String format(final MutableBouleableAccountStatistics source, final boolean privacy) {
            if (source instanceof Account) {
                // Privacy is ignored here: the last digits always show after the separator.
                return AccountFormatUtil.ACCOUNT_STRING_SEPARATER + AccountFormatUtil.getLastDigits(source);
            }
            return "TOTALS";
        }
    },
    LAST_DIGITS_ONLY(MutableAccountStatistics.Property.displayName) {
        @Override
        public String format(final MutableBouleableAccountStatistics source, final boolean privacy) {
            // No Account check and no separator: every source goes to getLastDigits, and privacy
            // is ignored.
            return AccountFormatUtil.getLastDigits(source);
        }
    },
    /**
     * Cash plus positions of an account; other sources (totals) add their summed cash to the
     * current value of their positions the same way, and redraw when either changes.
     */
    NET_LIQ(Account.Property.currentValue) {
        @Override
        public String format(final MutableBouleableAccountStatistics source, final boolean privacy) {
            // Privacy is checked before the source type, so totals are masked too.
            if (privacy) {
                return DEFAULT_PRIVACY_TEXT;
            }
            if (source instanceof Account) {
                return CostFormatUtil.Field.gain.format(((Account) source).getCurrentValue(), null);
            }
            // Totals without position statistics have nothing to show.
            if (null == source.getPositionStatistics()) {
                return null;
            }
            final double cash = source.getCashValue();
            final Cost positions = source.getPositionStatistics().getCurrentValue();
            // The sign of cash sets the Cost side. Cash of -250 becomes a debit of 250 and cash of
            // 250 a credit of 250; that Cost is then adjusted by the positions' value, or shown
            // alone when there is none.
            final Cost cashCost = cash < 0 ? Cost.debit(Math.abs(cash)) : Cost.credit(cash);
            return CostFormatUtil.Field.gain.format(null == positions ? cashCost : cashCost.adjust(positions), null);
        }

        @Override
        public List<Key> getObservedKeys() {
            // Adds cashValue and the positions' currentValue, which the single key would miss, so
            // totals redraw when either part changes.
            return List.of(Account.Property.currentValue, MutableAccountStatistics.Property.cashValue, PositionStatistics.Property.currentValue);
        }
    },
    ;

    private final Key key;

    UiAccountPrivacyAware(final Key key) {
        this.key = key;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
