/*
 * Skin for the position detail table. It lays out the header and footer through an elevated-footer
 * helper, hands the remaining area to the paginated table's own layout, and tags the footer row
 * with a style class.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.javafx.control.BasePaginatedTableViewSkin;
import com.cylania.javafx.control.ElevatedFooterTableSkinHelper;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableRow;

public class PositionDetailTableSkin extends BasePaginatedTableViewSkin<BasePositionRowEntry> {
  private static final String FOOTER_CSS_CLASS = "position-detail-footer";

  private final ElevatedFooterTableSkinHelper tableSkinHelper = new ElevatedFooterTableSkinHelper(this);

  public PositionDetailTableSkin(final PaginatedTableView<BasePositionRowEntry> tableView) {
    super(tableView);
  }

  @Override
  protected void layoutChildren(final double x, final double y, final double w, final double h) {
    // The collection bounds read from the helper after this call are passed to the base layout in
    // place of the full area.
    tableSkinHelper.layoutHeaderAndFooter(x, y, w, h);
    super.layoutChildren(tableSkinHelper.getCollectionX(),
                         tableSkinHelper.getCollectionY(),
                         tableSkinHelper.getCollectionWidth(),
                         tableSkinHelper.getCollectionHeight());
  }

  @Override
  protected SimpleTableRow getFooterRow() {
    // Stores the base footer row in the inherited field before styling it.
    footer = super.getFooterRow();
    footer.getStyleClass().add(FOOTER_CSS_CLASS);
    return footer;
  }
}
