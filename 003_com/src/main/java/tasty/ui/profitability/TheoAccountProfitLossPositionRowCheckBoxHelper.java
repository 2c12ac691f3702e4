/*
 * Keeps two flags for one position row, visible and itemsPresent, and recomputes both whenever
 * setRow is called or the manager fires a selection change. visible needs a non-null row for which
 * manager.positionsOf returns a non-empty result. itemsPresent also needs manager.isRowSelected to
 * be true. Both flags start false and stay false until a row is set.
 */
package tasty.ui.profitability;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import tasty.ui.position.model.BasePositionRowEntry;

/**
 * The state of one position row's check box in the theo account P/L selection: shown for rows that
 * stand for valued positions, checked while all of them are selected. Follows the manager's
 * selection for as long as the helper is referenced.
 */
public class TheoAccountProfitLossPositionRowCheckBoxHelper extends BouleObject {

    public enum Property implements Key {
        itemsPresent, visible
    }

    private final TheoAccountProfitLossManager manager;
    private final BouleBooleanProperty itemsPresent = new BouleBooleanProperty(this, Property.itemsPresent, false);
    private final BouleBooleanProperty visible = new BouleBooleanProperty(this, Property.visible, false);
    /**
     * The manager only holds a WeakObserver wrapper around this observer. This strong field is
     * what stops the observer from being collected while the helper is still alive.
     */
    private final Observer<ChangeEvent> selectionObserver = event -> update();
    private BasePositionRowEntry row;

    TheoAccountProfitLossPositionRowCheckBoxHelper(TheoAccountProfitLossManager manager) {
        this.manager = manager;
        manager.addObserver(TheoAccountProfitLossManager.Property.selection, new WeakObserver<>(selectionObserver));
    }

    public void setRow(BasePositionRowEntry row) {
        this.row = row;
        update();
    }

    public BasePositionRowEntry getRow() {
        return row;
    }

    private void update() {
        // A null row short-circuits the expression before positionsOf is called, so neither
        // manager method ever receives null. When a row has no positions, the box is hidden and
        // itemsPresent is forced to false, whatever isRowSelected would return.
        final boolean shown = null != row && !manager.positionsOf(row).isEmpty();
        visible.setValue(shown);
        itemsPresent.setValue(shown && manager.isRowSelected(row));
    }

    public boolean areItemsPresent() {
        return itemsPresent.getValue();
    }

    public BouleBooleanReadOnlyProperty itemsPresentProperty() {
        return itemsPresent.getReadOnlyProperty();
    }

    public boolean isVisible() {
        return visible.getValue();
    }

    public BouleBooleanReadOnlyProperty visibleProperty() {
        return visible.getReadOnlyProperty();
    }
}
