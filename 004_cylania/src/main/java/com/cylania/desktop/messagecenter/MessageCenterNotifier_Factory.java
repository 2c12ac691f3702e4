/*
 * Builds MessageCenterNotifier for Dagger. It takes the owner window and the session from
 * providers, calls the constructor, and then runs the members injector on the new instance before
 * returning it.
 */
package com.cylania.desktop.messagecenter;

import com.cylania.net.AppSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javafx.stage.Window;

import javax.inject.Provider;

public final class MessageCenterNotifier_Factory
    implements Factory<MessageCenterNotifier> {
  /**
   * Fills any field or method injection points after construction. Constructor arguments alone do
   * not cover those.
   */
  private final MembersInjector<MessageCenterNotifier>
      messageCenterNotifierMembersInjector;

  private final Provider<Window> ownerProvider;

  private final Provider<AppSession> appSessionProvider;

  /**
   * Each argument is checked only by an assert, so with assertions disabled a null is stored and
   * surfaces on the first get().
   */
  public MessageCenterNotifier_Factory(
      MembersInjector<MessageCenterNotifier> messageCenterNotifierMembersInjector,
      Provider<Window> ownerProvider,
      Provider<AppSession> appSessionProvider) {
    assert messageCenterNotifierMembersInjector != null;
    this.messageCenterNotifierMembersInjector =
        messageCenterNotifierMembersInjector;
    assert ownerProvider != null;
    this.ownerProvider = ownerProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public MessageCenterNotifier get() {
    // The order matters: the object is constructed first and then passed to injectMembers, which
    // returns the same instance. Each call yields a fresh notifier that registers its own
    // preference observer.
    return MembersInjectors.injectMembers(
        messageCenterNotifierMembersInjector,
        new MessageCenterNotifier(ownerProvider.get(), appSessionProvider.get()));
  }

  /**
   * Static entry point that is equivalent to the constructor, in the same parameter order.
   */
  public static Factory<MessageCenterNotifier> create(
      MembersInjector<MessageCenterNotifier> messageCenterNotifierMembersInjector,
      Provider<Window> ownerProvider,
      Provider<AppSession> appSessionProvider) {
    return new MessageCenterNotifier_Factory(
        messageCenterNotifierMembersInjector, ownerProvider, appSessionProvider);
  }
}
