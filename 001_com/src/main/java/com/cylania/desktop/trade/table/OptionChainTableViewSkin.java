/*
 * Skins the option chain table with a virtual flow that holds one overlay node per expanded
 * expiration, adding and removing overlays as the controller's expanded-expiration list changes.
 * Scroll events from the flow are throttled into updating a pinned header, which shows the
 * expiration whose strike rows are scrolled under the top. The same throttled step reports the
 * expiration near the middle of the viewport to the controller as the focused one. layoutChildren
 * reserves a 30-unit column header strip and draws the pinned header just below it, over the flow.
 */
package com.cylania.desktop.trade.table;

import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.desktop.trade.event.ProTableScrollEvent;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.control.ScrolledOffProTableExpirationView;
import com.cylania.trade.model.OptionExpiration;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.collections.ObservableList;
import javafx.scene.control.skin.VirtualFlow;

import com.cylania.javafx.control.BaseSimpleTableViewSkin;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import tasty.ui.orderentry.table.ProTableExpirationEntry;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.ProTableStrikeEntry;

public class OptionChainTableViewSkin extends BaseSimpleTableViewSkin<ProTableRowEntry> {
	  private final BouleArrayObserver<ProTableExpirationEntry> visibleExpirationsObserver;
	  private final OptionChainTableView chainTableView;
	  private final OptionChainTableVirtualFlow oFlow;
	  private final ScrolledOffProTableExpirationView scrolledOffExpirationHeader;
	  private final Throttle expirationOffScreenThrottle;
	  private boolean showExpirationOffScreen;

