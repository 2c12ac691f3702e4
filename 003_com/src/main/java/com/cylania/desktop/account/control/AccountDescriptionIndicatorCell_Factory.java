/*
 * Builds AccountDescriptionIndicatorCell instances by combining injected providers with a boolean
 * flag supplied on each call. The static create method wraps three providers. On every call, get
 * resolves a fresh AppSession from its provider but passes the two view providers through
 * unresolved, so the cell can obtain shape views itself. newInstance performs the constructor call
 * and can be used without a factory object.
 */
package com.cylania.desktop.account.control;

import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountDescriptionIndicatorCell_Factory {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<EditableAccountShapeView> editableAccountShapeViewProvider;

  public AccountDescriptionIndicatorCell_Factory(Provider<AppSession> appSessionProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<EditableAccountShapeView> editableAccountShapeViewProvider) {
    this.appSessionProvider = appSessionProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.editableAccountShapeViewProvider = editableAccountShapeViewProvider;
  }

  public AccountDescriptionIndicatorCell get(boolean editIconColor) {
    // Only the session is resolved here; passing the view providers rather than instances leaves
    // it to the cell to decide how many views it obtains and when.
    return newInstance(appSessionProvider.get(), accountShapeViewProvider, editableAccountShapeViewProvider, editIconColor);
  }

  public static AccountDescriptionIndicatorCell_Factory create(
      Provider<AppSession> appSessionProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<EditableAccountShapeView> editableAccountShapeViewProvider) {
    return new AccountDescriptionIndicatorCell_Factory(appSessionProvider, accountShapeViewProvider, editableAccountShapeViewProvider);
  }

  public static AccountDescriptionIndicatorCell newInstance(AppSession appSession,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<EditableAccountShapeView> editableAccountShapeViewProvider, boolean editIconColor) {
    return new AccountDescriptionIndicatorCell(appSession, accountShapeViewProvider, editableAccountShapeViewProvider, editIconColor);
  }
}
