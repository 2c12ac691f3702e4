/*
 * Supplies TastychartsState. create returns one shared, stateless factory from a holder class,
 * while get and newInstance build a new state on every call.
 */
package tasty.desktop.chart;

import dagger.internal.Factory;

public final class TastychartsState_Factory implements Factory<TastychartsState> {
  @Override
  public TastychartsState get() {
    return newInstance();
  }

  public static TastychartsState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TastychartsState newInstance() {
    return new TastychartsState();
  }

  /**
   * The holder class puts off creating the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final TastychartsState_Factory INSTANCE = new TastychartsState_Factory();
  }
}
