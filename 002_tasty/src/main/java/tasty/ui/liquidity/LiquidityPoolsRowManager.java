/*
 * Builds the net position list from the current account's underlying position groups, filtered to
 * the selected product and the picked pool's kind. Changes to the account position manager's
 * sorted entries, the selected security, the current account or the picked pool each schedule
 * update on the run loop. update rebuilds the whole list, and setAll replaces it. A
 * SimplePositionManager is created over that list, and LiquidityPoolsManager reads hasPositions to
 * decide whether to show its overlay.
 */
package tasty.ui.liquidity;

import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.position.PositionManager;
import tasty.ui.position.SimplePositionManager;
import tasty.ui.position.SimplePositionManagerFactory;

/**
 * The net positions shown beside the working allocations: the current account's futures and
 * futures option positions in the selected product, only those of the picked allocation's asset
 * type while one is picked. Refreshed whenever the account's positions, the account, the symbol
 * or the pick change.
 */
@Singleton
public class LiquidityPoolsRowManager {

    private final SelectedSecurityManager selectedSecurityManager;
    private final TradeSession tradeSession;
    private final LiquidityPoolsTableState tableState;
    /**
     * List shared with the position manager created below. Only update writes it.
     */
    private final ArrayProxy<PositionEntry> netPositions = new ArrayProxy<>();
    private final SimplePositionManager positionManager;
    private final ScheduleOnce update;

    @Inject
    public LiquidityPoolsRowManager(SelectedSecurityManager selectedSecurityManager,
                                    TradeSession tradeSession,
                                    LiquidityPoolsTableState tableState,
                                    PositionManager accountPositionManager,
                                    SimplePositionManagerFactory simplePositionManagerFactory,
                                    RunLoop runLoop) {
        this.selectedSecurityManager = selectedSecurityManager;
        this.tradeSession = tradeSession;
        this.tableState = tableState;
        this.positionManager = simplePositionManagerFactory.create(netPositions);
        this.update = runLoop.scheduleOnce(this::update);

        // The sorted entries serve only as a change signal. update reads positions from the
        // account itself.
        accountPositionManager.getSortedEntries().addArrayObserver(event -> update.schedule());
        selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, event -> update.schedule());
        tradeSession.addObserver(TradeSession.Property.currentAccount, event -> update.schedule());
        tableState.selectedLiquidityPoolProperty().addListener((observable, oldValue, newValue) -> update.schedule());
        // The first rebuild runs inline, so the list is ready when the constructor returns.
        update();
    }

    public SimplePositionManager getPositionManager() {
        return positionManager;
    }

    public boolean hasPositions() {
        return !netPositions.isEmpty();
    }

    private void update() {
        final List<PositionEntry> entries = new ArrayList<>();
        final Account account = tradeSession.getCurrentAccount();
        final Security selected = selectedSecurityManager.getSelectedSecurity();
        // No account or an unsupported product gives an empty list, which also clears any old
        // rows.
        if (null != account && LiquidityPoolSecurity.supportsSecurity(selected)) {
            final LiquidityPool pool = tableState.getSelectedLiquidityPool();
            final AssetType poolType = null == pool ? null : pool.getAssetType();
            for (UnderlyingPositionEntries underlying : account.getUnderlyingPositionsMap()) {
                for (PositionEntry entry : underlying.getFlattenedEntries()) {
                    if (belongs(entry, selected, poolType)) {
                        entries.add(entry);
                    }
                }
            }
        }
        netPositions.setAll(entries);
    }

    /**
     * Entries with no security, or another root symbol, are dropped. With no pick, both futures
     * and futures options qualify. An option-like pick keeps only futures options, and any other
     * pick keeps only futures. For example, picking a futures pool on /ES keeps the /ES futures
     * and hides its options.
     */
    private static boolean belongs(PositionEntry entry, Security selected, AssetType poolType) {
        final Security security = entry.getSecurity();
        if (null == security || !Objects.equals(security.getRootSymbol(), selected.getRootSymbol())) {
            return false;
        }
        final AssetType assetType = security.getAssetType();
        if (null == poolType) {
            return assetType.isFutures() || assetType.isFuturesOption();
        }
        return poolType.isOptionLike() ? assetType.isFuturesOption() : assetType.isFutures();
    }
}
