/*
 * Shows per-row action buttons in the active trader table and picks a view by row type.
 * Working-order rows get buttons to raise or lower the limit price, shown only for limit-like
 * order types, plus a cancel button. Position rows get a flatten button, shown only while the row
 * has a position entry and a present quantity. Each view is created once per cell and pointed at
 * the new row on every updateItem, so cell reuse swaps sources rather than nodes. Button actions
 * go to the ActiveTraderController. During a replace or cancel, the working view stays disabled
 * until the returned result reports completion.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.trade.model.OrderType;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Insets;
import javafx.scene.control.ContentDisplay;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import tasty.common.Quantity;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.Debounce;

public class ActionsCell extends SimpleTableCell<ActiveTraderRowEntry> {

    class WorkingActionsView extends Region {
        public static final String CSS_CLASS = "active-trader-table-working-actions";

        /**
         * The row whose order these buttons act on. It is null while the cell shows any other kind
         * of item.
         */
        private WorkingOrderActiveTraderRowEntry source;

        private final IconButton increasePriceButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.CHEVRON_UP), "active-trader-table-working-actions-button-price-increase");
        private final IconButton decreasePriceButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.CHEVRON_DOWN), "active-trader-table-working-actions-button-price-decrease");
        private final IconButton cancelWorkingOrderButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.REMOVE), "active-trader-table-working-actions-button-cancel");

        /**
         * Drives the visibility of both price buttons and is recomputed in setSource.
         */
        private final BooleanProperty limitLike = new SimpleBooleanProperty(this, "limitLike");

        /**
         * The click is stored so the debounced task can read its click count when it finally runs.
         */
        private MouseEvent lastIncreaseEvent;
        /**
         * Repeated clicks collapse into one replace request that uses the click count of the
         * latest stored event. The task returns early if there is no event or no row. It disables
         * the view until the replacement completes, then clears the event so a later run cannot
         * replay it.
         */
        private final Debounce increaseDebounce = JavaFxRunLoop.createDebounce(200, () -> {
            if((null == lastIncreaseEvent) || (null == source)) return;

            setDisable(true);
            activeTraderController.replaceOrderWithIncreaseLimitPrice(source.getOrderStatus(),
                    lastIncreaseEvent.getClickCount())
                    .addCompleteListener(replacement -> setDisable(false));
            lastIncreaseEvent = null;
        });
        private MouseEvent lastDecreaseEvent;
        /**
         * Mirrors the increase task, but requests a lower limit price.
         */
        private final Debounce decreaseDebounce = JavaFxRunLoop.createDebounce(200, () -> {
            if((null == lastDecreaseEvent) || (null == source)) return;

            setDisable(true);
            activeTraderController.replaceOrderWithDecreaseLimitPrice(source.getOrderStatus(),
                    lastDecreaseEvent.getClickCount())
                    .addCompleteListener(replacement -> setDisable(false));
            lastDecreaseEvent = null;
        });

        public WorkingActionsView() {
            increasePriceButton.setPadding(Insets.EMPTY);
            decreasePriceButton.setPadding(Insets.EMPTY);
            cancelWorkingOrderButton.setPadding(Insets.EMPTY);

            // Bound to limitLike, so the up and down buttons appear only for limit-like orders,
            // while cancel is always shown.
            increasePriceButton.visibleProperty().bind(limitLike);
            decreasePriceButton.visibleProperty().bind(limitLike);

            increasePriceButton.setOnMouseClicked(event -> {
                // Consuming the event stops the click from bubbling to the cell and the table.
                event.consume();
                // Debounce the clicks; the click count of the last click decides the price step.
                lastIncreaseEvent = event;
                increaseDebounce.schedule();
            });
            decreasePriceButton.setOnMouseClicked(event -> {
                event.consume();
                // Debounce the clicks; the click count of the last click decides the price step.
                lastDecreaseEvent = event;
                decreaseDebounce.schedule();
            });
            cancelWorkingOrderButton.setOnAction(event -> {
                event.consume();
                // No request is sent once the cell has been detached from its working row.
                if(null == source) return;

                // Disabling the region disables all three buttons until the controller's
                // cancellation reports completion.
                setDisable(true);
                activeTraderController.cancelWorkingOrder(source.getOrderStatus())
                        .addCompleteListener(cancellation -> setDisable(false));
            });

            getStyleClass().add(CSS_CLASS);
            getChildren().addAll(increasePriceButton, decreasePriceButton, cancelWorkingOrderButton);
        }

        public void setSource(WorkingOrderActiveTraderRowEntry source) {
            // Pending clicks are dropped when the cell moves to a different row, because the
            // debounced task reads the current source and would otherwise apply an old row's click
            // to the new row's order.
            if(this.source != source) {
                lastIncreaseEvent = null;
                lastDecreaseEvent = null;
            }
            this.source = source;
            // The view is re-enabled on every source change, even if an earlier request has not
            // completed, since it may now show another row.
            setDisable(false);
            // A null source gives false; otherwise the value comes from the order type of the
            // row's order status.
            this.limitLike.set((null != source) && OrderType.isLimitLike(source.getOrderStatus().getOrderType()));
        }

        @Override
        protected void layoutChildren() {
            Insets insets = getInsets();

            // Places three 20-wide buttons left to right with gaps of 5, each filling the inner
            // height. With a left inset of 0 they sit at x 0, 25 and 50.
            final double y = insets.getTop();
            final double height = getHeight() - insets.getTop() - insets.getBottom();

            final double buttonSize = 20;
            final double padding = 5;

            double x = insets.getLeft();

            increasePriceButton.resizeRelocate(x, y, buttonSize, height);

            x += buttonSize + padding;

            decreasePriceButton.resizeRelocate(x, y, buttonSize, height);

            x += buttonSize + padding;

            cancelWorkingOrderButton.resizeRelocate(x, y, buttonSize, height);
        }
    }
    /**
     * Created on first use and then reused for every working-order row this cell shows.
     */
    private WorkingActionsView workingActionsView;

    class PositionActionsView extends Region {
        private QuoteActiveTraderRowEntry source;

        private final IconButton flattenButton = new IconButton(GlyphIcon.DOWNLOAD_ALT);

        public PositionActionsView() {
            flattenButton.setPadding(Insets.EMPTY);

            flattenButton.setOnAction(event -> {
                event.consume();
                // Flattens the position in the current row's underlying security.
                activeTraderController.flattenPosition(source.getUnderlyingSecurity());
            });

            getChildren().add(flattenButton);
        }

        /**
         * Each new row needs a new binding, because the old one observes the previous row's
         * properties.
         */
        void setSource(QuoteActiveTraderRowEntry rowEntry) {
            this.source = rowEntry;

            bindVisibility();
        }

        public void bindVisibility() {
            // Unbinding comes first, because a bound property cannot be set directly and the old
            // binding still points at the previous row.
            visibleProperty().unbind();
            if(null == source) {
                setVisible(false);
                return;
            }

            // The view is visible only while the row has a position entry and a non-null quantity
            // that Quantity.isPresent accepts. Both properties are observed, so visibility follows
            // live updates.
            visibleProperty().bind(Bindings.and(
                    source.positionEntryProperty().isNotNull(),
                    Bindings.createBooleanBinding(
                            () -> (null != source.getQuantity()) && Quantity.isPresent(source.getQuantity()),
                            source.quantityProperty())));
        }

        @Override
        protected void layoutChildren() {
            Insets insets = getInsets();

            final double y = insets.getTop();
            final double height = getHeight() - insets.getTop() - insets.getBottom();

            final double buttonSize = 20;
            // The flatten button is right-aligned: x = width − right inset − 20.
            double x = getWidth() - insets.getRight() - buttonSize;

            flattenButton.resizeRelocate(x, y, buttonSize, height);
        }
    }
    private PositionActionsView positionActionsView;

    /**
     * Shared by both inner views, which reach it through the enclosing cell.
     */
    private ActiveTraderController activeTraderController;

    public ActionsCell(ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;

        // GRAPHIC_ONLY means the cell shows only the action view and never its text.
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }

    @Override
    protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
        // The superclass update runs first, so the cell's item and empty state are current before
        // a view is chosen.
        super.updateItem(item, empty);

        if(item instanceof WorkingOrderActiveTraderRowEntry) {
            if(null == workingActionsView) {
                workingActionsView = new WorkingActionsView();
            }

            workingActionsView.setSource((WorkingOrderActiveTraderRowEntry)item);
            setGraphic(workingActionsView);
        } else if(item instanceof QuoteActiveTraderRowEntry) {
            if(null == positionActionsView) {
                positionActionsView = new PositionActionsView();
            }

            positionActionsView.setSource((QuoteActiveTraderRowEntry)item);
            setGraphic(positionActionsView);
        } else {
            // For any other item, including an empty cell, the graphic is removed and both views
            // are detached from their rows. This drops stale row references and hides the flatten
            // view.
            setGraphic(null);
            if(null != workingActionsView) {
                workingActionsView.setSource(null);
            }
            if(null != positionActionsView) {
                positionActionsView.setSource(null);
            }
        }
    }

}
