/*
 * Fills the injected fields of a CurveController from one Provider per field. create and the
 * constructor capture the fourteen providers; injectMembers then calls each provider's get() and
 * assigns the result straight to the package-private fields, which is why this class must sit in
 * the controller's package. The static inject methods each set a single field from a given
 * provider. Whether repeated injections receive the same object depends on how each provider is
 * scoped, not on this class.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager;
import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.curve.CurveDistributionState;
import com.cylania.ui.orderEntry.curve.CurveQuotePriceRangeState;
import com.cylania.ui.orderEntry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only its providers, so one instance can inject any number of controllers.
 */
public final class CurveController_MembersInjector implements MembersInjector<CurveController> {
  /**
   * Each provider field maps to the controller field with the same base name; the
   * CurveEarningsIndicatorController provider feeds curveEarningsIndicatorManager.
   */
  private final Provider<CurveScrollHelper> scrollHelperProvider;
  private final Provider<OrderEntryController> orderEntryControllerProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;
  private final Provider<CurveDistributionState> distributionStateProvider;
  private final Provider<CurveTicksState> ticksStateProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;
  private final Provider<CurveHoverHighlightManager> hoverHighlightManagerProvider;
  private final Provider<OptionLegsManager> optionLegsManagerProvider;
  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;
  private final Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider;
  private final Provider<CurveEarningsIndicatorController> curveEarningsIndicatorManagerProvider;
  private final Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

