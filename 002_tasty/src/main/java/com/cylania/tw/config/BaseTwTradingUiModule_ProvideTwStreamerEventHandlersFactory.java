/*
 * Gathers thirteen streamer objects, twelve message handlers and the quote alert streamer, and
 * hands them to BaseTwTradingUiModule.provideTwStreamerEventHandlers, which returns one Set of
 * TwStreamerEventHandler. Each constructor parameter is a provider for one type. get() asks every
 * provider once, in a fixed order, and passes the results on positionally in that order. Which
 * objects end up in the set, and how, is decided by the module method; this factory only rejects a
 * null set. The binding carries singleton metadata, but the factory keeps nothing between calls,
 * so each get() here calls the module method again.
 */
package com.cylania.tw.config;

import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.ComplexOrderMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.LastAccountStateHandler;
import com.cylania.tw.streamer.MessageToAccountHandler;
import com.cylania.tw.streamer.MessageToGlobalHandler;
import com.cylania.tw.streamer.MessageToUserHandler;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Set;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata()
@DaggerGenerated
public final class BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory implements Factory<Set<TwStreamerEventHandler>> {
  /**
   * All thirteen providers are stored but not asked until get(), so creating this factory builds
   * no handler.
   */
  private final Provider<OrderMessageHandler> orderMessageHandlerProvider;
  private final Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider;
  private final Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider;
  private final Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider;
  private final Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;
  private final Provider<LastAccountStateHandler> lastAccountStateHandlerProvider;
  private final Provider<PublicWatchlistsMessageHandler> publicWatchlistsMessageHandlerProvider;
  /**
   * Unlike its neighbours, this provider's type is TwQuoteAlertStreamer rather than a handler
   * class. It still reaches the module method like the rest, as the eighth argument.
   */
  private final Provider<TwQuoteAlertStreamer> quoteAlertStreamerProvider;
  private final Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider;
  private final Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;
  private final Provider<MessageToAccountHandler> messageToAccountHandlerProvider;
  private final Provider<MessageToUserHandler> messageToUserHandlerProvider;
  private final Provider<MessageToGlobalHandler> messageToGlobalHandlerProvider;

  /**
   * The parameter order here is repeated in create(), get() and provideTwStreamerEventHandlers and
   * must match across all four. Every type is distinct, so a mismatch does not compile. Adding a
   * handler means adding its provider in the same slot in each of them.
   */
  public BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory(Provider<OrderMessageHandler> orderMessageHandlerProvider,
      Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider,
      Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider,
      Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider,
      Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider,
      Provider<LastAccountStateHandler> lastAccountStateHandlerProvider,
      Provider<PublicWatchlistsMessageHandler> publicWatchlistsMessageHandlerProvider,
      Provider<TwQuoteAlertStreamer> quoteAlertStreamerProvider,
      Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider,
      Provider<MessageToAccountHandler> messageToAccountHandlerProvider,
      Provider<MessageToUserHandler> messageToUserHandlerProvider,
      Provider<MessageToGlobalHandler> messageToGlobalHandlerProvider) {
    this.orderMessageHandlerProvider = orderMessageHandlerProvider;
    this.complexOrderMessageHandlerProvider = complexOrderMessageHandlerProvider;
    this.currentPositionMessageHandlerProvider = currentPositionMessageHandlerProvider;
    this.tradingStatusMessageHandlerProvider = tradingStatusMessageHandlerProvider;
    this.accountBalanceMessageHandlerProvider = accountBalanceMessageHandlerProvider;
    this.lastAccountStateHandlerProvider = lastAccountStateHandlerProvider;
    this.publicWatchlistsMessageHandlerProvider = publicWatchlistsMessageHandlerProvider;
    this.quoteAlertStreamerProvider = quoteAlertStreamerProvider;
    this.underlyingYearGainSummaryMessageHandlerProvider = underlyingYearGainSummaryMessageHandlerProvider;
    this.orderChainMessageHandlerProvider = orderChainMessageHandlerProvider;
    this.messageToAccountHandlerProvider = messageToAccountHandlerProvider;
    this.messageToUserHandlerProvider = messageToUserHandlerProvider;
    this.messageToGlobalHandlerProvider = messageToGlobalHandlerProvider;
  }

