/*
 * Holds the crypto order's extra observable values next to the inherited order state and derives,
 * from the order type and view state, which of the two inputs (dollar amount or quantity) can be
 * edited. Setters are package-private, so only code in this package, such as CryptoTradingManager,
 * writes the account, texts and message, while the view reads them through the public getters.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderType;

import java.util.List;

/**
 * The order of one crypto cell: besides the one-leg order, the crypto account it goes to, the
 * amount in dollars (entered for a notional market order, worked out from the quantity otherwise),
 * the quantity with the coin's symbol, and whether to say that the coin cannot be sold short.
 */
public class CryptoTradingState extends SingleUnderlyingTradingState {

    /** The choices of how many price ticks one price step takes. */
    public static final List<Integer> PRICE_TICK_MULTIPLIER_CHOICES = List.of(1, 5, 10, 25, 50, 100);
    /** The choices of how many quantity steps one quantity step takes. */
    public static final List<Integer> QUANTITY_STEP_MULTIPLIER_CHOICES = List.of(1, 5, 10, 25, 50, 100);

    /**
     * Empty until the manager sets the current crypto account; the manager's validate rejects the
     * order while it is null.
     */
    private final BouleProperty<Account> cryptoAccount = new BouleProperty<>(this, Property.cryptoAccount);
    private final BouleProperty<String> dollarAmountText = new BouleProperty<>(this, Property.dollarAmountText);
    /**
     * The starting values, amount disabled and quantity enabled, are the pair updateDerivedStates
     * gives a non-notional order outside confirmation and edit.
     */
    private final BouleBooleanProperty dollarAmountInputDisabled = new BouleBooleanProperty(this, Property.dollarAmountInputDisabled, true);
    private final BouleProperty<String> quantityCoinText = new BouleProperty<>(this, Property.quantityCoinText);
    private final BouleBooleanProperty quantityFieldDisabled = new BouleBooleanProperty(this, Property.quantityFieldDisabled, false);
    private final BouleBooleanProperty showSecuritySellShortMessage = new BouleBooleanProperty(this, Property.showSecuritySellShortMessage, false);

    @Override
    protected void updateDerivedStates() {
        super.updateDerivedStates();
        // Outside confirmation and edit, exactly one input is editable: the amount for a notional
        // order, the quantity otherwise. In confirmation or edit both are disabled; e.g. a
        // notional order being edited has the amount locked and the quantity locked because the
        // order is notional.
        final boolean notional = OrderType.NOTIONAL_MARKET == getOrderType();
        final boolean locked = getVisualState().isConfirmation() || isEdit();
        dollarAmountInputDisabled.setValue(locked || !notional);
        quantityFieldDisabled.setValue(locked || notional);
    }

    /**
     * A notional order costs its dollar amount, which the order holds as its limit price; any other
     * order costs its price times its quantity.
     */
    @Override
    public Cost getTotalTradeCost() {
        return OrderType.NOTIONAL_MARKET == getOrderType() ? getOrderEntry().getLimitCost() : super.getTotalTradeCost();
    }

    public Account getCryptoAccount() {
        return cryptoAccount.get();
    }

    void setCryptoAccount(Account account) {
        cryptoAccount.set(account);
    }

    public String getDollarAmountText() {
        return dollarAmountText.get();
    }

    void setDollarAmountText(String text) {
        dollarAmountText.set(text);
    }

    public Boolean getDollarAmountInputDisabled() {
        return dollarAmountInputDisabled.getValue();
    }

    public String getQuantityCoinText() {
        return quantityCoinText.get();
    }

    void setQuantityCoinText(String text) {
        quantityCoinText.set(text);
    }

    public Boolean getQuantityFieldDisabled() {
        return quantityFieldDisabled.getValue();
    }

    public boolean isShowSecuritySellShortMessage() {
        return showSecuritySellShortMessage.getValue();
    }

    void setShowSecuritySellShortMessage(boolean show) {
        showSecuritySellShortMessage.setValue(show);
    }
}
