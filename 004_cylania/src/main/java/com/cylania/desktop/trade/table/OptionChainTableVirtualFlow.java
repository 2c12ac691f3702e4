/*
 * Virtual flow for the option chain table that clips its children, follows the controller's
 * pannable flag, and fires ProTableScrollEvent whenever the vertical scroll bar's value or
 * visibility changes. It maps row indices to on-screen y offsets from the fixed cell size and
 * scroll position, and after the normal cell layout it places each expiration overlay just below
 * its expiration row and the earnings indicator at its scrolled position.
 */
package com.cylania.desktop.trade.table;

import com.cylania.desktop.trade.curve.control.EarningsLineIndicator;
import com.cylania.desktop.trade.event.ProTableScrollEvent;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.desktop.trade.table.model.ProTableRowEntry;
import com.cylania.javafx.control.SimpleTableVirtualFlow;
import com.cylania.javafx.util.ShapeUtil;
import com.sun.javafx.scene.control.skin.VirtualScrollBar;

import java.util.stream.Stream;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;

public class OptionChainTableVirtualFlow extends SimpleTableVirtualFlow<ProTableRowEntry> {

   private final OptionChainTableView parent;
   private EarningsLineIndicator.ProTable earningsLineIndicator;

   public OptionChainTableVirtualFlow(OptionChainTableView parent) {
      super(parent);

      this.parent = parent;

      // clip children to the flow's bounds
      setClip(ShapeUtil.setupClipRectangle(this));

      parent.getProTableController().pannableProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
         setPannable(newValue);
      });

      earningsLineIndicator = new EarningsLineIndicator.ProTable(parent.getProTableController().getProTableEarningsIndicatorController());
      getChildren().add(earningsLineIndicator);

      VirtualScrollBar vbar = getVbar();
      ChangeListener scrollChangedListener = (ChangeListener<Object>) (observable, oldValue, newValue) -> {
         fireEvent(new ProTableScrollEvent());
      };
      vbar.valueProperty().addListener(scrollChangedListener);
      vbar.visibleProperty().addListener(scrollChangedListener);
   }

   public boolean isVbarVisible() {
      return getVbar().isVisible();
   }

   /**
    * Returns NaN when the entry is not among the items.
    */
   public double calcRowBottomOffset(ProTableRowEntry rowEntry) {
      int index = parent.getItems().indexOf(rowEntry);
      if (index < 0) return Double.NaN;

      return calcRowBottomOffset(index);
   }

   /**
    * For example, with a cell size of 20, 100 items, a 600-pixel viewport and position 0.5, the
    * scrolled-off length is 700, so row 49 ends at 1000 - 700 = 300.
    */
   public double calcRowBottomOffset(int index) {
      double fixedCellSize = parent.getFixedCellSize();
      double virtualY = (index + 1) * fixedCellSize;
      double offsetY = virtualY - getPositionOffsetLength(fixedCellSize);

      return offsetY;
   }

   /**
    * The scroll position fraction is multiplied by the scrollable length, content height minus
    * viewport height; with no item list the offset is 0.
    */
   public double getPositionOffsetLength(double cellSize) {
      if (null == parent.getItems()) return 0;

      double position = getPosition();
      return position * (cellSize * parent.getItems().size() - getViewportLength());
   }

   /**
    * Widens the inherited protected accessor to public so the skin can add and remove overlay
    * nodes.
    */
   @Override
   public ObservableList<Node> getChildren() {
      return super.getChildren();
   }

   @Override
   protected void layoutChildren() {
      // Cells are laid out first; each overlay is then stretched to the viewport breadth at its
      // preferred height.
      super.layoutChildren();
      getChildren()
            .stream()
            .flatMap(node -> node instanceof OptionExpirationOverlay ? Stream.of((OptionExpirationOverlay)node) : Stream.empty())
            .forEach(overlay -> {
               double offsetY = calcRowBottomOffset(overlay.getExpirationEntry());
               overlay.resizeRelocate(0.0, offsetY, getViewportBreadth(), overlay.prefHeight(-1.0));
            });

      // Only a visible indicator is positioned, 14 high, shifted up by the same scroll offset as
      // the rows.
      if (earningsLineIndicator.isVisible()) {
         earningsLineIndicator.resizeRelocate(0.0,
               earningsLineIndicator.calcOffsetY(getHeight()) - getPositionOffsetLength(parent.getFixedCellSize()),
               getViewportBreadth(),
               14.0);
      }
   }
}
