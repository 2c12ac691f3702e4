/*
 * Assisted-injection factory for BracketOrderButtonWrapper. It stores providers for the structure
 * tracker, bracket controller and bracket manager, and get combines a button supplied by the
 * caller with values fetched from those providers. It does not implement the Factory interface
 * itself; BracketOrderButtonWrapper_Factory_Impl adapts it to BracketOrderButtonWrapper.Factory.
 * create only stores the providers, and newInstance calls the wrapper's constructor directly.
 */
package com.cylania.desktop.trade.control;

import com.cylania.ui.orderEntry.StructureChangedTracker;

import javafx.scene.control.ButtonBase;

import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderButtonWrapper_Factory {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  public BracketOrderButtonWrapper_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.managerProvider = managerProvider;
  }

  public BracketOrderButtonWrapper get(ButtonBase button) {
    // All three providers are resolved again on every call, so each wrapper gets whatever the
    // bindings return at that moment; the button is passed through unchanged.
    return newInstance(button, structureChangedTrackerProvider.get(), bracketOrderEntryControllerProvider.get(), managerProvider.get());
  }

  public static BracketOrderButtonWrapper_Factory create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<BracketOrderEntryManager> managerProvider) {
    return new BracketOrderButtonWrapper_Factory(structureChangedTrackerProvider, bracketOrderEntryControllerProvider, managerProvider);
  }

  public static BracketOrderButtonWrapper newInstance(ButtonBase button,
      StructureChangedTracker structureChangedTracker,
      BracketOrderEntryController bracketOrderEntryController,
      BracketOrderEntryManager manager) {
    return new BracketOrderButtonWrapper(button, structureChangedTracker, bracketOrderEntryController, manager);
  }
}
