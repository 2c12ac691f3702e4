/*
 * Adapts AnalysisControlEntryTable_Row_Factory to the AnalysisControlEntryTable.RowFactory
 * interface, so the table can build rows by passing in only itself. create wraps a single adapter
 * in an InstanceFactory, and that provider returns the same adapter object on every lookup.
 */
package com.cylania.desktop.trade.curve.analysis;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import com.cylania.javafx.control.PaginatedTableView;

public final class AnalysisControlEntryTable_RowFactory_Impl implements AnalysisControlEntryTable.RowFactory {
  private final AnalysisControlEntryTable_Row_Factory delegateFactory;

  AnalysisControlEntryTable_RowFactory_Impl(
      AnalysisControlEntryTable_Row_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AnalysisControlEntryTable.Row create(PaginatedTableView<CurveAnalysisSecurityEntry> table) {
    // Each call hands the table to the delegate, which builds a new Row.
    return delegateFactory.get(table);
  }

  public static Provider<AnalysisControlEntryTable.RowFactory> create(
      AnalysisControlEntryTable_Row_Factory delegateFactory) {
    return InstanceFactory.create(new AnalysisControlEntryTable_RowFactory_Impl(delegateFactory));
  }
}
