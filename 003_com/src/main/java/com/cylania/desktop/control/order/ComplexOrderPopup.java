/*
 * Shows a complex order in a popup with a header, a close button and a view built for that order.
 * Three factories pick the view: order statuses, which also get a context menu and auto-hide
 * behavior; order entries; and single-leg order entries. show() fills the container, possibly
 * later if the order is still loading, then sizes the popup to the container's preferred size and
 * places it at the anchor. The close button refires its ActionEvent on the container, where a
 * handler hides the popup.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;

import java.util.function.Function;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.stage.Popup;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.AutoHidePopup;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.PopupUtil;

public class ComplexOrderPopup<C extends ComplexOrder<?>> extends Popup {
    private static final Logger logger = LoggerFactory.getLogger(ComplexOrderPopup.class);

    /**
     * Children are either the header alone, while loading or after a failure, or header, close
     * button and view in that order; sizing and layout rely on index 2 being the view.
     */
    static class Container<C extends ComplexOrder<?>> extends Region {
        private final Label header = new Label();
        private final Button closeButton = IconButton.with(GlyphIcon.REMOVE);

        private final Function<C, Region> viewSupplier;

        Container(Function<C, Region> viewSupplier) {
            this.viewSupplier = viewSupplier;

            closeButton.setOnAction(this::fireEvent);

            header.setAlignment(Pos.CENTER_LEFT);

            getStyleClass().addAll("complex-order-popup", "tasty-popup");
        }

        /**
         * Valid only with three children; every caller checks the count first.
         */
        private Node getComplexOrderView() {
            return getChildren().get(2);
        }

        @Override
        protected void layoutChildren() {
            Node complexOrderView = getChildren().size() < 3 ? null : getComplexOrderView();

            final InsetsHelper helper = InsetsHelper.create(this);
            final double y = helper.contentY;


            // The header loses a 30-pixel column for the button, which sits past it shifted by the
            // right inset; content x 10, width 200 and inset 10 give a 170-wide header and the
            // button at x 190.
            final double headerWidth = helper.contentWidth - 30.0d;
            closeButton.resizeRelocate(helper.contentX + headerWidth + helper.getInsets().getRight(), y,
                    30.0d, 30.0d);
            // The y returned for the header becomes the view's top, and the view takes the rest of
            // the content height.
            double y2 = helper.topToBottom(header, helper.contentX, y, headerWidth, 30.0d);
            if (complexOrderView != null) {
                helper.topToBottom(complexOrderView, helper.contentX, y2, helper.contentWidth, helper.contentHeight - y2 + helper.contentY);
            }
        }

        @Override
        protected double computePrefHeight(double width) {
            int count = getChildren().size();
            // While only the header exists, the preferred height is zero.
            if (count < 3) {
                return 0;
            } else {
                Insets insets = getInsets();
                return insets.getTop() + insets.getBottom() // insets
                        + 30.0d  // header
                        + getComplexOrderView().prefHeight(width); // complex order view
            }
        }

        @Override
        protected double computePrefWidth(double height) {
            int count = getChildren().size();
            if (count < 3) {
                return 0;
            } else {
                Insets insets = getInsets();
                // Only the view and the horizontal insets count; the header and button add no
                // width.
                return insets.getLeft() + insets.getRight()
                        + getComplexOrderView().prefWidth(height);
            }
        }

        /**
         * A loaded order is shown at once. Otherwise only the header appears, with a loading text,
         * and a completion listener later either builds the view or switches the header to a
         * failure text and logs the detailed status.
         */
        public void setComplexOrder(C complexOrderStatus, String description) {
            if (complexOrderStatus.isLoaded()) {
                setLoadedComplexOrder(complexOrderStatus, description);
            } else {
                header.setText("Loading...");
                getChildren().setAll(header);
                complexOrderStatus.addCompleteListener(rs -> {
                    if (rs.isLoaded()) {
                        setLoadedComplexOrder(complexOrderStatus, description);
                    } else {
                        header.setText("Failed to load");
                        logger.warn("Failed to load complex order: " + complexOrderStatus.getDetailedStatus());
                    }
                });
            }
        }

        /**
         * Builds a fresh view through the supplier on every call and replaces all children with
         * the three nodes.
         */
        private void setLoadedComplexOrder(C complexOrderStatus, String description) {
            Region node = viewSupplier.apply(complexOrderStatus);
            header.setText(description);
            getChildren().setAll(header, closeButton, node);
        }
    }

    private final Container<C> container;

    private ComplexOrderPopup(Function<C, Region> viewSupplier) {
        this.container = new Container<>(viewSupplier);
        // Receives the ActionEvent refired by the close button; consuming it stops it from
        // travelling further.
        container.addEventHandler(ActionEvent.ACTION, event -> {
            hide();
            event.consume();
        });

        getContent().setAll(container);
    }

    /**
     * Only this variant adds auto-hide behavior; its views get the actions menu and a provider of
     * status views.
     */
    public static ComplexOrderPopup<ComplexOrderStatus> createForOrderStatus(OrderStatusActionsContextMenu menu,
                                                                             Provider<ComplexOrderStatusNode.CustomOrderStatusView>
                                                                                     customOrderStatusViewProvider) {
        ComplexOrderPopup<ComplexOrderStatus> popup = new ComplexOrderPopup<>(co -> ComplexOrderView.create(menu,
                co, customOrderStatusViewProvider));
        AutoHidePopup.addBehavior(popup);
        return popup;
    }

    public static ComplexOrderPopup<ComplexOrderEntry> createForOrderEntry() {
        return new ComplexOrderPopup<>(co -> ComplexOrderView.create(co));
    }

    public static ComplexOrderPopup<ComplexOrderEntry> createForSingleLegOrderEntry() {
        return new ComplexOrderPopup<>(co -> ComplexOrderView.createSingleLeg(co));
    }

    /**
     * The raw cast lets the container typed for C accept an entry; the view supplier is then
     * applied to that entry.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void show(Region anchor, ComplexOrderEntry complexOrder) {
        ((Container) container).setComplexOrder(complexOrder, createDescription(complexOrder));
        updateDims(anchor);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void show(Region anchor, ComplexOrderStatus complexOrder) {
        ((Container) container).setComplexOrder(complexOrder, createDescription(complexOrder));
        updateDims(anchor);
    }

    /**
     * The size is taken from the container's preferred size at the moment of showing; -1 means no
     * constraint on the other dimension.
     */
    private void updateDims(Region anchor) {
        setWidth(container.prefWidth(-1));
        setHeight(container.prefHeight(-1));
        PopupUtil.showRelative(this, anchor, Pos.TOP_LEFT);
    }

    public static String createDescription(ComplexOrderEntry complexOrderStatus) {
        return TextBundle.COMPLEX_ORDER.getNestedText(complexOrderStatus.getType());
    }

    /**
     * Id 42 gives "Complex Order #42 - " followed by the localized text for the order type.
     */
    public static String createDescription(ComplexOrderStatus complexOrderStatus) {
        return "Complex Order #" + complexOrderStatus.getId() + " - " + TextBundle.COMPLEX_ORDER.getNestedText
                (complexOrderStatus.getType());
    }
}
