/*
 * Dagger factory for DesktopOtpManager. It hands the dialog provider itself to the constructor, so
 * no dialog is built until a code is actually required.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.tw.TwoFactorAuthenticationDialog;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DesktopOtpManager_Factory implements Factory<DesktopOtpManager> {
  private final Provider<TwoFactorAuthenticationDialog> dialogProvider;

  public DesktopOtpManager_Factory(Provider<TwoFactorAuthenticationDialog> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  @Override
  public DesktopOtpManager get() {
    // Passes the provider, not a dialog, so every get returns a new manager without building a
    // dialog.
    return newInstance(dialogProvider);
  }

  public static DesktopOtpManager_Factory create(Provider<TwoFactorAuthenticationDialog> dialogProvider) {
    return new DesktopOtpManager_Factory(dialogProvider);
  }

  public static DesktopOtpManager newInstance(Provider<TwoFactorAuthenticationDialog> dialogProvider) {
    return new DesktopOtpManager(dialogProvider);
  }
}
