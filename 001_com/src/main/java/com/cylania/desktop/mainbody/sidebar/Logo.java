/*
 * Shows a theme-aware logo image that reacts to the pointer only over the logo's own drawn pixels.
 * A point counts when it or any of its eight neighbours is near-white and opaque in the dark
 * scheme, or near-black and opaque in the light scheme. Hovering such a pixel applies a Bloom in
 * the dark scheme or a Glow in the light scheme. Clicks on the logo store their event and schedule
 * a debounce. When the debounce runs, a multi-click either opens the JVM performance stage (with
 * Ctrl and Shift held) or opens the web page through HostServices, behind a disclaimer until it
 * has been accepted.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.DisclaimerModal;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.ui.util.Disclaimer;

import dagger.Lazy;

import javafx.application.HostServices;
import javafx.scene.effect.Bloom;
import javafx.scene.effect.Glow;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

import javax.inject.Inject;

import tasty.desktop.control.ThemeAwareImageView;
import tasty.desktop.jmx.JvmPerformanceStage;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.runloop.Debounce;

public class Logo extends ThemeAwareImageView {

  public static final String WEB_PAGE_URL = "https://www.media.example/popup";

  /**
   * The minimum click count, taken from the last event, that triggers an action.
   */
  private static final int TRIGGER_COUNT = 2;

  // color thresholds for hit detection on logo pixels
  private static final double WHITE_RGB_THRESHOLD = 0.9;
  /**
   * Color channels and opacity run from 0 to 1, so these are fractions of full intensity.
   */
  private static final double BLACK_RGB_THRESHOLD = 0.08;
  private static final double OPACITY_THRESHOLD = 0.7;

  public static final String DARK_LOGO = "tasty/desktop/tastytrade-logo-dark.png";
  public static final String LIGHT_LOGO = "tasty/desktop/tastytrade-logo-light.png";

  private final HostServices hostServices;
  private final Bloom darkHoverEffect = new Bloom();
  private final Glow lightHoverEffect = new Glow();
  /**
   * Dagger's Lazy creates the performance stage on the first get() and then reuses it, so the
   * stage is built only if a Ctrl+Shift multi-click happens.
   */
  private final Lazy<JvmPerformanceStage> jvmPerformanceStageProvider;

  /**
   * Each hit click calls schedule(), and checkClickCount then reads whatever lastEvent holds when
   * it runs.
   */
  private final Debounce clickDebounce =
      JavaFxRunLoop.createDebounce(200, this::checkClickCount);
  private MouseEvent lastEvent;

  /**
   * Set through the disclaimer modal's callback; once it is true, the page opens without asking
   * again.
   */
  private boolean hasAcceptedDisclaimer = false;

  @Inject
  public Logo(HostServices hostServices, Lazy<JvmPerformanceStage> jvmPerformanceStageProvider) {
    super(
        DARK_LOGO,
        LIGHT_LOGO,
        38);
    this.hostServices = hostServices;
    this.jvmPerformanceStageProvider = jvmPerformanceStageProvider;
    darkHoverEffect.setThreshold(0.6);

    setOnMouseClicked(event -> {
      handleMouseClick(event);
    });
    setOnMouseMoved(event -> {
      handleMouseMoved(event);
    });
    setOnMouseExited(event -> {
      handleMouseExited(event);
    });
  }

  /**
   * lastEvent is cleared after every check, so a run with nothing pending does nothing. A double
   * click leaves an event with click count 2, which triggers; a single click's count of 1 is
   * dropped.
   */
  private void checkClickCount() {
    if (null == lastEvent) {
      return;
    }
    if (lastEvent.getClickCount() >= TRIGGER_COUNT) {
      if (lastEvent.isControlDown() && lastEvent.isShiftDown()) {
        PopupUtil.showRelativeCenter(jvmPerformanceStageProvider.get(), getScene().getWindow());
      } else {
        tastyliveRedirect();
      }
    }
    lastEvent = null;
  }

  private void tastyliveRedirect() {
    if (!hasAcceptedDisclaimer) {
      // show() returns whether the user accepted, and the callback records that choice for later
      // clicks.
      boolean accepted = DisclaimerModal.create(b -> this.hasAcceptedDisclaimer = b, Disclaimer.getText(Disclaimer.tastyliveRedirect)).show();
      if (accepted) {
        hostServices.showDocument(WEB_PAGE_URL);
      }
    } else {
      hostServices.showDocument(WEB_PAGE_URL);
    }
  }

  private void handleMouseExited(MouseEvent mouseEvent) {
    setEffect(null);  // clear hover
  }

  private void handleMouseMoved(MouseEvent mouseEvent) {
    // apply hover
    if (isHit(mouseEvent)) {
      setEffect(ScenesManager.determineForScheme(darkHoverEffect, lightHoverEffect));
    } else {
      setEffect(null);
    }
  }

  private void handleMouseClick(MouseEvent mouseEvent) {
    if (isHit(mouseEvent)) {
      lastEvent = mouseEvent;
      clickDebounce.schedule();
    }
  }

  /**
   * Testing the 3×3 block around the truncated pointer position lets the thin strokes of the logo
   * catch a pointer that is one pixel off.
   */
  private boolean isHit(MouseEvent mouseEvent) {
    Image image = getImage();
    int posX = (int) mouseEvent.getX();
    int posY = (int) mouseEvent.getY();
    if (isHit(image, posX, posY))
      return true;
    if (isHit(image, posX, posY-1))
      return true;
    if (isHit(image, posX+1, posY-1))
      return true;
    if (isHit(image, posX+1, posY))
      return true;
    if (isHit(image, posX+1, posY+1))
      return true;
    if (isHit(image, posX, posY+1))
      return true;
    if (isHit(image, posX-1, posY+1))
      return true;
    if (isHit(image, posX-1, posY))
      return true;
    if (isHit(image, posX-1, posY-1))
      return true;
    return false;
  }

  public static boolean isHit(Image image, int posX, int posY) {
    // Neighbours outside the image count as misses, so the pixel reader is only asked for in-range
    // coordinates.
    if (posX < 0 || posY < 0 || posX >= image.getWidth() || posY >= image.getHeight()) {
      return false;
    }
    Color color = image.getPixelReader().getColor(posX,posY);
    // Example: in the dark scheme, a pixel with red, green and blue at 0.95 and opacity 1.0 is a
    // hit, while the same color at opacity 0.5 is not; the light scheme instead needs all three
    // channels below 0.08.
    if (ScenesManager.INSTANCE.isLightScheme()) {
      return (color.getRed() < BLACK_RGB_THRESHOLD && color.getBlue() < BLACK_RGB_THRESHOLD && color.getGreen() < BLACK_RGB_THRESHOLD && color.getOpacity() > OPACITY_THRESHOLD);
    } else {
      return (color.getRed() > WHITE_RGB_THRESHOLD && color.getBlue() > WHITE_RGB_THRESHOLD && color.getGreen() > WHITE_RGB_THRESHOLD && color.getOpacity() > OPACITY_THRESHOLD);
    }
  }
}
