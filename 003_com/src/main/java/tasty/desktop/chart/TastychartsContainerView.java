/*
 * Builds the tastycharts panel: a header row with a themed logo, an embed toggle, a show-controls
 * check box and column and row steppers, above a GridChartCollectionView that fills the rest. The
 * controls hold no state of their own. Each is bound to TastychartsState, which is in turn bound
 * to the saved grid chart preferences, so a change made in any one of the three flows to the other
 * two. The collection view is built from the same state and a provider of GridChartView cells,
 * capped at two columns and two rows.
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
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.control.ThemeAwareImageView;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

@Reusable
public class TastychartsContainerView extends Region implements Inspectable {
    public static final String CSS_CLASS = "tastycharts";
    private static final int COLUMN_LIMIT = 2, ROW_LIMIT = 2;
    /**
     * Minimum cell width and height handed to the collection view.
     */
    private static final double MIN_CELL_WIDTH = 305, MIN_CELL_HEIGHT = 395;
    public static final String OPEN_TASTYCHARTS_IN_WINDOW = "Open tastycharts in window";
    public static final String CLOSE_TASTYCHARTS = "Close tastycharts window";
    public static final String DARK_LOGO = "tasty/desktop/chart/tastycharts-logo-dark-scheme.png";
    public static final String LIGHT_LOGO = "tasty/desktop/chart/tastycharts-logo-light-scheme.png";
    public static final double LOGO_HEIGHT = 40;

    private final ImageView logo = new ThemeAwareImageView(DARK_LOGO, LIGHT_LOGO, LOGO_HEIGHT);

    private final TastychartsState tastychartsState;
    private final CheckBox showControlsCheckBox = NodeUtil.addStyleClass(new CheckBox("Show Controls"), "grid-trading-show-trading-controls");
    private final GridStepperField columnCountField = new GridStepperField();
    private final TronicsSingleControl columnCountTitle = new TronicsSingleControl("Columns", columnCountField);
    private final GridStepperField rowCountField = new GridStepperField();
    private final TronicsSingleControl rowCountTitle = new TronicsSingleControl("Rows", rowCountField);

    /**
     * Starts with the up arrow and the open tooltip, the look the listener below gives the
     * embedded state; that listener only runs on later changes.
     */
    private final IconButton embedButton = NodeUtil.buildWith(IconButton::new, button -> {
        button.setIcon(GlyphIcon.ARROW_UP);
        button.getStyleClass().addAll("toggle-button-plain", "tastycharts-popout-button");
        button.setTooltip(TooltipUtil.createTooltip(OPEN_TASTYCHARTS_IN_WINDOW));
    });

    private final GridChartCollectionView collectionView;

    @Inject
    TastychartsContainerView(WindowDimensionManager windowDimensionManager, Provider<GridChartView> gridChartViewProvider,
                             LocalDesktopPreferences localDesktopPreferences, TastychartsState tastychartsState) {
        this.tastychartsState = tastychartsState;

        collectionView = new GridChartCollectionView(windowDimensionManager, tastychartsState, gridChartViewProvider,
                COLUMN_LIMIT, ROW_LIMIT,
                MIN_CELL_WIDTH, MIN_CELL_HEIGHT);
        collectionView.setId("gridCharts");

        {
            // Each pair of bindings runs state-to-preference first, then control-to-state.
            // bindBidirectional copies the argument's value into the receiver, so the state takes
            // the saved preference and the control then takes that value instead of overwriting it
            // with its own default.
            GridChartPreferences gridChartPrefs = localDesktopPreferences.gridChart;
            tastychartsState.showControlsProperty().bindBidirectional(gridChartPrefs.showControls.valueProperty());
            showControlsCheckBox.selectedProperty().bindBidirectional(tastychartsState.showControlsProperty());

            {
                // The stepper's upper bound tracks the state's maximum column count. The handlers
                // only ask the state to step, and the new count reaches the field back through the
                // value binding; the row stepper below is wired the same way.
                columnCountField.maxValueProperty().bind(this.tastychartsState.maxColumnCountProperty());
                columnCountField.addEventHandler(StepperInputEvent.INCREMENT, event -> {
                    this.tastychartsState.incrementColumnCount();
                });
                columnCountField.addEventHandler(StepperInputEvent.DECREMENT, event -> {
                    this.tastychartsState.decrementColumnCount();
                });
                this.tastychartsState.columnCountProperty().bindBidirectional(gridChartPrefs.columnCount.valueProperty());
                columnCountField.valueProperty().bindBidirectional(this.tastychartsState.columnCountProperty());
            }
            {
                rowCountField.maxValueProperty().bind(this.tastychartsState.maxRowCountProperty());
                rowCountField.addEventHandler(StepperInputEvent.INCREMENT, event -> {
                    this.tastychartsState.incrementRowCount();
                });
                rowCountField.addEventHandler(StepperInputEvent.DECREMENT, event -> {
                    this.tastychartsState.decrementRowCount();
                });
                this.tastychartsState.rowCountProperty().bindBidirectional(gridChartPrefs.rowCount.valueProperty());
                rowCountField.valueProperty().bindBidirectional(this.tastychartsState.rowCountProperty());
            }
        }

        embedButton.setOnAction(event -> {
            // Consumed so the click goes no further. Toggling the state rather than the button
            // lets the listener below keep the icon and tooltip in step.
            event.consume();
            tastychartsState.setEmbedded(!tastychartsState.isEmbedded());
        });
        tastychartsState.embeddedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                embedButton.setIcon(GlyphIcon.ARROW_UP);
                embedButton.getTooltip().setText(OPEN_TASTYCHARTS_IN_WINDOW);
            } else {
                embedButton.setIcon(GlyphIcon.ARROW_DOWN);
                embedButton.getTooltip().setText(CLOSE_TASTYCHARTS);
            }
        });

        getChildren().setAll(logo, embedButton, showControlsCheckBox, columnCountTitle, rowCountTitle, collectionView);
        getStyleClass().addAll("tasty-popup", CSS_CLASS);
    }

    /**
     * Lays out a 50 px header, with the logo and embed button placed left to right from the
     * content's left edge and the steppers and check box placed right to left from its right edge,
     * then gives the grid everything below.
     */
    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        double y = helper.contentY;
        // The logo sits 5 px in and 5 px down at 40 px high, with its width taken from prefWidth
        // at that height. The returned x is where the next node starts, and a 10 px gap follows
        // before the 45 px embed button.
        double x = helper.leftToRight(logo, helper.contentX + 5, y + 5, logo.prefWidth(LOGO_HEIGHT), LOGO_HEIGHT);
        x += 10;
        helper.leftToRight(embedButton, x, y, embedButton.prefWidth(45), 45);

        // Right-hand group, starting 3 px in from the right: the rows stepper, a 5 px gap, the
        // columns stepper (each 60 by 45), then the 120 by 30 check box dropped 15 px.
        x = helper.getRightToLeftStart() - 3;
        x = helper.rightToLeft(rowCountTitle, x, y, 60, 45) - 5;
        x = helper.rightToLeft(columnCountTitle, x, y, 60, 45);
        helper.rightToLeft(showControlsCheckBox, x, y + 15, 120, 30);

        // The grid starts 50 px below the content top and takes the full content width and
        // whatever height remains.
        y += 50;
        collectionView.resizeRelocate(helper.contentX, y, helper.contentWidth, helper.remainingHeightBottom(y));
    }

    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    public GridChartState getTastychartsState() {
        return tastychartsState;
    }
}
