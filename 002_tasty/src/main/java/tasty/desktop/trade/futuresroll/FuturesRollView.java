/*
 * The top-level roll panel. It builds every roll sub-control around one shared
 * FuturesRollEntryManager and switches between the entry controls and the review according to the
 * entry state's visual state. Its public methods hand starting, editing, clearing and eligibility
 * checks to the manager, while the child controls follow the manager's entry state. Layout places
 * fixed-height rows from the top and pins the action buttons to the bottom. The unmanaged review
 * panel covers the space between the title and the buttons.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.net.AppSession;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

public class FuturesRollView extends Region {
    public static final String CSS_CLASS = "futures-roll";

    private final FuturesRollEntryManager futuresRollEntryManager;
    private final TextLeftGraphicRightLabel rollingTitleWithAccountInfo = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel("ROLLING"), "futures-roll-rolling-title");
    private final FuturesRollAccountInfo accountInfo;
    private final FuturesRollDescription description;
    private final Label quantityTitle = NodeUtil.addStyleClass(new Label("Qty to Roll:"), "futures-roll-quantity-title");
    private final FuturesRollQuantityField quantityField;
    private final FuturesRollMidNat midNat;
    private final FuturesRollPriceField priceField;
    private final FuturesRollActionButtons actionButtons;
    private final FuturesRollReview review;
    private final Observer<ChangeEvent> visualStateChanged;
    private final NodeGroup entryNodes;
    
    @Inject
    public FuturesRollView( AppSession appSession, FuturesRollEntryManager futuresRollEntryManager,
            Provider<AccountComboBox> accountComboBoxProvider,
            Provider<AccountShapeView> accountShapeViewProvider,
            Provider<ConfirmationNotesPane> confirmationNotesPaneProvider )
    {
        getStyleClass().add( CSS_CLASS );
        
        this.futuresRollEntryManager = futuresRollEntryManager;
        
        description = new FuturesRollDescription( futuresRollEntryManager );
        accountInfo = new FuturesRollAccountInfo( appSession, futuresRollEntryManager, accountShapeViewProvider );
        quantityField = new FuturesRollQuantityField( futuresRollEntryManager );
        midNat = new FuturesRollMidNat( futuresRollEntryManager );
        priceField = new FuturesRollPriceField( futuresRollEntryManager );
        actionButtons = new FuturesRollActionButtons( futuresRollEntryManager );
        review = new FuturesRollReview( appSession, futuresRollEntryManager,
                accountComboBoxProvider, accountShapeViewProvider,
                confirmationNotesPaneProvider );
        // Unmanaged nodes do not take part in the parent's automatic layout. The review's size and
        // position come only from layoutChildren below.
        review.setManaged( false );
        
        rollingTitleWithAccountInfo.setGraphic( accountInfo );
        
        // The entry controls in this group are shown and hidden together. The title and the action
        // buttons are not in it, so they stay visible in both modes.
        entryNodes = new NodeGroup( description, quantityTitle, quantityField, midNat, priceField );
        
        final FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();
        // A confirmation visual state hides the entry controls and shows the review; any other
        // state does the reverse. The immediate trigger makes the first display match the current
        // state.
        visualStateChanged =
                BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.visualState, event -> {
                    if( entryState.getVisualState().isConfirmation() ) {
                        entryNodes.setVisible( false );
                        review.setVisible( true );
                    } else {
                        entryNodes.setVisible( true );
                        review.setVisible( false );
                    }
                });
        
        // Child order sets the painting order: the review comes after the entry controls it
        // overlaps, and the action buttons are painted last.
        getChildren().setAll( rollingTitleWithAccountInfo, description, quantityTitle, quantityField, midNat, priceField, review, actionButtons );
    }

    @Override
    protected double computePrefHeight( double width ) {
        final Insets insets = getInsets();
        final double DESCRIPTION_HEIGHT = 30;
        final double LABEL_HEIGHT = 30;
        final double QTY_FIELD_HEIGHT = 30;
        final double MID_NAT_HEIGHT = 60;
        final double PRICE_HEIGHT = 30;
        final double ACTION_BUTTONS_HEIGHT = 37.5;
        final double REVIEW_HEIGHT = 30;
        final double SPACING = 10;
        
        // The fixed heights add up to 257.5 (four rows of 30, a spacing of 10, 60 for mid/nat,
        // 37.5 for the buttons and 30 for the review). The title's preferred height and the insets
        // are added to that.
        return insets.getTop() +
                rollingTitleWithAccountInfo.prefHeight( width ) +
                DESCRIPTION_HEIGHT +
                LABEL_HEIGHT +
                QTY_FIELD_HEIGHT +
                SPACING +
                MID_NAT_HEIGHT +
                PRICE_HEIGHT +
                ACTION_BUTTONS_HEIGHT +
                REVIEW_HEIGHT +
                insets.getBottom();
    }

    @Override
    protected double computePrefWidth( double height ) {
        final Insets insets = getInsets();
        // The preferred width is always 320 plus the side insets, whatever height is passed in.
        final double width = 320;
        return insets.getLeft() + width + insets.getRight();
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create( this );
        final double halfWidth = helper.contentWidth / 2;
        double y = helper.contentY;
        double x;

        // The title spans the region's full width starting at x 0, which covers the side insets.
        y = helper.topToBottom( rollingTitleWithAccountInfo, 0, y, getWidth(), 30);
        y = helper.topToBottom( description, y, 30 );
        
        x = helper.contentX;
        // The quantity title and field share one row, each half the content width. Only the
        // field's placement moves y down.
        x = helper.leftToRight( quantityTitle, x, y, halfWidth, 30 );
        y = helper.topToBottom( quantityField, x, y, halfWidth, 30 );
        y = helper.topToBottom( priceField, y, 30 ) + 10;
        
        // Mid/nat sits 10 below the price row. Its return value is not needed because y is taken
        // again from the bottom next.
        helper.topToBottom( midNat, y, 60 );

        y = helper.getBottomToTopStart();
        // The action buttons take the bottom 37.5 across the full width.
        y -= 37.5;
        actionButtons.resizeRelocate( 0, y, getWidth(), 37.5 );
        
        y -= 5;
        // The review starts 10 below the title's actual height and ends 5 above the buttons.
        // Example: with a title 30 high, it starts 40 below the content top.
        final double offsetTop = rollingTitleWithAccountInfo.getHeight() + 10;
        review.resizeRelocate( helper.contentX, helper.contentY + offsetTop, helper.contentWidth, helper.remainingHeightTop( y - offsetTop ) );
    }
    
    /**
     * Clearing, starting, editing and the eligibility check are all handed to the manager. This
     * view changes nothing itself and updates only through its state observers.
     */
    public void clear() {
        futuresRollEntryManager.clear();
    }

    public void startRoll(PositionEntry positionEntry) {
        futuresRollEntryManager.startRoll(positionEntry);
    }

    public void startEdit(OrderStatus orderStatus) {
        futuresRollEntryManager.edit(orderStatus);
    }
    
    public boolean canRoll(PositionEntry entry) {
        return futuresRollEntryManager.canRoll(entry);
    }
}
