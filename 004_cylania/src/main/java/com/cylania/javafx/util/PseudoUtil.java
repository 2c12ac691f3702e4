/*
 * Names the pseudo classes shared by the UI and offers ways to switch them on nodes: Bindable
 * mirrors a boolean property onto one pseudo class of one node, either set directly or bound to
 * another observable, and withOrderedClasses tags list positions.
 */
package com.cylania.javafx.util;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.scene.Node;

public final class PseudoUtil {

  private PseudoUtil() {
    // No implementation required
  }

  public static final PseudoClass DROP_ACCEPT = PseudoClass.getPseudoClass("drop-accept");
  public static final PseudoClass DROP_REJECT = PseudoClass.getPseudoClass("drop-reject");

  public static final PseudoClass SELECTED = PseudoClass.getPseudoClass("selected");
  public static final PseudoClass SELECTED_SECURITY = PseudoClass.getPseudoClass("selected-security");
  public static final PseudoClass MATCHED = PseudoClass.getPseudoClass("matched");
  public static final PseudoClass OPEN = PseudoClass.getPseudoClass("OPEN");
  public static final PseudoClass DELAYED = PseudoClass.getPseudoClass("DELAYED");
  public static final PseudoClass FIRST = PseudoClass.getPseudoClass("first");
  public static final PseudoClass LAST = PseudoClass.getPseudoClass("last");
  public static final PseudoClass HIGHLIGHTED = PseudoClass.getPseudoClass("highlighted");
  public static final PseudoClass DANGER = PseudoClass.getPseudoClass("danger");

  /**
   * Holds an active state that can bind to another property or directly update the pseudo class.
   */
  public static class Bindable {
    private final Node node;
    private final PseudoClass pseudoClass;
    private final BooleanProperty active;

    /**
     * The class is cleared once at construction to match the false start value; after that, only
     * the listener keeps the node in step with the property.
     */
    private Bindable(Node node, PseudoClass pseudoClass) {
      this.active = new SimpleBooleanProperty(this, "active", false);
      this.node = node;
      this.pseudoClass = pseudoClass;

      updatePseudoClass(active.getValue());
      active.addListener((observable, oldValue, newValue) -> updatePseudoClass(newValue));
    }

    /**
     * Anything other than TRUE, including null, clears the class.
     */
    private void updatePseudoClass(Boolean newValue) {
      this.node.pseudoClassStateChanged(pseudoClass, newValue == Boolean.TRUE);
    }

    public boolean isActive() {
      return this.active.get();
    }

    public BooleanProperty activeProperty() {
      return active;
    }

    public void setActive(boolean active) {
      this.active.set(active);
    }

    /**
     * While bound, setActive fails because a bound property cannot be set; call unbind first to
     * set the state directly.
     */
    public void bind(ObservableValue<? extends Boolean> observable) {
      active.bind(observable);
    }

    public void unbind() {
      active.unbind();
    }

    public boolean isBound() {
      return active.isBound();
    }
  }

  public static Bindable selectable(Node node) {
    return new Bindable(node, SELECTED);
  }

  public static Bindable bindable(Node node, PseudoClass pseudoClass) {
    return new Bindable(node, pseudoClass);
  }

  /**
   * Marks the first node "first" and the last node "last", clearing both on the others; a
   * single node gets both.
   */
  public static <T extends Node> List<T> withOrderedClasses(List<T> nodes) {
    // An empty list gives last = -1, so the loop is skipped and the list comes back untouched;
    // with three nodes, index 0 gets first, index 2 gets last and index 1 has both cleared.
    final int last = nodes.size() - 1;
    for (int i = 0; i <= last; i++) {
      nodes.get(i).pseudoClassStateChanged(FIRST, 0 == i);
      nodes.get(i).pseudoClassStateChanged(LAST, last == i);
    }
    return nodes;
  }
}
