/*
 * Supplies AnalysisControlEntryTable instances for Dagger. Each get() resolves the analysis
 * manager and the row factory. The AccountShapeView provider is passed to the table unresolved, so
 * the table can obtain account views when it needs them. newInstance accepts the row factory typed
 * as Object and casts it to AnalysisControlEntryTable.RowFactory.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.account.control.AccountShapeView;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisControlEntryTable_Factory implements Factory<AnalysisControlEntryTable> {
  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<AnalysisControlEntryTable.RowFactory> rowFactoryProvider;

  public AnalysisControlEntryTable_Factory(Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<AnalysisControlEntryTable.RowFactory> rowFactoryProvider) {
    this.analysisManagerProvider = analysisManagerProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.rowFactoryProvider = rowFactoryProvider;
  }

  @Override
  public AnalysisControlEntryTable get() {
    // Two dependencies are resolved at every call, and the account view provider is passed through
    // lazily.
    return newInstance(
        analysisManagerProvider.get(), accountShapeViewProvider, rowFactoryProvider.get());
  }

  public static AnalysisControlEntryTable_Factory create(
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<AnalysisControlEntryTable.RowFactory> rowFactoryProvider) {
    return new AnalysisControlEntryTable_Factory(
        analysisManagerProvider, accountShapeViewProvider, rowFactoryProvider);
  }

  public static AnalysisControlEntryTable newInstance(CurveAnalysisManager analysisManager,
      Provider<AccountShapeView> accountShapeViewProvider, Object rowFactory) {
    // An argument that is not a RowFactory fails here with a ClassCastException before the table
    // is constructed.
    return new AnalysisControlEntryTable(analysisManager, accountShapeViewProvider, (AnalysisControlEntryTable.RowFactory) rowFactory);
  }
}
