/*
 * Shows one LiquidityPool allocation in a fixed-height region: an icon chosen by asset type,
 * captioned fields, a percent label, a taken/amount text flow, a fill bar and a trash button that
 * cancels the allocation. The liquidityAllocationEntry property drives everything. Each field
 * label is bound to it through a boule adapter, a listener swaps the icon, reloads the bar and
 * re-enables trash, and visibility follows whether it is non-null. Clicking toggles the manager's
 * shared selection, and a throttled updater watching that selection adds or removes the selected
 * style class.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.control.PercentFillBar;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.LiquidityPool;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiLiquidityAllocation;
import tasty.ui.liquidity.LiquidityPoolsManager;

public class LiquidityWorkingAllocation extends Region {

    /**
     * Returned by computePrefHeight whatever the width; it equals the 360 fixed cell size used by
     * the working-allocations list.
     */
    public static final double CONTAINER_HEIGHT = 360;
    public static final String CSS_CLASS = "liquidity-pools-cell";
    /**
     * Resolves to "liquidity-pools-cell-selected" and stays on this region only while its pool
     * equals the manager's selected pool.
     */
    public static final String SELECTED_CLASS = CSS_CLASS + "-selected";
    public static final String OPTIONS_CLASS = CSS_CLASS + "-options";
    public static final String FUTURES_CLASS = CSS_CLASS + "-futures";
    /**
     * The pool being shown; every bound label, the text flow, the change listener and the visible
     * binding follow it, and null hides the region.
     */
    private final ObjectProperty<LiquidityPool> liquidityAllocationEntry = new SimpleObjectProperty<>(this, "liquidityAllocationEntry");
    private final LiquidityPoolsManager manager;
    private final IconView iconView = new IconView();
    private final Button trashButton = NodeUtil.addStyleClass(new IconButton(TastyworksIcon.TRASH), "liquidity-pools-cell-trash");

    private final SimpleVerticalLabeled placedAtLabeled;
    private final SimpleVerticalLabeled expiresAtLabeled;
    private final SimpleVerticalLabeled orderIdLabeled;
    private final SimpleVerticalLabeled allocationAmountLabeled;
    private final SimpleVerticalLabeled maxFillLabeled;
    private final Label percentLabeled;
    private final Label remainingLabeled;
    private final LiquidityWorkingAllocationText allocationText;
    private final PercentFillBar percentBar = new PercentFillBar();

    public LiquidityWorkingAllocation(LiquidityPoolsManager manager) {
        this.manager = manager;

        // createLabel binds to liquidityAllocationEntry, which works here because field
        // initialisers have already created the property before the constructor body runs.
        placedAtLabeled = titleLabel("PLACED AT", UiLiquidityAllocation.TIME_PLACED_AT);
        expiresAtLabeled = titleLabel("EXPIRATION", UiLiquidityAllocation.EXPIRATION_DATE);
        orderIdLabeled = titleLabel("ORDER #", UiLiquidityAllocation.ORDER_ID);
        allocationAmountLabeled = titleLabel("AMOUNT", UiLiquidityAllocation.ALLOCATION_AMOUNT);
        maxFillLabeled = titleLabel("MAX FILL", UiLiquidityAllocation.MAX_FILL_PER_ROUND);
        percentLabeled = createLabel(UiLiquidityAllocation.PERCENT_ALLOCATED_TO_TAKERS);
        allocationText = new LiquidityWorkingAllocationText();
        remainingLabeled = createLabel(UiLiquidityAllocation.REMAINING_ALLOCATION);

        // One-way binding, so the text flow always shows the same pool as this region.
        allocationText.getSource().bind(liquidityAllocationEntry);

        trashButton.setOnAction(event -> handleDelete(event));

        // At most 30 styling runs per second whenever the shared selected pool changes, so a
        // selection made in another cell clears this one's highlight; it is scheduled once now and
        // again after each click.
        JavaFxLoopUpdater updater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30)
                .on(manager.getTableState().selectedLiquidityPoolProperty()).thenRun(this::updateSelectedAllocationStyling);
        updater.schedule();

        // Clicking the pool that is already selected clears the selection, and clicking any other
        // pool selects it; the pool is not null-checked, so this relies on the entry being set, as
        // it is whenever the region is visible.
        setOnMouseClicked(event -> {
            LiquidityPool pool = getLiquidityAllocationEntry();
            LiquidityPool selectedPool = manager.getTableState().getSelectedLiquidityPool();

            if ((pool.equals(selectedPool))) {
                manager.getTableState().setSelectedLiquidityPool(null);
            } else {
                manager.getTableState().setSelectedLiquidityPool(pool);
            }
            updater.schedule();
        });

        // Null is skipped, so a cleared entry keeps its last icon and bar. Both asset classes are
        // removed before one is added, so a region reused for another pool never carries both. An
        // asset type that is neither futures nor futures option keeps the previous icon and gets
        // no class.
        liquidityAllocationEntry.addListener((observable, oldValue, newValue) -> {
            if (newValue == null) return;

            iconView.getStyleClass().removeAll(OPTIONS_CLASS, FUTURES_CLASS);
            if (newValue.getAssetType().isFutures()) {
                iconView.setIcon(TastyworksIcon.STRATEGY_FUTURES);
                iconView.getStyleClass().add(FUTURES_CLASS);
            } else if (newValue.getAssetType().isFuturesOption()) {
                iconView.setIcon(TastyworksIcon.STRATEGY_OPTIONS);
                iconView.getStyleClass().add(OPTIONS_CLASS);
            }

            reloadPercentBar();
            // handleDelete disables trash after a confirmed cancel, so a new pool arriving here
            // turns it back on.
            trashButton.setDisable(false);
        });

        visibleProperty().bind(Bindings.isNotNull(liquidityAllocationEntry));

        getChildren().addAll(iconView, trashButton, placedAtLabeled, expiresAtLabeled, orderIdLabeled,
                allocationAmountLabeled, maxFillLabeled, percentLabeled, allocationText, percentBar);
        getStyleClass().add(CSS_CLASS);
    }

    /**
     * Shows a modal confirmation naming the formatted amount. Only YES cancels through the
     * manager, and the button is then disabled so the same pool cannot be cancelled twice. Closing
     * the dialog gives null, which is not YES, so nothing happens. The event is consumed either
     * way.
     */
    private void handleDelete(ActionEvent event) {
        String allocationAmount = UiLiquidityAllocation.ALLOCATION_AMOUNT.format(getLiquidityAllocationEntry());
        Alert alert = createAlert(allocationAmount);

        ButtonType buttonType = alert.showAndWait().orElse(null);
        if (ButtonType.YES.equals(buttonType)) {
            manager.cancelAllocation(getLiquidityAllocationEntry());
            this.trashButton.setDisable(true);
        }
        event.consume();
    }

    /**
     * The class is removed first and added back only on a match, so it never appears twice. A null
     * entry never counts as selected, even when the selection is also null.
     */
    private void updateSelectedAllocationStyling() {
        this.getStyleClass().remove(SELECTED_CLASS);
        if (getLiquidityAllocationEntry() != null && getLiquidityAllocationEntry().equals(manager.getTableState().getSelectedLiquidityPool())) this.getStyleClass().add(SELECTED_CLASS);
    }

    private Alert createAlert(String allocationAmount) {
        // The remaining figure is whatever text the bound remaining label last rendered, not a
        // fresh value read from the pool.
        return AlertUtil.confirmation("Are you sure you want to cancel your allocation of " + allocationAmount + "? (Remaining: " + remainingLabeled.getText() + ")");
    }

    /**
     * Runs only from the entry listener, which has already ruled out null.
     */
    private void reloadPercentBar() {
        percentBar.setValue(getLiquidityAllocationEntry().getTakerAllocatedPercent());
    }

    /**
     * Puts a fixed caption over a value label bound to the entry and adds the shared field style
     * class.
     */
    private SimpleVerticalLabeled titleLabel(String label, UiLiquidityAllocation fieldTitle) {
        return NodeUtil.addStyleClass(
                new SimpleVerticalLabeled(label, createLabel(fieldTitle)),
                "liquidity-pools-cell-field");
    }
    
    private Label createLabel(UiLiquidityAllocation field) {
        // The adapter formats the given field from its source, and binding that source to the
        // entry reformats the label whenever the pool changes.
        FxBouleAdapter<LiquidityPool, Label> adapter = FxBoule.label(new Label(), field);
        adapter.sourceProperty().bind(liquidityAllocationEntry);
        return adapter.getNode();
    }

    /**
     * Trash sits at the top right, 30 high. The icon and five fields stack in 45-pixel rows, each
     * call returning the next y. If each call advances by its 45-pixel height, the percent row
     * starts 270 below the top inset (6 × 45).
     */
    @Override
    protected void layoutChildren() {
        InsetsHelper insets = InsetsHelper.create(this);

        double bottomSpacing = 45;
        double currentY = insets.getTop();
        double rightX = insets.getRightToLeftStart() - 5;

        insets.rightToLeft(trashButton, rightX + 10, currentY, trashButton.prefWidth(-1), 30);
        currentY = insets.topToBottom(iconView, insets.contentX, currentY, insets.contentWidth, bottomSpacing);
        currentY = insets.topToBottom(placedAtLabeled, currentY, bottomSpacing);
        currentY = insets.topToBottom(expiresAtLabeled, currentY, bottomSpacing);
        currentY = insets.topToBottom(orderIdLabeled, currentY, bottomSpacing);
        currentY = insets.topToBottom(allocationAmountLabeled, currentY, bottomSpacing);
        currentY = insets.topToBottom(maxFillLabeled, currentY, bottomSpacing);

        // Percent label at the left. The allocation text sits 15 lower at the right, at rightX,
        // which is 10 left of the trash button's start. The bar starts 30 lower, spans the content
        // width and is 20 high.
        double x = insets.getLeft() + 5;
        insets.leftToRight(percentLabeled, x, currentY, percentLabeled.prefWidth(-1), bottomSpacing);
        insets.rightToLeft(allocationText, rightX, currentY + 15, allocationText.prefWidth(-1), bottomSpacing);
        insets.topToBottom(percentBar, insets.contentX, currentY + 30, insets.contentWidth, 20);
    }

    public LiquidityPool getLiquidityAllocationEntry() {
        return liquidityAllocationEntry.get();
    }

    public ObjectProperty<LiquidityPool> liquidityAllocationEntryProperty() {
        return liquidityAllocationEntry;
    }

    @Override
    protected double computePrefHeight(double width) {
        return CONTAINER_HEIGHT;
    }
}
