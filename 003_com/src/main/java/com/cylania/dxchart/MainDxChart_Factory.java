/*
 * Builds MainDxChart instances for dependency injection. It holds sixteen providers, one for each
 * MainDxChart constructor argument. Each get() call pulls a value from every provider and hands
 * them, in constructor order, to newInstance. create wraps a set of providers in a new factory,
 * and newInstance builds a chart directly from values the caller already has. No provider is read
 * until get() runs, so building the factory itself touches none of the dependencies.
 */
package com.cylania.dxchart;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.messagecenter.MessageCenterNotifier;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.util.WrappedRequestState;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderstatus.WarningCancelOrderService;

public final class MainDxChart_Factory implements Factory<MainDxChart> {
  /**
   * Each provider field feeds exactly one MainDxChart constructor argument, in the order declared
   * here. The fields are final and are only read inside get().
   */
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  /**
   * The chart factory arrives wrapped in a WrappedRequestState, so MainDxChart receives the
   * wrapper around a TwMainChartFactory rather than the factory itself.
   */
  private final Provider<WrappedRequestState<TwMainChartFactory>> dxChartFactoryLazyProvider;

  private final Provider<DxChartEventBus> eventBusProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<MessageCenterNotifier> messageCenterNotifierProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  /**
   * This is two levels of indirection. get() on this provider yields a Supplier, and MainDxChart
   * receives that Supplier, not a RemoteDesktopPreferences. The preferences object is fetched only
   * when MainDxChart calls Supplier.get().
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  /**
   * This provides an assisted factory rather than a manager. MainPreferenceAutoSaveSettingsManager
   * takes a ChartController at create time, so MainDxChart builds the manager itself once it has a
   * controller to pass.
   */
  private final Provider<MainPreferenceAutoSaveSettingsManager.Factory> autoSaveSettingsManagerFactoryProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public MainDxChart_Factory(Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<WrappedRequestState<TwMainChartFactory>> dxChartFactoryLazyProvider,
      Provider<DxChartEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<MessageCenterNotifier> messageCenterNotifierProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<MainPreferenceAutoSaveSettingsManager.Factory> autoSaveSettingsManagerFactoryProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    // The constructor only stores the providers and checks none of them for null. A null provider
    // therefore surfaces as a NullPointerException at the first get(), not here.
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.dxChartFactoryLazyProvider = dxChartFactoryLazyProvider;
    this.eventBusProvider = eventBusProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.messageCenterNotifierProvider = messageCenterNotifierProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.soundEffectsManagerProvider = soundEffectsManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.autoSaveSettingsManagerFactoryProvider = autoSaveSettingsManagerFactoryProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public MainDxChart get() {
    // Every call asks all sixteen providers again and builds a new MainDxChart. Whether two charts
    // share a dependency depends on how each provider is bound, not on this method. Arguments go
    // through newInstance so that both construction paths build the chart the same way.
    return newInstance(selectedSecurityControllerProvider.get(), dxChartFactoryLazyProvider.get(), eventBusProvider.get(), desktopPreferencesProvider.get(), messageCenterNotifierProvider.get(), desktopEventBusProvider.get(), soundEffectsManagerProvider.get(), unifiedAccountsManagerProvider.get(), positionEntriesMapManagerProvider.get(), orderStatusesManagerProvider.get(), orderEntryControllerProvider.get(), orderEntryServiceProvider.get(), remoteDesktopPreferencesProvider.get(), warningCancelOrderServiceProvider.get(), autoSaveSettingsManagerFactoryProvider.get(), platformConfigurationManagerProvider.get());
  }

  /**
   * This is a static equivalent of the constructor, for code that wires factories together.
   */
  public static MainDxChart_Factory create(Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<WrappedRequestState<TwMainChartFactory>> dxChartFactoryLazyProvider,
      Provider<DxChartEventBus> eventBusProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<MessageCenterNotifier> messageCenterNotifierProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<MainPreferenceAutoSaveSettingsManager.Factory> autoSaveSettingsManagerFactoryProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    // Nothing is cached, so two create calls with the same providers give two independent
    // factories.
    return new MainDxChart_Factory(selectedSecurityControllerProvider, dxChartFactoryLazyProvider, eventBusProvider, desktopPreferencesProvider, messageCenterNotifierProvider, desktopEventBusProvider, soundEffectsManagerProvider, unifiedAccountsManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, orderEntryControllerProvider, orderEntryServiceProvider, remoteDesktopPreferencesProvider, warningCancelOrderServiceProvider, autoSaveSettingsManagerFactoryProvider, platformConfigurationManagerProvider);
  }

  /**
   * Builds a MainDxChart from ready values without any provider. The arguments are positional and
   * must follow the MainDxChart constructor's parameter order exactly.
   */
  public static MainDxChart newInstance(SelectedSecurityController selectedSecurityController,
      WrappedRequestState<TwMainChartFactory> dxChartFactoryLazy, DxChartEventBus eventBus,
      LocalDesktopPreferences desktopPreferences,
      MessageCenterNotifier messageCenterNotifier, DesktopEventBus desktopEventBus,
      SoundEffectsManager soundEffectsManager, UnifiedAccountsManager unifiedAccountsManager,
      UnderlyingPositionEntriesMapManager positionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager orderStatusesManager,
      OrderEntryController orderEntryController, OrderEntryService orderEntryService,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      WarningCancelOrderService warningCancelOrderService,
      MainPreferenceAutoSaveSettingsManager.Factory autoSaveSettingsManagerFactory,
      PlatformConfigurationManager platformConfigurationManager) {
    return new MainDxChart(selectedSecurityController, dxChartFactoryLazy, eventBus, desktopPreferences, messageCenterNotifier, desktopEventBus, soundEffectsManager, unifiedAccountsManager, positionEntriesMapManager, orderStatusesManager, orderEntryController, orderEntryService, remoteDesktopPreferences, warningCancelOrderService, autoSaveSettingsManagerFactory, platformConfigurationManager);
  }
}
