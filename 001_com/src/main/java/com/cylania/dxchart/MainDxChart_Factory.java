/*
 * Builds MainDxChart instances from sixteen providers, one for each constructor argument. get()
 * asks every provider for a value at call time, in constructor-argument order, and passes the
 * values to newInstance, so each call yields a new chart and the providers decide which
 * dependencies are shared. create wraps providers in a factory without reading them, and
 * newInstance takes ready values and skips the providers altogether. Because building a chart
 * starts loading and registers observers, every get() call has those effects too.
 */
package com.cylania.dxchart;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.messagecenter.MessageCenterNotifier;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.WrappedRequestState;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Implements Factory<MainDxChart>, so an injection graph can call get() wherever a MainDxChart is
 * needed; no instance is cached.
 */
public final class MainDxChart_Factory implements Factory<MainDxChart> {
    /**
     * Supplies the controller whose selected-security property the chart binds to.
     */
    private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    /**
     * Supplies the pending chart-factory request; a new chart starts building from it in its
     * constructor.
     */
    private final Provider<WrappedRequestState<TwMainChartFactory>> dxChartFactoryLazyProvider;

    /**
     * Supplies the chart event bus whose save and load requests each chart observes.
     */
    private final Provider<DxChartEventBus> eventBusProvider;

    /**
     * Supplies local preferences, which the chart passes to its superclass.
     */
    private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

    /**
     * Supplies the executor, which the chart passes to its superclass.
     */
    private final Provider<ExecutorService> executorProvider;

    /**
     * Supplies the notifier that shows one message per triggered alert.
     */
    private final Provider<MessageCenterNotifier> messageCenterNotifierProvider;

    /**
     * Supplies the desktop bus that receives the show-main-chart request when an alert message is
     * clicked.
     */
    private final Provider<DesktopEventBus> desktopEventBusProvider;

    /**
     * Supplies the sound manager that plays once per triggered alert.
     */
    private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

    /**
     * This provider and the next four supply trading collaborators that the chart passes straight
     * to its superclass.
     */
    private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

    private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

    private final Provider<OrderEntryController> orderEntryControllerProvider;

    private final Provider<OrderEntryService> orderEntryServiceProvider;

    /**
     * Supplies a supplier rather than preferences: the chart calls get() on it once in its
     * constructor, so each new chart involves two lookups, first from this provider and then from
     * the supplier.
     */
    private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

    /**
     * Supplies the cancel-warning service, which is passed to the superclass with the trading
     * collaborators.
     */
    private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

    /**
     * Supplies the factory that each chart later uses to build an auto-save manager for its
     * current chart.
     */
    private final Provider<MainPreferenceAutoSaveSettingsManager.Factory> mainPreferenceAutoSaveSettingsManagerFactoryProvider;

    /**
     * Only stores the providers; none of them is read until get() is called.
     */
    public MainDxChart_Factory(Provider<SelectedSecurityController> selectedSecurityControllerProvider,
                               Provider<WrappedRequestState<TwMainChartFactory>> dxChartFactoryLazyProvider,
                               Provider<DxChartEventBus> eventBusProvider,
                               Provider<LocalDesktopPreferences> desktopPreferencesProvider,
                               Provider<ExecutorService> executorProvider,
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
                               Provider<MainPreferenceAutoSaveSettingsManager.Factory> mainPreferenceAutoSaveSettingsManagerFactoryProvider) {
        this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
        this.dxChartFactoryLazyProvider = dxChartFactoryLazyProvider;
        this.eventBusProvider = eventBusProvider;
        this.desktopPreferencesProvider = desktopPreferencesProvider;
        this.executorProvider = executorProvider;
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
        this.mainPreferenceAutoSaveSettingsManagerFactoryProvider = mainPreferenceAutoSaveSettingsManagerFactoryProvider;
    }