  /**
   * All fourteen parameter types are distinct, so passing the providers in the wrong order fails
   * to compile rather than crossing dependencies.
   */
  public CurveController_MembersInjector(
      Provider<CurveScrollHelper> scrollHelperProvider, 
      Provider<OrderEntryController> orderEntryControllerProvider, 
      Provider<AsyncTaskService> asyncTaskServiceProvider, 
      Provider<QuoteService> quoteServiceProvider, 
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider, 
      Provider<CurveDistributionState> distributionStateProvider, 
      Provider<CurveTicksState> ticksStateProvider, 
      Provider<CurveVisibleState> visibleStateProvider, 
      Provider<CurveHoverHighlightManager> hoverHighlightManagerProvider, 
      Provider<OptionLegsManager> optionLegsManagerProvider, 
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, 
      Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider, 
      Provider<CurveEarningsIndicatorController> curveEarningsIndicatorManagerProvider, 
      Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider) {  
    // These asserts run only with assertions enabled; without them a null provider is stored and
    // shows up later as a NullPointerException in injectMembers.
    assert scrollHelperProvider != null;
    this.scrollHelperProvider = scrollHelperProvider;
    assert orderEntryControllerProvider != null;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert orderEntryLoadingStateProvider != null;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    assert distributionStateProvider != null;
    this.distributionStateProvider = distributionStateProvider;
    assert ticksStateProvider != null;
    this.ticksStateProvider = ticksStateProvider;
    assert visibleStateProvider != null;
    this.visibleStateProvider = visibleStateProvider;
    assert hoverHighlightManagerProvider != null;
    this.hoverHighlightManagerProvider = hoverHighlightManagerProvider;
    assert optionLegsManagerProvider != null;
    this.optionLegsManagerProvider = optionLegsManagerProvider;
    assert unifiedAccountsManagerProvider != null;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    assert curveOffscreenIndicatorsManagerProvider != null;
    this.curveOffscreenIndicatorsManagerProvider = curveOffscreenIndicatorsManagerProvider;
    assert curveEarningsIndicatorManagerProvider != null;
    this.curveEarningsIndicatorManagerProvider = curveEarningsIndicatorManagerProvider;
    assert curveQuotePriceRangeStateProvider != null;
    this.curveQuotePriceRangeStateProvider = curveQuotePriceRangeStateProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it does nothing beyond
   * construction.
   */
  public static MembersInjector<CurveController> create(
      Provider<CurveScrollHelper> scrollHelperProvider, 
      Provider<OrderEntryController> orderEntryControllerProvider, 
      Provider<AsyncTaskService> asyncTaskServiceProvider, 
      Provider<QuoteService> quoteServiceProvider, 
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider, 
      Provider<CurveDistributionState> distributionStateProvider, 
      Provider<CurveTicksState> ticksStateProvider, 
      Provider<CurveVisibleState> visibleStateProvider, 
      Provider<CurveHoverHighlightManager> hoverHighlightManagerProvider, 
      Provider<OptionLegsManager> optionLegsManagerProvider, 
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, 
      Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider, 
      Provider<CurveEarningsIndicatorController> curveEarningsIndicatorManagerProvider, 
      Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider) {  
    return new CurveController_MembersInjector(scrollHelperProvider, orderEntryControllerProvider, asyncTaskServiceProvider, quoteServiceProvider, orderEntryLoadingStateProvider, distributionStateProvider, ticksStateProvider, visibleStateProvider, hoverHighlightManagerProvider, optionLegsManagerProvider, unifiedAccountsManagerProvider, curveOffscreenIndicatorsManagerProvider, curveEarningsIndicatorManagerProvider, curveQuotePriceRangeStateProvider);
  }

  @Override
  public void injectMembers(CurveController instance) {  
    // Fails fast with a message instead of a bare NullPointerException on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow field declaration order, and each get() runs now, so a provider that
    // builds new objects gives every injected controller its own dependency.
    instance.scrollHelper = scrollHelperProvider.get();
    instance.orderEntryController = orderEntryControllerProvider.get();
    instance.asyncTaskService = asyncTaskServiceProvider.get();
    instance.quoteService = quoteServiceProvider.get();
    // handleStrikeMatrix reads the underlying quote from this field, so it must be set before
    // initialize runs.
    instance.orderEntryLoadingState = orderEntryLoadingStateProvider.get();
    instance.distributionState = distributionStateProvider.get();
    // ticksState and visibleState must be assigned before CurveController.initialize, which
    // registers observers on both.
    instance.ticksState = ticksStateProvider.get();
    instance.visibleState = visibleStateProvider.get();
    instance.hoverHighlightManager = hoverHighlightManagerProvider.get();
    instance.optionLegsManager = optionLegsManagerProvider.get();
    instance.unifiedAccountsManager = unifiedAccountsManagerProvider.get();
    instance.curveOffscreenIndicatorsManager = curveOffscreenIndicatorsManagerProvider.get();
    // If the provider has not built it yet, this get() constructs
    // CurveEarningsIndicatorController, whose constructor subscribes to CurveVisibleState.
    instance.curveEarningsIndicatorManager = curveEarningsIndicatorManagerProvider.get();
    instance.curveQuotePriceRangeState = curveQuotePriceRangeStateProvider.get();
  }

  /**
   * Sets only scrollHelper; unlike injectMembers it does not check instance for null, so a null
   * instance throws a plain NullPointerException.
   */
  public static void injectScrollHelper(
      CurveController instance, Provider<CurveScrollHelper> scrollHelperProvider) {
    instance.scrollHelper = scrollHelperProvider.get();
  }

  /**
   * Like each setter below, it calls get() once and leaves every other field untouched.
   */
  public static void injectOrderEntryController(
      CurveController instance, Provider<OrderEntryController> orderEntryControllerProvider) {
    instance.orderEntryController = orderEntryControllerProvider.get();
  }

  public static void injectAsyncTaskService(
      CurveController instance, Provider<AsyncTaskService> asyncTaskServiceProvider) {
    instance.asyncTaskService = asyncTaskServiceProvider.get();
  }

  public static void injectQuoteService(
      CurveController instance, Provider<QuoteService> quoteServiceProvider) {
    instance.quoteService = quoteServiceProvider.get();
  }

  /**
   * Setting this alone is enough for getUnderlyingSecurity, which reads only this field.
   */
  public static void injectOrderEntryLoadingState(
      CurveController instance, Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    instance.orderEntryLoadingState = orderEntryLoadingStateProvider.get();
  }

  public static void injectDistributionState(
      CurveController instance, Provider<CurveDistributionState> distributionStateProvider) {
    instance.distributionState = distributionStateProvider.get();
  }

  /**
   * Replacing ticksState after initialize leaves the controller's observers on the old object and
   * its adapter pointed at the old one.
   */
  public static void injectTicksState(
      CurveController instance, Provider<CurveTicksState> ticksStateProvider) {
    instance.ticksState = ticksStateProvider.get();
  }

  /**
   * The same holds for visibleState: observers and the mode adapter stay attached to the instance
   * that was present during initialize.
   */
  public static void injectVisibleState(
      CurveController instance, Provider<CurveVisibleState> visibleStateProvider) {
    instance.visibleState = visibleStateProvider.get();
  }

  public static void injectHoverHighlightManager(
      CurveController instance, Provider<CurveHoverHighlightManager> hoverHighlightManagerProvider) {
    instance.hoverHighlightManager = hoverHighlightManagerProvider.get();
  }

  public static void injectOptionLegsManager(
      CurveController instance, Provider<OptionLegsManager> optionLegsManagerProvider) {
    instance.optionLegsManager = optionLegsManagerProvider.get();
  }

  public static void injectUnifiedAccountsManager(
      CurveController instance, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    instance.unifiedAccountsManager = unifiedAccountsManagerProvider.get();
  }

  public static void injectCurveOffscreenIndicatorsManager(
      CurveController instance, Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider) {
    instance.curveOffscreenIndicatorsManager = curveOffscreenIndicatorsManagerProvider.get();
  }

  /**
   * The provider type is CurveEarningsIndicatorController even though the field name ends in
   * Manager.
   */
  public static void injectCurveEarningsIndicatorManager(
      CurveController instance, Provider<CurveEarningsIndicatorController> curveEarningsIndicatorManagerProvider) {
    instance.curveEarningsIndicatorManager = curveEarningsIndicatorManagerProvider.get();
  }

  /**
   * The last per-field setter; curveQuotePriceRangeState is only handed out by the controller's
   * getter and is not read elsewhere in the controller.
   */
  public static void injectCurveQuotePriceRangeState(
      CurveController instance, Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider) {
    instance.curveQuotePriceRangeState = curveQuotePriceRangeStateProvider.get();
  }
}
