/*
 * Supplies MicroFrontendManager instances through Dagger's Factory interface. The factory itself
 * is stateless, and a holder class creates one shared factory lazily on the first create call. get
 * builds a new manager on each call.
 */
package tasty.desktop.control;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MicroFrontendManager_Factory implements Factory<MicroFrontendManager> {
  @Override
  public MicroFrontendManager get() {
    return newInstance();
  }

  public static MicroFrontendManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicroFrontendManager newInstance() {
    return new MicroFrontendManager();
  }

  private static final class InstanceHolder {
    private static final MicroFrontendManager_Factory INSTANCE = new MicroFrontendManager_Factory();
  }
}
