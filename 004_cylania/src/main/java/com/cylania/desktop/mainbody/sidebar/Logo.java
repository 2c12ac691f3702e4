/*
 * Shows an image that glows and responds to clicks only over its red-dominant pixels, so other
 * parts of the picture are ignored. Mouse moves and exits switch a Bloom effect on and off. A
 * click that lands on such a pixel is stored in lastEvent and the debounce is scheduled. When the
 * debounce runs, checkClickCount opens WEB_PAGE_URL through HostServices if that stored event
 * reports at least TRIGGER_COUNT clicks. The hover and click paths both use the same pixel test.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.DesktopApp;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;

import javafx.application.HostServices;
import javafx.scene.effect.Bloom;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

public class Logo extends ImageView {
  public static final String WEB_PAGE_URL = "https://www.brokerage.example/popup-redirect";
  private static final Color TARGET_COLOR = Color.rgb(226, 37, 43);
  private static final int TRIGGER_COUNT = 3;

  private final HostServices hostServices;
  private final Bloom hoverEffect = new Bloom();
  /**
   * Defers checkClickCount through the JavaFX run loop's debounce, created with 200, so the count
   * is read from the stored event rather than inside the click handler.
   */
  private final Debounce clickDebounce = JavaFxRunLoop.createDebounce(200, this::checkClickCount);
  /**
   * Latest click that hit a red pixel; null means no click is pending, and checkClickCount then
   * returns at once.
   */
  private MouseEvent lastEvent;

  public Logo() {
    this(DesktopApp.CONFIG.getHostServices());
  }

  public Logo(HostServices hostServices) {
    this.hostServices = hostServices;
    // Only areas brighter than 0.6 glow, so the effect does not wash out the whole image.
    hoverEffect.setThreshold(0.6);

    setOnMouseClicked(t -> handleMouseClick((MouseEvent) t));
    setOnMouseMoved(t -> handleMouseMoved((MouseEvent) t));
    setOnMouseExited(t -> handleMouseExited((MouseEvent) t));
  }

  private void checkClickCount() {
    if (null == lastEvent) return;

    // JavaFX raises getClickCount for rapid clicks in one spot, so a triple click reports 3 and
    // opens the page, while one or two clicks do nothing.
    if (lastEvent.getClickCount() >= TRIGGER_COUNT) {
      hostServices.showDocument(WEB_PAGE_URL);
    }
    // Cleared so that a later debounce run without a fresh hit click cannot open the page again.
    lastEvent = null;
  }

  private void handleMouseExited(final MouseEvent mouseEvent) {
    setEffect(null);
  }

  private void handleMouseMoved(final MouseEvent mouseEvent) {
    // The glow shows only while the cursor is over a hit pixel, so moving onto non-red areas
    // inside the view's bounds removes it.
    if (isHit(mouseEvent)) {
      setEffect(hoverEffect);
    } else {
      setEffect(null);
    }
  }

  private void handleMouseClick(final MouseEvent mouseEvent) {
    // Clicks off the red shape never reach lastEvent or the debounce.
    if (isHit(mouseEvent)) {
      lastEvent = mouseEvent;
      clickDebounce.schedule();
    }
  }

  // Checks the pixel under the cursor and its eight neighbours.
  private boolean isHit(final MouseEvent mouseEvent) {
    final Image image = getImage();
    // Coordinates are truncated, so 12.7 becomes pixel 12; neighbours outside the image are
    // rejected by the static isHit, so edge pixels simply have fewer candidates.
    final int mouseX = (int) mouseEvent.getX();
    final int mouseY = (int) mouseEvent.getY();

    if (isHit(image, mouseX, mouseY)) {
      return true;
    }
    if (isHit(image, mouseX, mouseY - 1)) {
      return true;
    }
    if (isHit(image, mouseX + 1, mouseY - 1)) {
      return true;
    }
    if (isHit(image, mouseX + 1, mouseY)) {
      return true;
    }
    if (isHit(image, mouseX + 1, mouseY + 1)) {
      return true;
    }
    if (isHit(image, mouseX, mouseY + 1)) {
      return true;
    }
    if (isHit(image, mouseX - 1, mouseY + 1)) {
      return true;
    }
    if (isHit(image, mouseX - 1, mouseY)) {
      return true;
    }
    if (isHit(image, mouseX - 1, mouseY - 1)) {
      return true;
    }
    return false;
  }

  // A pixel counts as a hit when red is its strongest channel and differs from blue.
  public static boolean isHit(final Image image, final int posX, final int posY) {
    // Out-of-range coordinates, such as the -1 neighbours at an edge, count as misses and never
    // reach the PixelReader.
    if (posX < 0 || posY < 0) return false;
    if (posX >= image.getWidth() || posY >= image.getHeight()) return false;

    final Color color = image.getPixelReader().getColor(posX, posY);
    double maxChannel = Math.max(Math.max(color.getRed(), color.getGreen()), color.getBlue());
    // Example: (0.9, 0.2, 0.1) is a hit; (0.5, 0.5, 0.2) is also a hit because a tie with green
    // still leaves red at the maximum; grey (0.5, 0.5, 0.5) is not, because red equals blue.
    return color.getRed() == maxChannel && color.getRed() != color.getBlue();
  }

  public Bloom getHoverEffect() {
    return hoverEffect;
  }
}
