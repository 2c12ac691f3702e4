/*
 * Supplies SymbolDetailView instances to Dagger through its Factory interface. The selection
 * controller and the two trading-sessions manager providers are captured at construction. Each
 * get() reads all three providers and hands the values to newInstance, which calls the @Inject
 * constructor of SymbolDetailView. create is a static equivalent of the constructor. newInstance
 * builds a view from dependencies the caller already holds.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SymbolDetailView_Factory implements Factory<SymbolDetailView> {
  /**
   * Read once per get(); the view binds to this controller's properties, so the controller it
   * returns should outlive the view.
   */
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  public SymbolDetailView_Factory(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.equitiesOvernightTradingSessionsManagerProvider = equitiesOvernightTradingSessionsManagerProvider;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
  }

  @Override
  public SymbolDetailView get() {
    // Builds a new view on every call; since the constructor registers listeners on the shared
    // controller and managers, each instance adds its own set of listeners.
    return newInstance(selectedSecurityControllerProvider.get(), equitiesOvernightTradingSessionsManagerProvider.get(), optionsTradingSessionsManagerProvider.get());
  }

  public static SymbolDetailView_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    return new SymbolDetailView_Factory(selectedSecurityControllerProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider);
  }

  public static SymbolDetailView newInstance(
      SelectedSecurityController selectedSecurityController,
      EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
      OptionsTradingSessionsManager optionsTradingSessionsManager) {
    // Argument order must match the SymbolDetailView constructor: controller first, then the
    // equities manager, then the options manager.
    return new SymbolDetailView(selectedSecurityController, equitiesOvernightTradingSessionsManager, optionsTradingSessionsManager);
  }
}
