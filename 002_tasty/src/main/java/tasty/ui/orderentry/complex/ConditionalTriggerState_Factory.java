/*
 * Supplies ConditionalTriggerState instances through dagger's Factory interface. It keeps only the
 * SelectedSecurityManager provider.
 */
package tasty.ui.orderentry.complex;

import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ConditionalTriggerState from its providers; each get() constructs a new instance.
 */
public final class ConditionalTriggerState_Factory implements Factory<ConditionalTriggerState> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public ConditionalTriggerState_Factory(Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public ConditionalTriggerState get() {
    // Each call asks the provider again and builds a new state. Separate get() calls therefore
    // never share trigger properties, though they may share the manager.
    return newInstance(selectedSecurityManagerProvider.get());
  }

  public static ConditionalTriggerState_Factory create(Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new ConditionalTriggerState_Factory(selectedSecurityManagerProvider);
  }

  public static ConditionalTriggerState newInstance(SelectedSecurityManager selectedSecurityManager) {
    return new ConditionalTriggerState(selectedSecurityManager);
  }
}