  /**
   * Every call asks all thirteen providers. Any handler whose own binding is unscoped is therefore
   * built afresh each time this runs.
   */
  @Override
  public Set<TwStreamerEventHandler> get() {
    // The values go straight into the static method in the order of its parameters. If any
    // provider throws, no set is built.
    return provideTwStreamerEventHandlers(orderMessageHandlerProvider.get(), complexOrderMessageHandlerProvider.get(), currentPositionMessageHandlerProvider.get(), tradingStatusMessageHandlerProvider.get(), accountBalanceMessageHandlerProvider.get(), lastAccountStateHandlerProvider.get(), publicWatchlistsMessageHandlerProvider.get(), quoteAlertStreamerProvider.get(), underlyingYearGainSummaryMessageHandlerProvider.get(), orderChainMessageHandlerProvider.get(), messageToAccountHandlerProvider.get(), messageToUserHandlerProvider.get(), messageToGlobalHandlerProvider.get());
  }

  /**
   * Only wraps the constructor. No provider is asked and nothing is built until get().
   */
  public static BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory create(Provider<OrderMessageHandler> orderMessageHandlerProvider,
      Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider,
      Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider,
      Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider,
      Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider,
      Provider<LastAccountStateHandler> lastAccountStateHandlerProvider,
      Provider<PublicWatchlistsMessageHandler> publicWatchlistsMessageHandlerProvider,
      Provider<TwQuoteAlertStreamer> quoteAlertStreamerProvider,
      Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider,
      Provider<MessageToAccountHandler> messageToAccountHandlerProvider,
      Provider<MessageToUserHandler> messageToUserHandlerProvider,
      Provider<MessageToGlobalHandler> messageToGlobalHandlerProvider) {
    return new BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory(orderMessageHandlerProvider, complexOrderMessageHandlerProvider, currentPositionMessageHandlerProvider, tradingStatusMessageHandlerProvider, accountBalanceMessageHandlerProvider, lastAccountStateHandlerProvider, publicWatchlistsMessageHandlerProvider, quoteAlertStreamerProvider, underlyingYearGainSummaryMessageHandlerProvider, orderChainMessageHandlerProvider, messageToAccountHandlerProvider, messageToUserHandlerProvider, messageToGlobalHandlerProvider);
  }

  /**
   * Takes handlers that already exist, for callers holding instances rather than providers. It
   * forwards them to the module method in the same thirteen positions. checkNotNullFromProvides
   * throws if that method returns a null set, though an empty set would pass.
   */
  public static Set<TwStreamerEventHandler> provideTwStreamerEventHandlers(OrderMessageHandler orderMessageHandler, ComplexOrderMessageHandler complexOrderMessageHandler, CurrentPositionMessageHandler currentPositionMessageHandler, TradingStatusMessageHandler tradingStatusMessageHandler, AccountBalanceMessageHandler accountBalanceMessageHandler, LastAccountStateHandler lastAccountStateHandler, PublicWatchlistsMessageHandler publicWatchlistsMessageHandler, TwQuoteAlertStreamer quoteAlertStreamer, UnderlyingYearGainSummaryMessageHandler underlyingYearGainSummaryMessageHandler, OrderChainMessageHandler orderChainMessageHandler, MessageToAccountHandler messageToAccountHandler, MessageToUserHandler messageToUserHandler, MessageToGlobalHandler messageToGlobalHandler) {
    return Preconditions.checkNotNullFromProvides(BaseTwTradingUiModule.provideTwStreamerEventHandlers(orderMessageHandler, complexOrderMessageHandler, currentPositionMessageHandler, tradingStatusMessageHandler, accountBalanceMessageHandler, lastAccountStateHandler, publicWatchlistsMessageHandler, quoteAlertStreamer, underlyingYearGainSummaryMessageHandler, orderChainMessageHandler, messageToAccountHandler, messageToUserHandler, messageToGlobalHandler));
  }
}
