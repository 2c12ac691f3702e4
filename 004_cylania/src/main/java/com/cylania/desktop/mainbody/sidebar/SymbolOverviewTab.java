/*
 * Stacks a header, a symbol detail panel and a vertical split of position details over order
 * history. It can swap the header and detail panel for a quote alerts panel. The showQuoteAlerts
 * property drives that swap through a listener that edits the children list, creating the alerts
 * panel on first use through LazyInit. layoutChildren places every part by hand with fixed heights
 * and gives whatever height remains to the split pane.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.control.quotealert.QuoteAlertsSmallPanel;
import com.cylania.desktop.control.symboldetail.SymbolDetailPanel;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.util.LazyInit;
import com.cylania.javafx.util.NodeUtil;

import java.util.Arrays;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.Region;

public class SymbolOverviewTab extends Region {
  private final ComponentHeader header =
      NodeUtil.build(
          () -> {
            final ComponentHeader header = new ComponentHeader("OVERVIEW");
            header.setSettingsGroup(SettingsGroup.ACCOUNTS);
            return header;
          });
  private final SymbolDetailPanel symbolDetailPanel =
      NodeUtil.addStyleClass(new SymbolDetailPanel(), "detached-sidebar-symbol-detail");
  private final BooleanProperty showQuoteAlerts =
      new SimpleBooleanProperty(this, "showQuoteAlerts", false);
  /**
   * Built only on the first get(); layoutChildren checks isInit, so laying out never forces it to
   * be created.
   */
  private final LazyInit<QuoteAlertsSmallPanel> quoteAlertsSmallPanelLazy =
      new LazyInit<>(QuoteAlertsSmallPanel::new);

  private final PositionDetailView positionDetailView = new PositionDetailView();
  private final OrderHistoryMiniView orderHistoryView = new OrderHistoryMiniView();

  private final SplitPane splitPane = new SplitPane(positionDetailView, orderHistoryView);

  public SymbolOverviewTab() {
    splitPane.setOrientation(Orientation.VERTICAL);
    // Position details get the top quarter of the split and order history gets the rest.
    splitPane.setDividerPositions(0.25f);
    getChildren().addAll(header, symbolDetailPanel, splitPane);
    showQuoteAlerts.addListener(
        (observable, oldValue, newValue) -> {
          final ObservableList<Node> children = getChildren();
          // The alerts panel is inserted at index 0 to take the header's place at the front, and
          // switching back restores header and detail panel first, so the split pane always stays
          // last.
          if (isShowQuoteAlerts()) {
            children.removeAll(header, symbolDetailPanel);
            children.add(0, quoteAlertsSmallPanelLazy.get());
          } else {
            children.remove(quoteAlertsSmallPanelLazy.get());
            children.addAll(0, Arrays.asList(header, symbolDetailPanel));
          }
        });
  }

  @Override
  protected void layoutChildren() {
    final Insets insets = getInsets();
    final double x = insets.getLeft();
    final double y = insets.getTop();
    final double w = getWidth() - x - insets.getRight();
    final double h = getHeight() - y - insets.getBottom();

    double y2 = y;
    final double headerHeight = 30;
    // Wider than 500 uses the shorter 195 height and narrower uses 315; with zero insets and width
    // 600, the header covers 0–30, the detail panel starts at 30 and is 195 plus its bottom inset
    // high, and the split pane takes the rest.
    final double symbolOverviewTableHeight = w > 500 ? 195 : 315;
    // These run even while the header and detail panel are out of the children list, so their
    // sizes stay current for when they return.
    header.resizeRelocate(x, y2, w, headerHeight);
    y2 += headerHeight;
    final double symbolDetailPanelHeight =
        symbolOverviewTableHeight + symbolDetailPanel.getInsets().getBottom();
    symbolDetailPanel.resizeRelocate(x, y2, w, symbolDetailPanelHeight);
    if (quoteAlertsSmallPanelLazy.isInit()) {

      // The alerts panel covers the same band as header plus detail panel, starting at the top
      // inset; header.getHeight() is already 30 from the resize above.
      quoteAlertsSmallPanelLazy
          .get()
          .resizeRelocate(x, y, w, header.getHeight() + symbolDetailPanelHeight);
    }
    y2 += symbolDetailPanelHeight;
    // The split pane receives all remaining height; with width 600, zero insets and a region 500
    // high, that is 500 - 225 minus the detail panel's bottom inset.
    final double splitPaneHeight = h - y2;
    splitPane.resizeRelocate(x, y2, w, splitPaneHeight);
  }

  public boolean isShowQuoteAlerts() {
    return showQuoteAlerts.get();
  }

  public BooleanProperty showQuoteAlertsProperty() {
    return showQuoteAlerts;
  }

  public void setShowQuoteAlerts(boolean showQuoteAlerts) {
    this.showQuoteAlerts.set(showQuoteAlerts);
  }
}
