/*
 * For one ruler tick, builds one CurveCell per visible expiration row. Each cell holds the tick's
 * strikes whose expiration date matches that row. The cells are rebuilt whenever the visible
 * expirations change and are published as an unmodifiable list property. Each column is created
 * through assisted injection with its own index and tick. tearDown detaches the observer when the
 * column is replaced.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.OptionStrike;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.StrikeTuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

/**
 * One column of the curve: a ruler tick and one cell per visible expiration. The cells are rebuilt
 * whenever the visible expirations change.
 */
public class CurveColumn extends BouleObject {

    public enum Property implements Key {
        cells
    }

    private final CurveVisibleState visibleState;
    private final CurveTradingManager curveTradingManager;
    private final int columnIndex;
    private final CurveTick rulerTick;
    /**
     * Empty only until the constructor's first updateCells call.
     */
    private final BouleProperty<List<CurveCell>> cells = new BouleProperty<>(this, Property.cells, Collections.emptyList());
    /**
     * Kept in a field so tearDown removes the exact instance that was added.
     */
    private final Observer<ChangeEvent> visibleExpirationsObserver = event -> updateCells();

    @AssistedInject
    public CurveColumn(CurveVisibleState visibleState,
                       CurveTradingManager curveTradingManager,
                       @Assisted int columnIndex,
                       @Assisted CurveTick rulerTick) {
        this.visibleState = visibleState;
        this.curveTradingManager = curveTradingManager;
        this.columnIndex = columnIndex;
        this.rulerTick = rulerTick;
        visibleState.addObserver(CurveVisibleState.Property.visibleExpirations, visibleExpirationsObserver);
        // Builds the first cells at once, so getCells is populated as soon as the column exists.
        updateCells();
    }

    private void updateCells() {
        List<OptionExpirationTuple> tuples = visibleState.getVisibleExpirations();
        List<CurveCell> newCells = new ArrayList<>(tuples.size());
        for (OptionExpirationTuple tuple : tuples) {
            List<StrikeTuple> strikes = new ArrayList<>();
            // A tick with no strikes still gets one empty cell per row, so every column has as
            // many cells as there are rows.
            if (!rulerTick.isEmpty()) {
                for (StrikeTuple strikeTuple : rulerTick.getStrikeTuples()) {
                    // Matching is by date only. A call row and a put row on the same date
                    // therefore get the same strike tuples, and the cell's option type then picks
                    // the security.
                    if (strikeTuple.getExpiration().getDate().equals(tuple.getOptionExpiration().getDate())) {
                        strikes.add(strikeTuple);
                    }
                }
            }
            newCells.add(new CurveCell(tuple, rulerTick, Collections.unmodifiableList(strikes)));
        }
        // The whole list is replaced rather than edited, so observers of cells see each rebuild as
        // one change.
        cells.set(Collections.unmodifiableList(newCells));
    }

    /** Stops following the visible expirations; called when the column is replaced. */
    @Override
    public void tearDown() {
        visibleState.removeObserver(CurveVisibleState.Property.visibleExpirations, visibleExpirationsObserver);
        super.tearDown();
    }

    public List<CurveCell> getCells() {
        return cells.get();
    }

    public ReadOnlyProperty<List<CurveCell>> cellsProperty() {
        return cells.getReadOnlyProperty();
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public CurveTick getRulerTick() {
        return rulerTick;
    }

    public double getRulerPrice() {
        return rulerTick.getPrice();
    }

    /**
     * The label under the column: the first strike inside the tick, else the tick's start price.
     */
    public String getStrikeRulerLabel() {
        OptionStrike strike = rulerTick.getFirstStrike();
        double price = null == strike ? rulerTick.getPrice() : strike.getStrikePrice();
        // Whole prices drop the decimals, so 100.0 becomes "100".
        if (price == Math.rint(price)) {
            return String.valueOf((long) price);
        }
        // Other prices get two decimals with trailing zeros removed, so 102.50 becomes "102.5".
        return String.format("%.2f", price).replaceAll("0+$", "");
    }

    public CurveTradingManager getCurveTradingManager() {
        return curveTradingManager;
    }
}
