/*
 * Merges a primary and a secondary order status array into one keyed content array through a
 * BouleArrayMergeAdapter. Callers set the two sources and read the merged result from getContent.
 */
package com.cylania.ui.model;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.BouleArrayMergeAdapter;

public class OrderStatusesMergeAdapter {

   /**
    * Keyed by OrderStatus.KEY_ACCESSOR. The merge adapter writes into this same instance, so
    * getContent always returns the one array.
    */
   private final BouleArray<OrderStatus> content = new ArrayProxyMap<>(OrderStatus.class, OrderStatus.KEY_ACCESSOR);
   private final BouleArrayMergeAdapter<OrderStatus> mergeAdapter = new BouleArrayMergeAdapter<>(content);

   public BouleArray<OrderStatus> getContent() {
      return content;
   }

   public void setPrimarySource(BouleArray<OrderStatus> primarySource) {
      mergeAdapter.setPrimarySource(primarySource);
   }

   public void setSecondarySource(BouleArray<OrderStatus> secondarySource) {
      mergeAdapter.setSecondarySource(secondarySource);
   }
}
