/*
 * Supplies TastychartsEmbeddedView instances from three stored providers. get resolves the state
 * and the container view each time. It passes the popup provider on unresolved, so the embedded
 * view can put off building the popup until the charts are first popped out.
 */
package tasty.desktop.chart;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastychartsEmbeddedView_Factory implements Factory<TastychartsEmbeddedView> {
  private final Provider<TastychartsState> tastychartsStateProvider;

  private final Provider<TastychartsContainerView> tastychartsViewProvider;

  private final Provider<TastychartsPopup> gridCollectionPopupProvider;

  public TastychartsEmbeddedView_Factory(Provider<TastychartsState> tastychartsStateProvider,
      Provider<TastychartsContainerView> tastychartsViewProvider,
      Provider<TastychartsPopup> gridCollectionPopupProvider) {
    this.tastychartsStateProvider = tastychartsStateProvider;
    this.tastychartsViewProvider = tastychartsViewProvider;
    this.gridCollectionPopupProvider = gridCollectionPopupProvider;
  }

  /**
   * Each call builds a new embedded view around whatever container view the provider returns.
   */
  @Override
  public TastychartsEmbeddedView get() {
    return newInstance(
        tastychartsStateProvider.get(), tastychartsViewProvider.get(), gridCollectionPopupProvider);
  }

  /**
   * Only wraps the providers; no dependency is resolved here.
   */
  public static TastychartsEmbeddedView_Factory create(
      Provider<TastychartsState> tastychartsStateProvider,
      Provider<TastychartsContainerView> tastychartsViewProvider,
      Provider<TastychartsPopup> gridCollectionPopupProvider) {
    return new TastychartsEmbeddedView_Factory(
        tastychartsStateProvider, tastychartsViewProvider, gridCollectionPopupProvider);
  }

  /**
   * Builds directly from resolved values, apart from the popup provider, which stays unresolved.
   */
  public static TastychartsEmbeddedView newInstance(
      TastychartsState tastychartsState,
      TastychartsContainerView tastychartsView,
      Provider<TastychartsPopup> gridCollectionPopupProvider) {
    return new TastychartsEmbeddedView(tastychartsState, tastychartsView,
        gridCollectionPopupProvider);
  }
}
