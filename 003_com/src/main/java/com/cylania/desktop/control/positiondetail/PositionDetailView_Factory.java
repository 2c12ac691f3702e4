/*
 * Supplies PositionDetailView to Dagger's injection graph. The controller is resolved in get(),
 * while the table and security-text providers are passed to the view unresolved, so the view
 * itself decides when to call them. create and newInstance let generated component code build the
 * factory or the view directly.
 */
package com.cylania.desktop.control.positiondetail;

import com.cylania.desktop.control.SelectedSecurityText;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PositionDetailView_Factory implements Factory<PositionDetailView> {
  private final Provider<PositionDetailTableView> positionDetailTableViewProvider;

  private final Provider<PositionDetailController> positionDetailControllerProvider;

  private final Provider<SelectedSecurityText> selectedSecurityTextProvider;

  public PositionDetailView_Factory(
      Provider<PositionDetailTableView> positionDetailTableViewProvider,
      Provider<PositionDetailController> positionDetailControllerProvider,
      Provider<SelectedSecurityText> selectedSecurityTextProvider) {
    this.positionDetailTableViewProvider = positionDetailTableViewProvider;
    this.positionDetailControllerProvider = positionDetailControllerProvider;
    this.selectedSecurityTextProvider = selectedSecurityTextProvider;
  }

  @Override
  public PositionDetailView get() {
    // Only the controller is resolved here. Because the controller is @Reusable, several views may
    // receive the same instance.
    return newInstance(positionDetailTableViewProvider, positionDetailControllerProvider.get(), selectedSecurityTextProvider);
  }

  public static PositionDetailView_Factory create(
      Provider<PositionDetailTableView> positionDetailTableViewProvider,
      Provider<PositionDetailController> positionDetailControllerProvider,
      Provider<SelectedSecurityText> selectedSecurityTextProvider) {
    // Stores the three providers without resolving any of them.
    return new PositionDetailView_Factory(positionDetailTableViewProvider, positionDetailControllerProvider, selectedSecurityTextProvider);
  }

  public static PositionDetailView newInstance(
      Provider<PositionDetailTableView> positionDetailTableViewProvider,
      PositionDetailController positionDetailController,
      Provider<SelectedSecurityText> selectedSecurityTextProvider) {
    // Argument order follows the view's @Inject constructor, so both must change together.
    return new PositionDetailView(positionDetailTableViewProvider, positionDetailController, selectedSecurityTextProvider);
  }
}
