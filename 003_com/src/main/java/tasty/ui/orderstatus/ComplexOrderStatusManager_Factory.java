/*
 * Supplies ComplexOrderStatusManager objects from a single TwComplexOrderStatusService provider.
 * get reads that provider and passes the service to newInstance, which calls the constructor;
 * create wraps a provider in a new factory. The manager is marked @Singleton, but this factory
 * keeps no instance, so each get() builds another manager.
 */
package tasty.ui.orderstatus;

import com.cylania.tw.service.TwComplexOrderStatusService;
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
public final class ComplexOrderStatusManager_Factory implements Factory<ComplexOrderStatusManager> {
  private final Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider;

  public ComplexOrderStatusManager_Factory(Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider) {
    this.complexOrderStatusServiceProvider = complexOrderStatusServiceProvider;
  }

  @Override
  public ComplexOrderStatusManager get() {
    return newInstance(complexOrderStatusServiceProvider.get());
  }

  public static ComplexOrderStatusManager_Factory create(Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider) {
    return new ComplexOrderStatusManager_Factory(complexOrderStatusServiceProvider);
  }

  // Static, so a caller that already has the service can build the manager directly.
  public static ComplexOrderStatusManager newInstance(TwComplexOrderStatusService complexOrderStatusService) {
    return new ComplexOrderStatusManager(complexOrderStatusService);
  }
}
