/*
 * An indexed cell that takes its item by index from its CollectionView's item list. updateIndex
 * looks the item up. updateCell calls updateItem and fires an ITEM_UPDATED SimpleTableEvent, but
 * only when the emptiness or the item identity actually changes.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.event.SimpleTableEvent;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.IndexedCell;
import javafx.scene.control.Skin;

public class CollectionCell<T> extends IndexedCell<T> {

   private final ObjectProperty<CollectionView<T>> collectionView = new SimpleObjectProperty<>(this, "collectionView");

   protected void updateItemByIndex() {
      CollectionView<T> collectionView = getCollectionView();
      ObservableList<T> items = null == collectionView ? null : collectionView.getItems();
      int index = getIndex();
      // Example: with 3 items, index 3 is out of range, so the cell turns empty. A missing view or
      // a null list also gives an empty cell.
      int count = null != items ? items.size() : -1;
      boolean valid = null != items && index > -1 && index < count;

      if(valid) {
         T item = items.get(index);
         updateCell(item, false);
      } else {
         updateCell(null, true);
      }
   }

   protected void updateCell(T item, boolean empty) {
      // Items are compared by reference. An equal but distinct object counts as a change, while
      // the same object with changed contents does not, and then no event fires.
      if(empty != isEmpty() || item != getItem()) {
         updateItem(item, empty);
         // getItem() is read after updateItem, so the event carries the new item, or null for an
         // empty cell.
         fireEvent(new SimpleTableEvent<>(SimpleTableEvent.ITEM_UPDATED, this, getItem()));
      }
   }

   @Override
   public void updateIndex(int i) {
      // The super call comes first so that getIndex returns the new index for the lookup.
      super.updateIndex(i);
      updateItemByIndex();
   }

   public CollectionView<T> getCollectionView() {
      return collectionView.get();
   }

   public ObjectProperty<CollectionView<T>> collectionViewProperty() {
      return collectionView;
   }

   public void setCollectionView(CollectionView<T> collectionView) {
      this.collectionView.set(collectionView);
   }

   @Override
   protected Skin<?> createDefaultSkin() {
      return new CollectionCellSkin<>(this);
   }
}