    @Override
    public MainDxChart get() {
        // Each call reads all sixteen providers again, so a provider that returns new objects
        // gives each chart its own copies, while a provider that returns one shared object lets
        // charts share it.
        return newInstance(
                selectedSecurityControllerProvider.get(),
                dxChartFactoryLazyProvider.get(),
                eventBusProvider.get(),
                desktopPreferencesProvider.get(),
                executorProvider.get(),
                messageCenterNotifierProvider.get(),
                desktopEventBusProvider.get(),
                soundEffectsManagerProvider.get(),
                unifiedAccountsManagerProvider.get(),
                positionEntriesMapManagerProvider.get(),
                orderStatusesManagerProvider.get(),
                orderEntryControllerProvider.get(),
                orderEntryServiceProvider.get(),
                remoteDesktopPreferencesProvider.get(),
                warningCancelOrderServiceProvider.get(),
                mainPreferenceAutoSaveSettingsManagerFactoryProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; the providers are stored and not read.
     */
    public static MainDxChart_Factory create(Provider<SelectedSecurityController> selectedSecurityControllerProvider,
                                             Provider<WrappedRequestState<TwMainChartFactory>> dxChartFactoryLazyProvider,
                                             Provider<DxChartEventBus> eventBusProvider,
                                             Provider<LocalDesktopPreferences> desktopPreferencesProvider,
                                             Provider<ExecutorService> executorProvider,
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
                                             Provider<MainPreferenceAutoSaveSettingsManager.Factory> mainPreferenceAutoSaveSettingsManagerFactoryProvider) {
        return new MainDxChart_Factory(
                selectedSecurityControllerProvider,
                dxChartFactoryLazyProvider,
                eventBusProvider,
                desktopPreferencesProvider,
                executorProvider,
                messageCenterNotifierProvider,
                desktopEventBusProvider,
                soundEffectsManagerProvider,
                unifiedAccountsManagerProvider,
                positionEntriesMapManagerProvider,
                orderStatusesManagerProvider,
                orderEntryControllerProvider,
                orderEntryServiceProvider,
                remoteDesktopPreferencesProvider,
                warningCancelOrderServiceProvider,
                mainPreferenceAutoSaveSettingsManagerFactoryProvider);
    }

    /**
     * Builds a chart from ready values; the last parameter is typed Object and cast to
     * MainPreferenceAutoSaveSettingsManager.Factory, so a value of another type fails with
     * ClassCastException at run time rather than at compile time.
     */
    public static MainDxChart newInstance(SelectedSecurityController selectedSecurityController,
                                          WrappedRequestState<TwMainChartFactory> dxChartFactoryLazy,
                                          DxChartEventBus eventBus,
                                          LocalDesktopPreferences desktopPreferences,
                                          ExecutorService executor,
                                          MessageCenterNotifier messageCenterNotifier,
                                          DesktopEventBus desktopEventBus,
                                          SoundEffectsManager soundEffectsManager,
                                          UnifiedAccountsManager unifiedAccountsManager,
                                          UnderlyingPositionEntriesMapManager positionEntriesMapManager,
                                          UnderlyingWorkingOrderStatusesManager orderStatusesManager,
                                          OrderEntryController orderEntryController,
                                          OrderEntryService orderEntryService,
                                          Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
                                          WarningCancelOrderService warningCancelOrderService,
                                          Object mainPreferenceAutoSaveSettingsManagerFactory) {
        // Constructing the chart starts loading the chart factory and registers its observers, so
        // this call does more than return an object.
        return new MainDxChart(selectedSecurityController,
                dxChartFactoryLazy,
                eventBus,
                desktopPreferences,
                executor,
                messageCenterNotifier,
                desktopEventBus,
                soundEffectsManager,
                unifiedAccountsManager,
                positionEntriesMapManager,
                orderStatusesManager,
                orderEntryController,
                orderEntryService,
                remoteDesktopPreferences,
                warningCancelOrderService,
                (MainPreferenceAutoSaveSettingsManager.Factory) mainPreferenceAutoSaveSettingsManagerFactory);
    }
}
