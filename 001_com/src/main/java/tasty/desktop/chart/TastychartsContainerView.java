/*
 * Builds the tastycharts panel: a header row with a pop-out toggle, a show-controls checkbox and
 * column and row steppers, above a GridChartCollectionView that fills the rest. The controls keep
 * no values of their own. Each is bound to TastychartsState, which is bound to the grid-chart
 * preferences, so a change made on either side is saved and shown. The embed button only flips the
 * state's embedded flag. Moving this view between a tab and a window is left to the listeners on
 * that flag. layoutChildren puts the header in a fixed 45-pixel band and gives the grid everything
 * below it.
 */
package tasty.desktop.chart;

import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.control.TronicsSingleControl;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.GridChartPreferences;
import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.Reusable;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

@Reusable
public class TastychartsContainerView extends Region implements Inspectable {
    public static final String CSS_CLASS = "tastycharts";

    /**
     * Hard caps on grid size and minimum cell size, passed unchanged to GridChartCollectionView.
     */
    private static final int COLUMN_LIMIT = 2;
    private static final int ROW_LIMIT = 2;
    private static final double MIN_CELL_WIDTH = 363;
    private static final double MIN_CELL_HEIGHT = 395;

    /**
     * Tooltip texts for the embed button; the embedded listener below swaps between them.
     */
    public static final String OPEN_TASTYCHARTS_IN_WINDOW = "Open tastycharts in window";
    public static final String CLOSE_TASTYCHARTS = "Close tastycharts window";

    private final TastychartsState tastychartsState;

    private final CheckBox showControlsCheckBox = NodeUtil.addStyleClass(new CheckBox("Show Controls"),
            "grid-trading-show-trading-controls");
    private final GridStepperField columnCountField = new GridStepperField();
    private final TronicsSingleControl columnCountTitle = new TronicsSingleControl("Columns", columnCountField);
    private final GridStepperField rowCountField = new GridStepperField();
    private final TronicsSingleControl rowCountTitle = new TronicsSingleControl("Rows", rowCountField);
    /**
     * Starts with the up arrow and the open-in-window tooltip to match the true default of the
     * state's embedded flag, because the listener further down only reacts to later changes.
     */
    private final IconButton embedButton = NodeUtil.buildWith(IconButton::new, button -> {
        button.setIcon(GlyphIcon.ARROW_UP);
        button.getStyleClass().addAll("toggle-button-plain", "tastycharts-popout-button");
        button.setTooltip(TooltipUtil.createTooltip(OPEN_TASTYCHARTS_IN_WINDOW));
    });

    private final GridChartCollectionView collectionView;

