/*
 * Builds WatchlistSidebarView.Factory objects for Dagger from six injected providers. create only
 * stores the providers. get resolves three of them at once: the controller factory, the selected
 * security controller and the event bus. It passes the other three on as Provider objects, so the
 * sidebar factory can fetch table views, search fields and position helpers later, when it needs
 * them. newInstance does the construction itself and can also be called directly with already
 * resolved values.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

 /**
  * The Reusable scope lets Dagger hand out a Factory it built earlier instead of calling get
  * again, but it gives no guarantee of a single instance.
  */
 @ScopeMetadata("dagger.Reusable") @QualifierMetadata @DaggerGenerated
 public final class WatchlistSidebarView_Factory_Factory implements Factory<WatchlistSidebarView.Factory> {
    /**
     * Each provider is held unresolved here, so nothing is created until get or create's caller
     * asks for it.
     */
    private final Provider<WatchlistControllerFactory> controllerFactoryProvider;

    private final Provider<SymbolSearchField> symbolSearchFieldProvider;

    private final Provider<WatchlistTableView> watchlistTableViewProvider;

    private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    private final Provider<DesktopEventBus> desktopEventBusProvider;

    private final Provider<PositionHelper> positionHelperProvider;

    public WatchlistSidebarView_Factory_Factory(Provider<WatchlistControllerFactory> controllerFactoryProvider,
    Provider<SymbolSearchField> symbolSearchFieldProvider, Provider<WatchlistTableView> watchlistTableViewProvider,
    Provider<SelectedSecurityController> selectedSecurityControllerProvider,
    Provider<DesktopEventBus> desktopEventBusProvider, Provider<PositionHelper> positionHelperProvider) {
        this.controllerFactoryProvider = controllerFactoryProvider;
        this.symbolSearchFieldProvider = symbolSearchFieldProvider;
        this.watchlistTableViewProvider = watchlistTableViewProvider;
        this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
        this.desktopEventBusProvider = desktopEventBusProvider;
        this.positionHelperProvider = positionHelperProvider;
    }

    @Override
    public WatchlistSidebarView.Factory get() {
    // Only three providers are dereferenced at this point. The symbol search field, table view and
    // position helper providers go through whole, so the Factory can ask them for objects on
    // demand after this call returns.
    return newInstance(controllerFactoryProvider.get(), symbolSearchFieldProvider, watchlistTableViewProvider, selectedSecurityControllerProvider.get(), desktopEventBusProvider.get(), positionHelperProvider);
    }

    public static WatchlistSidebarView_Factory_Factory create(
    Provider<WatchlistControllerFactory> controllerFactoryProvider,
    Provider<SymbolSearchField> symbolSearchFieldProvider,
    Provider<WatchlistTableView> watchlistTableViewProvider,
    Provider<SelectedSecurityController> selectedSecurityControllerProvider,
    Provider<DesktopEventBus> desktopEventBusProvider,
    Provider<PositionHelper> positionHelperProvider) {
    return new WatchlistSidebarView_Factory_Factory(controllerFactoryProvider, symbolSearchFieldProvider, watchlistTableViewProvider, selectedSecurityControllerProvider, desktopEventBusProvider, positionHelperProvider);
    }

    /**
     * The parameter order must match the WatchlistSidebarView.Factory constructor, since the
     * values are passed straight through positionally.
     */
    public static WatchlistSidebarView.Factory newInstance(WatchlistControllerFactory controllerFactory,
        Provider<SymbolSearchField> symbolSearchFieldProvider, Provider<WatchlistTableView> watchlistTableViewProvider,
        SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus,
        Provider<PositionHelper> positionHelperProvider) {
    return new WatchlistSidebarView.Factory(controllerFactory, symbolSearchFieldProvider, watchlistTableViewProvider, selectedSecurityController, desktopEventBus, positionHelperProvider);
    }
 }
