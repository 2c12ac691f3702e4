/*
 * Lays out the header above the crypto trading panels. On the right it has two combo boxes, built
 * over the quantity-step and price-tick multiplier preferences. On the left it has an account
 * selector, taken from its provider once in the constructor. Each layout pass shows and sizes the
 * title label above the selector only when the selector reports an available crypto account.
 * Otherwise the title is hidden and the selector alone sits 10 pixels in from the content's left
 * edge.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.net.AppSession;
import com.cylania.preference.model.BaseField;
import com.cylania.preference.trading.CryptoTradingPreferences;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CryptoTradingState;

public class SharedCryptoTradingHeader extends Region {

    public static final String CSS_CLASS = "crypto-trading-shared-header";
    /**
     * Width in pixels shared by the account title and the selector when an account is available.
     */
    public static final int SELECTOR_WIDTH = 275;

    private final IntegerFieldComboBox quantityStepMultiplier;
    private final IntegerFieldComboBox limitPriceMultiplier;
    private final Label currentCryptoAccountTitle = NodeUtil.addStyleClass(new Label("Current Crypto Account Net Liq"),
            "crypto-trading-shared-header-account-title");
    private final CryptoAccountSelectorContainer.SharedHeader cryptoAccountSelector;

    @Inject
    public SharedCryptoTradingHeader(AppSession appSession, Provider<CryptoAccountSelectorContainer.SharedHeader> cryptoAccountSelectorProvider) {
        getStyleClass().add(CSS_CLASS);
        this.cryptoAccountSelector = cryptoAccountSelectorProvider.get();
        CryptoTradingPreferences cryptoTradingPreferences = appSession.getTradingPreferences().getCryptoTrading();

        // Each combo box pairs a caption with its preference field and a fixed choice list from
        // CryptoTradingState.
        this.quantityStepMultiplier = setupIntegerFieldComboBox("Qty Inc",
                cryptoTradingPreferences.quantityStepMultiplierField(),
                CryptoTradingState.QUANTITY_STEP_MULTIPLIER_CHOICES);
        this.limitPriceMultiplier = setupIntegerFieldComboBox("Price Inc",
                cryptoTradingPreferences.priceTickMultiplierField(),
                CryptoTradingState.PRICE_TICK_MULTIPLIER_CHOICES);

        // setAll replaces any earlier children with exactly these four nodes.
        getChildren().setAll(this.quantityStepMultiplier, this.limitPriceMultiplier, this.currentCryptoAccountTitle,
                this.cryptoAccountSelector);
    }

    private IntegerFieldComboBox setupIntegerFieldComboBox(String text, BaseField<Integer> field, List<Integer> choices) {
        IntegerFieldComboBox comboBox = new IntegerFieldComboBox(text, field, choices);
        comboBox.setEditable(false);
        return comboBox;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);

        // Places the nodes right to left: the price combo sits at the right edge, 60 wide, and the
        // quantity combo sits 5 pixels further left, also 60 wide.
        double x = insetsHelper.getRightToLeftStart();
        x = insetsHelper.rightToLeft(this.limitPriceMultiplier, x, 60) - 5;
        insetsHelper.rightToLeft(this.quantityStepMultiplier, x, 60);

        x = insetsHelper.contentX;
        // Example with an account available: the title fills contentY to contentY + 15 and the
        // selector fills contentY + 15 to contentY + 45, both SELECTOR_WIDTH wide, starting at
        // contentX.
        if (this.cryptoAccountSelector.isCryptoAccountAvailable()) {
            this.currentCryptoAccountTitle.setVisible(true);
            this.currentCryptoAccountTitle.resizeRelocate(x, insetsHelper.contentY, SELECTOR_WIDTH, 15);
            this.cryptoAccountSelector.resizeRelocate(x, insetsHelper.contentY + 15, SELECTOR_WIDTH, 30);
        } else {
            this.currentCryptoAccountTitle.setVisible(false);
            // With no account available, the selector is placed 10 pixels right of contentX and is
            // not given the fixed width.
            insetsHelper.leftToRight(this.cryptoAccountSelector, x + 10);
        }
    }
}
