/*
 * Popups that close on Escape, on a click outside, and when the owner window's width or height
 * changes; auto-fix keeps them on screen. The subclass adds its resize listener while showing and
 * removes it on hide. addBehavior gives any existing Popup the same behaviour without subclassing,
 * and it remembers which window it bound to.
 */
package com.cylania.javafx.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.Node;
import javafx.stage.Popup;
import javafx.stage.Window;

public class AutoHidePopup extends Popup {

   /**
    * The field keeps a strong reference, because the window only receives the weak wrapper.
    */
   private final ChangeListener<Number> handleWindowResize = (observable, oldValue, newValue) -> handleWindowResize(observable, oldValue, newValue);

   private final WeakChangeListener<Number> weakHandleWindowResizeListener = new WeakChangeListener<>(handleWindowResize);

   public AutoHidePopup(Node... nodes) {
      setHideOnEscape(true);
      setAutoFix(true);
      setAutoHide(true);

      // Showing adds the resize listener to the owner window, and hiding removes it again, so a
      // hidden popup reacts to no resize.
      showingProperty().addListener((observable, oldValue, newValue) -> {
         if(newValue) {
            bindToWindow();
         } else {
            unbindFromWindow();
         }
      });
      // The nodes are added in argument order after the behaviour is set up.
      getContent().addAll(nodes);
   }

   /**
    * Gives any popup the same behaviour: hides on Escape, on outside clicks and when its owner
    * window is resized. The resize listener is held by the popup's properties, so it lives as long
    * as the popup.
    */
   public static <P extends Popup> P addBehavior(P popup) {
      popup.setHideOnEscape(true);
      popup.setAutoFix(true);
      popup.setAutoHide(true);
      final ChangeListener<Number> resize = (observable, oldValue, newValue) -> popup.hide();
      final WeakChangeListener<Number> weakResize = new WeakChangeListener<>(resize);
      popup.getProperties().put(AutoHidePopup.class, resize);
      // A one-element array gives the lambda a slot it can change. Unbinding uses the window bound
      // at show time instead of reading the owner again, and it is skipped when no owner was
      // found.
      final Window[] boundWindow = new Window[1];
      popup.showingProperty().addListener((observable, oldValue, newValue) -> {
         if (newValue) {
            final Window window = popup.getOwnerWindow();
            // With no owner window nothing is bound, and hiding later has nothing to remove.
            if (null != window) {
               window.widthProperty().addListener(weakResize);
               window.heightProperty().addListener(weakResize);
               boundWindow[0] = window;
            }
         } else if (null != boundWindow[0]) {
            boundWindow[0].widthProperty().removeListener(weakResize);
            boundWindow[0].heightProperty().removeListener(weakResize);
            boundWindow[0] = null;
         }
      });
      return popup;
   }

   private void bindToWindow() {
      Window window = getOwnerWindow();
      window.widthProperty().addListener(weakHandleWindowResizeListener);
      window.heightProperty().addListener(weakHandleWindowResizeListener);
   }

   private void unbindFromWindow() {
      Window window = getOwnerWindow();
      window.widthProperty().removeListener(weakHandleWindowResizeListener);
      window.heightProperty().removeListener(weakHandleWindowResizeListener);
   }

   /**
    * The default only hides; subclasses may override it to react to a resize some other way, and
    * the arguments are unused here.
    */
   protected void handleWindowResize(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
      hide();
   }
}
