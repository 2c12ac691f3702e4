/*
 * Builds DesktopDeviceChallengeManager instances for Dagger from three dialog providers. It holds
 * the providers and hands them on unresolved, so the manager receives Provider objects rather than
 * dialog instances and can ask for a dialog itself when it needs one.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.tw.SecurityQuestionDialog;
import com.cylania.desktop.tw.TwoFactorChallengeVerificationDialog;
import com.cylania.desktop.tw.VerificationRequiredDialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DesktopDeviceChallengeManager_Factory implements Factory<DesktopDeviceChallengeManager> {
  // Stored as given; none of the three providers' get() is ever called here, so building the
  // factory or the manager builds no dialog.
  private final Provider<VerificationRequiredDialog> verificationDialogProvider;

  private final Provider<SecurityQuestionDialog> setupDialogProvider;

  private final Provider<TwoFactorChallengeVerificationDialog> completionDialogProvider;

  public DesktopDeviceChallengeManager_Factory(
      Provider<VerificationRequiredDialog> verificationDialogProvider,
      Provider<SecurityQuestionDialog> setupDialogProvider,
      Provider<TwoFactorChallengeVerificationDialog> completionDialogProvider) {
    this.verificationDialogProvider = verificationDialogProvider;
    this.setupDialogProvider = setupDialogProvider;
    this.completionDialogProvider = completionDialogProvider;
  }

  @Override
  public DesktopDeviceChallengeManager get() {
    // Passes the providers themselves, unlike a factory that resolves them first, matching the
    // manager's Provider-typed constructor parameters; a new manager is built on every call and
    // the factory keeps none.
    return newInstance(verificationDialogProvider, setupDialogProvider, completionDialogProvider);
  }

  public static DesktopDeviceChallengeManager_Factory create(
      Provider<VerificationRequiredDialog> verificationDialogProvider,
      Provider<SecurityQuestionDialog> setupDialogProvider,
      Provider<TwoFactorChallengeVerificationDialog> completionDialogProvider) {
    return new DesktopDeviceChallengeManager_Factory(verificationDialogProvider, setupDialogProvider, completionDialogProvider);
  }

  // Static so a caller that already holds the three providers can build the manager without
  // creating a factory first.
  public static DesktopDeviceChallengeManager newInstance(
      Provider<VerificationRequiredDialog> verificationDialogProvider,
      Provider<SecurityQuestionDialog> setupDialogProvider,
      Provider<TwoFactorChallengeVerificationDialog> completionDialogProvider) {
    return new DesktopDeviceChallengeManager(verificationDialogProvider, setupDialogProvider, completionDialogProvider);
  }
}
