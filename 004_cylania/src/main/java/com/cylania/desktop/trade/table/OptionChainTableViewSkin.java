/*
 * Skin for OptionChainTableView built on OptionChainTableVirtualFlow. Scroll events from the flow
 * go through a throttle, and each throttled run shows a sticky header for the expiration whose
 * strike row is at the top of the viewport and pushes the expiration nearest the viewport's middle
 * to the view as its focused expiration. Changes to the view's expanded-expirations list become
 * additions and removals of overlay nodes in the flow. Layout reserves a 30-pixel column header
 * band above the table body.
 */
package com.cylania.desktop.trade.table;

import com.cylania.desktop.trade.event.ProTableScrollEvent;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.control.ScrolledOffProTableExpirationView;
import com.cylania.desktop.trade.table.model.ProTableExpirationEntry;
import com.cylania.desktop.trade.table.model.ProTableRowEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeEntry;
import com.cylania.javafx.control.BaseSimpleTableViewSkin;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.OptionExpiration;
import com.sun.javafx.scene.control.skin.VirtualFlow;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

public class OptionChainTableViewSkin extends BaseSimpleTableViewSkin<ProTableRowEntry> {

   /**
    * Held in a field so the weak wrapper's target stays reachable as long as the skin is; the weak
    * wrapper keeps the view's list from holding the skin alive.
    */
   private final ListChangeListener<ProTableExpirationEntry> visibleExpirationsListChangeListener = this::handleExpandedListChange;
   private final WeakListChangeListener<ProTableExpirationEntry> weakVisibleExpirationsListChangeListener =
         new WeakListChangeListener<>(visibleExpirationsListChangeListener);

   private final OptionChainTableView tableView;
   private final OptionChainTableVirtualFlow oFlow;
   private final ScrolledOffProTableExpirationView scrolledOffExpirationHeader;

   /**
    * Runs both updates through the throttle created with 33 rather than directly on each scroll
    * event.
    */
   private final Throttle expirationOffScreenThrottle = JavaFxRunLoop.createThrottle(33, () -> {
      updateOffExpiration();
      updateFocusedExpiration();
   });

   /**
    * Records whether the sticky header is currently a child, so it is added or removed only once
    * per transition.
    */
   private boolean showExpirationOffScreen = false;

   public OptionChainTableViewSkin(OptionChainTableView tableView) {
      super(tableView);
      this.tableView = tableView;

      scrolledOffExpirationHeader = new ScrolledOffProTableExpirationView(tableView.getProTableController(),
            tableView, tableView.getStrikeColumn());

      // The cast holds because createVirtualFlow below builds an OptionChainTableVirtualFlow.
      oFlow = (OptionChainTableVirtualFlow)flow;

      // The flow fires ProTableScrollEvent on scroll bar value and visibility changes.
      oFlow.addEventHandler(ProTableScrollEvent.ANY,
            event -> expirationOffScreenThrottle.schedule());

      // A non-null entry adds the sticky header to the children and null removes it;
      // layoutChildren positions it only while an entry is set.
      scrolledOffExpirationHeader.expirationEntryProperty().addListener((ChangeListener<ProTableExpirationEntry>) (observable, oldValue, newValue) -> {
         if (null == newValue) {
            if (showExpirationOffScreen) {
               getChildren().remove(scrolledOffExpirationHeader);
               showExpirationOffScreen = false;
            }
         }
         else if (!showExpirationOffScreen) {
            getChildren().add(scrolledOffExpirationHeader);
            showExpirationOffScreen = true;
         }
      });

      tableView.getExpandedExpirations().addListener(weakVisibleExpirationsListChangeListener);

   }

   protected void updateFocusedExpiration() {
      tableView.setFocusedOptionExpiration(findFocusedExpiration());
   }

