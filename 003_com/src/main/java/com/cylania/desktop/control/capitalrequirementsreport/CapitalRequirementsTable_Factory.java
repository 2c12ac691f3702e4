package com.cylania.desktop.control.capitalrequirementsreport;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new table with a new controller lookup.
 */
public final class CapitalRequirementsTable_Factory implements Factory<CapitalRequirementsTable> {
  private final Provider<CapitalRequirementsController> capReqControllerProvider;

  private final Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider;

  public CapitalRequirementsTable_Factory(
      Provider<CapitalRequirementsController> capReqControllerProvider, 
      Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider) {
    this.capReqControllerProvider = capReqControllerProvider;
    this.checkboxTreeCellProvider = checkboxTreeCellProvider;
  }

  @Override
  public CapitalRequirementsTable get() {
    // The checkbox provider is passed on as a provider rather than resolved, because the table
    // needs a new cell for each checkbox column cell.
    return newInstance(
        capReqControllerProvider.get(),
        checkboxTreeCellProvider);
  }

  public static CapitalRequirementsTable_Factory create(
      Provider<CapitalRequirementsController> capReqControllerProvider, 
      Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider) {
    return new CapitalRequirementsTable_Factory(capReqControllerProvider, checkboxTreeCellProvider);
  }

  public static CapitalRequirementsTable newInstance(CapitalRequirementsController capReqController, 
      Provider<PortfolioCheckboxTreeCell> checkboxTreeCellProvider) {
    return new CapitalRequirementsTable(capReqController, checkboxTreeCellProvider);
  }
}
