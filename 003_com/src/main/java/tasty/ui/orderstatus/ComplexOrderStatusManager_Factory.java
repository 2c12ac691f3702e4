package tasty.ui.orderstatus;

import com.cylania.trade.service.ComplexOrderEntryService;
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
  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  public ComplexOrderStatusManager_Factory(Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider) {
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
  }

  @Override
  public ComplexOrderStatusManager get() {
    return newInstance(complexOrderEntryServiceProvider.get());
  }

  public static ComplexOrderStatusManager_Factory create(Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider) {
    return new ComplexOrderStatusManager_Factory(complexOrderEntryServiceProvider);
  }

  public static ComplexOrderStatusManager newInstance(ComplexOrderEntryService complexOrderEntryService) {
    return new ComplexOrderStatusManager(complexOrderEntryService);
  }
}
