/*
 * Holds the picked pool in a JavaFX property that the row manager listens to and that the manager
 * reads and clears. Symbol and account observers reset the pick, but only through runLoop.execute,
 * so the reset is handed to the run loop rather than set inside the notifying call.
 */
package tasty.ui.liquidity;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedSecurityManager;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The working allocation picked in the liquidity pools screen (null for none). The pick is dropped
 * when another symbol is selected or another account becomes current.
 */
@Singleton
public class LiquidityPoolsTableState {

    private final RunLoop runLoop;
    private final ObjectProperty<LiquidityPool> selectedLiquidityPool = new SimpleObjectProperty<>(this, "selectedLiquidityPool");

    @Inject
    public LiquidityPoolsTableState(SelectedSecurityManager selectedSecurityManager, TradeSession tradeSession, RunLoop runLoop) {
        this.runLoop = runLoop;
        selectedSecurityManager.addObserver(SelectedSecurityManager.Property.selectedSecurity, event -> clearSelection());
        tradeSession.addObserver(TradeSession.Property.currentAccount, event -> clearSelection());
    }

    private void clearSelection() {
        // Setting null again when nothing is picked changes nothing, since the property notifies
        // only on a changed value. The manager's update also unpicks vanished pools on its own.
        runLoop.execute(() -> setSelectedLiquidityPool(null));
    }

    public LiquidityPool getSelectedLiquidityPool() {
        return selectedLiquidityPool.get();
    }

    public void setSelectedLiquidityPool(LiquidityPool pool) {
        selectedLiquidityPool.set(pool);
    }

    public ObjectProperty<LiquidityPool> selectedLiquidityPoolProperty() {
        return selectedLiquidityPool;
    }
}
