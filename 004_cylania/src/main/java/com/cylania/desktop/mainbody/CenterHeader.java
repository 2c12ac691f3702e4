/*
 * Quote header strip across the main window: a symbol search box, then labeled quote values (IV
 * rank, last, change, bid, ask, size, volume), a description area and an accounts toggle. Each
 * quote display binds to the selected underlying quote from SelectedSecurityManager, so changing
 * the selected security refreshes all of them at once. The bid and ask texts also get the order
 * entry and active trader controllers. layoutChildren lays the pieces out left to right at fixed
 * widths, pins the accounts label to the right edge and lets the description fill the gap.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.boule.UnderlyingQuoteField;
import com.cylania.desktop.control.CollapsibleToggleButton;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.quote.QuoteBidAskExchangeText;
import com.cylania.desktop.control.quote.QuoteBidAskSizeText;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.javafx.boule.control.BouleNumericDirectionText;
import com.cylania.javafx.boule.control.BouleText;
import com.cylania.javafx.boule.control.BouleTextRenderer;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import static com.cylania.javafx.util.NodeUtil.addStyleClass;

public class CenterHeader extends Region {
	public static final String CSS_CLASS = "main-brokerage-header";
	public static final String LABEL_CSS_CLASS = "main-brokerage-header-quote-label";

	/**
	 * Also serves as the x offset where the quote labels begin.
	 */
	public static final double SYMBOL_SEARCH_WIDTH = 99.0;

	private final SymbolSearch symbolSearchField = new SymbolSearch();

	private final BouleText<Quote> ivRank = addStyleClass(new BouleText<>(UnderlyingQuoteField.IV_RANK), "numeric-value");
	private final BouleNumericDirectionText<Quote> lastText = new BouleNumericDirectionText<>(QuoteField.LAST_PRICE);
	private final BouleNumericDirectionText<Quote> changeText = new BouleNumericDirectionText<>(QuoteField.NET_CHANGE);
	/**
	 * Assigned in the constructor, unlike the inline fields, because building them needs the
	 * controllers passed to it.
	 */
	private final QuoteBidAskExchangeText.StartStock bidText;
	private final QuoteBidAskExchangeText.StartStock askText;
	private final QuoteBidAskSizeText bidAskSizeText = new QuoteBidAskSizeText();
	private final BouleText<Quote> volume = addStyleClass(new BouleText<>(QuoteField.VOLUME), "numeric-value");
	private final BouleLabel<Quote> symbolDescriptionText = new BouleLabel<>(QuoteField.DESCRIPTION);

	private final SimpleVerticalLabeled ivRankLabel = addStyleClass(new SimpleVerticalLabeled("IV Rank", ivRank), LABEL_CSS_CLASS);
	private final SimpleVerticalLabeled lastLabel = addStyleClass(new SimpleVerticalLabeled("Last", lastText), LABEL_CSS_CLASS);
	private final SimpleVerticalLabeled changeLabel = addStyleClass(new SimpleVerticalLabeled("Chg", changeText), LABEL_CSS_CLASS);
	private final SimpleVerticalLabeled bidLabel;
	private final SimpleVerticalLabeled askLabel;
	private final SimpleVerticalLabeled bidAskSizeLabel = addStyleClass(new SimpleVerticalLabeled("Size", bidAskSizeText), LABEL_CSS_CLASS);
	private final SimpleVerticalLabeled volumeLabel = addStyleClass(new SimpleVerticalLabeled("Volume", volume), LABEL_CSS_CLASS);
	/**
	 * Starts with an empty title; exchangeRenderer below fills in its text.
	 */
	private final SimpleVerticalLabeled descriptionLabel = addStyleClass(new SimpleVerticalLabeled("", symbolDescriptionText), "main-brokerage-header-symbol-details");

	private final CollapsibleToggleButton accountToggleButton = CollapsibleToggleButton.collapseDown();
	private final Label accountsLabel = addStyleClass(new Label("Accounts", accountToggleButton), "main-brokerage-header-accounts-label");

	/**
	 * Renders a quote field into descriptionLabel's own text property, which is the title shown
	 * above the description.
	 */
	private final BouleTextRenderer<Quote> exchangeRenderer = new BouleTextRenderer<>(descriptionLabel, descriptionLabel.textProperty());
	private final SelectedSecurityManager selectedSecurityManager;

	public CenterHeader() {
		this(DesktopApp.TRADING_CONFIG.getSelectedSecurityManager(),
				DesktopApp.TRADING_CONFIG.getOrderEntryController(),
				DesktopApp.TRADING_CONFIG.getActiveTraderController(),
				DesktopApp.CONFIG.getDesktopPreferences());
	}
	public CenterHeader(SelectedSecurityManager selectedSecurityManager,
						OrderEntryController orderEntryController,
						ActiveTraderController activeTraderController,
						DesktopPreferences desktopPreferences)
	{
		this.selectedSecurityManager = selectedSecurityManager;

		ReadOnlyObjectProperty<UnderlyingQuote> quoteProperty = selectedSecurityManager.selectedUnderlyingQuoteProperty();
		symbolDescriptionText.sourceProperty().bind(quoteProperty);
		ivRank.sourceProperty().bind(quoteProperty);
		lastText.sourceProperty().bind(quoteProperty);
		changeText.sourceProperty().bind(quoteProperty);
		volume.sourceProperty().bind(quoteProperty);

		//create exchange binding, set to "Description"
		exchangeRenderer.setField(QuoteField.EXCHANGE);
		// The renderer shows the EXCHANGE field of the same selected quote as the description
		// label's title.
		exchangeRenderer.sourceProperty().bind(quoteProperty);

		bidText = new QuoteBidAskExchangeText.StartStock(QuoteField.BID, QuoteField.BID_EXCHANGE_CODE, Action.BID, orderEntryController, activeTraderController);
		bidText.sourceProperty().bind(quoteProperty);
		bidLabel = addStyleClass(new SimpleVerticalLabeled("Bid X", bidText), LABEL_CSS_CLASS);
		askText = new QuoteBidAskExchangeText.StartStock(QuoteField.ASK, QuoteField.ASK_EXCHANGE_CODE, Action.ASK, orderEntryController, activeTraderController);
		askText.sourceProperty().bind(quoteProperty);
		bidAskSizeText.sourceProperty().bind(quoteProperty);
		askLabel = addStyleClass(new SimpleVerticalLabeled("Ask X", askText), LABEL_CSS_CLASS);

		// Bidirectional: collapsing the toggle updates the showAccountSummary preference, and a
		// preference change updates the toggle.
		accountToggleButton.collapsedProperty().bindBidirectional(desktopPreferences.tradingWindow.showAccountSummary.valueProperty());

		// The order here only sets paint order; layoutChildren decides positions.
		getChildren().addAll(symbolSearchField, ivRankLabel, lastLabel, changeLabel, bidLabel, askLabel, bidAskSizeLabel, volumeLabel, descriptionLabel, accountsLabel);
	}
	/**
	 * Exposes the toggle's selected state, which is separate from the collapsed property bound to
	 * the preference.
	 */
	public ReadOnlyBooleanProperty showAccountsBinding() {
		return accountToggleButton.selectedProperty();
	}

	@Override protected void layoutChildren() {
		double height = getHeight();
		double width = getWidth();
		double top = 0;

		double x = 0;
		double symbolSearchWidth = SYMBOL_SEARCH_WIDTH;
		symbolSearchField.resizeRelocate(x, top, symbolSearchWidth, height);
		x += symbolSearchWidth;

		// Traced from x = 99: IV rank is 60 wide and x moves 70 to 169. Last, change, bid, ask and
		// size are each 90 wide with steps of 100, ending at 669. Volume is 60 wide and x moves
		// 80, so the description starts at 749.
		double labelWidth = 90;
		double smallerLabelWidth = 60;
		ivRankLabel.resizeRelocate(x, top, smallerLabelWidth, height);
		x += labelWidth - 20;
		lastLabel.resizeRelocate(x, top, labelWidth, height);
		x += labelWidth + 10;
		changeLabel.resizeRelocate(x, top, labelWidth, height);
		x += labelWidth + 10;
		bidLabel.resizeRelocate(x, top, labelWidth, height);
		x += labelWidth + 10;
		askLabel.resizeRelocate(x, top, labelWidth, height);
		x += labelWidth + 10;
		bidAskSizeLabel.resizeRelocate(x, top, labelWidth, height);
		x += labelWidth + 10;
		volumeLabel.resizeRelocate(x, top, smallerLabelWidth, height);
		x += labelWidth - 10;
		// The accounts label sits at its preferred width against the right edge; the description
		// gets what remains, e.g. a width of 1200 with a 100-wide accounts label leaves 1200 - 749
		// - 100 = 351.
		double accountsLabelWidth = accountsLabel.prefWidth(height);
		accountsLabel.resizeRelocate(width - accountsLabelWidth, top, accountsLabelWidth, height);
		double symbolDetailsWidth = width - x - accountsLabelWidth;
		descriptionLabel.resizeRelocate(x, top, symbolDetailsWidth, height);
	}
}
