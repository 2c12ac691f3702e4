/*
 * Dagger Factory for TwoFactorChallengeVerificationDialog. It holds one provider for HostServices
 * and one for DesktopDeviceChallengeManager. Each get() asks both providers for a value and passes
 * them through newInstance to the dialog's @Inject constructor. create only wraps the two
 * providers. Nothing is cached here, so every get() builds a new dialog.
 */
package com.cylania.desktop.tw;

import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TwoFactorChallengeVerificationDialog_Factory implements Factory<TwoFactorChallengeVerificationDialog> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider;

  public TwoFactorChallengeVerificationDialog_Factory(
      Provider<HostServices> hostServicesProvider,
      Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.deviceChallengeManagerProvider = deviceChallengeManagerProvider;
  }

  @Override
  public TwoFactorChallengeVerificationDialog get() {
    // Whether the two dependencies are shared between dialogs is decided by the providers, not by
    // this factory.
    return newInstance(hostServicesProvider.get(), deviceChallengeManagerProvider.get());
  }

  public static TwoFactorChallengeVerificationDialog_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider) {
    return new TwoFactorChallengeVerificationDialog_Factory(hostServicesProvider, deviceChallengeManagerProvider);
  }

  /**
   * Calls the constructor directly with the given dependencies, for callers that already hold
   * them.
   */
  public static TwoFactorChallengeVerificationDialog newInstance(HostServices hostServices,
      DesktopDeviceChallengeManager deviceChallengeManager) {
    return new TwoFactorChallengeVerificationDialog(hostServices, deviceChallengeManager);
  }
}
