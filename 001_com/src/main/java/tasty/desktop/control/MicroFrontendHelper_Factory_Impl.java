/*
 * Implements the abstract MicroFrontendHelper.Factory by forwarding each create call to a
 * MicroFrontendHelper_Factory. The static create wraps one instance in a Provider that hands out
 * that same instance every time.
 */
package tasty.desktop.control;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MicroFrontendHelper_Factory_Impl extends MicroFrontendHelper.Factory {
  private final MicroFrontendHelper_Factory delegateFactory;

  MicroFrontendHelper_Factory_Impl(MicroFrontendHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MicroFrontendHelper create(String path, boolean refreshOnSymbolChange,
      Object windowMember) {
    return delegateFactory.get(path, refreshOnSymbolChange, windowMember);
  }

  public static Provider<MicroFrontendHelper.Factory> create(
      MicroFrontendHelper_Factory delegateFactory) {
    return InstanceFactory.create(new MicroFrontendHelper_Factory_Impl(delegateFactory));
  }
}
