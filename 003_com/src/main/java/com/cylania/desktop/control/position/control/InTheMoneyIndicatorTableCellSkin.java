/*
 * Lays out a futures symbol view, an account marker and an "ITM" label inside one position symbol
 * cell. The cell's item property drives handleItemChange, which moves property subscriptions from
 * the old row entry to the new one. It then refreshes the ITM label, the account shape and the
 * multi-account marker. Two updaters and a multi-account observer call back into the refresh
 * methods when statistics, focused accounts or the multi-account flag change later. layoutChildren
 * places the marker on the left and the ITM label on the right, and gives the symbol view the
 * space between them.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.account.control.MultiAccountIndicator;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;

import com.cylania.javafx.util.ConditionalNodes;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.WorkingOrderLegPositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;

public class InTheMoneyIndicatorTableCellSkin extends SkinBase<PositionSymbolCell> {

    /**
     * Set on the ITM label from the statistics' in-the-money danger flag, so stylesheets can style
     * that state differently.
     */
    private static final PseudoClass ITM_DANGER_PSEUDO_CLASS = PseudoClass.getPseudoClass("danger");
    private final AccountShapeView accountShapeView;
    /**
     * Positioned only by layoutChildren, which autosizes it and pins it to the right edge of the
     * content area.
     */
    private final Label itmIndicator = NodeUtil.unmanage(NodeUtil.addStyleClass(new Label("ITM"), "position-itm-indicator"));
    /**
     * The strong listener is held in a field because only the weak wrapper is registered on the
     * item property; without this field the listener could be collected and item changes would
     * stop reaching this skin.
     */
    private final ChangeListener<BasePositionRowEntry> itemListener = (observable, oldValue, newValue) -> handleItemChange(observable,
                                                                                                                           oldValue,
                                                                                                                           newValue);
    private final WeakChangeListener<BasePositionRowEntry> weakItemListener = new WeakChangeListener<>(itemListener);
    /**
     * Held in a field for the same reason as itemListener, since only the weak wrapper is added to
     * row entries.
     */
    private final Observer<ChangeEvent> representsMultiAccountsObserver = changeEvent -> handleRepresentsMultiAccountChange(changeEvent);
    private final WeakObserver<ChangeEvent> weakRepresentsMultiAccountsObserver = new WeakObserver<>(representsMultiAccountsObserver);
    private final ConditionalNodes conditionalNodes;
    private final FuturesContractSymbolView graphic;
    /**
     * Subscribed to the statistics of whichever row entry is current, and runs
     * handleInTheMoneyChange; accountFocusUpdater instead watches the focused accounts and reruns
     * handleAccountFocusChange.
     */
    private final JavaFxLoopUpdater itmUpdater = JavaFxLoopUpdater.createScheduleOnce();
    private final JavaFxLoopUpdater accountFocusUpdater = JavaFxLoopUpdater.createScheduleOnce();
    private final SelectedAccountsManager selectedAccountsManager;

    public InTheMoneyIndicatorTableCellSkin(PositionSymbolCell control,
                                            FuturesContractSymbolView graphic,
                                            AccountShapeView accountShapeView,
                                            SelectedAccountsManager selectedAccountsManager) {
        super(control);
        this.graphic = graphic;
        this.accountShapeView = accountShapeView;
        this.selectedAccountsManager = selectedAccountsManager;
        consumeMouseEvents(false);
        // Switches the skin's children between a new MultiAccountIndicator and the shared
        // accountShapeView, according to the condition set in handleRepresentsMultiAccountChange;
        // layoutChildren reads the chosen node back with getCurrentNode.
        conditionalNodes = new ConditionalNodes(getChildren(),
                                                        MultiAccountIndicator::new,
                                                        () -> accountShapeView);

        // The callback is wired before the first item is handled, so the subscriptions made for
        // the initial item already have their handler.
        itmUpdater.thenRun(this::handleInTheMoneyChange);
        control.itemProperty().addListener(weakItemListener);
        accountFocusUpdater.on(selectedAccountsManager.getFocusedAccounts())
                .thenRun(() -> handleAccountFocusChange(control.getItem()));
        // Treats the item present at skin creation as a change from null, so the first row gets
        // the same subscriptions and visibility as any later one.
        handleItemChange(null, null, control.getItem());
        getChildren().addAll(itmIndicator, graphic);
    }

    /**
     * Shows the multi-account marker only when there is an item and it represents more than one
     * account; a null item gives false. The event is not read, which lets handleItemChange call
     * this with null.
     */
    private void handleRepresentsMultiAccountChange(ChangeEvent changeEvent) {
        BasePositionRowEntry item = getSkinnable().getItem();
        conditionalNodes.setCondition(null != item && item.isRepresentsMultipleAccounts());
    }

    /**
     * Detaches from the old entry first (its statistics and its multi-account flag) so a reused
     * cell stops reacting to a row it no longer shows, then attaches the same subscriptions to the
     * new entry and refreshes once.
     */
    protected void handleItemChange(ObservableValue<? extends BasePositionRowEntry> obs,
                                    BasePositionRowEntry oldVal,
                                    BasePositionRowEntry newVal) {
        if (null != oldVal) {
            if (null != oldVal.getPositionStatistics()) {
                itmUpdater.off(oldVal.getPositionStatistics(),
                               PositionStatistics.Property.inTheMoney,
                               PositionStatistics.Property.inTheMoneyDanger
                               );
            }
            oldVal.removeObserver(BasePositionRowEntry.Property.representsMultipleAccounts, weakRepresentsMultiAccountsObserver);
            accountShapeView.setAccount(null);
        }
        // Also called with null, which hides the account shape when the cell is emptied.
        handleAccountFocusChange(newVal);
        if (null != newVal) {
            if (null != newVal.getPositionStatistics()) {
                itmUpdater.on(newVal.getPositionStatistics(),
                              PositionStatistics.Property.inTheMoney,
                              PositionStatistics.Property.inTheMoneyDanger);
            }
            newVal.addObserver(BasePositionRowEntry.Property.representsMultipleAccounts, weakRepresentsMultiAccountsObserver);
            handleRepresentsMultiAccountChange(null);
            // Working order rows hide the ITM label here instead of reading their statistics.
            if (newVal instanceof WorkingOrderRowEntry) {
                itmIndicator.setVisible(false);
            } else {
                handleInTheMoneyChange();
            }
        } else {
            // With no item, both the marker condition and the ITM label are turned off, so an
            // empty cell shows neither.
            conditionalNodes.setCondition(false);
            itmIndicator.setVisible(false);
        }
    }

    /**
     * Reads the current item rather than taking a parameter, so it can run from itmUpdater at any
     * time. A missing item or missing statistics counts as not in the money. The danger
     * pseudo-class is refreshed only while in the money; otherwise the label is hidden, so a stale
     * state is never seen.
     */
    protected void handleInTheMoneyChange() {
        BasePositionRowEntry item = getSkinnable().getItem();
        boolean inTheMoney = null != item && null != item.getPositionStatistics() && item.getPositionStatistics().isInTheMoney();
        if (inTheMoney) {
            itmIndicator.pseudoClassStateChanged(ITM_DANGER_PSEUDO_CLASS,
                                                 item.getPositionStatistics().isInTheMoneyDanger()
                                                 );
        }
        itmIndicator.setVisible(inTheMoney);
        // The symbol view's width depends on whether the ITM label is visible, so the cell must
        // lay out again after every toggle.
        getSkinnable().requestLayout();
    }

    /**
     * Working order leg rows get their account set but the shape hidden; with no item the shape is
     * hidden and its account is left as it was.
     */
    protected void handleAccountFocusChange(BasePositionRowEntry item) {
        if (null != item) {
            accountShapeView.setVisible(!(item instanceof WorkingOrderLegPositionTableRowEntry));
            accountShapeView.setAccount(item.getAccount());
        } else {
            accountShapeView.setVisible(false);
        }
    }

    /**
     * Uses two layouts. When there is an item and the symbol view has a security, the marker (if
     * shown) takes the left edge, the ITM label the right edge, and the symbol view fills the
     * rest. Otherwise the symbol view collapses to zero size and only the marker remains, centred.
     */
    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        PositionSymbolCell skinnable = getSkinnable();
        BasePositionRowEntry item = skinnable.getItem();
        Node accountIndicator = conditionalNodes.getCurrentNode();
        if (null != item && null != graphic.getSecurity()) {
            double textX = contentX;
            // The marker is sized 10 wide at its preferred height and centred vertically; the
            // symbol text then starts 5 past its right edge.
            if (getChildren().contains(accountIndicator)) {
                double acctIndHeight = accountIndicator.prefHeight(-1);
                accountIndicator.resize(10, acctIndHeight);
                double accountIndicatorY = contentY + (contentHeight - acctIndHeight) / 2;
                accountIndicator.relocate(contentX, accountIndicatorY);
                textX += accountIndicator.getLayoutBounds().getWidth() + 5;
            }
            double itmWidth = itmIndicator.isVisible() ? itmIndicator.getWidth() : 0;
            // Example: contentX 2, contentWidth 100, a 10-wide marker and a visible 24-wide ITM
            // label give textX 17 and a width of 100 - 17 - 24 + 2 = 61. The symbol view then ends
            // at 78, exactly where the ITM label starts.
            graphic.resizeRelocate(textX,
                                   0,
                                   contentWidth - textX - itmWidth + contentX,
                                   contentHeight
                    );
        } else {
            if (getChildren().contains(accountIndicator)) {
                double accountIndicatorX = (contentWidth - accountIndicator.getLayoutBounds().getWidth()) / 2;
                double acctIndHeight = accountIndicator.prefHeight(-1);
                accountIndicator.resize(10, acctIndHeight);
                double accountIndicatorY = contentY + (contentHeight - acctIndHeight) / 2;
                accountIndicator.relocate(accountIndicatorX, accountIndicatorY);
                graphic.resizeRelocate(0, 0, 0, 0);
            } else {
                graphic.resizeRelocate(0, 0, 0, 0);
            }
        }

        // Runs in both layouts; a hidden label is placed too but is not drawn.
        itmIndicator.autosize();
        double itmIndicatorX = contentX + contentWidth - itmIndicator.getWidth();
        double itmIndicatorY = contentY + (contentHeight - itmIndicator.getHeight()) / 2;
        itmIndicator.relocate(itmIndicatorX, itmIndicatorY);
    }
}
