package tasty.ui.accounthistory;

import com.cylania.tw.net.AppTwSession;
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
public final class TransactionFilterState_Factory implements Factory<TransactionFilterState> {
  private final Provider<AppTwSession> appTwSessionProvider;

  public TransactionFilterState_Factory(Provider<AppTwSession> appTwSessionProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public TransactionFilterState get() {
    return newInstance(appTwSessionProvider.get());
  }

  public static TransactionFilterState_Factory create(Provider<AppTwSession> appTwSessionProvider) {
    return new TransactionFilterState_Factory(appTwSessionProvider);
  }

  public static TransactionFilterState newInstance(AppTwSession appTwSession) {
    return new TransactionFilterState(appTwSession);
  }
}
