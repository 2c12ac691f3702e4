/*
 * Exposes one flat array holding the legs of every order status in a source array. A
 * BouleArrayObserver reports order statuses added to or removed from the source. For each added
 * order status, before and after observers are hooked on its leg map and its legs are appended.
 * For each removed one, the observers are unhooked and its legs taken out. The leg observers then
 * keep the flat array in step as single order statuses gain or lose legs.
 */
package com.cylania.ui.model;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;

import java.util.List;

public class FlattenedOrderStatusLegsAdapter {
   private final ArrayProxy<OrderStatusLeg> combinedOrderStatusLegs;
   private final BouleArrayObserver<OrderStatus> orderStatusesTracker;

   /**
    * Fires before legs leave an order's leg map, while they can still be read from the event
    * source, and removes those legs from the combined array.
    */
   private final Observer<ArrayEvent> beforeLegsChanged = new Observer<ArrayEvent>() {
      @Override
      public void observe(ArrayEvent event) {
         BouleArray<OrderStatusLeg> orderStatusLegs = (BouleArray<OrderStatusLeg>) event.getSource();
         for (OrderStatusLeg orderStatusLeg : event.toRemovedIterable(orderStatusLegs)) {
            combinedOrderStatusLegs.remove(orderStatusLeg);
         }
      }
   };

   /**
    * Fires after legs are added, reads them from the updated leg map and appends them to the
    * combined array.
    */
   private final Observer<ArrayEvent> afterLegsChanged = new Observer<ArrayEvent>() {
      @Override
      public void observe(ArrayEvent event) {
         BouleArray<OrderStatusLeg> orderStatusLegs = (BouleArray<OrderStatusLeg>) event.getSource();
         for (OrderStatusLeg orderStatusLeg : event.toAddedIterable(orderStatusLegs)) {
            combinedOrderStatusLegs.add(orderStatusLeg);
         }
      }
   };

   public FlattenedOrderStatusLegsAdapter() {
      combinedOrderStatusLegs = new ArrayProxy<>();
      orderStatusesTracker = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderStatus>() {
         @Override
         public void removedItems(List<OrderStatus> items, int startIndex, int endIndex) {
            for (OrderStatus orderStatus : items) {
               ArrayProxyMap<Security, OrderStatusLeg> orderStatusLegs = orderStatus.getOrderStatusLegs();
               orderStatusLegs.removeArrayBeforeObserver(beforeLegsChanged);
               orderStatusLegs.removeArrayObserver(afterLegsChanged);
               // Unhooks the leg observers first, then removes every leg the order currently holds
               // from the combined array.
               combinedOrderStatusLegs.removeAll(orderStatusLegs);
            }
         }

         @Override
         public void addedItems(List<OrderStatus> items, int startIndex, int endIndex) {
            addOrderStatuses(items);
         }
      });
   }

   protected void addOrderStatuses(List<OrderStatus> items) {
      for (OrderStatus orderStatus : items) {
         ArrayProxyMap<Security, OrderStatusLeg> orderStatusLegs = orderStatus.getOrderStatusLegs();
         orderStatusLegs.addArrayBeforeObserver(beforeLegsChanged);
         orderStatusLegs.addArrayObserver(afterLegsChanged);
         combinedOrderStatusLegs.addAll(orderStatusLegs);
      }
   }

   public void setSource(BouleArray<OrderStatus> source) {
      // Clears the combined array first, then points the tracker at the new source and loads the
      // legs of all its order statuses through addOrderStatuses.
      combinedOrderStatusLegs.clear();
      orderStatusesTracker.setSource(source);
      addOrderStatuses(source);
   }

   public BouleArray<OrderStatus> getSource() {
      return orderStatusesTracker.getSource();
   }

   public BouleArray<OrderStatusLeg> getOrderStatusLegs() {
      return combinedOrderStatusLegs;
   }
}
