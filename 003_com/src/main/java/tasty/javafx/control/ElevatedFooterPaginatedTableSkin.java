/*
 * Lays out in two stages: the helper first places the header and footer inside the given bounds
 * and records the space left, then the base skin lays out the table in that space. The footer row
 * comes from the base skin on every call, and the style class is added only once, tracked by
 * footerStyled.
 */
package tasty.javafx.control;

import com.cylania.javafx.control.BasePaginatedTableViewSkin;
import com.cylania.javafx.control.ElevatedFooterTableSkinHelper;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimpleTableRow;

/**
 * Paginated table skin that lifts the footer row above the header, as ElevatedFooterTableSkin does
 * for a plain table, and gives the footer row the given style class (none when null).
 */
public class ElevatedFooterPaginatedTableSkin<T> extends BasePaginatedTableViewSkin<T> {
	private final ElevatedFooterTableSkinHelper<T> tableSkinHelper = new ElevatedFooterTableSkinHelper<>(this);
	private final String footerCssClass;
	/**
	 * The footer can be made by the base constructor, before the class name is set, so it is styled
	 * on the first call after construction.
	 */
	private boolean footerStyled;

	public ElevatedFooterPaginatedTableSkin(PaginatedTableView<T> tableView, String footerCssClass) {
		super(tableView);
		this.footerCssClass = footerCssClass;
	}

	@Override
	protected void layoutChildren(double x, double y, double w, double h) {
		// Must run before the super call, whose arguments read the values it computes.
		tableSkinHelper.layoutHeaderAndFooter(x, y, w, h);
		// The table gets only the area left below the footer and header.
		super.layoutChildren(tableSkinHelper.getCollectionX(), tableSkinHelper.getCollectionY(), tableSkinHelper.getCollectionWidth(), tableSkinHelper.getCollectionHeight());
	}

	@Override
	protected SimpleTableRow getFooterRow() {
		// Stored into the inherited footer field, so base code that reads the field sees the same
		// row.
		footer = super.getFooterRow();
		// The guard stops the class being added again on each call; with a null class nothing is
		// added and the guard stays false.
		if (!footerStyled && null != footerCssClass) {
			footerStyled = true;
			footer.getStyleClass().add(footerCssClass);
		}
		return footer;
	}
}
