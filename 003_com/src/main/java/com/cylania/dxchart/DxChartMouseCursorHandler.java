/*
 * Maps chart cursor requests, which arrive with a Swing Component, onto the cursor of the JavaFX
 * Scene that contains the owner Node. Numeric ids become stock JavaFX cursors, custom images
 * become ImageCursors, and every change goes through setSceneCursor, which applies it later
 * through JavaFxRunLoop. On macOS a class-wide move-cursor image is loaded once on the JavaFX
 * application thread; until it is ready, or if loading fails, the stock move cursor is used.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.ui.MouseCursorHandler;

import java.awt.Component;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Dimension2D;
import javafx.scene.Cursor;
import javafx.scene.ImageCursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.WritableImage;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.util.OperatingSystem;
import com.cylania.javafx.util.JavaFxRunLoop;

class DxChartMouseCursorHandler implements MouseCursorHandler {
  private static final Logger logger = LoggerFactory.getLogger(DxChartMouseCursorHandler.class);

  private final Node owner;
  /**
   * Shared by all instances and written only from the runLater task below; it stays null on other
   * systems or after a load failure.
   */
  private static WritableImage moveCursorImage = null;

  static {
    if (OperatingSystem.get() == OperatingSystem.mac){
      Platform.runLater(() -> {
        try (final InputStream in =
                 Thread.currentThread().getContextClassLoader().getResourceAsStream("com/cylania/desktop/cursor/mac-move-24x24.png")){      
          // requireNonNull turns a missing resource into a NullPointerException, which the catch
          // below logs just like a read failure.
          final BufferedImage bufferedImage = ImageIO.read(Objects.requireNonNull(in));

          final Dimension2D size = ImageCursor.getBestSize(bufferedImage.getWidth(), bufferedImage.getHeight());

          // getBestSize reports zero when the platform does not support custom cursors, and in
          // that case the image is left null.
          if (size.getHeight() != 0.0 && size.getWidth() != 0.0) {
            moveCursorImage = SwingFXUtils.toFXImage(bufferedImage, null);
          }
        } catch (NullPointerException | IOException ignored) {
          logger.warn("Failed to load the custom mouse cursor.");
        }
      });
    }
  }

  public DxChartMouseCursorHandler(Node owner) {
    this.owner = owner;
  }

  @Override
  public Object getCursor(Component component) {
    // The owner must already be in a scene, otherwise getScene() returns null and this throws a
    // NullPointerException.
    return owner.getScene().getCursor();
  }

  @Override
  public void setCursorById(final Component component, final Integer cursorId) {
    if (component != null) {
      final Cursor cursor;

      // Unboxing a null cursorId throws a NullPointerException here; ids outside 0 to 7 reach the
      // default branch and leave the current cursor unchanged.
      switch (cursorId) {
      case 0:
        cursor = Cursor.DEFAULT;
        break;

      case 1:
        cursor = Cursor.CLOSED_HAND;
        break;

      case 2:
        cursor = Cursor.DISAPPEAR;
        break;

      case 3:
        cursor = Cursor.W_RESIZE;
        break;

      case 4:
        cursor = Cursor.NE_RESIZE;
        break;

      case 5:
        cursor = Cursor.NW_RESIZE;
        break;

      case 6:
        cursor = Cursor.N_RESIZE;
        break;
      
      case 7:
        cursor = getMoveCursor();
        break;

      default:
        // Invalid cursor id.
        cursor = null;
      }

      if (null != cursor) {
        setSceneCursor(cursor);
      }
    }
  }

  private Cursor getMoveCursor(){
      
    if (moveCursorImage != null) {
      // The hotspot is the image centre; a 24 by 24 image puts it at (12, 12).
      return new ImageCursor(moveCursorImage,
      moveCursorImage.getWidth() / 2.0,
      moveCursorImage.getHeight() /2.0);
    } else {
      return Cursor.MOVE;
    }
  }
  
  @Override
  public void setCustomCursor(
      Component component,
      BufferedImage bufferedImage,
      Point hotspot) {
    if (component != null) {
      // A null image resets to the default cursor, and hotspot is read only when an image is
      // given.
      final Cursor cursor =
          null == bufferedImage
          ? Cursor.DEFAULT
          : new ImageCursor(
              SwingFXUtils.toFXImage(bufferedImage, null),
              hotspot.x,
              hotspot.y);

      setSceneCursor(cursor);
    }
  }

  @Override
  public void setCursor(
      Component component,
      Object cursor,
      boolean load) {
    // Requests with load false are ignored; a cursor that is not a JavaFX Cursor fails this cast
    // with a ClassCastException on the caller's thread.
    if (component != null && load) {
      setSceneCursor((Cursor)cursor);
    }
  }

  private void setSceneCursor(final Cursor cursor) {
    JavaFxRunLoop.INSTANCE.next(
        () -> {
          // The scene is looked up when the task runs, so if the node has been detached by then,
          // the update is skipped instead of failing.
          final Scene scene = owner.getScene();

          if (null != scene) {
            scene.setCursor(cursor);
          }
        });
  }
}
