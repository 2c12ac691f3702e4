/*
 * Implements SimplePositionManagerFactory by passing the caller's positions array to
 * SimplePositionManager_Factory, which adds the injected dependencies and builds a new manager per
 * call. The static create wraps one instance in an InstanceFactory, a Provider that returns that
 * same object every time.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.PositionEntry;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@DaggerGenerated
public final class SimplePositionManagerFactory_Impl implements SimplePositionManagerFactory {
  private final SimplePositionManager_Factory delegateFactory;

  SimplePositionManagerFactory_Impl(SimplePositionManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SimplePositionManager create(BouleArray<PositionEntry> positionEntries) {
    return delegateFactory.get(positionEntries);
  }

  public static Provider<SimplePositionManagerFactory> create(SimplePositionManager_Factory delegateFactory) {
    return InstanceFactory.create(new SimplePositionManagerFactory_Impl(delegateFactory));
  }
}