   /**
    * Walks upward from the row about half a viewport below the first visible row; with first index
    * 40 and a middle offset of 15 it checks rows 55 down to 40 and returns the expiration of the
    * first strike row or expanded expiration row it meets, skipping collapsed expiration rows.
    */
   protected OptionExpiration findFocusedExpiration() {
      CollectionCell<ProTableRowEntry> firstVisibleCell = oFlow.getFirstVisibleCell();
      if (null == firstVisibleCell) return null;

      int firstIndex = firstVisibleCell.getIndex();
      // Half the viewport height in rows; for example 600 / 20 / 2 gives 15 rows.
      int middleOffset = (int)Math.round(oFlow.getViewportLengthHack() / tableView.getFixedCellSize() / 2);

      ObservableList<ProTableRowEntry> items = tableView.getItems();
      if (null == items) {
         return null;
      }

      // Clamped to the last row; an empty list gives -1, which the next check turns into null, as
      // it does a middle index of 0.
      int middleIndex = Math.min(firstIndex + middleOffset, items.size() - 1);

      if (middleIndex < 1) return null;

      // find expiration entries visible in viewport and return the closest
      // one, back to, and including, the middle visible one
      for (int iterIndex = middleIndex; iterIndex >= firstIndex; --iterIndex) {
         ProTableRowEntry entry = items.get(iterIndex);
         if (entry instanceof ProTableStrikeEntry) {
            return entry.getExpiration();
         }
         if (entry instanceof ProTableExpirationEntry) {
            ProTableExpirationEntry expirationEntry = (ProTableExpirationEntry)entry;
            if (expirationEntry.isExpanded()) {
               return entry.getExpiration();
            }
         }
      }

      // otherwise find any expanded entry
      Optional<OptionExpiration> first = items.stream()
            .flatMap(
               e -> (e instanceof ProTableExpirationEntry) ? Stream.of((ProTableExpirationEntry)e) : Stream.empty())
            .filter(ProTableExpirationEntry::isExpanded)
            .map(ProTableRowEntry::getExpiration)
            .findFirst();

      return first.orElse(null);
   }

   /**
    * The sticky header shows the expiration owning the strike row at the top of the viewport; when
    * that row is an expiration row itself, or no cell lies within the viewport, it is hidden.
    */
   protected void updateOffExpiration() {
      CollectionCell<ProTableRowEntry> firstVisibleCell = oFlow.getFirstVisibleCellWithinViewPort();
      if (null == firstVisibleCell) {
         scrolledOffExpirationHeader.setExpirationEntry(null);
         return;
      }

      ProTableRowEntry item = firstVisibleCell.getItem();
      if (item instanceof ProTableStrikeEntry) {
         ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry)item;

         scrolledOffExpirationHeader.setExpirationEntry(strikeEntry.getExpirationEntry());
      }
      else {
         scrolledOffExpirationHeader.setExpirationEntry(null);
      }
   }

   /**
    * Removed entries are mapped through getExpirationOverlay, which returns the cached instance,
    * so the same node added earlier is removed; each change requests a layout so the flow
    * positions new overlays.
    */
   private void handleExpandedListChange(ListChangeListener.Change<? extends ProTableExpirationEntry> event) {
      while (event.next()) {
         if (event.wasRemoved()) {
            List<OptionExpirationOverlay> overlays = event.getRemoved().stream()
                  .map(tableView::getExpirationOverlay)
                  .collect(Collectors.toList());
            oFlow.getChildren().removeAll(overlays);
            tableView.requestLayout();
         }

         if (event.wasAdded()) {
            List<OptionExpirationOverlay> overlays = event.getAddedSubList().stream()
                  .map(tableView::getExpirationOverlay)
                  .collect(Collectors.toList());
            oFlow.getChildren().addAll(overlays);
            tableView.requestLayout();
         }
      }
   }

   @Override
   protected VirtualFlow<CollectionCell<ProTableRowEntry>> createVirtualFlow() {
      // Supplies the subclass that the constructor casts flow to.
      return new OptionChainTableVirtualFlow((OptionChainTableView)getSkinnable());
   }

   @Override
   protected void layoutChildren(double x, double y, double w, double h) {
      // With h of 500 the header row takes y 0 to 30 and the table body is laid out from y 30 with
      // height 470; the sticky header sits at y 30, over the top body row.
      double collectionHeight = h;
      double collectionOffset = 0.0;

      // reserve space for the column headers
      collectionHeight -= 30.0;
      collectionOffset += 30.0;

      // layout column headers
      getHeaderRow().resizeRelocate(0, 0.0, w, 30.0);

      // layout scroll off component
      if (scrolledOffExpirationHeader.getExpirationEntry() != null) {
         scrolledOffExpirationHeader.resizeRelocate(0, 30.0, w, 30.0);
      }

      super.layoutChildren(x, collectionOffset, w, collectionHeight);
   }

}
