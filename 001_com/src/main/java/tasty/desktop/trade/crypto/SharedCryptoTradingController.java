/*
 * Routes order actions from elsewhere in the desktop app to one of the registered crypto trading
 * panels. Each public action first fires the ShowCryptoTradingMode event, then hands its work to
 * withManager. withManager picks the registered manager already showing the order's security, or
 * else retargets the earliest registered one, runs the action on it and highlights its paired
 * cell. When nothing is registered, the request is rescheduled on each later JavaFX pulse until a
 * panel registers.
 */
package tasty.desktop.trade.crypto;

import androidx.annotation.Nullable;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.inject.Inject;

import com.cylania.util.Tuple;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.ui.orderentry.CryptoPositionsManager;
import tasty.ui.orderentry.CryptoTradingManager;

/**
 * Utility class to help coordinate opening/editing orders from multiple crypto trading views.
 */
@Reusable
public class SharedCryptoTradingController {

    /**
     * Manager and cell pairs in registration order; index 0 is the fallback that findBestMatch
     * retargets.
     */
    private final List<Tuple<CryptoTradingManager, CryptoTradingCell>> managers = new ArrayList<>();
    private final DesktopEventBus desktopEventBus;
    private final CryptoPositionsManager cryptoPositionsManager;
    private final UnifiedAccountsController unifiedAccountsManager;

    @Inject
    public SharedCryptoTradingController(DesktopEventBus desktopEventBus, CryptoPositionsManager cryptoPositionsManager,
            UnifiedAccountsController unifiedAccountsManager) {
        this.desktopEventBus = desktopEventBus;
        this.cryptoPositionsManager = cryptoPositionsManager;
        this.unifiedAccountsManager = unifiedAccountsManager;
    }

    public void register(CryptoTradingManager cryptoTradingManager, CryptoTradingCell tradingView) {
        // A repeated registration of the same pair adds a second entry.
        managers.add(Tuple.of(cryptoTradingManager, tradingView));
    }

    public void deregister(CryptoTradingManager cryptoTradingManager, CryptoTradingView tradingView) {
        // Throws IllegalStateException when no entry equals the given pair, so each deregister
        // needs a matching earlier register.
        boolean removed = managers.remove(Tuple.of(cryptoTradingManager, tradingView));
        if (!removed) {
            throw new IllegalStateException("Failed to remove manager");
        }
    }

    @Nullable
    Tuple<CryptoTradingManager, CryptoTradingCell> findBestMatch(Security security) {
        if (managers.isEmpty()) {
            return null;
        }
        return managers.stream()
                .filter(tuple -> {
                    return Objects.equals(tuple.getFirst().getEntryState().getSecurity(),
                            security);
                })
                .findFirst()
                .orElseGet(() -> {
                    Tuple<CryptoTradingManager, CryptoTradingCell> tuple = managers.get(0);
                    // Side effect: the fallback manager's security is replaced before the caller's
                    // action runs on it.
                    tuple.getFirst().getEntryState().setSecurity(security);
                    return tuple;
                });
    }

    /**
     * Keeps rescheduling itself on the next pulse for as long as the list stays empty, capturing
     * the same security and consumer each time.
     */
    void withManager(Security security, Consumer<CryptoTradingManager> consumer) {
        Tuple<CryptoTradingManager, CryptoTradingCell> tuple = findBestMatch(security);
        if (null == tuple) {
            // there are no managers, now let's wait for the next pulse, maybe somebody will register by then
            JavaFxRunLoop.INSTANCE.next(() -> withManager(security, consumer));
        } else {
            consumer.accept(tuple.getFirst());
            // The highlight starts only after the consumer has run on the manager.
            tuple.getSecond().startHighlightAnimation();
        }
    }

    public void startOrder(Quote quote, Action action) {
        // The event fires before the lookup, so the mode switch is requested even when the action
        // itself has to wait for a later pulse.
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        withManager(quote.getSecurity(), cryptoTradingManager -> cryptoTradingManager.startOpeningOrder(quote, action));
    }

    public void editOrder(OrderStatus orderStatus) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        withManager(orderStatus.getSecurity(), cryptoTradingManager -> cryptoTradingManager.edit(orderStatus));
    }

    public void similarOrder(OrderStatus orderStatus) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        withManager(orderStatus.getSecurity(), cryptoTradingManager -> cryptoTradingManager.duplicate(orderStatus));
    }

    public void oppositeOrder(OrderStatus orderStatus) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        withManager(orderStatus.getSecurity(), cryptoTradingManager -> cryptoTradingManager.opposite(orderStatus));
    }

    public void closePosition(PositionEntry positionEntry) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        // The position's account becomes the current crypto account before the manager starts
        // closing the position.
        unifiedAccountsManager.setCurrentCryptoAccount(positionEntry.getAccount());
        withManager(positionEntry.getSecurity(), cryptoTradingManager -> cryptoTradingManager.startClosing(positionEntry));
    }
}
