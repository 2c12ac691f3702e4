/*
 * Each constant pairs the Key whose change should redraw it with a UiFormatter that turns account
 * statistics into text; getKey and getFormatter expose the pair. Simple fields format the
 * statistics' own getters. Fields that only a real Account has return null for other sources, such
 * as totals. Greeks and risk figures go through statistics(), and net liquidity balances through
 * balance(); both return null when their data is missing. Every balance constant shares the
 * netLiqBalances key, so a single change of that property refreshes all of them.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.NetLiqBalance;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;

import java.util.function.Function;

/**
 * Text fields of an account, or of a totals row over several accounts. Figures of the account's
 * positions are read from its position statistics.
 */
public enum UiAccount implements UiBouleField<MutableBouleableAccountStatistics> {
    /**
     * An Account shows its description; any other source shows its display name.
     */
    DESCRIPTION(MutableAccountStatistics.Property.displayName,
                account -> account instanceof Account ? ((Account) account).getDescription() : account.getDisplayName()),
    /**
     * Same choice of text as DESCRIPTION, upper-cased; a null text stays null.
     */
    DESCRIPTION_UPPER_CASE(MutableAccountStatistics.Property.displayName, account -> {
        final String description = account instanceof Account ? ((Account) account).getDescription() : account.getDisplayName();
        return null == description ? null : description.toUpperCase();
    }),
    STOCK_BUYING_POWER(MutableAccountStatistics.Property.stockBuyingPower,
                       account -> NumberFormatUtil.currency(account.getStockBuyingPower())),
    OPTION_BUYING_POWER(MutableAccountStatistics.Property.optionBuyingPower,
                        account -> NumberFormatUtil.currency(account.getOptionBuyingPower())),
    DAY_TRADING_BUYING_POWER(MutableAccountStatistics.Property.dayTradingBuyingPower,
                             account -> NumberFormatUtil.currency(account.getDayTradingBuyingPower())),
    /**
     * Rebate earned by the account's liquidity pool allocations; only accounts have one.
     */
    LIQUIDITY_POOL_REBATE(Account.Property.liquidityPoolRebate,
                          account -> account instanceof Account ? DataFormatUtil.cost(((Account) account).getLiquidityPoolRebate()) : null),
    /**
     * Formats the integer count, so this field always yields text.
     */
    COMPLETED_TRADES_COUNT(MutableAccountStatistics.Property.completedTradesCount,
                           account -> Integer.toString(account.getCompletedTradesCount())),
    /**
     * Round trips exist only on Account; for other sources the text is null.
     */
    ROUND_TRIP_COUNT(Account.Property.roundTrips,
                     account -> account instanceof Account ? Integer.toString(((Account) account).getRoundTrips()) : null),
    NET_DELTA(PositionStatistics.Property.betaWeightedDeltaNet,
              statistics(stats -> DataFormatUtil.delta(stats.getBetaWeightedDeltaNet(), false))),
    NET_THETA(PositionStatistics.Property.thetaNet, statistics(stats -> DataFormatUtil.theta(stats.getThetaNet(), false))),
    NET_GAMMA(PositionStatistics.Property.gammaNet, statistics(stats -> DataFormatUtil.gamma(stats.getGammaNet(), false))),
    NET_VEGA(PositionStatistics.Property.vegaNet, statistics(stats -> DataFormatUtil.vega(stats.getVegaNet(), false))),
    EXTRINSIC_VALUE(PositionStatistics.Property.extrinsicValue, statistics(stats -> DataFormatUtil.ext(stats.getExtrinsicValue()))),
    E_POP(PositionStatistics.Property.pop, statistics(stats -> DataFormatUtil.pop(stats.getPop()))),
    /**
     * Current values of the account's net liquidity balances; only accounts have them.
     */
    ACCOUNT_VALUE_BALANCE(Account.Property.netLiqBalances, balance(Account::getAccountBalance)),
    CASH_BALANCE(Account.Property.netLiqBalances, balance(Account::getCashBalance)),
    DAY_TRADE_EXCESS_BALANCE(Account.Property.netLiqBalances, balance(Account::getDayTradeExcess)),
    MARGIN_BALANCE(Account.Property.netLiqBalances, balance(Account::getMarginBalance)),
    MONEY_MARKET_BALANCE(Account.Property.netLiqBalances, balance(Account::getMoneyMarketBalance)),
    MUTUAL_FUND_BALANCE(Account.Property.netLiqBalances, balance(Account::getMutualFundBalance)),
    BOND_BALANCE(Account.Property.netLiqBalances, balance(Account::getBondBalance)),
    SHORT_BALANCE(Account.Property.netLiqBalances, balance(Account::getShortBalance)),
    LONG_EQUITY_BALANCE(Account.Property.netLiqBalances, balance(Account::getLongEquityBalance)),
    SHORT_EQUITY_BALANCE(Account.Property.netLiqBalances, balance(Account::getShortEquityBalance)),
    LONG_EQUITY_DERIVATIVE_BALANCE(Account.Property.netLiqBalances, balance(Account::getLongEquityDerivativeBalance)),
    SHORT_EQUITY_DERIVATIVE_BALANCE(Account.Property.netLiqBalances, balance(Account::getShortEquityDerivativeBalance)),
    ;

    /**
     * Property watched for this field, returned by getKey.
     */
    private final Key key;
    private final UiFormatter<MutableBouleableAccountStatistics> formatter;

    UiAccount(final Key key, final UiFormatter<MutableBouleableAccountStatistics> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
        return formatter;
    }

    /**
     * Reads the account's position statistics; without statistics the text is null.
     */
    static UiFormatter<MutableBouleableAccountStatistics> statistics(final Function<MutableBouleablePositionStatistics, String> formatter) {
        // Statistics are read each time the formatter runs, not when it is built, so the text
        // follows the account's current statistics object.
        return account -> {
            final MutableBouleablePositionStatistics statistics = account.getPositionStatistics();
            return null == statistics ? null : formatter.apply(statistics);
        };
    }

    /**
     * Wraps a balance getter. A source that is no Account, or an Account without that balance,
     * gives null; otherwise the text is the balance's current value as currency.
     */
    private static UiFormatter<MutableBouleableAccountStatistics> balance(
            final Function<Account, NetLiqBalance> getter) {
        return account -> {
            if (!(account instanceof Account)) {
                return null;
            }
            final NetLiqBalance balance = getter.apply((Account) account);
            return null == balance ? null : NumberFormatUtil.currency(balance.getCurrent());
        };
    }
}
