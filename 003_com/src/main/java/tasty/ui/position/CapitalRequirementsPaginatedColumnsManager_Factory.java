/*
 * Dagger factory for CapitalRequirementsPaginatedColumnsManager. It keeps providers for the run
 * loop, the column meta factory and the text bundle factory, and each get() takes one value from
 * each provider and hands the three to newInstance, which calls the three-argument constructor.
 * create builds the factory from the providers.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CapitalRequirementsPaginatedColumnsManager_Factory implements Factory<CapitalRequirementsPaginatedColumnsManager> {
  // Supplies the loop that the manager's constructor passes on to its superclass.
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  public CapitalRequirementsPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.metaFactoryProvider = metaFactoryProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
  }

  @Override
  public CapitalRequirementsPaginatedColumnsManager get() {
    // Every call builds a new manager from whatever the three providers give at that moment.
    return newInstance(runLoopProvider.get(), metaFactoryProvider.get(), textBundleFactoryProvider.get());
  }

  public static CapitalRequirementsPaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    return new CapitalRequirementsPaginatedColumnsManager_Factory(runLoopProvider, metaFactoryProvider, textBundleFactoryProvider);
  }

  // The parameter order matches the manager's constructor, and get() relies on it when it passes
  // the provider values.
  public static CapitalRequirementsPaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory metaFactory, BouleColumnTextBundleFactory textBundleFactory) {
    return new CapitalRequirementsPaginatedColumnsManager(runLoop, metaFactory, textBundleFactory);
  }
}
