/*
 * Contract for the embedded web view used by the desktop controls. It joins the service layer's
 * WebViewProxy and TearDownable with JavaFX needs such as the node to place in a scene and cookie
 * access. Navigation, title and popup hooks have do-nothing defaults, so an implementation adds
 * only what its engine supports.
 */
package com.cylania.desktop.control;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.tw.service.WebViewService;
import com.teamdev.jxbrowser.cookie.CookieStore;

import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.scene.Node;

public interface WebViewProxy extends TearDownable, WebViewService.WebViewProxy {

  Node getNode();

  /**
   * Exposes the object to the page's scripts as window[key] (each implementation has it).
   */
  void setWindowMember(String key, Object value);

  default boolean isDarkTheme() {
    // Derived on each call from the current scheme, so it follows theme switches.
    return !ScenesManager.INSTANCE.isLightScheme();
  }

  void requestClearCache();

  CookieStore getCookieStore();

  default void goBack() {
  }

  default void goForward() {
  }

  default boolean canGoBack() {
    // Neither WebViewJfx nor WebViewEmpty overrides these, so both report false.
    return false;
  }

  default boolean canGoForward() {
    return false;
  }

  default void onNavigationStateChange(Runnable callback) {
  }

  default void onTitleChange(Consumer<String> callback) {
  }

  default void onNavigationStart(Consumer<String> callback) {
  }

  default void onPopup(Consumer<String> handler) {
  }

  record Navigation(String url, boolean redirect) {
  }

  /**
   * The default never consults the predicate, so nothing is blocked unless an implementation
   * overrides it.
   */
  default void onBeforeNavigation(Predicate<Navigation> allowedInMainFrame) {
  }

}
