/*
 * Dagger factory that builds a SecurityQuestionDialog from a HostServices provider and a
 * DesktopDeviceChallengeManager provider. create wraps the two providers, get pulls both
 * dependencies and hands them to newInstance, and newInstance calls the injected constructor.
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
public final class SecurityQuestionDialog_Factory implements Factory<SecurityQuestionDialog> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider;

  public SecurityQuestionDialog_Factory(Provider<HostServices> hostServicesProvider,
      Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.deviceChallengeManagerProvider = deviceChallengeManagerProvider;
  }

  @Override
  public SecurityQuestionDialog get() {
    // Both providers are queried on every call, and each call constructs a new dialog, which still
    // needs setup before use.
    return newInstance(hostServicesProvider.get(), deviceChallengeManagerProvider.get());
  }

  public static SecurityQuestionDialog_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<DesktopDeviceChallengeManager> deviceChallengeManagerProvider) {
    return new SecurityQuestionDialog_Factory(hostServicesProvider, deviceChallengeManagerProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static SecurityQuestionDialog newInstance(HostServices hostServices,
      DesktopDeviceChallengeManager deviceChallengeManager) {
    return new SecurityQuestionDialog(hostServices, deviceChallengeManager);
  }
}
