package com.cylania.desktop.trade.control;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.TextFormatters;
import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.util.NumberUtil;

import java.util.List;

import javafx.scene.layout.Region;
import javafx.scene.text.Text;

/**
 * Summarizes the order: a title, the underlying symbol and one view for each of up to four legs.
 */
public class OrderLegsSummaryView extends Region {
    public static final String TITLE_CSS_CLASS = "order-entry-control-title";
    
    private final OrderEntryController orderEntryController;
    
    // Displays the title
    private final Text titleLabel = NodeUtil.addStyleClass(new PlainText("Order"), TITLE_CSS_CLASS);
    
    // Displays the underlying symbol for the given order
    private final Text underlyingSymbolLabel = NodeUtil.addStyleClass(new PlainText(), TITLE_CSS_CLASS);
    
    private final OrderLegSummaryView legView1;
    private final OrderLegSummaryView legView2;
    private final OrderLegSummaryView legView3;
    private final OrderLegSummaryView legView4;
    
    /**
     * Kept in a field because only a weak wrapper is registered on the sorted legs; without this
     * reference the observer could be collected and updates would stop.
     */
    private final Observer<ArrayEvent> legsArrayObserver = event -> updateLegs();
    
    private final EditableOrderQuantityField editableOrderQuantityField;
    
    public OrderLegsSummaryView() {
        this(DesktopApp.TRADING_CONFIG.getOrderEntryController(), DesktopApp.TRADING_CONFIG.getSelectedSecurityManager());
    }
    
    public OrderLegsSummaryView(OrderEntryController orderEntryController, SelectedSecurityManager selectedSecurityManager) {
        this.orderEntryController = orderEntryController;
        this.orderEntryController.getSortedLegs().addArrayObserver(new WeakObserver<>(legsArrayObserver));
        
        underlyingSymbolLabel.textProperty().bind(BindingUtil.createObjectBinding(selectedSecurityManager.selectedUnderlyingSecurityProperty(), Security::getSymbol));
        
        final OrderEntryLegSelectionTracker legSelectionTracker = orderEntryController.getOrderEntryLegSelectionTracker();
        
        // The edit callback's Boolean result tells the field whether the typed text was accepted.
        this.editableOrderQuantityField = new EditableOrderQuantityField(input -> adjustOrderQuantity(input, orderEntryController));
        this.editableOrderQuantityField.disableProperty().bind(orderEntryController.isEditOrderProperty());
        
        // Leg 1 is the only one that allows modifying the quantity in the order
        this.legView1 = new OrderLegSummaryView(legSelectionTracker, orderEntryController, editableOrderQuantityField);
        
        // Other leg views don't allow modifying the quantity in the order
        this.legView2 = new OrderLegSummaryView(legSelectionTracker, orderEntryController);
        this.legView3 = new OrderLegSummaryView(legSelectionTracker, orderEntryController);
        this.legView4 = new OrderLegSummaryView(legSelectionTracker, orderEntryController);
        
        // The quantity field's edit mode follows whether the first leg is option-like, and is
        // recomputed whenever that leg changes.
        this.editableOrderQuantityField.editModeProperty().bind(BindingUtil.createObjectBinding(legView1.orderEntryLegProperty(), SecurityEntry::isOptionLike));
        this.editableOrderQuantityField.setTextFormatter(TextFormatters.integerFormatter());
        
        getChildren().addAll(underlyingSymbolLabel, titleLabel, legView1, legView2, legView3, legView4);
        
        getStyleClass().add("order-legs-summary");
        
        updateLegs();
    }
    
