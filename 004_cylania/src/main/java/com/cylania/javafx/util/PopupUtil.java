package com.cylania.javafx.util;

import java.util.List;

import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.layout.Region;
import javafx.stage.PopupWindow;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;

public final class PopupUtil {

  private PopupUtil() {
    // No implementation required
  }

  /**
   * Show a context menu below a {@link Node}.
   *
   * @param menu the context menu to show
   * @param anchor the anchor node
   */
  public static void showContextMenu(ContextMenu menu, Node anchor) {
    // A null menu is ignored, so callers may pass an optional menu without checking it first.
    if (null == menu) {
      return;
    }

    menu.show(anchor, Side.BOTTOM, 0.0, 0.0);
  }

  /**
   * Toggle the visibility of a context menu below a {@link Node}. If the menu is shown, it will be
   * hidden. If the menu is hidden, it will be shown relative to the anchor node.
   *
   * @param menu the context menu to toggle
   * @param anchor the anchor node
   */
  public static void toggleContextMenu(ContextMenu menu, Node anchor) {
    if (null == menu) {
      return;
    }

    // A showing menu is hidden rather than repositioned, so repeated clicks on the anchor open and
    // close it.
    if (menu.isShowing()) {
      menu.hide();
    } else {
      showContextMenu(menu, anchor);
    }
  }

  /**
   * Show a stage centred over the owner window, or just show it when there is no owner yet.
   *
   * @param stage the stage to show
   * @param owner the window to centre on
   */
  public static void showRelativeCenter(Stage stage, Window owner) {
    stage.show();
    if (null != owner) {
      StageUtil.center(owner, stage, stage.getWidth(), stage.getHeight());
    }
    stage.toFront();
  }

  /**
   * Show a stage just below an anchor inside an owner node, e.g. a report window opened by a
   * header button: its top-left corner at the anchor's bottom-left corner on screen, moved back
   * onto the screen when it would leave it.
   *
   * @param stage the stage to show
   * @param owner the node whose window owns the stage (set only before the first show)
   * @param anchor the node the stage opens under
   */
  public static void showRelative(Stage stage, Node owner, Node anchor) {
    final Window ownerWindow = null == owner || null == owner.getScene() ? null : owner.getScene().getWindow();
    if (null != ownerWindow && null == stage.getOwner() && !stage.isShowing()) {
      stage.initOwner(ownerWindow);
    }
    stage.show();
    final Bounds bounds = null == anchor ? null : anchor.localToScreen(anchor.getBoundsInLocal());
    if (null != bounds) {
      double x = bounds.getMinX();
      double y = bounds.getMaxY();
      final List<Screen> screens = Screen.getScreensForRectangle(x, y, 1, 1);
      if (!screens.isEmpty()) {
        final Rectangle2D visual = screens.get(0).getVisualBounds();
        x = Math.max(visual.getMinX(), Math.min(x, visual.getMaxX() - stage.getWidth()));
        y = Math.max(visual.getMinY(), Math.min(y, visual.getMaxY() - stage.getHeight()));
      }
      stage.setX(x);
      stage.setY(y);
    } else if (null != ownerWindow) {
      StageUtil.center(ownerWindow, stage, stage.getWidth(), stage.getHeight());
    }
    stage.toFront();
  }

  /**
   * Bring a showing stage back to the front, or show it centred over the owner.
   *
   * @param stage the stage to show or focus
   * @param owner the window to centre on when first shown
   */
  public static void showOrFocus(Stage stage, Window owner) {
    if (stage.isShowing()) {
      stage.setIconified(false);
      stage.toFront();
      stage.requestFocus();
    } else {
      showRelativeCenter(stage, owner);
    }
  }

  /**
   * Show a {@link PopupWindow} relative to a node.
   *
   * @param popup the popup window to show
   * @param ownerAnchor the node owning the anchor
   * @param offset the relative layout position from the ownerNode origin
   */
  public static void showRelative(PopupWindow popup, Region ownerAnchor, Pos offset) {
    // Calculate anchor point
    Scene scene = ownerAnchor.getScene();
    Window window = scene.getWindow();
    Point2D anchorOrigin = ownerAnchor.localToScene(0, 0);
    // Screen position is the window origin plus the scene offset inside the window plus the anchor
    // position in the scene.
    double x = window.getX() + scene.getX() + anchorOrigin.getX();
    double y = window.getY() + scene.getY() + anchorOrigin.getY();
    // LEFT falls through with no change, leaving x at the anchor's left edge.
    switch (offset.getHpos()) {
      case CENTER:
        x += ownerAnchor.getWidth() / 2;
        break;
      case RIGHT:
        x += ownerAnchor.getWidth();
        break;
    }

    switch (offset.getVpos()) {
      case TOP:
        break;
      case CENTER:
        y += ownerAnchor.getHeight() / 2;
        break;
      case BASELINE:
        y += ownerAnchor.getBaselineOffset();
        break;
      // BOTTOM lands here, so any Vpos not listed above anchors to the bottom edge.
      default:
        y += ownerAnchor.getHeight();
    }

    // The popup is owned by the anchor's window; the anchor must already be in a scene shown in a
    // window.
    popup.show(ownerAnchor.getScene().getWindow(), x, y);
  }
}
