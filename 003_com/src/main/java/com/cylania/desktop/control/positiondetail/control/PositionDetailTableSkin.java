/*
 * Skin for the position detail table that passes the "position-detail-footer" CSS class to the
 * elevated-footer paginated skin. It also exposes a footer helper built against this skin.
 */
package com.cylania.desktop.control.positiondetail.control;

import tasty.javafx.control.ElevatedFooterPaginatedTableSkin;
import com.cylania.javafx.control.ElevatedFooterTableSkinHelper;
import com.cylania.javafx.control.PaginatedTableView;
import tasty.ui.position.model.BasePositionRowEntry;

public class PositionDetailTableSkin extends ElevatedFooterPaginatedTableSkin<BasePositionRowEntry> {
    private static final String FOOTER_CSS_CLASS = "position-detail-footer";
    /**
     * Field initializers run after the superclass constructor returns, so this helper does not
     * exist while the parent skin is being built.
     */
    private final ElevatedFooterTableSkinHelper<BasePositionRowEntry> tableSkinHelper = new ElevatedFooterTableSkinHelper<>(this);

    public PositionDetailTableSkin(PaginatedTableView<BasePositionRowEntry> tableView) {
        super(tableView, FOOTER_CSS_CLASS);
    }

    public ElevatedFooterTableSkinHelper<BasePositionRowEntry> getTableSkinHelper() {
        return tableSkinHelper;
    }
}
