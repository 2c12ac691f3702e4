/*
 * Static catalogue of display fields for account rows. Each constant pairs the key whose changes
 * should trigger a refresh with a lambda that turns the account into text. Some wrap their field
 * in PrivacyAwareField. The gain fields use BouleDirectionField, so they also push an up or down
 * direction taken from the position statistics. Fields typed on MutableBouleableAccountStatistics
 * also serve rows that are not an Account; those branch on instanceof to choose their text.
 */
package com.cylania.desktop.boule;

import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.NumberFormatUtil;

public final class AccountField {
    private AccountField() {}

    public static final BouleField<Account> DESCRIPTION = new SimpleBouleField<>(MutableAccountStatistics.Property.displayName, Account::getDescription);

    /**
     * Same refresh key as DESCRIPTION. toUpperCase() with no argument uses the default locale.
     */
    public static final BouleField<Account> DESCRIPTION_UPPER_CASE = new SimpleBouleField<>(MutableAccountStatistics.Property.displayName,
            (account) -> account.getDescription().toUpperCase());

    /**
     * Shows the account's last digits behind a "..." prefix.
     */
    public static final BouleField<MutableBouleableAccountStatistics> LAST_DIGITS = new SimpleBouleField<>(MutableAccountStatistics.Property.displayName,
            (account) -> "..." + AccountFormatUtil.getLastDigits(account));

    /**
     * The overridden format below replaces the wrapped field's formatter. The display text
     * therefore comes from the privacy setting in getPref(), not from the inner lambda's fixed
     * false.
     */
    public static final BouleField<MutableBouleableAccountStatistics> DISPLAY_NAME = new PrivacyAwareField<MutableBouleableAccountStatistics>(
            new SimpleBouleField<>(MutableAccountStatistics.Property.displayName, (account) -> {
                if (account instanceof Account) {
                    return AccountFormatUtil.extendedDisplayName(account, false);
                }
                // Rows that are not an Account, such as summary statistics, show their own display
                // name.
                return account.getDisplayName();
            })) {
        @Override
        public String format(MutableBouleableAccountStatistics source) {
            if (source instanceof Account) {
                // Passes the current privacy preference together with the literal arguments 8 and
                // "●●●●" to the formatter.
                return AccountFormatUtil.extendedDisplayName(source, this.getPref().getPrivacy(), 8, "●●●●");
            }
            return source.getDisplayName();
        }
    };

    /**
     * Account rows show "..." plus their last digits. Any other statistics row shows the literal
     * "TOTALS".
     */
    public static final BouleField<MutableBouleableAccountStatistics> SHORT_DISPLAY_NAME = new SimpleBouleField<>(MutableAccountStatistics.Property.displayName,
        (account) -> {
            if (account instanceof Account) {
                return "..." + AccountFormatUtil.getLastDigits(account);
            }
            return "TOTALS";
        });

    public static final BouleField<MutableBouleableAccountStatistics> STOCK_BUYING_POWER = new SimpleBouleField<>(MutableAccountStatistics.Property.stockBuyingPower,
            (account) -> NumberFormatUtil.currency(account.getStockBuyingPower()));

    public static final BouleField<MutableBouleableAccountStatistics> OPTION_BUYING_POWER = new SimpleBouleField<>(MutableAccountStatistics.Property.optionBuyingPower,
        (account) -> NumberFormatUtil.currency(account.getOptionBuyingPower()));

    /**
     * Both the text and the direction come from yearGain and are keyed on it, so a single change
     * refreshes both. The null passed to format is a second argument whose meaning lives in
     * CostFormatUtil.
     */
    public static final BouleField<MutableBouleableAccountStatistics> YEAR_GAIN = new BouleDirectionField<>(PositionStatistics.Property.yearGain,
            (account) -> CostFormatUtil.Field.gain.format(account.getPositionStatistics().getYearGain(), null), PositionStatistics.Property.yearGain,
            (account) -> CostFormatUtil.Field.gain.direction(account.getPositionStatistics().getYearGain()));

    public static final BouleField<MutableBouleableAccountStatistics> GAIN = new BouleDirectionField<>(PositionStatistics.Property.gain,
            (account) -> CostFormatUtil.Field.gain.format(account.getPositionStatistics().getGain(), null), PositionStatistics.Property.gain,
            (account) -> CostFormatUtil.Field.gain.direction(account.getPositionStatistics().getGain()));

    public static final BouleField<MutableBouleableAccountStatistics> DAY_GAIN = new BouleDirectionField<>(PositionStatistics.Property.dayGain,
            (account) -> CostFormatUtil.Field.gain.format(account.getPositionStatistics().getDayGain(), null), PositionStatistics.Property.dayGain,
            (account) -> CostFormatUtil.Field.gain.direction(account.getPositionStatistics().getDayGain()));

    /**
     * A computed field: it refreshes on before-change notifications of currentValue, coalesced on
     * the JavaFX run loop. It is then wrapped for privacy.
     */
    public static BouleField<Account> NET_LIQ = new PrivacyAwareField<>(new BouleComputedField<>(Account.Property.currentValue,
            (account) -> CostFormatUtil.Field.gain.format(account.getCurrentValue(), null)));

    /**
     * Net delta and net theta come from the position statistics. The false argument is passed
     * through to DataFormatUtil unchanged.
     */
    public static BouleField<MutableBouleableAccountStatistics> NET_DELTA = new SimpleBouleField<>(PositionStatistics.Property.deltaNet,
            (account) -> DataFormatUtil.delta(account.getPositionStatistics().getDeltaNet(), false));

    public static BouleField<MutableBouleableAccountStatistics> NET_THETA = new SimpleBouleField<>(PositionStatistics.Property.thetaNet,
            (account) -> DataFormatUtil.theta(account.getPositionStatistics().getThetaNet(), false));

    public static BouleField<Account> ROUND_TRIPS = new SimpleBouleField<>(Account.Property.roundTrips,
            (account) -> Integer.toString(account.getRoundTrips()));

    /**
     * Keyed on the completedTradesCount statistics property, and formats the count as a plain
     * integer.
     */
    public static BouleField<Account> COMPLETED_TRADES = new SimpleBouleField<>(MutableAccountStatistics.Property.completedTradesCount,
            (account) -> Integer.toString(account.getCompletedTradesCount()));
}
