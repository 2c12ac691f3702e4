/*
 * Dagger-generated factory for TwoFactorAuthenticationDialog. create() wraps the two providers,
 * and each get() pulls a HostServices and a TwOtpHandler from them and hands both to newInstance.
 * newInstance calls the constructor, so every get() builds a new dialog.
 */
package com.cylania.desktop.tw;

import com.cylania.tw.ui.manager.TwOtpHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TwoFactorAuthenticationDialog_Factory implements Factory<TwoFactorAuthenticationDialog> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<TwOtpHandler> otpHandlerProvider;

  public TwoFactorAuthenticationDialog_Factory(Provider<HostServices> hostServicesProvider,
      Provider<TwOtpHandler> otpHandlerProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.otpHandlerProvider = otpHandlerProvider;
  }

  @Override
  public TwoFactorAuthenticationDialog get() {
    // The providers are resolved on each call, not when the factory is constructed.
    return newInstance(hostServicesProvider.get(), otpHandlerProvider.get());
  }

  public static TwoFactorAuthenticationDialog_Factory create(
      Provider<HostServices> hostServicesProvider, Provider<TwOtpHandler> otpHandlerProvider) {
    return new TwoFactorAuthenticationDialog_Factory(hostServicesProvider, otpHandlerProvider);
  }

  public static TwoFactorAuthenticationDialog newInstance(HostServices hostServices,
      TwOtpHandler otpHandler) {
    return new TwoFactorAuthenticationDialog(hostServices, otpHandler);
  }
}
