/*
 * Dagger Factory for VerificationRequiredDialog. It holds providers for HostServices and
 * DesktopDeviceChallengeManager. get() takes one value from each and hands them to newInstance,
 * which calls the @Inject constructor. No instance is kept, so each get() returns a new dialog
 * that still needs setup() before it shows anything.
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
public final class VerificationRequiredDialog_Factory implements Factory<VerificationRequiredDialog> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider;

  public VerificationRequiredDialog_Factory(Provider<HostServices> hostServicesProvider,
      Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.deviceChallengeManagerProvider = deviceChallengeManagerProvider;
  }

  @Override
  public VerificationRequiredDialog get() {
    // Whether the dependencies are shared between dialogs is decided by the providers passed to
    // create.
    return newInstance(hostServicesProvider.get(), deviceChallengeManagerProvider.get());
  }

  public static VerificationRequiredDialog_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider) {
    return new VerificationRequiredDialog_Factory(hostServicesProvider, deviceChallengeManagerProvider);
  }

  /**
   * Calls the constructor directly with dependencies the caller already has.
   */
  public static VerificationRequiredDialog newInstance(HostServices hostServices,
      DesktopDeviceChallengeManager deviceChallengeManager) {
    return new VerificationRequiredDialog(hostServices, deviceChallengeManager);
  }
}