    /**
     * Edits the quantity of the order for the first leg in the order.
     * 
     * @param input The new quantity of the order for the first leg
     * @return true if the input was accepted, false otherwise
     */
    private Boolean adjustOrderQuantity(final String input, final OrderEntryController orderEntryController) {
        try {
            final OrderEntryLeg leg = legView1.getOrderEntryLeg();
            final double targetQuantity = Double.parseDouble(input);
            
            if (NumberUtil.isZero(targetQuantity)) {
            	// Can't go to 0, just need to remove the leg instead
                return false;
            }
            else if (leg.getAction().isLong() && targetQuantity < 0) {
            	// Can't go from positive quantity to negative quantity without adjusting the side instead
                return false;
            }
            else if (leg.getAction().isShort() && targetQuantity > 0) {
            	// Can't go from negative quantity to positive quantity without adjusting the side instead
                return false;
            }
            
            final int minQuantity = OrderEntryMutationUtil.getMinQuantity(orderEntryController.getSortedLegs());
            final double ratio = OrderEntryMutationUtil.getRatio(minQuantity, leg);
            // Dividing by the leg's ratio turns a leg quantity into an order multiple, rounded
            // down; typing -7 for a leg with ratio 2 gives floor(3.5) = 3.
            final double quantity = Math.floor(Math.abs(targetQuantity / ratio));
            
            // A positive input smaller than one ratio rounds down to 0; it is accepted but leaves
            // the order unchanged so the leg is kept.
            if (NumberUtil.isZero(quantity)) {
            	// If the quantity is reduced to 0, we want to keep the leg, so just return here
                return true;
            }
            
            orderEntryController.getOrderEntryMutationHelper().adjustOptionOrderToQuantity(quantity);
            
            return true;
        } catch (final NumberFormatException ex) {
            return false;
        }
    }
    
    /**
     * When the array of legs changes, we need to show the provided legs, or if there are none, then clear the legs.
     */
    private void updateLegs() {
        final List<OrderEntryLeg> legs = orderEntryController.getSortedLegs();
        if (null == legs || legs.isEmpty()) {
            clearLegs();
            return;
        }
        
        final int size = legs.size();
        switch (size) {
        case 1: setLegs(legs.get(0), null, null, null); break;
        case 2: setLegs(legs.get(0), legs.get(1), null, null); break;
        case 3: setLegs(legs.get(0), legs.get(1), legs.get(2), null); break;
        default: setLegs(legs.get(0), legs.get(1), legs.get(2), legs.get(3)); break;
        }
    }
    
    /**
     * Updates the order legs for the view.
     * 
     * @param leg1 The order leg to populate the 1st leg sub view
     * @param leg2 The order leg to populate the 2nd leg sub view
     * @param leg3 The order leg to populate the 3rd leg sub view
     * @param leg4 The order leg to populate the 4th leg sub view
     */
    private void setLegs(final OrderEntryLeg leg1, final OrderEntryLeg leg2, final OrderEntryLeg leg3, final OrderEntryLeg leg4) {
        legView1.setOrderEntryLeg(leg1);
        legView2.setOrderEntryLeg(leg2);
        legView3.setOrderEntryLeg(leg3);
        legView4.setOrderEntryLeg(leg4);
    }
    
    /**
     * Clears the order, leaving it essentially empty.
     */
    private void clearLegs() {
        legView1.setOrderEntryLeg(null);
        legView2.setOrderEntryLeg(null);
        legView3.setOrderEntryLeg(null);
        legView4.setOrderEntryLeg(null);
    }

    // We need to override layoutChildren so we can have 1 subview for each leg of the strategy, even if they are empty
    @Override
    protected void layoutChildren() {
        double x = 0;
        final double width = getWidth();
        double y = 0;
        
        // Title
        final double titleLabelHeight = 30;
        final double textWidth = titleLabel.prefWidth(-1);
        titleLabel.resizeRelocate(x, y + 8, textWidth, titleLabelHeight);
        
        // Underlying symbol
        final double underlyingSymbolWidth = underlyingSymbolLabel.prefWidth(-1);
        // The symbol is right aligned by placing it one text width in from the right edge.
        underlyingSymbolLabel.resizeRelocate(width - underlyingSymbolWidth, y + 8, underlyingSymbolWidth, titleLabelHeight);
        
        y += 30;
        
        // Legs
        final double legViewHeight = OrderLegSummaryView.LEG_SUMMARY_VIEW_HEIGHT;
        legView1.resizeRelocate(x, y, width, legViewHeight);  y += legViewHeight;
        legView2.resizeRelocate(x, y, width, legViewHeight); y += legViewHeight;
        legView3.resizeRelocate(x, y, width, legViewHeight); y += legViewHeight;
        // All four rows are laid out even when empty, so the view height stays 30 + 4 × 25 = 130
        // px whatever the leg count.
        legView4.resizeRelocate(x, y, width, legViewHeight);
    }
}
