/*
 * A horizontal row of fixed-width crypto trading cells whose count follows the available width.
 * Width changes go through a throttle limited to 30 updates per second. The throttle computes how
 * many 325-pixel cells with 5-pixel gaps fit, caps the result at 4 and stores it in `colCount`. A
 * listener on `colCount` replaces the items with that many null placeholders. Each cell then works
 * out its own state from its index.
 */
package tasty.desktop.trade.crypto;

import com.cylania.javafx.util.JavaFxLoopUpdater;

import java.util.Collections;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.geometry.Orientation;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.runloop.RunLoop;

public class CryptoTradingCollection extends SimpleCollectionPane<Integer, CryptoTradingCell> {

    private static final double GAP = 5.0;
    public static final double FIXED_CELL_SIZE = 325;
    public static final int MAX_CELLS = 4;

    /**
     * Throttled so resize drags recompute the count at most at the 30 FPS rate, not on every width
     * event.
     */
    private final JavaFxLoopUpdater cellCountUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30);
    private final IntegerProperty colCount = new SimpleIntegerProperty(this, "colCount");


    @Inject
    public CryptoTradingCollection(Provider<CryptoTradingCell> cryptoGridCellProvider) {
        setOrientation(Orientation.HORIZONTAL);
        setCellFactory(pane -> cryptoGridCellProvider.get());
        setFixedCellSize(FIXED_CELL_SIZE);
        setGap(GAP);

        cellCountUpdater.on(widthProperty()).thenRun(() -> {
            final int calcCount = computeMaxPossibleCells(InsetsHelper.create(this).contentWidth);
            // For example, if six cells would fit, `colCount` becomes 4; if none fit, it stays at
            // its initial 0.
            colCount.set(Math.min(calcCount, MAX_CELLS));
        }).schedule();

        // One placeholder item per column; each cell resolves its own state from its index
        colCount.addListener((ObservableValue<? extends Number> observable, Number oldValue, Number newValue) -> {
            // Fires only when the count actually changes, so a resize that keeps the same count
            // does not rebuild the cells.
            setItems(FXCollections.observableArrayList(
                    Collections.nCopies(colCount.get(), null)
            ));
        });
    }
}
