/*
 * Supplies DeltaEtfEquivalentColumnRender.Factory instances to Dagger. Both dependencies are
 * resolved from their providers on each get and passed to newInstance, which calls the injected
 * constructor. Nothing is cached, so each get yields a new Factory.
 */
package tasty.ui.position;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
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
public final class DeltaEtfEquivalentColumnRender_Factory_Factory implements Factory<DeltaEtfEquivalentColumnRender.Factory> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  public DeltaEtfEquivalentColumnRender_Factory_Factory(Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public DeltaEtfEquivalentColumnRender.Factory get() {
    // The run loop is resolved before the session, in constructor order; each resulting Factory
    // keeps the two values for all the renderers it builds.
    return newInstance(runLoopProvider.get(), appSessionProvider.get());
  }

  // Used by the component in place of the constructor; it only stores the providers.
  public static DeltaEtfEquivalentColumnRender_Factory_Factory create(Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider) {
    return new DeltaEtfEquivalentColumnRender_Factory_Factory(runLoopProvider, appSessionProvider);
  }

  public static DeltaEtfEquivalentColumnRender.Factory newInstance(RunLoop runLoop, AppSession appSession) {
    return new DeltaEtfEquivalentColumnRender.Factory(runLoop, appSession);
  }
}
