/*
 * The confirmation panel shown when the roll is reviewed before sending. It extends
 * OrderConfirmationView and fills that class's errorMessage and preflightResult from
 * FuturesRollEntryState through observers. The total limit cost comes from the state's total trade
 * cost. Each time the panel becomes visible, it turns the current state into an order entry for
 * the legs view. Layout stacks the legs, the fee rows, an optional error message and the
 * confirmation notes from top to bottom.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.order.OrderEntryView;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Cost;

import javafx.beans.value.ChangeListener;

import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.OrderConfirmationView;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

public class FuturesRollReview extends OrderConfirmationView {
    private final Observer<ChangeEvent> errorMessageChanged;
    private final Observer<ChangeEvent> preflightResultChanged;
    private final FuturesRollEntryManager futuresRollEntryManager;
    private final OrderEntryView orderEntryView = NodeUtil.addStyleClass(new OrderEntryView(), "futures-roll-order-entry-legs");

    public FuturesRollReview( AppSession appSession, FuturesRollEntryManager futuresRollEntryManager,
            Provider<AccountComboBox> accountComboBoxProvider,
            Provider<AccountShapeView> accountShapeViewProvider,
            Provider<ConfirmationNotesPane> confirmationNotesPaneProvider )
    {
        super("Account", accountComboBoxProvider, confirmationNotesPaneProvider );
        this.futuresRollEntryManager = futuresRollEntryManager;

        final FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();

        // The legs are rebuilt only when the panel becomes visible. State changes made while it is
        // already showing appear only after it is hidden and shown again.
        visibleProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            if (newValue)
                orderEntryView.setOrder(entryState.toOrderEntry());
        });

        // These triggers run immediately, so the inherited error and preflight values start out
        // equal to the state.
        errorMessageChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.errorMessage,
                        event -> errorMessage.set(entryState.getErrorMessage()));
        
        preflightResultChanged = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.preflightResult,
                        event -> preflightResult.set(entryState.getPreflightResult()));

        accountSelectorTitle.setGraphic( new FuturesRollAccountInfo(appSession, futuresRollEntryManager, accountShapeViewProvider) );

        useVerticalLableledStyleClass();
        getChildren().remove( accountSelectorTitle );
        getChildren().add(orderEntryView);

        getStyleClass().add( "futures-roll-review" );
    }

    @Override
    protected Cost getTotalLimitCost() {
        return futuresRollEntryManager.getEntryState().getTotalTradeCost();
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double x = helper.contentX;
        double y = helper.contentY;

        // The legs view gets a fixed height of 75, followed by a 5-pixel gap.
        y = helper.topToBottom( orderEntryView, x, y, helper.contentWidth, 75 ) + 5;

        if( feeGroup.isVisible() ) {
            // With no total limit cost or a zero one, the trade cost row is hidden and four rows
            // fill two lines (50 high). Otherwise five rows fill three lines (75 high), and the
            // last line holds one item.
            if (getTotalLimitCost() == null || getTotalLimitCost().isZero()) {
                tradeCostView.setVisible(false);
                y = addChildrenToLayout(helper, y, bpEffectTitle, commissionsTitle, estimatedFeesTitle,
                        totalCostTitle);
            } else {
                tradeCostView.setVisible(true);
                y = addChildrenToLayout(helper, y, tradeCostView, bpEffectTitle, commissionsTitle, estimatedFeesTitle,
                        totalCostTitle);
            }
        }

        // The error label gets a fixed 60-pixel band only when it has text; otherwise nothing is
        // reserved for it.
        if( StringUtil.isPresent( errorMessageLabel.getText() ) ) {
            errorMessageLabel.resizeRelocate( x, y, helper.contentWidth, 60 );
            y += 60;
        }
        
        // The notes get their preferred height for the content width, but never less than 45.
        helper.topToBottom( confirmationNotes, helper.contentX, y, helper.contentWidth, Math.max( confirmationNotes.prefHeight( helper.contentWidth ), 45 ) );
    }

    /**
     * Places the children in pairs, each child half the content width, on rows 25 high, and
     * returns the y just below the last row. An odd count leaves the right half of the final row
     * empty.
     */
    private double addChildrenToLayout( InsetsHelper helper, double y, TextLeftGraphicRightLabel... children )
    {
        final double feeHeight = 25;
        final double halfWidth = helper.contentWidth / 2;
        
        for( int i = 0; i < children.length; i += 2 ) {
            double x = helper.contentX;
            x = helper.leftToRight( children[ i ], x, y, halfWidth, feeHeight);
            if( i + 1 < children.length )
                helper.leftToRight( children[ i + 1 ], x, y, halfWidth, feeHeight);
            y+=feeHeight;
        }
        
        return y;
    }
}
