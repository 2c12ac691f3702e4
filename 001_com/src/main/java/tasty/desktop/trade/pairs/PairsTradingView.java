/*
 * Lays out the pairs trading popup content as a fixed-width JavaFX region. It holds a header, left
 * and right symbol entries and quote details side by side, a trigger entry, action buttons and a
 * crypto warning overlay, plus a review panel that is attached only while confirming. The
 * constructor takes each child from its provider, wires it to PairsTradingController and the entry
 * manager, and registers listeners. The visual-state listener adds or removes the review, and a
 * completed preflight result requests a new layout pass. computePrefHeight and layoutChildren
 * stack the children top to bottom, and both count the review only while it is a child.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.orderEntry.model.PreflightResult;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.grid.CryptoWarningOverlay;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.orderentry.complex.PairsTradingEntryManager;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

public class PairsTradingView extends Region implements Inspectable {

    public static final String CSS_CLASS = "pairs-trading";
    /**
     * Style class that children such as PairsTriggerEntry's label add to right-align their text.
     */
    public static final String RIGHT_ALIGN_STYLE = CSS_CLASS + "-right-align";

    private final PairsTradingController pairsTradingController;

    private final PairsHeader pairsHeader;

    private final PairsSymbolSideEntry leftSymbolEntry;
    private final PairsSymbolSideEntry rightSymbolEntry;

    private final PairsQuoteDetails leftQuoteDetails;
    private final PairsQuoteDetails rightQuoteDetails;

    private final PairsReview review;

    /**
     * Held in a field because it is registered only through a WeakChangeListener; without this
     * strong reference the lambda could be garbage collected, and visual state changes would stop
     * toggling the review.
     */
    private final ChangeListener<OrderEntryVisualState> visualStateListener = (obsVal,oldValue,newValue) -> {
       handleVisualStateChange();
    };

    private final PairsTriggerEntry triggerEntry;
    private final PairsChart pairsChart;

    private final PairsEquationTableUser equationTable;
    private final PairsActionButtons pairsActionButtons;

    /**
     * Keeps the observer returned by BouleUtil.bind reachable for as long as the view lives, and
     * likewise the field below for the header binding.
     */
    private final Observer<ChangeEvent> cryptoWarningOverlayObserver;
    private final CryptoWarningOverlay cryptoWarningOverlay;

    private final Observer<ChangeEvent> unsupportedAssetTypeObserver;

    /**
     * Fixed preferred width in pixels. computePrefWidth ignores its height argument and returns
     * this, and layoutChildren splits the content width into two equal columns.
     */
    public static final double WIDTH = 320;

    @Inject
    public PairsTradingView(
            final PairsTradingController pairsTradingController,
            final Provider<PairsHeader> pairsHeaderProvider,
            final Provider<PairsSymbolSideEntry> pairsSymbolSideEntryProvider,
            final Provider<PairsQuoteDetails> pairsQuoteDetailsProvider,
            final Provider<PairsTriggerEntry> pairsTriggerEntryProvider,
            final Provider<PairsChart> pairsChartProvider,
            final Provider<PairsReview> pairsReviewProvider,
            final Provider<PairsEquationTableUser> pairsEquationTableProvider,
            final Provider<PairsActionButtons> pairsActionButtonsProvider,
            final Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {

        this.pairsTradingController = pairsTradingController;

        /*
            Create the children
         */
        pairsHeader = pairsHeaderProvider.get();

        // The symbol side entry provider is called twice, once per side. Each result gets its own
        // style class and leg adapter, and both share the same disable binding.
        leftSymbolEntry = pairsSymbolSideEntryProvider.get();
        leftSymbolEntry.getStyleClass().add(CSS_CLASS + "-symbol-side-entry-left");
        leftSymbolEntry.setOrderEntryLegAdapter(pairsTradingController.getLeftLegAdapter());
        leftSymbolEntry.disableProperty().bind(pairsTradingController.symbolAndQuantityFieldsDisabledProperty());

        rightSymbolEntry = pairsSymbolSideEntryProvider.get();
        rightSymbolEntry.getStyleClass().add(CSS_CLASS + "-symbol-side-entry-right");
        rightSymbolEntry.setOrderEntryLegAdapter(pairsTradingController.getRightLegAdapter());
        rightSymbolEntry.disableProperty().bind(pairsTradingController.symbolAndQuantityFieldsDisabledProperty());

        final PairsTradingEntryManager manager = pairsTradingController.getPairsTradingEntryManager();

        // Quote details are built per side like the symbol entries: the position order helper
        // comes from the entry manager, and the quote is bound from the controller.
        leftQuoteDetails = pairsQuoteDetailsProvider.get();
        leftQuoteDetails.getStyleClass().add(CSS_CLASS + "-quote-details-left");
        leftQuoteDetails.setPositionOrderHelper(manager.getLeftPositionOrderHelper());
        leftQuoteDetails.quoteProperty().bind(pairsTradingController.leftQuoteProperty());

        rightQuoteDetails = pairsQuoteDetailsProvider.get();
        rightQuoteDetails.getStyleClass().add(CSS_CLASS + "-quote-details-right");
        rightQuoteDetails.setPositionOrderHelper(manager.getRightPositionOrderHelper());
        rightQuoteDetails.quoteProperty().bind(pairsTradingController.rightQuoteProperty());

        triggerEntry = pairsTriggerEntryProvider.get();

        pairsChart = pairsChartProvider.get();
        // The review is created here but not added to the children; handleVisualStateChange
        // inserts it only in the CONFIRMATION state.
        review = pairsReviewProvider.get();

        equationTable = pairsEquationTableProvider.get();

        pairsActionButtons = pairsActionButtonsProvider.get();

        // The overlay obtained here is shown or hidden by the observer bound below whenever the
        // entry state's showCryptoWarning property changes.
        cryptoWarningOverlay = cryptoWarningOverlayProvider.get();

        /*
         Register some listeners
         */
        cryptoWarningOverlayObserver = BouleUtil.bind(
                manager.getEntryState(),
                PairsTradingEntryState.Property.showCryptoWarning,
                PairsTradingEntryState::isShowCryptoWarning,
                cryptoWarningOverlay::setVisible);


        // Mirrors the controller entry state's disable-mutators flag onto the header's disable
        // state.
        unsupportedAssetTypeObserver = BouleUtil.bind(
                pairsTradingController.getEntryState().disableMutatorsProperty(),
                pairsHeader::setDisable);

        // Only the weak wrapper is registered, so the controller's property does not keep this
        // view alive. The listener is not called for the current value, so the review appears only
        // after the visual state next changes to CONFIRMATION.
        pairsTradingController.visualStateProperty().addListener(new WeakChangeListener<>(visualStateListener));

        // On each new preflight result, this adds a listener that requests layout once the result
        // completes. A null result is ignored, and no listener is registered for it.
        manager.getEntryState().addObserver(CommonOrderEntryState.Property.preflightResult, event -> {

            final PreflightResult preflightResult = manager.getEntryState().getPreflightResult();
            if (null == preflightResult) {
                return;
            }

            preflightResult.addCompleteListener(rs -> {
                requestLayout();
            });
        });

        /*
            Layout stuff
         */
        getStyleClass().addAll("tasty-popup", CSS_CLASS);
        // Child order sets paint order: the overlay comes last, so it draws over the trigger entry
        // and buttons it covers. The review, when added later, is appended after it.
        getChildren().setAll(pairsHeader,
                leftSymbolEntry,
                rightSymbolEntry,
                leftQuoteDetails,
                rightQuoteDetails,
                triggerEntry,
                pairsActionButtons,
                cryptoWarningOverlay);
    }

    /**
     * NEW and EDIT detach the review, and CONFIRMATION attaches it. The parent checks make
     * repeated calls harmless, because JavaFX throws when a node already in the children list is
     * added again. Any other visual state leaves the children unchanged.
     */
    private void handleVisualStateChange() {

        final OrderEntryVisualState visualState = pairsTradingController.getVisualState();

        switch (visualState) {

            case NEW, EDIT -> {
                if (null != review.getParent()) {
                    getChildren().remove(review);
                }
            }

            case CONFIRMATION -> {

                if (null == review.getParent()) {
                    getChildren().add(review);
                }
            }
        }
    }

    @Override
    protected double computePrefWidth(double height) {
        return WIDTH;
    }

    @Override
    protected double computePrefHeight(double width) {
        final Insets insets = getInsets();
        double contentWidth = width - insets.getLeft() - insets.getRight();

        // Adds the fixed row heights to the measured ones. For example, with zero insets, quote
        // details of 40 and a trigger entry of 50, this is 30 + 60 + 40 + 50 + 37.5 = 217.5 before
        // the review.
        double height = insets.getTop() +
                30 + // header height
                60 + // symbol details

                // quote details (each should be the same height, so just use leftQuoteDetails)
                leftQuoteDetails.prefHeight(contentWidth) +

                triggerEntry.prefHeight(contentWidth) + // trigger entry height

                37.5 + // action buttons
                insets.getBottom();

        // The review counts only while attached, so switching into CONFIRMATION grows the
        // preferred height by the review's height at this width.
        if (null != review.getParent()) {
            height += review.prefHeight(contentWidth);
        }

        return height;
    }

    @Override
    protected void layoutChildren() {

        final InsetsHelper helper = InsetsHelper.create(this);
        final double hw = helper.contentWidth;
        // Each column is half the content width. For example, 300 px of content starting at x 10
        // puts the left column at 10 and the right column at 160, each 150 wide.
        final double halfW = hw / 2.0;

        final double x = helper.contentX;
        final double halfX = x + halfW;
        double y = helper.contentY;

        y = helper.topToBottom(pairsHeader, y, 30);

        // separator
        y += 3;

        // The left node is placed without advancing y, and the return value of the right node's
        // topToBottom becomes the next y, so both sides share one row. The quote details below
        // follow the same pattern.
        leftSymbolEntry.resizeRelocate(x, y, halfW, 60);
        y = helper.topToBottom(rightSymbolEntry, halfX, y, halfW, 60);

        leftQuoteDetails.resizeRelocate(x, y, halfW, leftQuoteDetails.prefHeight(-1));
        y = helper.topToBottom(rightQuoteDetails, halfX, y, halfW, rightQuoteDetails.prefHeight(-1));

        y = helper.topToBottom(triggerEntry, y, triggerEntry.prefHeight(-1));

        // add action buttons
        y = helper.topToBottom(pairsActionButtons, y, 37.5);

        // finally position the review
        if (null != review.getParent()) {
            // The return value is not kept because nothing is stacked below the review.
            helper.topToBottom(review, y, review.prefHeight(helper.contentWidth));
        }

        // The overlay spans from 1 px below the trigger entry's top down to the bottom of the
        // content area, which is the area of the trigger entry, the action buttons and the review
        // when shown.
        double remainingH = helper.remainingHeightBottom(triggerEntry.getLayoutY());

        cryptoWarningOverlay
                .resizeRelocate(x,
                        triggerEntry.getLayoutY() + 1,
                        hw,
                        remainingH);
    }


    public PairsTradingController getPairsTradingController() {
        return pairsTradingController;
    }

    /**
     * Overridden to widen access from protected to public, so code outside the class can reach the
     * children list.
     */
    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    /**
     * Horizontal bias has the parent choose the width first and then ask for the height at that
     * width. computePrefHeight uses that width to size the quote details and trigger entry.
     */
    @Override
    public Orientation getContentBias() {
        return Orientation.HORIZONTAL;
    }
}
