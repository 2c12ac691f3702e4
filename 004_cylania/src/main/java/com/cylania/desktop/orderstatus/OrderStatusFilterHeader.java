/*
 * Filter bar above the order status table, built from an FXML layout. Once a pagination manager is
 * attached, it shows the manager's pagination description and a live or not live label, and sends
 * the chosen symbol and date range into the manager's input filter. Its layout places four status
 * buttons and the symbol field along the bottom left, the date control at the right, the live
 * label just left of the date control and the description in the gap between them. The manager
 * must be attached exactly once, before the live label is refreshed, because that refresh reads
 * the stored manager.
 */
package com.cylania.desktop.orderstatus;

import com.cylania.desktop.control.CommonDateFilterControl;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.orderhistory.BaseOrderHistoryFilterHeader;
import com.cylania.desktop.orderhistory.model.OrderStatusInputFilter;
import com.cylania.desktop.orderstatus.model.OrderStatusPaginationManager;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.util.PseudoUtil;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

public class OrderStatusFilterHeader extends BaseOrderHistoryFilterHeader {
    @FXML SymbolSearchField symbolSearchField;
    @FXML Label paginationDescriptionLabel;
    @FXML Label liveStatusLabel;
    @FXML CommonDateFilterControl commonDateFilterControl;

    protected OrderStatusPaginationManager manager;

    public OrderStatusFilterHeader() {
        FxmlUtil.load(getClass(), "orderStatusFilterHeader.fxml", this, this);
    }

    public void setOrderStatusPaginationManager(OrderStatusPaginationManager manager) {
        // A second call throws; the guard reads the stored field, which is only set further down,
        // after the description binding and the listener.
        if(null != this.manager) {
            throw new IllegalStateException("Should only be called once");
        }

        paginationDescriptionLabel.textProperty().bind(manager.paginationDescriptionProperty());
        manager.liveOrdersIncludedProperty().addListener((observable, oldValue, newValue) -> updateLiveStatusLabel());

        // The field is set before the first updateLiveStatusLabel call because that method reads
        // this.manager, not the parameter.
        this.manager = manager;
        updateLiveStatusLabel();
        // Copies the manager's current status selection into the header.
        setSelectedStatusStates(manager.getSelectedStatusStates());

        OrderStatusInputFilter inputFilter = manager.getInputFilter();
        // The symbol is kept in sync in both directions, while the dates flow one way: the date
        // control drives the filter, and the bound filter dates can no longer be set elsewhere.
        inputFilter.underlyingProperty().bindBidirectional(symbolSearchField.selectedSecurityProperty());
        inputFilter.endDateProperty().bind(commonDateFilterControl.endDateProperty());
        inputFilter.startDateProperty().bind(commonDateFilterControl.startDateProperty());
    }

    private void updateLiveStatusLabel() {
        if(manager.isLiveOrdersIncluded()) {
            liveStatusLabel.setText("LIVE");
            liveStatusLabel.setTooltip(new Tooltip("Live orders are included in current date range filter"));
            // The SELECTED pseudo-class lets the stylesheet style the live state apart from the
            // not live one.
            liveStatusLabel.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
        } else {
            liveStatusLabel.setText("NOT LIVE");
            liveStatusLabel.setTooltip(new Tooltip("Current date range filter is excluding live orders"));
            liveStatusLabel.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
        }
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentY = insets.getTop();
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();

        // Fixed sizes: 60 by 30 buttons with 5 gaps, all on the bottom edge of the content area.
        // With zero insets the buttons start at x 0, 65, 130 and 195, the 120 wide symbol field at
        // 260, and leftXOffset ends at 385.
        double buttonWidth = 60;
        double buttonHeight = 30;
        double padding = 5;
        double buttonOffsetY = contentHeight - buttonHeight;

        double x = contentX;
        workingButton.resizeRelocate(x,buttonOffsetY,buttonWidth,buttonHeight);
        x += buttonWidth + padding;
        filledButton.resizeRelocate(x,buttonOffsetY,buttonWidth,buttonHeight);
        x += buttonWidth + padding;
        canceledButton.resizeRelocate(x,buttonOffsetY,buttonWidth,buttonHeight);
        x += buttonWidth + padding;
        expiredButton.resizeRelocate(x,buttonOffsetY,buttonWidth,buttonHeight);
        x += buttonWidth + padding;
        double symbolSearchWidth = 120;
        symbolSearchField.resizeRelocate(x,buttonOffsetY,symbolSearchWidth,buttonHeight);
        x += symbolSearchWidth + padding;
        double leftXOffset = x;

        // The date control is right-aligned at its preferred width and spans the full content
        // height, unlike the bottom row.
        double rightXOffset = contentX + contentWidth - commonDateFilterControl.getPrefWidth();
        commonDateFilterControl.resizeRelocate(rightXOffset,contentY,commonDateFilterControl.getPrefWidth(),contentHeight);

        // With content width 1000 and a date control 300 wide, rightXOffset is 700 and blankSpace
        // is 700 - 385 - 5 = 310; a 50 wide live label leaves the description 260, ending at 645,
        // exactly where the live label starts.
        double blankSpace = rightXOffset - leftXOffset - padding;
        double liveLabelWidth = liveStatusLabel.prefWidth(-1);
        paginationDescriptionLabel.resizeRelocate(leftXOffset,buttonOffsetY,blankSpace - liveLabelWidth,buttonHeight);

        double liveLabelHeight = liveStatusLabel.prefHeight(liveLabelWidth);
        // Centers the live label vertically within the 30 high button row.
        double liveLabelOffsetY = (buttonHeight - liveLabelHeight) / 2;
        liveStatusLabel.resizeRelocate(rightXOffset - padding - liveLabelWidth,buttonOffsetY + liveLabelOffsetY,liveLabelWidth,liveLabelHeight);
    }
}
