/*
 * Shows a one-line crypto balance strip for the current account: a fixed prefix label, the
 * account's last digits through a privacy-aware label, a space, and the total crypto value. Both
 * data labels follow the current account of unifiedAccountsManager through property bindings. The
 * whole strip hides itself while the session's account privacy preference is on.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.model.Account;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import javax.inject.Inject;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.UiAccountMulti;
import tasty.ui.boule.UiAccountPrivacyAware;
import tasty.ui.boule.UiBouleBaseField;

public class CryptoTradingWalletView extends HBox {

    public static final String CSS_CLASS = "crypto-trading-wallet";

    private final Label netLiqDescriptionLabel = new Label("Total Crypto NetLiq for ");
    private final Label emptySpaceSeparator = new Label(" ");

    private final FxBouleAdapter<Account, Label> cryptoBalanceAdapter;
    private final FxBouleAdapter.PrivacyAware<Account, Label> selectedAccountIdLabel;
    private final Observer<ChangeEvent> privacyChangedObserver;

    @Inject
    public CryptoTradingWalletView(UnifiedAccountsManager unifiedAccountsManager, AppSession appSession) {

        getStyleClass().add(CSS_CLASS);

        // The balance label shows the TOTAL_CRYPTO_VALUE field of whatever account is set as the
        // adapter's source.
        cryptoBalanceAdapter = FxBoule.label(
                NodeUtil.addStyleClass(new Label(), "crypto-trading-wallet-balance"),
                (UiBouleBaseField) UiAccountMulti.TOTAL_CRYPTO_VALUE);

        // Binding the adapter's source to the current account property means that switching
        // accounts updates the balance without rebuilding the view.
        BoulePropertyUtil.bind(
                this,
                unifiedAccountsManager.currentAccountProperty(),
                cryptoBalanceAdapter.sourceProperty());

        selectedAccountIdLabel = FxBoule.privacyAwareLabel(appSession, new Label());
        selectedAccountIdLabel.setField(UiAccountPrivacyAware.LAST_DIGITS_ONLY);
        // The same binding pattern as the balance, anchored on the label's own node, keeps the
        // digits in step with the current account.
        BoulePropertyUtil.bind(selectedAccountIdLabel.getNode(),
                unifiedAccountsManager.currentAccountProperty(),
                selectedAccountIdLabel.sourceProperty());

        // privacy
        privacyChangedObserver = BouleUtil.bind(
                appSession.getAccountPreferences(),
                AccountPreferences.Property.privacy,
                AccountPreferences::getPrivacy,
                (value) -> {
                    setVisible(!value);
                });

        // Child order fixes the reading order on screen: prefix, account digits, space, balance.
        getChildren().addAll(
                netLiqDescriptionLabel,
                selectedAccountIdLabel.getNode(),
                emptySpaceSeparator,
                cryptoBalanceAdapter.getNode());

    }

}
