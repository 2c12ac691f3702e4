/*
 * Dependency-injection factory for MessageCenterNotifier that stores the window and session
 * providers and builds a new notifier on request.
 */
package com.cylania.desktop.messagecenter;

import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;

import javafx.stage.Window;

import javax.inject.Provider;

public final class MessageCenterNotifier_Factory implements Factory<MessageCenterNotifier> {
  private final Provider<Window> ownerProvider;

  private final Provider<DesktopTwSession> appSessionProvider;

  public MessageCenterNotifier_Factory(
      Provider<Window> ownerProvider, Provider<DesktopTwSession> appSessionProvider) {
    this.ownerProvider = ownerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public MessageCenterNotifier get() {
    // Nothing is cached, so every call resolves both providers and builds another notifier that
    // registers its own preference observer.
    return newInstance(ownerProvider.get(), appSessionProvider.get());
  }

  public static MessageCenterNotifier_Factory create(
      Provider<Window> ownerProvider, Provider<DesktopTwSession> appSessionProvider) {
    return new MessageCenterNotifier_Factory(ownerProvider, appSessionProvider);
  }

  /**
   * Builds the notifier directly from values that are already resolved.
   */
  public static MessageCenterNotifier newInstance(Window owner, DesktopTwSession appSession) {
    return new MessageCenterNotifier(owner, appSession);
  }
}
