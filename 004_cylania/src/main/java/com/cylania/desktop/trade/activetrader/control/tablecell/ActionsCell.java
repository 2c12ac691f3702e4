/*
 * Shows per-row action buttons in the active trader table, and the buttons depend on the type of
 * the row entry. Working order rows get increase-price, decrease-price and cancel buttons. Quote
 * rows get a flatten button that is visible only while a non-zero position exists. Each cell
 * creates each view the first time it needs it and keeps it for later rows. setSource points the
 * view at the row it currently acts on. Price clicks go through debounces that send one replace
 * request to the controller, using the latest click. The working view then stays disabled until
 * setSource is called again.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.OrderType;
import com.cylania.util.NumberUtil;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Insets;
import javafx.scene.control.ContentDisplay;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

public class ActionsCell extends SimpleTableCell<ActiveTraderRowEntry> {
    private WorkingActionsView workingActionsView;
    private PositionActionsView positionActionsView;
    private ActiveTraderController activeTraderController;

    public ActionsCell(ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;
        // Only the graphic is shown; the cell text is never displayed.
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }

    @Override
    protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // instanceof is false for null, so empty cells and other row types reach the last branch.
        // That branch removes the graphic and detaches both views from their old rows.
        if (item instanceof WorkingOrderActiveTraderRowEntry) {
            if (null == workingActionsView) {
                workingActionsView = new WorkingActionsView();
            }
            workingActionsView.setSource((WorkingOrderActiveTraderRowEntry) item);
            setGraphic(workingActionsView);
        } else if (item instanceof QuoteActiveTraderRowEntry) {
            if (null == positionActionsView) {
                positionActionsView = new PositionActionsView();
            }
            positionActionsView.setSource((QuoteActiveTraderRowEntry) item);
            setGraphic(positionActionsView);
        } else {
            setGraphic(null);
            if (null != workingActionsView) {
                workingActionsView.setSource(null);
            }
            if (null != positionActionsView) {
                positionActionsView.setSource(null);
            }
        }
    }

    /**
     * Holds the three working-order buttons, laid out in a fixed row. It acts on whatever source
     * setSource last assigned.
     */
    class WorkingActionsView extends Region {
        public static final String CSS_CLASS = "active-trader-table-working-actions";

        private WorkingOrderActiveTraderRowEntry source;

        private final IconButton increasePriceButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.CHEVRON_UP),
                "active-trader-table-working-actions-button-price-increase");
        private final IconButton decreasePriceButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.CHEVRON_DOWN),
                "active-trader-table-working-actions-button-price-decrease");
        private final IconButton cancelWorkingOrderButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.REMOVE),
                "active-trader-table-working-actions-button-cancel");

        /**
         * True when the source order type counts as limit-like. It controls whether the two price
         * buttons are visible; the cancel button is always shown.
         */
        private final BooleanProperty limitLike = new SimpleBooleanProperty(this, "limitLike");

        /**
         * Keeps the latest increase click so that the debounce sends one request, built from that
         * click's click count.
         */
        private MouseEvent lastIncreaseEvent;
        /**
         * A null event means the row changed or the request already went out, so nothing is sent.
         * After sending, the view is disabled and the event is cleared, so later clicks cannot
         * stack more replacements.
         */
        private final Debounce increaseDebounce = JavaFxRunLoop.createDebounce(200L, () -> {
            if (null == lastIncreaseEvent) {
                return;
            }

            activeTraderController.replaceOrderWithIncreaseLimitPrice(source.getOrderStatus(), lastIncreaseEvent.getClickCount());
            setDisable(true);
            lastIncreaseEvent = null;
        });

        private MouseEvent lastDecreaseEvent;
        /**
         * Mirrors the increase path, but asks the controller for a lower limit price.
         */
        private final Debounce decreaseDebounce = JavaFxRunLoop.createDebounce(200L, () -> {
            if (null == lastDecreaseEvent) {
                return;
            }

            activeTraderController.replaceOrderWithDecreaseLimitPrice(source.getOrderStatus(), lastDecreaseEvent.getClickCount());
            setDisable(true);
            lastDecreaseEvent = null;
        });

        public WorkingActionsView() {
            increasePriceButton.setPadding(Insets.EMPTY);
            decreasePriceButton.setPadding(Insets.EMPTY);
            cancelWorkingOrderButton.setPadding(Insets.EMPTY);

            increasePriceButton.visibleProperty().bind(limitLike);
            decreasePriceButton.visibleProperty().bind(limitLike);

            // Consuming the click keeps it from reaching the cell or row. Each click only
            // reschedules the debounce, which reads the stored event when it fires.
            increasePriceButton.setOnMouseClicked(event -> {
                event.consume();
                lastIncreaseEvent = event;
                increaseDebounce.schedule();
            });
            decreasePriceButton.setOnMouseClicked(event -> {
                event.consume();
                lastDecreaseEvent = event;
                decreaseDebounce.schedule();
            });
            // Cancelling is not debounced: the controller is called at once and the view is
            // disabled.
            cancelWorkingOrderButton.setOnAction(event -> {
                event.consume();
                activeTraderController.cancelWorkingOrder(source.getOrderStatus());
                setDisable(true);
            });

            getStyleClass().add(CSS_CLASS);
            getChildren().addAll(
                    increasePriceButton,
                    decreasePriceButton,
                    cancelWorkingOrderButton);
        }

        /**
         * A pending debounced click is dropped only when the row changes, so it cannot be sent for
         * a different order. Re-setting the same row keeps pending clicks, and every call
         * re-enables the view. A null source hides the price buttons.
         */
        public void setSource(WorkingOrderActiveTraderRowEntry source) {
            if (this.source != source) {
                lastIncreaseEvent = null;
                lastDecreaseEvent = null;
            }
            this.source = source;
            setDisable(false);
            limitLike.set(null != source && OrderType.isLimitLike(source.getOrderStatus().getOrderType()));
        }

        @Override
        protected void layoutChildren() {
            Insets insets = getInsets();

            // Buttons are 20 wide with 5 between them. With a left inset of 0 they start at x 0,
            // 25 and 50, each taking the full inner height.
            double currentX = insets.getLeft();
            double currentY = insets.getTop();
            double height = getHeight() - currentY - insets.getBottom();

            double buttonWidth = 20;

            increasePriceButton.resizeRelocate(currentX, currentY, buttonWidth, height);
            currentX += buttonWidth + 5.0;
            decreasePriceButton.resizeRelocate(currentX, currentY, buttonWidth, height);
            currentX += buttonWidth + 5.0;
            cancelWorkingOrderButton.resizeRelocate(currentX, currentY, buttonWidth, height);
        }
    }

    /**
     * Holds a single flatten button for quote rows, aligned to the right edge.
     */
    class PositionActionsView extends Region {
        private QuoteActiveTraderRowEntry source;
        private final IconButton flattenButton = new IconButton(GlyphIcon.DOWNLOAD_ALT);

        public PositionActionsView() {
            flattenButton.setPadding(Insets.EMPTY);

            flattenButton.setOnAction(event -> {
                event.consume();
                activeTraderController.flattenPosition(source.getUnderlyingSecurity());
            });

            getChildren().add(flattenButton);
        }

        /**
         * Every new row needs a fresh visibility binding, because the old one observes the
         * previous row's properties.
         */
        void setSource(QuoteActiveTraderRowEntry rowEntry) {
            this.source = rowEntry;
            bindVisibility();
        }

        /**
         * The existing binding is removed first, since a bound visible property cannot be set
         * directly. With a source, the view is visible only while a position entry exists and the
         * quantity is a non-zero real number.
         */
        public void bindVisibility() {
            visibleProperty().unbind();
            if (null == source) {
                setVisible(false);
                return;
            }

            visibleProperty().bind(Bindings.and(
                    source.positionEntryProperty().isNotNull(),
                    Bindings.createBooleanBinding(() -> NumberUtil.isNonZeroReal(source.getQuantity()),
                            source.quantityProperty())));
        }

        @Override
        protected void layoutChildren() {
            Insets insets = getInsets();

            double currentX = insets.getLeft();
            double currentY = insets.getTop();
            double height = getHeight() - currentY - insets.getBottom();
            double buttonWidth = 20.0;

            // The button is right-aligned. For example, a width of 100 with no insets places it at
            // x 80.
            flattenButton.resizeRelocate(
                    getWidth() - insets.getRight() - buttonWidth,
                    currentY,
                    buttonWidth,
                    height);
        }
    }
}
