/*
 * Dagger factory for SelectedTransactionsManager, which needs no dependencies; one shared factory
 * object serves every request.
 */
package tasty.ui.accounthistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectedTransactionsManager_Factory implements Factory<SelectedTransactionsManager> {
  @Override
  public SelectedTransactionsManager get() {
    // Builds a new manager on every call; nothing is cached here.
    return newInstance();
  }

  public static SelectedTransactionsManager_Factory create() {
    // The holder class is initialized on the first call, so the factory is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static SelectedTransactionsManager newInstance() {
    return new SelectedTransactionsManager();
  }

  private static final class InstanceHolder {
    private static final SelectedTransactionsManager_Factory INSTANCE = new SelectedTransactionsManager_Factory();
  }
}
