/*
 * Keeps a single change notification in step with the current account's order statuses. An account
 * observer on the trade session swaps in that account's order status list. setOrderStatuses moves
 * the list observers and the per-order state observers from the old list to the new one, then
 * fires at once. Later list changes and state changes only schedule the debounce, whose runnable
 * calls trigger, so a burst of updates yields one event. Per-order state observers stay only on
 * orders not yet in an end state.
 */
package com.cylania.ui.manager.mobile;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.util.AsyncTaskService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderActivityManager extends BaseChangedEventer<Event> {
   public enum Property implements Key {
      changed
   }

   private final TradeSession tradeSession;
   private final AsyncTaskService asyncTaskService;

   private OrderStatuses orderStatuses;
   private final Debounce debounce;

   private String recentOrderNumber;

   /**
    * Reads the session's current account on every change and passes its order statuses to
    * setOrderStatuses, or null when there is no account. The event's own values are not used.
    */
   private final Observer<ChangeEvent> accountObserver = new Observer<ChangeEvent>() {
      @Override
      public void observe(ChangeEvent event) {
         Account currentAccount = tradeSession.getCurrentAccount();
         if (null != currentAccount) {
            setOrderStatuses(currentAccount.getOrderStatuses());
         } else {
            setOrderStatuses(null);
         }
      }
   };

   /**
    * Registration and removal below always pass this same wrapper instance, and likewise for the
    * other weak wrapper fields.
    */
   private final WeakObserver<ChangeEvent> weakAccountObserver = new WeakObserver<>(accountObserver);

   /**
    * Runs after the list has changed, so added items can be read from it. It hooks those items,
    * then schedules the debounced notification.
    */
   private final Observer<ArrayEvent> orderStatusesAfterObserver = new Observer<ArrayEvent>() {
      @Override
      public void observe(ArrayEvent event) {
         afterOrderStatusesChange(event);
         debounce.schedule();
      }
   };

   private final WeakObserver<ArrayEvent> weakOrderStatusesAfterObserver = new WeakObserver<>(orderStatusesAfterObserver);

   /**
    * Runs before the list changes, while the items about to be removed are still in it, so their
    * state observers can be detached.
    */
   private final Observer<ArrayEvent> orderStatusesBeforeObserver = new Observer<ArrayEvent>() {
      @Override
      public void observe(ArrayEvent event) {
         beforeOrderStatusesChange(event);
      }
   };

   private final WeakObserver<ArrayEvent> weakOrderStatusesBeforeObserver = new WeakObserver<>(orderStatusesBeforeObserver);

   private final Observer<ChangeEvent> orderStatusStateObserver = new Observer<ChangeEvent>() {
      @Override
      public void observe(ChangeEvent event) {
         OrderStatusState oldValue = (OrderStatusState) event.getOldValue();
         OrderStatusState newValue = (OrderStatusState) event.getNewValue();
         // Only a move from an unfinished state to an end state drops the observer, which keeps
         // the rule that only unfinished orders are watched. Every state change, including this
         // one, still schedules a notification.
         if (!oldValue.isEndState() && newValue.isEndState()) {
            OrderStatus orderStatus = (OrderStatus) event.getSource();
            orderStatus.removeObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
         }
         debounce.schedule();
      }
   };

   private final WeakObserver<ChangeEvent> weakOrderStatusStateObserver = new WeakObserver<>(orderStatusStateObserver);

   @Inject
   public OrderActivityManager(TradeSession tradeSession, AsyncTaskService asyncTaskService) {
      super(Property.changed);
      this.tradeSession = tradeSession;
      this.asyncTaskService = asyncTaskService;

      // Coalesces bursts of changes: schedule calls made within the delay of 33 given to
      // createDebounce lead to a single trigger call.
      debounce = asyncTaskService.createDebounce(33, new Runnable() {
         @Override
         public void run() {
            trigger();
         }
      });

      tradeSession.addObserver(TradeSession.Property.currentAccount, weakAccountObserver);
      // With no account yet, orderStatuses stays null and nothing is triggered until the account
      // observer fires.
      if (null != tradeSession.getCurrentAccount()) {
         setOrderStatuses(tradeSession.getCurrentAccount().getOrderStatuses());
      }
   }

   @Override
   protected Event createEvent() {
      return new Event(this, Property.changed);
   }

   public OrderStatuses getOrderStatuses() {
      return orderStatuses;
   }

   protected void setOrderStatuses(OrderStatuses orderStatuses) {
      // Detaching mirrors the attach loop: only unfinished orders hold the state observer, so only
      // those are unhooked.
      if (null != this.orderStatuses) {
         this.orderStatuses.removeArrayBeforeObserver(weakOrderStatusesBeforeObserver);
         this.orderStatuses.removeArrayObserver(weakOrderStatusesAfterObserver);

         for (OrderStatus orderStatus : this.orderStatuses) {
            if (!orderStatus.getState().isEndState()) {
               orderStatus.removeObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
            }
         }
      }

      this.orderStatuses = orderStatuses;
      if (null != this.orderStatuses) {
         this.orderStatuses.addArrayBeforeObserver(weakOrderStatusesBeforeObserver);
         this.orderStatuses.addArrayObserver(weakOrderStatusesAfterObserver);

         for (OrderStatus orderStatus : this.orderStatuses) {
            if (!orderStatus.getState().isEndState()) {
               orderStatus.addObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
            }
         }
      }

      // Fires immediately rather than through the debounce, so listeners see the new list at once,
      // also when it becomes null.
      trigger();
   }

   private void beforeOrderStatusesChange(ArrayEvent event) {
      // Removed orders are unhooked whatever their state. A finished order already dropped its
      // observer in the state observer.
      for (OrderStatus status : event.toRemovedIterable(orderStatuses)) {
         status.removeObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
      }
   }

   private void afterOrderStatusesChange(ArrayEvent event) {
      for (OrderStatus status : event.toAddedIterable(orderStatuses)) {
         // An order added while already in an end state is never watched.
         if (!status.getState().isEndState()) {
            status.addObserver(OrderStatus.Property.state, weakOrderStatusStateObserver);
         }
      }
   }

   public String getRecentOrderNumber() {
      return recentOrderNumber;
   }

   /**
    * Stores the value only; no change event is fired.
    */
   public void setRecentOrderNumber(String recentOrderNumber) {
      this.recentOrderNumber = recentOrderNumber;
   }

}
