/*
 * Lays out the bracket order form from one BracketOrderEntryController: a starting point panel on
 * the left, the profit and stop loss panels stacked on the right, and a footer across the bottom.
 * The controller drives the view through properties and view-state observers. The source mode
 * picks which starting view fills the left panel, and edit mode moves focus there. The
 * confirmation state overlays a confirmation container, which the orderPlaced, cancelConfirmation
 * and clear states remove. On each layout pass, layoutChildren reads the source entry's position
 * type to decide which right panel goes on top.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;

import dagger.Reusable;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

@Reusable
public class BracketOrderEntryView extends Region implements Inspectable {
  public static final String CSS_CLASS = "bracket-order-entry";
  public static final String LABEL_INPUT = "bracket-order-entry-label-input";
  public static final String NUMERIC_TEXT = "bracket-order-entry-numeric";
  public static final String HEADER_TEXT = "bracket-order-entry-header";
  public static final String SECURITY_PILL = "bracket-order-entry-security-pill";
  public static final double CHOICE_BOX_WIDTH = 50d;

  private final BracketPanel<BracketStartingBaseView> startingPointPanel;
  private final BracketPanel<BracketMaxProfitView> maxProfitPanel;
  private final BracketPanel<BracketStopLossView> stopLossPanel;

  private final BracketFooter footer;

  private final BracketOrderEntryController bracketOrderEntryController;
  /**
   * Each show takes a new container from this provider; confirmationContainer is null whenever no
   * confirmation is displayed.
   */
  private Provider<BracketConfirmationContainer> confirmationContainerProvider;
  private BracketConfirmationContainer confirmationContainer;
  private final BracketStartingOrderEntryView startingOrderEntryView;
  private final BracketStartingPositionView  startingPositionView;

  @Inject
  public BracketOrderEntryView(
      BracketOrderEntryController bracketOrderEntryController,
      Provider<BracketConfirmationContainer> confirmationProvider) {
    this.bracketOrderEntryController = bracketOrderEntryController;
    this.confirmationContainerProvider = confirmationProvider;

    startingPointPanel =
        NodeUtil.addStyleClass(
            new BracketPanel<>(), "bracket-order-entry-starting-point-panel");
    // The title is recomputed whenever the description property changes, as the description
    // followed by " Starting Point".
    startingPointPanel
        .titleProperty()
        .bind(
            Bindings.createStringBinding(
                () ->
                    bracketOrderEntryController.getStartingPointDescription() + " Starting Point",
                bracketOrderEntryController.startingPointDescriptionProperty()));
    // Both starting views are built once and swapped in and out of the panel, rather than
    // recreated on each mode change.
    startingOrderEntryView = new BracketStartingOrderEntryView(bracketOrderEntryController);
    startingPositionView = new BracketStartingPositionView(bracketOrderEntryController);
    // A change listener does not fire for the value already set, so this sets the panel's content
    // only once the source mode changes; a null or any other mode empties it.
    bracketOrderEntryController.sourceModeProperty().addListener(
        (observable, oldValue, newValue)->{
          if(null == newValue)
            startingPointPanel.setContent(null);
          else {
            switch (newValue){
              case ORDER_ENTRY:
                startingPointPanel.setContent(startingOrderEntryView);
                break;

              case POSITION_ENTRY:
                startingPointPanel.setContent(startingPositionView);
                break;

              default:
                startingPointPanel.setContent(null);
            }
          }
        }
    );

    maxProfitPanel =
        NodeUtil.addStyleClass(
            new BracketPanel<>(
                "Close at Profit", new BracketMaxProfitView(bracketOrderEntryController)),
            "bracket-order-entry-max-profit-panel");
    stopLossPanel =
        NodeUtil.addStyleClass(
            new BracketPanel<>("Stop Loss", new BracketStopLossView(bracketOrderEntryController)),
            "bracket-order-entry-stop-loss-panel");

    // Give initial focus to the starting point panel
    sceneProperty().addListener((InvalidationListener) observable -> startingPointPanel.requestFocus());

    bracketOrderEntryController.isEditModeProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
      if(newValue) {
        startingPointPanel.requestFocus();
      }
    });

    footer = new BracketFooter(bracketOrderEntryController);

    // These four view states alone drive showing and hiding the confirmation overlay.
    bracketOrderEntryController.addObserver(BracketOrderEntryController.ViewState.confirmation, event -> showConfirmationPopup());
    Observer<Event> hideConfirmationPopup = event -> hideConfirmationPopup();
    bracketOrderEntryController.addObserver(BracketOrderEntryController.ViewState.orderPlaced, hideConfirmationPopup);
    bracketOrderEntryController.addObserver(BracketOrderEntryController.ViewState.cancelConfirmation, hideConfirmationPopup);
    bracketOrderEntryController.addObserver(BracketOrderEntryController.ViewState.clear, hideConfirmationPopup);

    getStyleClass().add(CSS_CLASS);
    getChildren().setAll(startingPointPanel, maxProfitPanel, stopLossPanel, footer);
  }

  private void hideConfirmationPopup() {
    if (null != confirmationContainer) {
      getChildren().remove(confirmationContainer);
      confirmationContainer = null;
    }
  }

  private void showConfirmationPopup() {
    // Hiding first means the null check below always passes, so each confirmation state replaces
    // any shown container with a fresh one.
    hideConfirmationPopup();
    if (null == confirmationContainer){
      confirmationContainer = confirmationContainerProvider.get();
      getChildren().add(confirmationContainer);
    }
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    // Two columns with a gap of 10: for a content width of 550, halfWidth is 270 and the right
    // column starts 280 to the right of contentX.
    double halfWidth = helper.contentWidth / 2d - 5d;
    double x = helper.contentX;
    double y = helper.contentY;

    // Record a Y-position we'd like to place the two right side panels if they fit
    double startingPanelsTopStart = y;

    // Layout the left side, vertically center the contents
    double startingPointPanelHeight = startingPointPanel.computePrefHeight(-1);
    // Centers the left panel: with a content height of 600 and a preferred height of 300, it
    // starts 150 below the content top.
    y += (helper.contentHeight - startingPointPanelHeight) / 2d;
    startingPointPanel.resizeRelocate(x, y, halfWidth, startingPointPanelHeight);

    // Shift to the right side edge
    x += halfWidth + 10d;

    // Layout the footer on the bottom of the overall view
    footer.resizeRelocate(0d, helper.getBottomToTopStart() - 37.5d, getWidth(), 37.5d);

    // Place Max Profit or Stop Loss first depending on the trade's direction
    final Region topRightPanel, bottomRightPanel;
    // Long positions put Close at Profit on top and Stop Loss below; any other position type
    // reverses the order.
    if (bracketOrderEntryController.getSourceEntry().getPositionType().isLong()){
      topRightPanel = maxProfitPanel;
      bottomRightPanel = stopLossPanel;
    } else {
      topRightPanel = stopLossPanel;
      bottomRightPanel = maxProfitPanel;
    }

    // Predict the height required for the top right panel
    double topRightPanelHeight = topRightPanel.prefHeight(halfWidth);
    y = startingPanelsTopStart;
    y = helper.topToBottom(topRightPanel, x, y, halfWidth, topRightPanelHeight) + 6d;
    // The bottom panel starts 6 below where topToBottom leaves y. Its height is what remains of
    // the content height after the top panel, 9 for spacing and the footer's current height.
    helper.topToBottom(bottomRightPanel, x, y, halfWidth, helper.contentHeight - topRightPanelHeight - (3 * 3d) - footer.getHeight());

    // Place the confirmation panel over the entire view
    if (null != confirmationContainer){
      final Insets insets = getInsets();
      // Covers everything above the 37.5 footer: for a height of 700 with top and bottom insets of
      // 10, the overlay is 700 - 37.5 - 20 + 1 = 643.5 high.
      confirmationContainer.resizeRelocate(0d, 0d, getWidth(), getHeight() - 37.5d - insets.getBottom() - insets.getTop() + 1d);
    }
  }

  /**
   * Widens Parent's protected getChildren to public without changing what it returns.
   */
  @Override
  public ObservableList<Node> getChildren() {
    return super.getChildren();
  }
}
