/*
 * Holds no providers; the abstract @Multibinds method is never called and only tells Dagger that
 * the set may be empty.
 */
package tasty.ui;

import java.util.Set;

import dagger.Module;
import dagger.multibindings.Multibinds;

import tasty.ui.position.ManagePositionActionHandler;

/**
 * Bindings of the platform-independent trading managers. The position action menu takes every
 * {@link ManagePositionActionHandler} a platform contributes; the set is declared here so it exists
 * even when no platform contributes one.
 */
@Module
public abstract class BouleUiTradingModule {
    @Multibinds
    public abstract Set<ManagePositionActionHandler> declareManagePositionActionHandlers();
}
