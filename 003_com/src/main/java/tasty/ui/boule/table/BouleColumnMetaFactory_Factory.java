/*
 * Supplies BouleColumnMetaFactory instances for Dagger. The static create method wraps two
 * providers in a factory, and each get() pulls a width getter and a text bundle factory from those
 * providers and passes them to newInstance. newInstance also lets a caller build the factory from
 * ready values without any providers.
 */
package tasty.ui.boule.table;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.ToDoubleFunction;
import javax.inject.Provider;
import tasty.ui.util.WidthSize;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BouleColumnMetaFactory_Factory implements Factory<BouleColumnMetaFactory> {
  // Queried again on every get, so each BouleColumnMetaFactory receives whatever this provider
  // returns at that moment.
  private final Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider;

  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  public BouleColumnMetaFactory_Factory(Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    this.platformWidthGetterProvider = platformWidthGetterProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
  }

  @Override
  public BouleColumnMetaFactory get() {
    // No instance is kept here, so every call returns a new BouleColumnMetaFactory.
    return newInstance(platformWidthGetterProvider.get(), textBundleFactoryProvider.get());
  }

  public static BouleColumnMetaFactory_Factory create(Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    return new BouleColumnMetaFactory_Factory(platformWidthGetterProvider, textBundleFactoryProvider);
  }

  public static BouleColumnMetaFactory newInstance(ToDoubleFunction<WidthSize> platformWidthGetter, BouleColumnTextBundleFactory textBundleFactory) {
    return new BouleColumnMetaFactory(platformWidthGetter, textBundleFactory);
  }
}
