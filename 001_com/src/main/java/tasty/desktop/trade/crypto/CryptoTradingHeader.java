/*
 * The top strip of the crypto trading panel: a symbol selector, the last price, the description
 * and a price change view, all driven by one quote. The selector is filled once the instrument
 * manager's security list completes. It starts on the entry state's last security when that is
 * still listed, otherwise on the first entry. Callers read the chosen security through
 * `selectedSecurityProperty` and push the matching quote through `setQuote`, which every
 * quote-bound child follows.
 */
package tasty.desktop.trade.crypto;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiQuote;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

public class CryptoTradingHeader extends Region
{
	/**
	 * Fixed height that fits the 30 px top row, a 5 px gap and the 15 px second row.
	 */
	private static final double HEIGHT = 50.0;

	private final ObservableList<Security> supportedCurrencies = FXCollections.observableArrayList();
	/**
	 * The converter shows each security by its symbol; a ChoiceBox only converts items to text, so
	 * `fromString` is never needed.
	 */
	private final ChoiceBox<Security> selector =
		NodeUtil.build(
			new ChoiceBox<>(supportedCurrencies),
			choiceBox -> choiceBox.setConverter(
				new StringConverter<Security>()
				{
					@Override
					public String toString(Security object) {
						return null == object ? null : object.getSymbol();
					}

					@Override
					public Security fromString(String string) {
						throw new UnsupportedOperationException();
					}
				}));

	/**
	 * Adapters render the quote's last price and description into styled labels once their source
	 * is bound.
	 */
	private final FxBouleAdapter<Quote, Label> lastPriceAdapter =
		FxBoule.labelNumeric(NodeUtil.addStyleClass(new Label(), "crypto-trading-last-price"), UiQuote.LAST_PRICE);

	private final FxBouleAdapter<Quote, Label> descriptionAdapter =
		FxBoule.label(NodeUtil.addStyleClass(new Label(), "crypto-trading-description"), UiQuote.DESCRIPTION);

	private final ArrayProxy<Security> securities;

	private final CryptoQuotePriceChangeView quotePriceChangeView = new CryptoQuotePriceChangeView();

	/**
	 * The single quote shared by the last price, description and price change children.
	 */
	private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");

	public CryptoTradingHeader(
		CryptoInstrumentsManager cryptoInstrumentsManager,
		CryptoTradingManager cryptoTradingManager)
	{
		securities = cryptoInstrumentsManager.getCryptoSecurities();
		CryptoTradingState entryState = cryptoTradingManager.getEntryState();

		// The security list is read only after it reports complete; before that the selector has
		// no items.
		securities.addCompleteListener(state -> {
			supportedCurrencies.addAll(securities);
			selector.setItems(supportedCurrencies);

			// Restores the previous selection when it is still offered, e.g. a security from an
			// earlier session that is missing from the new list falls back to index 0.
			Security lastSecurity = entryState.getSecurity();
			selector.setValue(
				lastSecurity != null && supportedCurrencies.contains(lastSecurity) ?
					lastSecurity :
					securities.get(0));
		});

		// Binding all three children to one property means a single `setQuote` call refreshes the
		// whole header.
		lastPriceAdapter.sourceProperty().bind(quote);
		descriptionAdapter.sourceProperty().bind(quote);
		quotePriceChangeView.quoteProperty().bind(quote);

		getChildren().setAll(selector, lastPriceAdapter.getNode(), descriptionAdapter.getNode(), quotePriceChangeView);

		getStyleClass().add("crypto-trading-header");
	}


	@Override
	protected double computePrefHeight(double width) {
		return HEIGHT;
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);

		double y = helper.contentY;

		// First row: the selector gets a fixed 90 px, and the last price takes whatever width
		// remains to its right.
		double x = helper.leftToRight(selector, helper.contentX, y, 90, 30);
		x = helper.leftToRight(lastPriceAdapter.getNode(), x, y, helper.remainingWidthRight(x), 30);

		// The second row starts 35 px down, leaving 5 px below the 30 px first row.
		y += 35;

		x = helper.getRightToLeftStart();
		// The change view is placed from the right edge at its preferred width, and the
		// description then fills the width left of it.
		x = helper.rightToLeft(quotePriceChangeView, x, y, quotePriceChangeView.prefWidth(15), 15);
		helper.leftToRight(descriptionAdapter.getNode(), helper.contentX, y, helper.remainingWidthLeft(x), 15);
	}

	/**
	 * Exposes the selector's own value property, so setting it from outside changes the visible
	 * selection.
	 */
	public ObjectProperty<Security> selectedSecurityProperty() {
		return selector.valueProperty();
	}

	public ObjectProperty<Quote> quoteProperty() {
		return quote;
	}

	public void setQuote(Quote quote) {
		this.quote.set(quote);
	}
}
