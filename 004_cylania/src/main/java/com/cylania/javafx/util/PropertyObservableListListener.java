/*
 * Keeps a list-change listener attached to whichever list a property currently holds, moving it
 * from the old list to the new one on each property change and then notifying it once.
 */
package com.cylania.javafx.util;

import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

public class PropertyObservableListListener<T> implements ChangeListener<ObservableList<T>> {
  private final ListChangeListener<? super T> listChangeListener;
  private final ListChangeListener<? super T> weakListChangeListener;
  private final WeakChangeListener<ObservableList<T>> weakChangeListener;

  /**
   * Both wrappers are weak, so only references to this object keep the forwarding alive; callers
   * must hold on to it.
   */
  public PropertyObservableListListener(
      ReadOnlyProperty<ObservableList<T>> source, ListChangeListener<? super T> listChangeListener) {
    this.listChangeListener = listChangeListener;

    weakListChangeListener = new WeakListChangeListener<>(this.listChangeListener);
    weakChangeListener = new WeakChangeListener<>(this);

    source.addListener(weakChangeListener);

    // Check for existing list
    changed(source, null, source.getValue());
  }

  @Override
  public void changed(
      ObservableValue<? extends ObservableList<T>> observable,
      ObservableList<T> oldValue,
      ObservableList<T> newValue) {
    // Receivers get a null change after every swap, including the first call from the constructor,
    // so they must re-read the list rather than inspect the change.
    if (null != oldValue) {
      oldValue.removeListener(weakListChangeListener);
    }
    if (null != newValue) {
      newValue.addListener(weakListChangeListener);
    }

    // Fire empty change event
    listChangeListener.onChanged(null);
  }
}