	  public OptionChainTableViewSkin(OptionChainTableView tableView, final ProTableController proTableController) {
	    super(tableView);
	    // Both callbacks map entries through chainTableView's overlay cache, so the node removed
	    // for an expiration is the same node that was added for it.
	    this.visibleExpirationsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<ProTableExpirationEntry>() {
	      @Override public void removedItems(List<ProTableExpirationEntry> items, int startIndex, int endIndex) {
	        List<OptionExpirationOverlay> overlays = items.stream().map(chainTableView::getExpirationOverlay).collect(Collectors.toList());
	        oFlow.getChildren().removeAll(overlays);
	        chainTableView.requestLayout();
	      }

	      @Override public void addedItems(List<ProTableExpirationEntry> items, int startIndex, int endIndex) {
	        List<OptionExpirationOverlay> overlays = items.stream().map(chainTableView::getExpirationOverlay).collect(Collectors.toList());
	        oFlow.getChildren().addAll(overlays);
	        chainTableView.requestLayout();
	      }
	    });
	    // Tracks whether the pinned header is currently a child, so the listener below never adds
	    // it twice or removes it when absent.
	    this.showExpirationOffScreen = false;
	    this.chainTableView = tableView;
	    this.scrolledOffExpirationHeader = new ScrolledOffProTableExpirationView(proTableController, tableView, tableView.getStrikeColumn());
	    this.expirationOffScreenThrottle = JavaFxRunLoop.createThrottle(33L, () -> {
	      this.updateOffExpiration();
	      proTableController.setFocusedOptionExpiration(this.findFocusedExpiration());
	    });
	    // This cast works only because createVirtualFlow returns an OptionChainTableVirtualFlow.
	    this.oFlow = (OptionChainTableVirtualFlow)this.getCollectionFlow();
	    this.oFlow.addEventHandler(ProTableScrollEvent.ANY, (event) -> {
	      this.expirationOffScreenThrottle.schedule();
	    });
	    // Adds the pinned header to the children when it gets an entry and removes it when the
	    // entry becomes null.
	    this.scrolledOffExpirationHeader.expirationEntryProperty().addListener((observable, oldValue, newValue) -> {
	      if (null == newValue) {
	        if (this.showExpirationOffScreen) {
	          this.getChildren().remove(this.scrolledOffExpirationHeader);
	          this.showExpirationOffScreen = false;
	        }
	      } else if (!this.showExpirationOffScreen) {
	        this.getChildren().add(this.scrolledOffExpirationHeader);
	        this.showExpirationOffScreen = true;
	      }

	    });
	    // Kept last because the observer callbacks read chainTableView and oFlow, which are
	    // assigned above.
	    this.visibleExpirationsObserver.setSource(proTableController.getExpandedExpirations());
	  }

	  /**
	   * Scans upward from about the middle of the viewport to the first visible row. It returns
	   * the expiration of the first strike row or expanded expiration row it meets, and falls back
	   * to the first expanded expiration anywhere in the list.
	   */
	  protected OptionExpiration findFocusedExpiration() {
	    CollectionCell<ProTableRowEntry> firstVisibleCell = (CollectionCell)this.oFlow.getFirstVisibleCell();
	    if (null == firstVisibleCell) {
	      return null;
	    } else {
	      int firstIndex = firstVisibleCell.getIndex();
	      // Half the number of rows that fit in the viewport. Example: a 600 px viewport with 24 px
	      // rows gives 13, so the scan starts 13 rows below the first visible one, clamped to the
	      // last item.
	      int middleOffset = (int)Math.round(this.oFlow.getViewportLength() / this.chainTableView.getFixedCellSize() / 2.0D);
	      ObservableList<ProTableRowEntry> items = this.chainTableView.getItems();
	      if (null == items) {
	        return null;
	      } else {
	        // The index is clamped to the last item. Example: 5 items, first visible index 0 and
	        // an offset of 13 give index 4. A one-item list gives 0, which returns null.
	        int middleIndex = Math.min(firstIndex + middleOffset, items.size() - 1);
	        if (middleIndex < 1) {
	          return null;
	        } else {
	          for(int iterIndex = middleIndex; iterIndex >= firstIndex; --iterIndex) {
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

	          // Used when the scanned rows are all collapsed expiration rows; returns null if no
	          // expiration in the list is expanded.
	          Optional<OptionExpiration> first = items.stream().flatMap((e) -> {
	            return e instanceof ProTableExpirationEntry ? Stream.of((ProTableExpirationEntry)e) : Stream.empty();
	          }).filter(ProTableExpirationEntry::isExpanded).map(ProTableRowEntry::getExpiration).findFirst();
	          return first.orElse(null);
	        }
	      }
	    }
	  }

	  /**
	   * The pinned header shows an expiration only when the top visible row is a strike row. It is
	   * cleared when there is no visible cell or the top row is itself an expiration row.
	   */
	  protected void updateOffExpiration() {
	    CollectionCell<ProTableRowEntry> firstVisibleCell = (CollectionCell)this.oFlow.getFirstVisibleCell();
	    if (null == firstVisibleCell) {
	      this.scrolledOffExpirationHeader.setExpirationEntry((ProTableExpirationEntry)null);
	    } else {
	      ProTableRowEntry item = firstVisibleCell.getItem();
	      if (item instanceof ProTableStrikeEntry) {
	        ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry)item;
	        this.scrolledOffExpirationHeader.setExpirationEntry(strikeEntry.getExpirationEntry());
	      } else {
	        this.scrolledOffExpirationHeader.setExpirationEntry((ProTableExpirationEntry)null);
	      }

	    }
	  }

	  protected VirtualFlow<CollectionCell<ProTableRowEntry>> createVirtualFlow() {
	    OptionChainTableView skinnable = (OptionChainTableView)this.getSkinnable();
	    return new OptionChainTableVirtualFlow(skinnable);
	  }

	  /**
	   * Example: with h = 500 the column header fills y 0–30 and the flow gets 470 starting at y
	   * 30. The pinned header, when present, covers the flow's top 30 units.
	   */
	  protected void layoutChildren(double x, double y, double w, double h) {
	    double collectionHeight = h;
	    double collectionOffset = 0.0D;
	    collectionHeight -= 30.0D;
	    collectionOffset += 30.0D;
	    this.getHeaderRow().resizeRelocate(0.0D, 0.0D, w, 30.0D);
	    if (this.scrolledOffExpirationHeader.getExpirationEntry() != null) {
	      this.scrolledOffExpirationHeader.resizeRelocate(0.0D, 30.0D, w, 30.0D);
	    }

	    super.layoutChildren(x, collectionOffset, w, collectionHeight);
	  }
	}
