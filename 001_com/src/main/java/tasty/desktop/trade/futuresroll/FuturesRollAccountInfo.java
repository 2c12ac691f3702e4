/*
 * Shows the account tied to the current futures roll entry as one label, with the account picture
 * as its graphic on the left and a privacy-aware display name as its text. Two observers on the
 * shared entry state, one for the position entry and one for the original order status, both feed
 * updateAccount, which pushes the same account to the picture and the name renderer. Whichever of
 * the two properties changed last decides the account shown.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;

import javax.inject.Provider;

import com.cylania.desktop.util.NullSafeUtil;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiAccountPrivacyAware;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

/**
 * Displays an account picture with name in single line.
 */
public class FuturesRollAccountInfo extends Label {

    /**
     * Picture.
     */
    private final AccountShapeView accountShapeView;
    /**
     * Account name.
     */
    private final FxBouleAdapter.PrivacyAware<MutableBouleableAccountStatistics, Labeled> renderer;
    /**
     * The observer for position entry.
     */
    private final Observer<ChangeEvent> positionChanged;
    /**
     * The observer for order status.
     */
    private final Observer<ChangeEvent> orderStatusChanged;

    /**
     * Constructor.
     *
     * @param appSession             the app session
     * @param futuresRollEntryManager the entry manager
     * @param accountShapeViewProvider provides the account picture view
     */
    public FuturesRollAccountInfo(AppSession appSession, FuturesRollEntryManager futuresRollEntryManager, Provider<AccountShapeView> accountShapeViewProvider) {
        super();

        // The renderer writes into this label's own text, and the display-name field is set before
        // any account arrives, so the first update already renders the name.
        renderer = FxBoule.privacyAwareLabel(appSession, this);
        renderer.setField(UiAccountPrivacyAware.DISPLAY_NAME);
        accountShapeView = accountShapeViewProvider.get();
        setGraphic(accountShapeView);
        setContentDisplay(ContentDisplay.LEFT);

        FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();
        // The returned observer is kept in a final field, so it stays referenced for as long as
        // this label exists.
        positionChanged = BouleUtil.addWeakObserverAndTrigger(entryState, FuturesRollEntryState.Property.positionEntry,
                event -> {
                    // Reads the position entry directly, even when an order status is set, so a
                    // later position change replaces an account taken from the order.
                    PositionEntry positionEntry = entryState.getPositionEntry();
                    updateAccount(positionEntry);
                });

        orderStatusChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.originalOrderStatus,
                event -> {
                    OrderStatus orderStatus = entryState.getOriginalOrderStatus();
                    // An order status wins when present. When it is null the position entry is
                    // used instead, so clearing the order falls back to the position's account.
                    BelongsToAccount source = orderStatus != null ? orderStatus : entryState.getPositionEntry();
                    updateAccount(source);
                });

        getStyleClass().add("futures-roll-account-info");
    }

    private void updateAccount(BelongsToAccount source) {
        // A null source, as when neither an order status nor a position entry is set, goes through
        // NullSafeUtil.apply rather than being dereferenced here.
        Account account = NullSafeUtil.apply(source, BelongsToAccount::getAccount);
        // Picture and name are always given the same account, keeping the two halves of the label
        // in step.
        accountShapeView.setAccount(account);
        renderer.setSource(account);
    }
}
