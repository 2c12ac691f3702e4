package com.cylania.javafx.util;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.Window;

public final class StageUtil {

  /**
   * The window showing the node, or null while the node is in no scene or the scene in no window.
   *
   * @param node the node
   */
  public static Window getWindow(Node node) {
    Scene scene = node.getScene();
    return null == scene ? null : scene.getWindow();
  }

  /**
   * Center a stage relative to its owner.
   *
   * @param stage the stage
   */
  public static void center(Stage stage) {
    // The stage must have an owner; its current size is used, which may not be known before it is
    // first shown.
    center(stage.getOwner(), stage, stage.getWidth(), stage.getHeight());
  }

  /**
   * Center a stage relative to its owner if it was a new scene.
   *
   * @param stage the stage
   * @param scene the scene
   */
  public static void center(Stage stage, Scene scene) {
    // Uses the scene's size, for when the stage size has not yet been computed.
    center(stage.getOwner(), stage, scene.getWidth(), scene.getHeight());
  }

  /**
   * Center a stage relative to its owner if it had a width and a height.
   *
   * @param owner the owner of the stage
   * @param target the target stage to position
   * @param childWidth the child width
   * @param childHeight the child height
   */
  public static void center(Window owner, Stage target, double childWidth, double childHeight) {
    // Negative offsets clamp to 0, so a child larger than the owner aligns with the owner's
    // top-left instead of overhanging it.
    double x = Math.max((owner.getWidth() - childWidth) / 2, 0);
    double y = Math.max((owner.getHeight() - childHeight) / 2, 0);

    target.setX(x + owner.getX());
    target.setY(y + owner.getY());
  }
}
