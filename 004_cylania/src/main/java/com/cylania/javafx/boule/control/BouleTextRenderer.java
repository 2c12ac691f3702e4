/*
 * Keeps a text property in step with one BouleField of one Bouleable object. The source and field
 * properties each carry a listener that first drops the current subscription and then subscribes
 * to the new pair. A subscription goes through BouleField.subscribe with a weak observer, and
 * every change event calls doUpdate, which asks the field to write the text for the node. The
 * unsubscriber field marks whether a subscription is held, and subscribe refuses to add a second
 * one while it is set.
 */
package com.cylania.javafx.boule.control;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.boule.Unsubscriber;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;

public class BouleTextRenderer<T extends Bouleable> {

   private final ObjectProperty<T> source = new SimpleObjectProperty<>(this, "source");
   private final ObjectProperty<BouleField> field = new SimpleObjectProperty<>(this, "field");

   /**
    * The field holds this observer for the renderer's whole life, because the WeakObserver built
    * from it is the only thing handed to the field.
    */
   private final Observer<ChangeEvent> updateObserver = event -> doUpdate();
   private final WeakObserver<ChangeEvent> weakUpdateObserver = new WeakObserver<>(updateObserver);

   /**
    * Non-null only while a subscription is held; unsubscribe clears it and subscribe throws if it
    * is still set.
    */
   private Unsubscriber unsubscriber = null;
   private final Node node;
   private final StringProperty textProperty;
   /**
    * Text written whenever the source or the field is null; it is null when the two-argument
    * constructor is used.
    */
   private final String defaultValue;

   public BouleTextRenderer(Node node, StringProperty textProperty) {
      this(node, textProperty, null);
   }

   public BouleTextRenderer(Node node, StringProperty textProperty, String defaultValue) {
      this.node = node;
      this.textProperty = textProperty;
      this.defaultValue = defaultValue;
      // Unsubscribe has to run before subscribe, or subscribe throws IllegalStateException.
      // Example: with field F, switching the source from A to B clears the A subscription, then
      // subscribes B to F and fills the text once.
      source.addListener((observable, oldValue, newValue) -> {
         unsubscribe(oldValue, getField());
         subscribe(newValue, getField());
      });
      field.addListener((observable, oldValue, newValue) -> {
         unsubscribe(getSource(), oldValue);
         subscribe(getSource(), newValue);
      });
   }

   public Node getNode() {
      return node;
   }

   protected void doUpdate() {
      BouleField field = getField();
      // With no field nothing is written, so the previous text stays.
      if(null == field) return;
      field.update(getNode(), textProperty, getSource());
   }

   protected boolean subscribe(T bouleObject, BouleField bouleField) {
      if(null != unsubscriber) {
         throw new IllegalStateException("Unsubscribe not called before subscribed");
      }
      // If either side is null there is no subscription and the text is reset to the default
      // value; a later non-null pair subscribes again.
      if(null == bouleObject || null == bouleField) {
         textProperty.set(defaultValue);
         return false;
      }

      unsubscriber = bouleField.subscribe(bouleObject, weakUpdateObserver);
      // Fills the text at once instead of waiting for the first change event.
      doUpdate();
      return true;
   }

   /**
    * Unsubscribe to changes on the field of the given object
    * @param bouleObject The bouleable object to unbind from
    * @return If the unsubscription was successful
    */
   protected boolean unsubscribe(T bouleObject, BouleField bouleField) {
      // Only the stored unsubscriber is consulted; the object and field passed in play no part,
      // and false means nothing was held.
      if(null == unsubscriber) {
         return false;
      }

      unsubscriber.unsubscribe(this);
      // Clearing the handle is what lets the next subscribe go ahead.
      unsubscriber = null;
      return true;
   }

   public T getSource() {
      return source.get();
   }

   public ObjectProperty<T> sourceProperty() {
      return source;
   }

   public void setSource(T source) {
      this.source.set(source);
   }

   public BouleField getField() {
      return field.get();
   }

   public ObjectProperty<BouleField> fieldProperty() {
      return field;
   }

   public void setField(BouleField field) {
      this.field.set(field);
   }
}
