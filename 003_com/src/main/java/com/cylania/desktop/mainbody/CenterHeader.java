/*
 * Builds the header strip of the trading window: a symbol search box, then quote readouts (IV
 * rank, last price and size, change, bid, ask, bid/ask size, volume), a description area and an
 * Accounts toggle. The constructor binds every quote readout to the selected underlying quote, so
 * they all refresh together when the selection changes. layoutChildren places the children left to
 * right at fixed widths, pins the Accounts label to the right edge and gives the description
 * whatever lies between. The toggle's state is tied both ways to a remote preference, and the
 * local side-bar preference forces a re-layout.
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
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiStockQuote;
import tasty.ui.boule.UiUnderlyingQuote;

public class CenterHeader extends Region {
   public static final String CSS_CLASS = "main-brokerage-header";
   public static final String LABEL_CSS_CLASS = "main-brokerage-header-quote-label";
   public static final double SYMBOL_SEARCH_WIDTH = 99;

   private final SymbolSearch symbolSearchField;
   private final FxBouleAdapter<Quote, PlainText> ivRank = FxBoule.textNumeric((UiBouleBaseField) UiUnderlyingQuote.IV_RANK);
   private final QuotePriceExchangeText lastPriceText = new QuotePriceExchangeText(UiQuoteDirection.LAST_PRICE_WITH_EXCHANGE);
   private final FxBouleAdapter<Quote, PlainText> lastSize = FxBoule.text(
           NodeUtil.addStyleClass(new PlainText(), "numeric-left-align", "main-brokerage-header-last-size"),
           UiQuote.LAST_SIZE);
   private final FxBouleAdapter.Direction<Quote, PlainText> change = FxBoule.directionText(UiQuoteDirection.NET_CHANGE);
   /**
    * Built in the constructor rather than here because they need the injected StartOrderHelper,
    * which field initializers cannot reach; bidLabel and askLabel wrap them and so follow.
    */
   private final QuotePriceExchangeText.StartStock bidText;
   private final QuotePriceExchangeText.StartStock askText;
   private final QuoteBidAskSizeText bidAskSizeText = new QuoteBidAskSizeText();
   private final FxBouleAdapter<Quote, PlainText> volume = FxBoule.textNumeric((UiBouleBaseField) UiQuote.VOLUME);
   private final FxBouleAdapter<Quote, Label> symbolDescription = FxBoule.label(UiQuote.DESCRIPTION);
   private final SimpleVerticalLabeled ivRankLabel = NodeUtil.addStyleClass(
           new SimpleVerticalLabeled("IV Rank", ivRank.getNode()),
           LABEL_CSS_CLASS);
   private final SimpleVerticalLabeled lastPriceLabel = NodeUtil.addStyleClass(
           new SimpleVerticalLabeled("Last X", lastPriceText),
           LABEL_CSS_CLASS);
   private final SimpleVerticalLabeled lastSizeLabel = new SimpleVerticalLabeled("Size", lastSize.getNode());
   private final SimpleVerticalLabeled changeLabel = NodeUtil.addStyleClass(
           new SimpleVerticalLabeled("Chg", change.getNode()),
           LABEL_CSS_CLASS);
   private final SimpleVerticalLabeled bidLabel;
   private final SimpleVerticalLabeled askLabel;
   private final SimpleVerticalLabeled bidAskSizeLabel = NodeUtil.addStyleClass(
           new SimpleVerticalLabeled("Size", bidAskSizeText),
           LABEL_CSS_CLASS);
   private final SimpleVerticalLabeled volumeLabel = NodeUtil.addStyleClass(
           new SimpleVerticalLabeled("Volume", volume.getNode()),
           LABEL_CSS_CLASS);
   private final SimpleVerticalLabeled descriptionLabel = NodeUtil.addStyleClass(
           new SimpleVerticalLabeled("", symbolDescription.getNode()),
           "main-brokerage-header-symbol-details");
   private final Label lendabilityLabel = NodeUtil.addStyleClass(
           new Label(),
           "main-brokerage-header-lendability-text");
   private final CollapsibleToggleButton accountToggleButton = CollapsibleToggleButton.collapseDown();
   private final Label accountsLabel = NodeUtil.addStyleClass(
           new Label("Accounts", accountToggleButton),
           "main-brokerage-header-accounts-label");
   /**
    * Writes the quote's exchange field into the caption of descriptionLabel, so the caption shows
    * the exchange while the label's graphic shows the description.
    */
   private final FxBouleAdapter<Quote, SimpleVerticalLabeled> exchangeRenderer = new FxBouleAdapter<>(
           descriptionLabel,
           descriptionLabel::setText);
   /**
    * Writes the stock quote's lendability field into a separate label that layoutChildren
    * positions over the description area.
    */
   private final FxBouleAdapter<Quote, Label> lendabilityRenderer = new FxBouleAdapter<>(
           lendabilityLabel,
           lendabilityLabel::setText);
   /**
    * Read by layoutChildren to choose the right-hand inset of the Accounts label.
    */
   private final BooleanPreference sideBarExpanded;

   /**
    * Fixed column widths used by layoutChildren; EXCHANGE_WIDTH serves there as a step size and an
    * offset, not as the width of any child.
    */
   public static final double IV_RANK_WIDTH = 50;
   public static final double LAST_SIZE_WIDTH = 50;
   public static final double BID_ASK_SIZE_WIDTH = 70;
   public static final double VOLUME_WIDTH = 50;
   public static final double CHANGE_WIDTH = 80;
   public static final double EXCHANGE_WIDTH = 60;

   @Inject
   public CenterHeader(SelectedSecurityController selectedSecurityController, StartOrderHelper startOrderHelper,
                       Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
                       LocalDesktopPreferences localDesktopPreferences, Provider<SymbolSearch> symbolSearchProvider) {
      symbolSearchField = symbolSearchProvider.get();
      QaAutomationUtil.withAutomationId(symbolSearchField.getTextField(), CenterHeaderViewIdentifier.SYMBOL_SEARCH_FIELD);
      // Every quote readout below binds its source to this one property, so all of them switch
      // together when the selected underlying changes.
      ReadOnlyProperty<UnderlyingQuote> quoteProperty = selectedSecurityController.selectedUnderlyingQuoteProperty();
      symbolDescription.sourceProperty().bind(quoteProperty);
      TooltipUtil.setupTooltip(symbolDescription.getNode());
      ivRank.sourceProperty().bind(quoteProperty);
      lastPriceText.sourceProperty().bind(quoteProperty);
      lastSize.sourceProperty().bind(quoteProperty);
      change.sourceProperty().bind(quoteProperty);
      volume.sourceProperty().bind(quoteProperty);
      // These two adapters are built from a bare node and setter, so they get their field here;
      // the FxBoule factory methods used for the other readouts take theirs up front.
      exchangeRenderer.setField(UiQuote.EXCHANGE);
      exchangeRenderer.sourceProperty().bind(quoteProperty);
      lendabilityRenderer.setField(UiStockQuote.LENDABILITY);
      lendabilityRenderer.sourceProperty().bind(quoteProperty);
      // Turned on for the price and change columns, whose widths layoutChildren fixes at 90 and
      // 80.
      lastPriceLabel.setResizeFontToFit(true);
      changeLabel.setResizeFontToFit(true);
      bidText = QaAutomationUtil.withAutomationId(
              new QuotePriceExchangeText.StartStock(UiQuoteDirection.BID_WITH_EXCHANGE, Action.BID, startOrderHelper),
              CenterHeaderViewIdentifier.START_SELL_BID_BUTTON);
      bidText.sourceProperty().bind(quoteProperty);
      bidLabel = NodeUtil.addStyleClass(
              new SimpleVerticalLabeled("Bid X", bidText),
              LABEL_CSS_CLASS);
      bidLabel.setResizeFontToFit(true);
      askText = QaAutomationUtil.withAutomationId(
              new QuotePriceExchangeText.StartStock(UiQuoteDirection.ASK_WITH_EXCHANGE, Action.ASK, startOrderHelper),
              CenterHeaderViewIdentifier.START_BUY_ASK_BUTTON);
      askText.sourceProperty().bind(quoteProperty);
      bidAskSizeText.sourceProperty().bind(quoteProperty);
      askLabel = NodeUtil.addStyleClass(
              new SimpleVerticalLabeled("Ask X", askText),
              LABEL_CSS_CLASS);
      askLabel.setResizeFontToFit(true);
      // Two-way binding: toggling the button updates showAccountSummary in the remote preferences,
      // and a change to that preference collapses or expands the button.
      accountToggleButton.collapsedProperty().bindBidirectional(
              remoteDesktopPreferences.get().mainLayout.showAccountSummary.fxProperty());
      sideBarExpanded = localDesktopPreferences.tradingWindow.sideBarExpanded;
      // layoutChildren reads this preference for the Accounts label inset, so a change has to
      // request a new layout pass.
      sideBarExpanded.valueProperty().addListener((observable, oldValue, newValue) -> requestLayout());
      // Children are painted in this order, so lendabilityLabel, added after descriptionLabel,
      // draws on top of it where layoutChildren makes them overlap.
      getChildren().addAll(
              symbolSearchField,
              ivRankLabel,
              lastPriceLabel,
              lastSizeLabel,
              changeLabel,
              bidLabel,
              askLabel,
              bidAskSizeLabel,
              volumeLabel,
              descriptionLabel,
              lendabilityLabel,
              accountsLabel);
   }

   /**
    * Exposes the toggle button's selected state read-only; callers cannot change it through this
    * property.
    */
   public ReadOnlyBooleanProperty showAccountsBinding() {
      return accountToggleButton.selectedProperty();
   }

   @Override
   protected void layoutChildren() {
      // Each child spans the full height; only x moves, advancing by fixed steps from left to
      // right.
      double height = getHeight();
      double width = getWidth();
      double top = 0;
      double x = 0;
      double symbolSearchWidth = SYMBOL_SEARCH_WIDTH;
      symbolSearchField.resizeRelocate(x, 0, symbolSearchWidth, height);
      x += symbolSearchWidth;
      double labelWidth = 90;
      // The IV rank column is 50 wide but x advances by EXCHANGE_WIDTH (60), leaving a 10-pixel
      // gap: x goes from 99 to 159.
      ivRankLabel.resizeRelocate(x, 0, IV_RANK_WIDTH, height);
      x += EXCHANGE_WIDTH;
      lastPriceLabel.resizeRelocate(x, 0, labelWidth, height);
      x += labelWidth + 3;
      lastSizeLabel.resizeRelocate(x, 0, LAST_SIZE_WIDTH, height);
      x += LAST_SIZE_WIDTH;
      // Change is 80 wide but x advances by labelWidth (90). Traced through, bid starts at 392,
      // ask at 492, bid/ask size at 592, volume at 672, and x ends at 732.
      changeLabel.resizeRelocate(x, 0, CHANGE_WIDTH, height);
      x += labelWidth;
      bidLabel.resizeRelocate(x, 0, labelWidth, height);
      x += labelWidth + 10;
      askLabel.resizeRelocate(x, 0, labelWidth, height);
      x += labelWidth + 10;
      bidAskSizeLabel.resizeRelocate(x, 0, BID_ASK_SIZE_WIDTH, height);
      x += BID_ASK_SIZE_WIDTH + 10;
      volumeLabel.resizeRelocate(x, 0, VOLUME_WIDTH, height);
      x += VOLUME_WIDTH + 10;
      double accountsLabelWidth = accountsLabel.prefWidth(height);
      // The Accounts label sits flush right when the side bar is expanded and 20 pixels in
      // otherwise; with width 1200 and preferred width 80 it starts at 1120 expanded or 1100
      // collapsed.
      double accountsLabelX = width - accountsLabelWidth - (sideBarExpanded.get() ? 0 : 20);
      accountsLabel.resizeRelocate(accountsLabelX, 0, accountsLabelWidth, height);
      // The description takes all the space between the end of the volume column (x = 732) and the
      // Accounts label.
      double symbolDetailsWidth = accountsLabelX - x;
      descriptionLabel.resizeRelocate(x, 0, symbolDetailsWidth, height);
      // The lendability label keeps its preferred size and starts EXCHANGE_WIDTH (60) right of the
      // description's left edge, at 792 in the trace above.
      lendabilityLabel.autosize();
      lendabilityLabel.relocate(x + EXCHANGE_WIDTH, 0);
   }
}
