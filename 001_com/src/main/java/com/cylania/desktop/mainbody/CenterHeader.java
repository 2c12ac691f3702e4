/*
 * Lays out the header strip with a symbol search box, a row of labelled quote values for the
 * selected underlying, its description with exchange and lendability text, and a right-aligned
 * Accounts toggle. In the constructor, every quote display is bound to the same selected
 * underlying quote property, so changing the selection updates them all together. layoutChildren
 * places the pieces left to right at fixed widths. The description gets whatever space remains
 * before the Accounts label, and that label's position depends on the local side-bar preference.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.CollapsibleToggleButton;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.quote.QuoteBidAskSizeText;
import com.cylania.desktop.control.quote.QuotePriceExchangeText;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.function.Supplier;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.CenterHeaderViewIdentifier;
import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiStockQuote;
import tasty.ui.boule.UiUnderlyingQuote;

import static com.cylania.javafx.util.NodeUtil.addStyleClass;

public class CenterHeader extends Region {

    public static final String CSS_CLASS = "main-brokerage-header";
    public static final String LABEL_CSS_CLASS = "main-brokerage-header-quote-label";

    public static final double SYMBOL_SEARCH_WIDTH = 99;
    private final SymbolSearch symbolSearchField;

    private final FxBouleAdapter<Quote, PlainText> ivRank = FxBoule.textNumeric(UiUnderlyingQuote.IV_RANK);
    private final QuotePriceExchangeText lastPriceText = new QuotePriceExchangeText(UiQuoteDirection.LAST_PRICE);
    private final FxBouleAdapter<Quote, PlainText> lastSize = FxBoule.text(addStyleClass(new PlainText(), "numeric-left-align",
            "main-brokerage-header-last-size"), UiQuote.LAST_SIZE);
    private final FxBouleAdapter.Direction<Quote, PlainText> change = FxBoule.directionText(UiQuoteDirection.NET_CHANGE);
    private final QuotePriceExchangeText.StartStock bidText;
    private final QuotePriceExchangeText.StartStock askText;
    private final QuoteBidAskSizeText bidAskSizeText = new QuoteBidAskSizeText();
    private final FxBouleAdapter<Quote, PlainText> volume = FxBoule.textNumeric(UiQuote.VOLUME);

    /**
     * Its node is the content of descriptionLabel, whose own text is set by exchangeRenderer, so
     * the exchange and the description share one labelled cell.
     */
    private final FxBouleAdapter<Quote, Label> symbolDescription = FxBoule.label(UiQuote.DESCRIPTION);

    private final SimpleVerticalLabeled ivRankLabel = addStyleClass(new SimpleVerticalLabeled("IV Rank", ivRank.getNode()), LABEL_CSS_CLASS);
    private final SimpleVerticalLabeled lastPriceLabel = addStyleClass(new SimpleVerticalLabeled("Last", lastPriceText), LABEL_CSS_CLASS);
    private final SimpleVerticalLabeled lastSizeLabel = new SimpleVerticalLabeled("Size", lastSize.getNode());
    private final SimpleVerticalLabeled changeLabel = addStyleClass(new SimpleVerticalLabeled("Chg", change.getNode()), LABEL_CSS_CLASS);

    private final SimpleVerticalLabeled bidLabel;
    private final SimpleVerticalLabeled askLabel;
    private final SimpleVerticalLabeled bidAskSizeLabel = addStyleClass(new SimpleVerticalLabeled("Size", bidAskSizeText), LABEL_CSS_CLASS);
    private final SimpleVerticalLabeled volumeLabel = addStyleClass(new SimpleVerticalLabeled("Volume", volume.getNode()), LABEL_CSS_CLASS);

    private final SimpleVerticalLabeled descriptionLabel = addStyleClass(new SimpleVerticalLabeled("", symbolDescription.getNode()), "main-brokerage-header-symbol-details");
    private final Label lendabilityLabel = addStyleClass(new Label(), "main-brokerage-header-lendability-text");

    private final CollapsibleToggleButton accountToggleButton = CollapsibleToggleButton.collapseDown();
    private final Label accountsLabel = addStyleClass(new Label("Accounts", accountToggleButton),
            "main-brokerage-header-accounts-label");

    /**
     * Both renderers get their field only in the constructor: the exchange goes into the
     * description cell's label text, and the lendability goes into its own label.
     */
    private final FxBouleAdapter<Quote, SimpleVerticalLabeled> exchangeRenderer = new FxBouleAdapter<>(descriptionLabel, descriptionLabel::setText);
    private final FxBouleAdapter<Quote, Label> lendabilityRenderer = new FxBouleAdapter<>(lendabilityLabel, lendabilityLabel::setText);

    private final BooleanPreference sideBarExpanded;

    /**
     * Fixed column widths in pixels used by layoutChildren; the last price, bid and ask columns
     * use a local width of 90 instead.
     */
    public static final double IV_RANK_WIDTH = 50;
    public static final double LAST_SIZE_WIDTH = 50;
    public static final double BID_ASK_SIZE_WIDTH = 70;
    public static final double VOLUME_WIDTH = 50;
    public static final double CHANGE_WIDTH = 80;
    public static final double EXCHANGE_WIDTH = 60;

    @Inject
    public CenterHeader(SelectedSecurityController selectedSecurityController, StartOrderHelper startOrderHelper,
                        Supplier<RemoteDesktopPreferences> remoteDesktopPreferences, LocalDesktopPreferences localDesktopPreferences,
                        Provider<SymbolSearch> symbolSearchProvider) {
        symbolSearchField = symbolSearchProvider.get();
        QaAutomationUtil.withAutomationId(symbolSearchField.getTextField(), CenterHeaderViewIdentifier.SYMBOL_SEARCH_FIELD);

        final ReadOnlyProperty<UnderlyingQuote> quoteProperty = selectedSecurityController.selectedUnderlyingQuoteProperty();
        symbolDescription.sourceProperty().bind(quoteProperty);
        TooltipUtil.setupTooltip(symbolDescription.getNode());
        ivRank.sourceProperty().bind(quoteProperty);
        lastPriceText.sourceProperty().bind(quoteProperty);
        lastSize.sourceProperty().bind(quoteProperty);
        change.sourceProperty().bind(quoteProperty);

        volume.sourceProperty().bind(quoteProperty);
        exchangeRenderer.setField(UiQuote.EXCHANGE);
        exchangeRenderer.sourceProperty().bind(quoteProperty);
        lendabilityRenderer.setField(UiStockQuote.LENDABILITY);
        lendabilityRenderer.sourceProperty().bind(quoteProperty);

        lastPriceLabel.setResizeFontToFit(true);
        // The last price and change cells shrink their font to fit their fixed widths.
        changeLabel.setResizeFontToFit(true);

        // The bid and ask cells are built here rather than in a field initializer because they
        // need the injected StartOrderHelper; each gets an Action and an automation id.
        bidText = QaAutomationUtil.withAutomationId(new QuotePriceExchangeText.StartStock(UiQuoteDirection.BID, Action.BID, startOrderHelper),
                CenterHeaderViewIdentifier.START_SELL_BID_BUTTON);
        bidText.sourceProperty().bind(quoteProperty);
        bidLabel = addStyleClass(new SimpleVerticalLabeled("Bid", bidText), LABEL_CSS_CLASS);
        bidLabel.setResizeFontToFit(true);

        askText = QaAutomationUtil.withAutomationId(new QuotePriceExchangeText.StartStock(UiQuoteDirection.ASK, Action.ASK, startOrderHelper),
                CenterHeaderViewIdentifier.START_BUY_ASK_BUTTON);
        askText.sourceProperty().bind(quoteProperty);

        bidAskSizeText.sourceProperty().bind(quoteProperty);

        askLabel = addStyleClass(new SimpleVerticalLabeled("Ask", askText), LABEL_CSS_CLASS);
        askLabel.setResizeFontToFit(true);

        // Bidirectional, so toggling the button writes the remote preference and a changed
        // preference updates the button.
        accountToggleButton.collapsedProperty().bindBidirectional(remoteDesktopPreferences.get().mainLayout.showAccountSummary.fxProperty());

        sideBarExpanded = localDesktopPreferences.tradingWindow.sideBarExpanded;
        // layoutChildren reads this flag to offset the Accounts label, so a change must trigger a
        // new layout.
        sideBarExpanded.valueProperty().addListener((observable, oldValue, newValue) -> requestLayout());
        // Later children are drawn on top, so the lendability label, added after descriptionLabel,
        // is painted over the area the two share.
        getChildren().addAll(symbolSearchField, ivRankLabel, lastPriceLabel, lastSizeLabel, changeLabel, bidLabel, askLabel, bidAskSizeLabel, volumeLabel,
                descriptionLabel, lendabilityLabel, accountsLabel);
    }

    /**
     * Exposes the toggle's selected state read-only, separate from the collapsed state that is
     * bound to the preference.
     */
    public ReadOnlyBooleanProperty showAccountsBinding() {
        return accountToggleButton.selectedProperty();
    }

    @Override
    protected void layoutChildren() {
        // Worked example with width 1200 and an 80 pixel Accounts label: search 0 to 99, IV rank
        // at 99, last at 159, size at 252, change at 302, bid at 392, ask at 492, bid/ask size at
        // 592, volume at 672, leaving x = 732 for the details.
        final double height = getHeight();
        final double width = getWidth();
        double x = 0;
        symbolSearchField.resizeRelocate(0, 0, SYMBOL_SEARCH_WIDTH, height);

        x += SYMBOL_SEARCH_WIDTH;
        final double labelWidth = 90;
        ivRankLabel.resizeRelocate(x, 0, IV_RANK_WIDTH, height);

        // Gaps of 10 follow IV rank, bid, ask, bid/ask size and volume, and a gap of 3 follows
        // last price.
        x += (IV_RANK_WIDTH + 10);
        lastPriceLabel.resizeRelocate(x, 0, labelWidth, height);

        x += (labelWidth + 3);
        lastSizeLabel.resizeRelocate(x, 0, LAST_SIZE_WIDTH, height);

        x += LAST_SIZE_WIDTH;
        changeLabel.resizeRelocate(x, 0, CHANGE_WIDTH, height);

        // Advances by labelWidth (90) rather than CHANGE_WIDTH (80), so a 10 pixel gap follows the
        // change cell.
        x += labelWidth;
        bidLabel.resizeRelocate(x, 0, labelWidth, height);

        x += (labelWidth + 10);
        askLabel.resizeRelocate(x, 0, labelWidth, height);

        x += (labelWidth + 10);
        bidAskSizeLabel.resizeRelocate(x, 0, BID_ASK_SIZE_WIDTH, height);

        x += (BID_ASK_SIZE_WIDTH + 10);
        volumeLabel.resizeRelocate(x, 0, VOLUME_WIDTH, height);

        x += (VOLUME_WIDTH + 10);
        // Accounts label is right-aligned, leaving room when the side bar is collapsed
        final double accountsLabelWidth = accountsLabel.prefWidth(height);
        // With the side bar collapsed, the label moves 20 pixels further left, e.g. 1200 - 80 - 20
        // = 1100; when expanded it would sit at 1120.
        final double accountsLabelX = width - accountsLabelWidth - (sideBarExpanded.get() ? 0 : 20);
        accountsLabel.resizeRelocate(accountsLabelX, 0, accountsLabelWidth, height);

        // The description takes everything between x and the Accounts label, 1100 - 732 = 368 in
        // the example.
        final double symbolDetailsWidth = accountsLabelX - x;
        descriptionLabel.resizeRelocate(x, 0, symbolDetailsWidth, height);

        // Lendability keeps its preferred size and starts EXCHANGE_WIDTH past the description
        // cell's left edge, at 792 in the example, inside that cell's area.
        lendabilityLabel.autosize();
        lendabilityLabel.relocate(x + EXCHANGE_WIDTH, 0);
    }
}
