/*
 * A control that holds an observable item list and display settings: fixed cell size, cell
 * factory, orientation, pannable and scrollable flags, and a placeholder node. Its look comes from
 * CollectionViewSkin. Scroll requests are sent as ScrollToEvents fired at this control, which the
 * skin or other handlers act on. The item-based variants look up the item's index first and do
 * nothing when the item is absent. Gravity is fixed when the control is built.
 */
package com.cylania.javafx.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.ScrollToEvent;
import javafx.scene.control.Skin;
import javafx.util.Callback;

public class CollectionView<T> extends Control {

   /**
    * Set only by the constructor; the no-argument constructor uses Gravity.NORMAL.
    */
   private final Gravity gravity;
   /**
    * Holds no list until setItems is called, so getItems() returns null and the item-based scroll
    * methods need a list set first.
    */
   private final ListProperty<T> items = new SimpleListProperty<>(this, "items");
   /**
    * Defaults to 60; BaseSimpleTableViewSkin multiplies it by the row count to get its preferred
    * height.
    */
   private final DoubleProperty fixedCellSize = new SimpleDoubleProperty(this, "fixedCellSize", 60);
   private final ObjectProperty<Callback<CollectionView<T>, CollectionCell<T>>> cellFactory = new SimpleObjectProperty<>(this, "cellFactory");
   /**
    * Defaults to HORIZONTAL.
    */
   private final ObjectProperty<Orientation> orientation = new SimpleObjectProperty<>(this, "orientation", Orientation.HORIZONTAL);
   private final BooleanProperty pannable = new SimpleBooleanProperty(this, "pannable", true);
   private final BooleanProperty scrollable = new SimpleBooleanProperty(this, "scrollable", true);
   /**
    * The bean name is "placeholderNode", not "placeholder", which matters to code that looks the
    * property up by name.
    */
   private final ObjectProperty<Node> placeholder = new SimpleObjectProperty<>(this, "placeholderNode");

   public CollectionView() {
      this(Gravity.NORMAL);
   }

   public CollectionView(Gravity gravity) {
      this.gravity = gravity;
   }

   /**
    * The control is both source and target of the event, and the index travels as the scroll
    * target. Nothing scrolls unless a handler for the centre event type reacts to it.
    */
   public void scrollToCenter(int index) {
      //Fire a scroll-to event for Java FX
      Event.fireEvent(this, new ScrollToEvent<>(this, this, ScrollToEventUtil.scrollToCenterIndex(), index));
   }

   public void scrollToCenter(T item) {
      // indexOf uses equals and takes the first match; -1 means no event is fired.
      int index = getItems().indexOf(item);
      if(index > -1) {
         scrollToCenter(index);
      }
   }

   /**
    * Uses the standard scroll-to-top event type rather than the centre type.
    */
   public void scrollTo(int index) {
      //Fire a scroll-to event for Java FX
      Event.fireEvent(this, new ScrollToEvent<>(this, this, ScrollToEvent.scrollToTopIndex(), index));
   }

   public void scrollTo(T item) {
      // The same lookup as scrollToCenter(T): first equal item, and nothing happens when it is
      // absent.
      int index = getItems().indexOf(item);
      if(index > -1) {
         scrollTo(index);
      }
   }

   /**
    * The default skin is CollectionViewSkin; table views supply their own skins, such as
    * BaseSimpleTableViewSkin.
    */
   @Override
   protected Skin<?> createDefaultSkin() {
      return new CollectionViewSkin<>(this);
   }

   public Gravity getGravity() {
      return gravity;
   }

   public ObservableList<T> getItems() {
      return items.get();
   }

   public ListProperty<T> itemsProperty() {
      return items;
   }

   public void setItems(ObservableList<T> items) {
      this.items.set(items);
   }

   public double getFixedCellSize() {
      return fixedCellSize.get();
   }

   public DoubleProperty fixedCellSizeProperty() {
      return fixedCellSize;
   }

   public void setFixedCellSize(double fixedCellSize) {
      this.fixedCellSize.set(fixedCellSize);
   }

   public Callback<CollectionView<T>, CollectionCell<T>> getCellFactory() {
      return cellFactory.get();
   }

   public ObjectProperty<Callback<CollectionView<T>, CollectionCell<T>>> cellFactoryProperty() {
      return cellFactory;
   }

   public void setCellFactory(Callback<CollectionView<T>, CollectionCell<T>> cellFactory) {
      this.cellFactory.set(cellFactory);
   }

   public Orientation getOrientation() {
      return orientation.get();
   }

   public ObjectProperty<Orientation> orientationProperty() {
      return orientation;
   }

   public void setOrientation(Orientation orientation) {
      this.orientation.set(orientation);
   }

   public boolean isPannable() {
      return pannable.get();
   }

   public BooleanProperty pannableProperty() {
      return pannable;
   }

   public void setPannable(boolean pannable) {
      this.pannable.set(pannable);
   }

   public boolean isScrollable() {
      return scrollable.get();
   }

   public BooleanProperty scrollableProperty() {
      return scrollable;
   }

   public void setScrollable(boolean scrollable) {
      this.scrollable.set(scrollable);
   }

   public Node getPlaceholder() {
      return placeholder.get();
   }

   public ObjectProperty<Node> placeholderProperty() {
      return placeholder;
   }

   public void setPlaceholder(Node placeholder) {
      this.placeholder.set(placeholder);
   }
}
