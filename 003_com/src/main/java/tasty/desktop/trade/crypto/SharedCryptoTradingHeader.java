/*
 * Builds the crypto trading header strip: two increment pickers built on fields of the session's
 * crypto trading preferences, a theme-aware logo, and a crypto account selector with a caption.
 * The constructor builds each picker from a preference field and its fixed list of choices, then
 * adds all five nodes as children. layoutChildren positions them by hand. The pickers are packed
 * from the right edge, the logo from the left, and the selector just after the logo. On each
 * layout pass the caption is shown or hidden depending on whether the selector reports an
 * available crypto account.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.net.AppSession;
import com.cylania.preference.model.BaseField;
import com.cylania.preference.trading.CryptoTradingPreferences;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.control.ThemeAwareImageView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CryptoTradingState;

public class SharedCryptoTradingHeader extends Region {
    public static final String CSS_CLASS = "crypto-trading-shared-header";

    /**
     * Width shared by the caption and the selector when they are stacked.
     */
    public static final int SELECTOR_WIDTH = 275;

    private final IntegerFieldComboBox quantityStepMultiplier;
    private final IntegerFieldComboBox limitPriceMultiplier;

    public static final String DARK_LOGO = "tasty/desktop/trade/crypto/tastycrypto-logo-dark-scheme.png";
    public static final String LIGHT_LOGO = "tasty/desktop/trade/crypto/tastycrypto-logo-light-scheme.png";

    private final ThemeAwareImageView cryptoLogoView = new ThemeAwareImageView(DARK_LOGO, LIGHT_LOGO, 40);

    private final Label currentCryptoAccountTitle = NodeUtil.addStyleClass(new Label("Current Crypto Account Net Liq"),
            "crypto-trading-shared-header-account-title");
    private final CryptoAccountSelectorContainer.SharedHeader cryptoAccountSelector;

    @Inject
    public SharedCryptoTradingHeader(AppSession appSession,
            Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider) {
        getStyleClass().add(CSS_CLASS);

        // One selector instance is taken from the provider and kept for the life of this header.
        cryptoAccountSelector = cryptoAccountSelectorProvider.get();

        CryptoTradingPreferences prefs = appSession.getTradingPreferences().getCryptoTrading();
        quantityStepMultiplier = setupIntegerFieldComboBox("Qty Inc",
                prefs.quantityStepMultiplierField(),
                CryptoTradingState.QUANTITY_STEP_MULTIPLIER_CHOICES);
        limitPriceMultiplier = setupIntegerFieldComboBox("Price Inc",
                prefs.priceTickMultiplierField(),
                CryptoTradingState.PRICE_TICK_MULTIPLIER_CHOICES);

        getChildren().setAll(quantityStepMultiplier, limitPriceMultiplier, cryptoLogoView,
                currentCryptoAccountTitle, cryptoAccountSelector);
    }

    /**
     * Every picker here is created with editing turned off, so values come from the given choices
     * list.
     */
    private IntegerFieldComboBox setupIntegerFieldComboBox(String label, BaseField<Integer> field, List<Integer> choices) {
        IntegerFieldComboBox comboBox = new IntegerFieldComboBox(label, field, choices);
        comboBox.setEditable(false);
        return comboBox;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // The price picker goes at the far right, 60 wide. The value returned for it, less 5, is
        // where the quantity picker is placed to its left, leaving a 5 px gap.
        double x = helper.getRightToLeftStart();
        x = helper.rightToLeft(limitPriceMultiplier, x, 60) - 5;
        helper.rightToLeft(quantityStepMultiplier, x, 60);

        // Leaves 5 + 3 px of the content height free. For example, a 50 px content height gives a
        // 42 px logo.
        final double logoHeight = helper.contentHeight - 5 - 3;

        cryptoLogoView.setFitHeight(logoHeight);
        // The width is asked for at the fitted height, so it follows the height just set rather
        // than a fixed size.
        final double logoWidth = cryptoLogoView.prefWidth(logoHeight);

        x = helper.leftToRight(cryptoLogoView, helper.contentX, helper.contentY + 10, logoWidth, logoHeight);


        // 10 px gap between the logo and the account area.
        x += 10;
        // With an account, the 15 px caption sits on the top edge and the 30 px selector sits
        // right under it, both SELECTOR_WIDTH wide.
        if(cryptoAccountSelector.isCryptoAccountAvailable()) {
            currentCryptoAccountTitle.setVisible(true);
            currentCryptoAccountTitle.resizeRelocate(x, helper.contentY, SELECTOR_WIDTH, 15);
            cryptoAccountSelector.resizeRelocate(x, helper.contentY + 15, SELECTOR_WIDTH, 30);
        } else {
            // Without an account the caption is hidden, and the selector is placed alone a further
            // 10 px in, 20 px past the logo in total.
            currentCryptoAccountTitle.setVisible(false);
            helper.leftToRight(cryptoAccountSelector, x + 10);
        }
    }
}
