/*
 * Finds an account's crypto positions in its stock position list, using the current account when
 * none is given. The first time positions are asked for, it also makes sure that account
 * statistics updates are set up.
 */
package tasty.ui.orderentry;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The crypto positions of an account, with the account statistics kept up to date while the crypto
 * screens use them.
 */
@Singleton
public class CryptoPositionsManager {

    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final TradeSession tradeSession;

    @Inject
    public CryptoPositionsManager(AccountStatisticsUpdateManager accountStatisticsUpdateManager, TradeSession tradeSession) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.tradeSession = tradeSession;
    }

    /**
     * The crypto positions held in the account (the current account for null).
     */
    public List<PositionEntry> getCryptoPositions(Account account) {
        // A null argument means the current account, which may itself be null.
        final Account target = null == account ? tradeSession.getCurrentAccount() : account;
        final List<PositionEntry> positions = new ArrayList<>();
        if (null == target || null == target.getPosition()) {
            // With no account or no position data, the result is an empty, modifiable list rather
            // than null.
            return positions;
        }
        // Setup runs only when there are positions to read, and only while isSetup reports false.
        if (!accountStatisticsUpdateManager.isSetup()) {
            accountStatisticsUpdateManager.setup();
        }
        for (PositionEntry position : target.getPosition().getStocks()) {
            // Entries without a security are skipped before the asset type is checked.
            if (null != position.getSecurity() && position.getAssetType().isCrypto()) {
                positions.add(position);
            }
        }
        // A new list is built on each call, so callers can change it without affecting the
        // account.
        return positions;
    }
}
