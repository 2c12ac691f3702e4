/*
 * A cell skin with fixed sizing: min, preferred and max width are all 60 and all heights are 30,
 * whatever the insets or the other dimension. Layouts that respect min and max keep the cell at 60
 * by 30.
 */
package com.cylania.javafx.control;

import javafx.scene.control.skin.CellSkinBase;



public class CollectionCellSkin<T> extends CellSkinBase<CollectionCell<T>> {

   public CollectionCellSkin(CollectionCell<T> control) {
      super(control);
   }

   @Override
   protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
      // Min, pref and max all return 60, so all three need changing together to resize cells.
      return 60;
   }

   @Override
   protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
      // The same rule applies to height: min, pref and max all return 30.
      return 30;
   }

   @Override
   protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
      return 60;
   }

   @Override
   protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
      return 30;
   }

   @Override
   protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
      return 60;
   }

   @Override
   protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
      return 30;
   }
}
