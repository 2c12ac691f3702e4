/*
 * Supplies EditableAccountShapeView instances to Dagger by pairing an AppSession provider with an
 * AccountShapeView provider. get() resolves the session when it is called, but passes the
 * AccountShapeView provider on unresolved, so the view decides when, and how often, to obtain
 * AccountShapeView instances. newInstance serves callers that already hold a resolved session.
 */
package com.cylania.desktop.account.control;

import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditableAccountShapeView_Factory implements Factory<EditableAccountShapeView> {
    private final Provider<AppSession> appSessionProvider;

    private final Provider<AccountShapeView> accountShapeViewProvider;

    public EditableAccountShapeView_Factory(Provider<AppSession> appSessionProvider,
            Provider<AccountShapeView> accountShapeViewProvider) {
        this.appSessionProvider = appSessionProvider;
        this.accountShapeViewProvider = accountShapeViewProvider;
    }

    @Override
    public EditableAccountShapeView get() {
        // Nothing is cached: every get() asks appSessionProvider for a session and builds a new
        // EditableAccountShapeView around it.
        return newInstance(appSessionProvider.get(), accountShapeViewProvider);
    }

    public static EditableAccountShapeView_Factory create(
            Provider<AppSession> appSessionProvider,
            Provider<AccountShapeView> accountShapeViewProvider) {
        return new EditableAccountShapeView_Factory(appSessionProvider, accountShapeViewProvider);
    }

    public static EditableAccountShapeView newInstance(AppSession appSession,
            Provider<AccountShapeView> accountShapeViewProvider) {
        return new EditableAccountShapeView(appSession, accountShapeViewProvider);
    }
}