    /**
     * Package-private, so it is reached through injection or the factory in this package. The
     * chart-view provider is passed on unresolved so the collection view can create chart views
     * itself.
     */
    @Inject
    TastychartsContainerView(WindowDimensionManager windowDimensionManager,
                             Provider<GridChartView> gridChartViewProvider,
                             LocalDesktopPreferences localDesktopPreferences,
                             TastychartsState tastychartsState) {
        this.tastychartsState = tastychartsState;

        collectionView = new GridChartCollectionView(windowDimensionManager, this.tastychartsState, gridChartViewProvider,
                COLUMN_LIMIT, ROW_LIMIT, MIN_CELL_WIDTH, MIN_CELL_HEIGHT);
        collectionView.setId("gridCharts");

        GridChartPreferences gridChartPrefs = localDesktopPreferences.gridChart;
        // Order matters here. bindBidirectional first copies the argument's value into the
        // receiver, so the state is seeded from the saved preference, and only then does the
        // checkbox take the state's value. Swapping these two lines would let the checkbox default
        // overwrite the stored preference.
        this.tastychartsState.showControlsProperty().bindBidirectional(gridChartPrefs.showControls.valueProperty());
        showControlsCheckBox.selectedProperty().bindBidirectional(this.tastychartsState.showControlsProperty());
        columnCountField.maxValueProperty().bind(this.tastychartsState.maxColumnCountProperty());
        // The stepper arrows do not change the field directly. They ask the state to step, and the
        // new count comes back through the value binding, with the upper bound taken from the
        // state's max column count.
        columnCountField.addEventHandler(StepperInputEvent.INCREMENT, event -> this.tastychartsState.incrementColumnCount());
        columnCountField.addEventHandler(StepperInputEvent.DECREMENT, event -> this.tastychartsState.decrementColumnCount());
        // Same seeding order as for showControls: the preference goes into the state, then the
        // state goes into the field.
        this.tastychartsState.columnCountProperty().bindBidirectional(gridChartPrefs.columnCount.valueProperty());
        columnCountField.valueProperty().bindBidirectional(this.tastychartsState.columnCountProperty());
        rowCountField.maxValueProperty().bind(this.tastychartsState.maxRowCountProperty());
        // Rows repeat the column wiring, with their own max and step methods on the state.
        rowCountField.addEventHandler(StepperInputEvent.INCREMENT, event -> this.tastychartsState.incrementRowCount());
        rowCountField.addEventHandler(StepperInputEvent.DECREMENT, event -> this.tastychartsState.decrementRowCount());
        this.tastychartsState.rowCountProperty().bindBidirectional(gridChartPrefs.rowCount.valueProperty());
        rowCountField.valueProperty().bindBidirectional(this.tastychartsState.rowCountProperty());

        embedButton.setOnAction(event -> {
            // Consumed so the action does not travel further up the scene graph.
            event.consume();
            tastychartsState.setEmbedded(!tastychartsState.isEmbedded());
        });

        // When embedded, the button shows the up arrow and offers to open a window. When popped
        // out, it shows the down arrow and offers to close it.
        tastychartsState.embeddedProperty().addListener((observable, oldValue, embedded) -> {
            if (embedded) {
                embedButton.setIcon(GlyphIcon.ARROW_UP);
                embedButton.getTooltip().setText(OPEN_TASTYCHARTS_IN_WINDOW);
            } else {
                embedButton.setIcon(GlyphIcon.ARROW_DOWN);
                embedButton.getTooltip().setText(CLOSE_TASTYCHARTS);
            }
        });

        // Child order sets paint order, so the grid is drawn last, over the header controls.
        getChildren().setAll(embedButton, showControlsCheckBox, columnCountTitle, rowCountTitle, collectionView);
        getStyleClass().addAll("tasty-popup", CSS_CLASS);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // Header row: the button sits at the left edge. From the right edge inward come the rows
        // stepper, a 5-pixel gap, the columns stepper, then the checkbox. Each call's returned x
        // feeds the next call.
        double y = helper.contentY;
        helper.leftToRight(embedButton, helper.contentX, y, embedButton.prefWidth(45), 45);
        // The 3 keeps the rows stepper 3 pixels in from the right edge.
        double x = helper.getRightToLeftStart() - 3;
        x = helper.rightToLeft(rowCountTitle, x, y, 60, 45) - 5;
        x = helper.rightToLeft(columnCountTitle, x, y, 60, 45);
        // The checkbox is 30 tall and starts 15 lower, so its bottom lines up with the 45-pixel
        // steppers.
        helper.rightToLeft(showControlsCheckBox, x, y + 15, 120, 30);

        // The grid starts 50 below the header top, which is the 45-pixel row plus a 5-pixel gap.
        // With contentY 8, the grid is placed at y 58 and takes all the height left below that.
        y += 50;
        collectionView.resizeRelocate(helper.contentX, y, helper.contentWidth, helper.remainingHeightBottom(y));
    }

    /**
     * Widens the protected getChildren to public without changing what it returns.
     */
    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    /**
     * Exposes the state typed as its GridChartState base class.
     */
    public GridChartState getTastychartsState() {
        return tastychartsState;
    }
}
