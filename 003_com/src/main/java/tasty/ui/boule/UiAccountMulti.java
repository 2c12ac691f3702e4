/*
 * Each constant holds one formatter and a list of keys; getKeys reports all of them, so a change
 * of any listed property redraws the text. Keys are given as trailing varargs after the formatter.
 * The only constant sums the crypto positions of a real Account.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.util.NumberFormatUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Account texts made of several properties; a change of any of them redraws.
 */
public enum UiAccountMulti implements UiBouleMultiField<MutableBouleableAccountStatistics> {
    /**
     * Current value of the account's crypto positions, as currency.
     */
    TOTAL_CRYPTO_VALUE(account -> {
        // Sources that are no Account, such as totals, have no crypto value.
        if (!(account instanceof Account)) {
            return null;
        }
        // Sums the stock entries whose asset type is CRYPTO: debits count as negative and credits
        // as positive. A credit of 500 and a debit of 200 give 300. Entries without a value are
        // skipped, and no crypto at all yields the currency text of 0.
        double total = 0;
        for (PositionEntry entry : ((Account) account).getPosition().getStocks()) {
            if (null != entry.getSecurity() && AssetType.CRYPTO == entry.getSecurity().getAssetType()) {
                final Cost value = entry.getCurrentValue();
                if (null != value) {
                    total += value.isDebit() ? -value.getValue() : value.getValue();
                }
            }
        }
        return NumberFormatUtil.currency(total);
    }, PositionStatistics.Property.currentValue, Account.Property.netLiqBalances),
    ;

    private final UiFormatter<MutableBouleableAccountStatistics> formatter;
    private final List<Key> keys;

    UiAccountMulti(final UiFormatter<MutableBouleableAccountStatistics> formatter, final Key... keys) {
        this.formatter = formatter;
        // The varargs array is kept as a fixed-size list view.
        this.keys = Arrays.asList(keys);
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }

    @Override
    public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
        return formatter;
    }
}
