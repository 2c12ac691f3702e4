/*
 * Dagger factory for LiquidityConfirmationNotesView. get() resolves the pools manager but passes
 * the ConfirmationNotesPane provider itself to newInstance, which calls the constructor. No scope
 * is recorded, so each get() builds a new view.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.liquidity.LiquidityPoolsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiquidityConfirmationNotesView_Factory implements Factory<LiquidityConfirmationNotesView> {
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  // Kept as a provider because the view's constructor, not the factory, obtains the pane.
  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  public LiquidityConfirmationNotesView_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
  }

  @Override
  public LiquidityConfirmationNotesView get() {
    // Only the manager is resolved here; the view asks the pane provider for one pane during
    // construction.
    return newInstance(liquidityPoolsManagerProvider.get(), confirmationNotesPaneProvider);
  }

  public static LiquidityConfirmationNotesView_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    // Static way to build the factory, which only forwards both providers.
    return new LiquidityConfirmationNotesView_Factory(liquidityPoolsManagerProvider, confirmationNotesPaneProvider);
  }

  public static LiquidityConfirmationNotesView newInstance(
      LiquidityPoolsManager liquidityPoolsManager,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    // Takes the pane provider unresolved, matching the view's constructor signature.
    return new LiquidityConfirmationNotesView(liquidityPoolsManager, confirmationNotesPaneProvider);
  }
}
