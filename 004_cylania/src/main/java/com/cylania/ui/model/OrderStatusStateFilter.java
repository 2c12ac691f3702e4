/*
 * Keeps a destination array of the order statuses from a source array that pass a chosen set of
 * filters. Each requested OrderStatusState maps to a filter, and an order passes if any of those
 * filters accepts it. The source is tracked through a BouleArrayObserver, which adds or removes
 * orders as the source changes. Each tracked order also gets an observer on its state and fill
 * size, which schedules checkAll through the LoopRunnable so all orders are re-checked in one
 * pass. Changing the states schedules that same re-check.
 */
package com.cylania.ui.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.MapBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderStatusStateFilter {
   private interface Filter {
      boolean acceptable(OrderStatus orderStatus);
   }

   static class StateFilter implements Filter {
      private final OrderStatusState state;

      public StateFilter(OrderStatusState state) {
         this.state = state;
      }

      @Override
      public boolean acceptable(OrderStatus orderStatus) {
         return state == orderStatus.getState();
      }
   }

   static class StatesFilter implements Filter {
      private final Set<OrderStatusState> states;

      public StatesFilter(OrderStatusState first, OrderStatusState... states) {
         this.states = EnumSet.of(first, states);
      }

      @Override
      public boolean acceptable(OrderStatus orderStatus) {
         return states.contains(orderStatus.getState());
      }
   }

   /**
    * Built from FILLED plus every value, so it accepts any state. It is used when no states are
    * given.
    */
   private static Filter ALL_FILTER = new StatesFilter(OrderStatusState.FILLED, OrderStatusState.values());
   private static Filter WORKING_FILTER = new StatesFilter(OrderStatusState.WORKING, OrderStatusState.PENDING, OrderStatusState.SUBMITTED);
   private static Filter OTHER_FILTER = new StatesFilter(OrderStatusState.REJECTED, OrderStatusState.EXPIRED, OrderStatusState.OTHER);
   private static Filter FILLED_FILTER = new Filter() {
      @Override
      public boolean acceptable(OrderStatus orderStatus) {
         return orderStatus.hasFills();
      }
   };

   /**
    * Several states share one filter, so asking for WORKING alone also passes PENDING and
    * SUBMITTED orders. FILLED selects by hasFills rather than by state.
    */
   private static final Map<OrderStatusState, Filter> FILTERS = MapBuilder.enumMap(OrderStatusState.class, Filter.class)
           .map(OrderStatusState.SUBMITTED, WORKING_FILTER)
           .map(OrderStatusState.PENDING, WORKING_FILTER)
           .map(OrderStatusState.WORKING, WORKING_FILTER)
           .map(OrderStatusState.FILLED, FILLED_FILTER)
           .map(OrderStatusState.CANCELED, new StateFilter(OrderStatusState.CANCELED))
           .map(OrderStatusState.REJECTED, OTHER_FILTER)
           .map(OrderStatusState.EXPIRED, OTHER_FILTER)
           .map(OrderStatusState.OTHER, OTHER_FILTER)
           .done();

   public static final EnumSet<OrderStatusState> ALL_OF = EnumSet.allOf(OrderStatusState.class);

   private final BouleArray<OrderStatus> filtered;

   private final BouleArrayObserver<OrderStatus> arrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderStatus>() {
      @Override
      public void removedItems(List<OrderStatus> items, int startIndex, int endIndex) {
         OrderStatusStateFilter.this.removedItems(items);
      }

      @Override
      public void addedItems(List<OrderStatus> items, int startIndex, int endIndex) {
         OrderStatusStateFilter.this.addedItems(items);
      }
   });
   private final LoopRunnable loopRunnable;
   private List<Filter> filters = Collections.emptyList();
   private Set<OrderStatusState> states;


   public OrderStatusStateFilter(RunLoop runLoop) {
      this(runLoop, null);
   }

   /**
    * loopRunnable is assigned before setStates because setStates schedules it. The destination
    * here is a new keyed array, while the three-argument constructor takes a runnable and a
    * destination from the caller.
    */
   public OrderStatusStateFilter(RunLoop runLoop, Set<OrderStatusState> states) {
      this.loopRunnable = new ScheduleOnce(runLoop, new Runnable() {
         @Override
         public void run() {
            checkAll();
         }
      } );
      setStates(states);
      this.filtered = new ArrayProxyMap<>(OrderStatus.class, OrderStatus.KEY_ACCESSOR);
   }

   public OrderStatusStateFilter(Set<OrderStatusState> states, LoopRunnable loopRunnable, BouleArray<OrderStatus> destination) {
      this.loopRunnable = loopRunnable;
      setStates(states);
      this.filtered = destination;
   }


   /**
    * WORKING maps to the working filter, so the result also includes PENDING and SUBMITTED orders.
    */
   public static OrderStatusStateFilter workingOrderStatusesAdapterFactory(RunLoop runLoop) {
      return new OrderStatusStateFilter(runLoop, EnumSet.of(OrderStatusState.WORKING));
   }

   /**
    * Null means every state. Filters are OR-ed: for example, states {WORKING, CANCELED} give
    * [working filter, canceled filter], so a PENDING order passes through the first one. The
    * re-check is only scheduled here, not run.
    */
   public void setStates(Set<OrderStatusState> states) {
      if (null == states) {
         filters = Collections.<Filter>singletonList(ALL_FILTER);
         this.states = ALL_OF;
      } else {
         filters = new ArrayList<>(states.size());
         for (OrderStatusState state : states) {
            Filter filter = FILTERS.get(state);
            filters.add( filter );
         }
         this.states = states;
      }
      loopRunnable.schedule();
   }

   public Set<OrderStatusState> getStates() {
      return states;
   }

   /**
    * Registered for both state and fillSize, because the filled filter tests hasFills instead of
    * the state.
    */
   private Observer<ChangeEvent> stateObserver = new Observer<ChangeEvent>() {
      @Override
      public void observe(ChangeEvent event) {
         loopRunnable.schedule();
      }
   };

   public void setSource(BouleArray<OrderStatus> source) {
      // Old items are dropped from the destination and unhooked before the switch, so orders that
      // exist only in the old source do not linger. A null source leaves the destination without
      // them.
      if (null != arrayObserver.getSource()) {
         removedItems(arrayObserver.getSource());
      }
      arrayObserver.setSource(source);
      if (source != null) {
         addedItems(source);
      }
   }

   private void removedItems(List<OrderStatus> items) {
      for (OrderStatus orderStatus : items) {
         // Removal is guarded by contains, so an order that was never accepted is only unhooked.
         if (filtered.contains(orderStatus)) {
            filtered.remove(orderStatus);
         }
         orderStatus.removeObserver(OrderStatus.Property.state, stateObserver);
         orderStatus.removeObserver(OrderStatus.Property.fillSize, stateObserver);
      }
   }

   private boolean acceptable(OrderStatus orderStatus) {
      for (Filter filter : filters) {
         if (filter.acceptable(orderStatus)) {
            return true;
         }
      }
      return false;
   }

   public void addedItems(List<OrderStatus> items) {
      for (OrderStatus orderStatus : items) {
         if (acceptable(orderStatus)) {
            this.filtered.add(orderStatus);
         }
         // Every incoming order is observed, accepted or not, so a later change can bring it in.
         orderStatus.addObserver(OrderStatus.Property.state, stateObserver);
         orderStatus.addObserver(OrderStatus.Property.fillSize, stateObserver);
      }
   }

   /**
    * Adds only when the order is absent, to avoid duplicates, and removes it when no filter
    * accepts it.
    */
   protected void checkStatus(OrderStatus source) {
      if (acceptable(source)) {
         if (!filtered.contains(source)) {
            filtered.add(source);
         }
      } else {
         filtered.remove(source);
      }
   }

   public void checkAll() {
      BouleArray<OrderStatus> source = arrayObserver.getSource();
      if (null == source) {
         return;
      }
      // Iterates over a snapshot of the source, so changes to the source during the pass do not
      // disturb the loop.
      List<OrderStatus> statuses = new ArrayList<>( source );
      for (OrderStatus status : statuses) {
         checkStatus(status);
      }
   }

   public BouleArray<OrderStatus> getFilteredOrderStatuses() {
      return filtered;
   }

}
