/*
 * Routes order actions from elsewhere in the desktop app to one of the registered crypto trading
 * managers. Each action first fires ShowCryptoTradingMode on the event bus, then picks a manager
 * by security. The pick is the first registered manager whose entry state already holds that
 * security, otherwise the first registered one, re-pointed at that security. The chosen manager
 * runs the action, and its paired cell plays a highlight animation. When nothing is registered,
 * the lookup is retried on a later JavaFX run loop pass.
 */
package tasty.desktop.trade.crypto;

import androidx.annotation.Nullable;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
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
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.CryptoPositionsManager;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

@Reusable
public class SharedCryptoTradingController {

    /**
     * Registration order matters, because the first entry is the fallback target when no manager
     * holds the requested security. Duplicate pairs are not rejected, and the list belongs to this
     * controller instance.
     */
    private final List<Tuple<CryptoTradingManager, CryptoTradingCell>> managers = new ArrayList<>();

    private final DesktopEventBus desktopEventBus;
    private final CryptoPositionsManager cryptoPositionsManager;
    private final UnifiedAccountsManager unifiedAccountsManager;

    @Inject
    public SharedCryptoTradingController(
            DesktopEventBus desktopEventBus,
            CryptoPositionsManager cryptoPositionsManager,
            UnifiedAccountsManager unifiedAccountsManager) {
        this.desktopEventBus = desktopEventBus;
        this.cryptoPositionsManager = cryptoPositionsManager;
        this.unifiedAccountsManager = unifiedAccountsManager;
    }

    public void register(CryptoTradingManager manager, CryptoTradingCell tradingView) {
        managers.add(Tuple.of(manager, tradingView));
    }

    /**
     * Removal relies on Tuple equality of the manager and view pair. If no equal pair is
     * registered, the list is left unchanged and an IllegalStateException is thrown.
     */
    public void deregister(CryptoTradingManager manager, CryptoTradingView tradingView) {
        boolean removed = managers.remove(Tuple.of(manager, tradingView));
        if (!removed) {
            throw new IllegalStateException("Failed to remove manager");
        }
    }

    @Nullable
    Tuple<CryptoTradingManager, CryptoTradingCell> findBestMatch(Security security) {
        if (managers.isEmpty()) {
            return null;
        }
        return managers
                .stream()
                .filter((tuple) -> {
                    CryptoTradingState tradingState = tuple.getFirst().getEntryState();
                    Security compareSecurity = tradingState.getSecurity();
                    return Objects.equals(compareSecurity, security);
                })
                .findFirst()
                .orElseGet(() -> {
                    Tuple<CryptoTradingManager, CryptoTradingCell> tuple = managers.get(0);
                    CryptoTradingManager manager = tuple.getFirst();
                    // TODO do better
                    CryptoTradingState tradingState = manager.getEntryState();
                    tradingState.setSecurity(security);
                    return tuple;
                });
    }

    void withManager(Security security, Consumer<CryptoTradingManager> consumer) {
        var tuple = findBestMatch(security);
        // The retries have no limit. Each pass schedules another until register() adds a pair, and
        // the consumer and highlight run only once a pair is found.
        if (null == tuple) {
            //delay
            JavaFxRunLoop.INSTANCE.next(() -> {
                withManager(security, consumer);
            });
        } else {
            consumer.accept(tuple.getFirst());
            tuple.getSecond().startHighlightAnimation();
        }

    }

    public void startOrder(Quote quote, Action action) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        withManager(quote.getSecurity(), (crypto) -> {
            crypto.startOpeningOrder(quote, action);
        });
    }

    public void editOrder(OrderStatus orderStatus) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        withManager(orderStatus.getSecurity(), (crypto) -> {
            crypto.edit(orderStatus);
        });
    }

    public void similarOrder(OrderStatus orderStatus) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        withManager(orderStatus.getSecurity(), (crypto) -> {
            crypto.duplicate(orderStatus);
        });
    }

    public void oppositeOrder(OrderStatus orderStatus) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        withManager(orderStatus.getSecurity(), (crypto) -> {
            crypto.opposite(orderStatus);
        });
    }

    public void closePosition(PositionEntry positionEntry) {
        desktopEventBus.trigger(DesktopEventType.ShowCryptoTradingMode);
        // The current crypto account is switched to the position's account before the manager
        // lookup and the closing call.
        unifiedAccountsManager.setCurrentCryptoAccount(positionEntry.getAccount());
        withManager(positionEntry.getSecurity(), (crypto) -> {
            crypto.startClosing(positionEntry);
        });
    }

}
