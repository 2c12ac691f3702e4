/*
 * Supplies the session's BrokerageLoginManager to Dagger by delegating to the static module method
 * TwDesktopTradingModule.provideBrokerageLoginManager. Each get() obtains one
 * AtIGDesktopLoginManager and one DesktopTwLoginManager from the injected providers and passes
 * both to that method. The static create builds the factory from the two providers, while the
 * static provide method accepts managers that are already resolved.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.tw.manager.AtIGDesktopLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.ui.manager.BrokerageLoginManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope recorded here is SessionScope, but get itself keeps no instance, so any per-session
 * caching must come from whatever wraps this factory.
 */
@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory implements Factory<BrokerageLoginManager> {
  private final Provider<AtIGDesktopLoginManager> atIgLoginManagerProvider;

  private final Provider<DesktopTwLoginManager> desktopTwLoginManagerProvider;

  public TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory(
      Provider<AtIGDesktopLoginManager> atIgLoginManagerProvider,
      Provider<DesktopTwLoginManager> desktopTwLoginManagerProvider) {
    this.atIgLoginManagerProvider = atIgLoginManagerProvider;
    this.desktopTwLoginManagerProvider = desktopTwLoginManagerProvider;
  }

  @Override
  public BrokerageLoginManager get() {
    // Both providers are resolved on every call, the AtIG manager first, before the module method
    // runs.
    return provideBrokerageLoginManager(atIgLoginManagerProvider.get(), desktopTwLoginManagerProvider.get());
  }

  public static TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory create(
      Provider<AtIGDesktopLoginManager> atIgLoginManagerProvider,
      Provider<DesktopTwLoginManager> desktopTwLoginManagerProvider) {
    return new TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory(atIgLoginManagerProvider, desktopTwLoginManagerProvider);
  }

  public static BrokerageLoginManager provideBrokerageLoginManager(
      AtIGDesktopLoginManager atIgLoginManager, DesktopTwLoginManager desktopTwLoginManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null manager fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(TwDesktopTradingModule.provideBrokerageLoginManager(atIgLoginManager, desktopTwLoginManager));
  }
}
