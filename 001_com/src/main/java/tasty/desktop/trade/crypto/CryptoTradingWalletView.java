/*
 * Builds a horizontal strip that reads, from left to right, the description text, the current
 * account's identifier, a space and the account's total crypto value. The strip hides itself while
 * the session's privacy preference is on. Both value labels bind their source to the controller's
 * current-account property, so switching accounts updates them without any further calls.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.model.Account;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import javax.inject.Inject;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiAccountMulti;
import tasty.ui.boule.UiAccountPrivacyAware;

public class CryptoTradingWalletView extends HBox {

    public static final String CSS_CLASS = "crypto-trading-wallet";

    private final Label netLiqDescriptionLabel = new Label("Total Crypto NetLiq for ");
    private final Label emptySpaceSeparator = new Label(" ");
    /**
     * Shows UiAccountMulti.TOTAL_CRYPTO_VALUE for whichever account its source property holds.
     */
    private final FxBouleAdapter<Account, Label> cryptoBalanceAdapter;
    private final FxBouleAdapter.PrivacyAware<Account, Label> selectedAccountIdLabel;
    private final Observer<ChangeEvent> privacyChangedObserver;

    @Inject
    public CryptoTradingWalletView(UnifiedAccountsController unifiedAccountsManager, AppSession appSession) {
        getStyleClass().add(CSS_CLASS);
        cryptoBalanceAdapter = FxBoule.label(NodeUtil.addStyleClass(new Label(), "crypto-trading-wallet-balance"), UiAccountMulti.TOTAL_CRYPTO_VALUE);
        cryptoBalanceAdapter.sourceProperty().bind(unifiedAccountsManager.currentAccountProperty());
        selectedAccountIdLabel = FxBoule.privacyAwareLabel(appSession, new Label());
        // Only the last digits of the identifier are displayed, through a label built on the
        // session's privacy handling.
        selectedAccountIdLabel.setField(UiAccountPrivacyAware.LAST_DIGITS_ONLY);
        selectedAccountIdLabel.sourceProperty().bind(unifiedAccountsManager.currentAccountProperty());

        // The callback gets the flag from AccountPreferences::getPrivacy and inverts it, so
        // privacy true gives setVisible(false) and false shows the strip again.
        privacyChangedObserver = BouleUtil.bind(appSession.getAccountPreferences(), AccountPreferences.Property.privacy,
                AccountPreferences::getPrivacy, value -> {
                    setVisible(!value);
                });

        // The order of the children is the on-screen order: description, identifier, spacer, then
        // balance.
        getChildren().addAll(this.netLiqDescriptionLabel, this.selectedAccountIdLabel.getNode(),
                this.emptySpaceSeparator, this.cryptoBalanceAdapter.getNode());
    }
}
