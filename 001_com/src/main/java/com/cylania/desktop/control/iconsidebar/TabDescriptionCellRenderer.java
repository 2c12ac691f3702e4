/*
 * Renders one tab as a clickable row in the description popup, with the tab's icon in a
 * fixed-width slot followed by its text. The button's text and icon are derived from the tab
 * property, and its selected pseudo-state follows the tab's selection. Clicking hands the current
 * tab to the supplied selection handler. A custom skin lays out the icon and the label by hand,
 * using the popup's width constants.
 */
package com.cylania.desktop.control.iconsidebar;

import com.sun.javafx.scene.control.LabeledText;

import java.util.function.Consumer;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Button;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;
import javafx.scene.control.skin.ButtonSkin;

import tasty.icon.FontIcon;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

public class TabDescriptionCellRenderer extends Button implements CellRenderer<Tab> {
    public static final String CSS_CLASS = "vertical-icon-tab-description";

    private final ObjectProperty<Tab> tab = new SimpleObjectProperty<Tab>(this, "tab");
    private final PseudoUtil.Bindable selected = PseudoUtil.selectable(this);

    private final IconView icon = NodeUtil.addStyleClass(new IconView(), "vertical-icon-tab-description-icon");


    public TabDescriptionCellRenderer(Consumer<Tab> selectionHandler, Function<Tab, FontIcon> toFontIcon) {
        textProperty().bind(BindingUtil.createObjectBinding(tabProperty(), Tab::getText));
        setOnAction(event -> {
            // Consuming the action keeps it from reaching handlers further up; the handler gets
            // whatever tab is set at click time, which may be null.
            event.consume();
            selectionHandler.accept(getItem());
        });

        setGraphic(icon);
        // The icon is only replaced when a non-null tab arrives, so clearing the tab leaves the
        // previous icon in place.
        tab.addListener((observable, oldValue, newValue) -> {
            if (null != newValue) {
                icon.setIcon(toFontIcon.apply(newValue));
            }
        });
        // This first binding derives the selected state from the tab property; updateItem later
        // points it straight at the item's selected property.
        selected.bind(BindingUtil.createObjectBinding(tabProperty(), Tab::isSelected));

        getStyleClass().addAll(CSS_CLASS);
    }

    @Override public void setUpRenderer() {
    }

    @Override
    public Tab getItem() {
        return getTab();
    }

    @Override
    public void updateItem(int index, Tab item) {
        setTab(item);
        if (null != item) {
            // Rebinding to the item's own selected property lets the pseudo-state follow later
            // selection changes; a null item leaves the earlier binding as it was.
            selected.bind(item.selectedProperty());
        }
    }

    @Override public void tearDownRenderer() {
    }

    public Tab getTab() {
        return tab.get();
    }

    public ObjectProperty<Tab> tabProperty() {
        return tab;
    }

    public void setTab(Tab tab) {
        this.tab.set(tab);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ButtonSkin(this) {
            @Override
            protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
                //icon
                final double iconWidth = icon.getLayoutBounds().getWidth();
                final double iconHeight = icon.getLayoutBounds().getHeight();
                // Centers the icon horizontally within the 30 px icon slot, e.g. a 16 px wide icon
                // gets an offset of (30 - 16) / 2 = 7.
                final double iconX = (TabDescriptionPopup.DESCRIPTION_ICON_WIDTH - iconWidth) / 2f;
                final double iconY = contentY + (contentHeight - iconHeight) / 2f;

                double x = contentX;
                icon.resizeRelocate(x + iconX, iconY, TabDescriptionPopup.DESCRIPTION_ICON_WIDTH, contentHeight);

                // The label starts after the icon slot plus a 5 px gap, the same 30 + 5 that
                // DESCRIPTION_WIDTH reserves ahead of the text.
                x += TabDescriptionPopup.DESCRIPTION_ICON_WIDTH + 5;

                //label
                final LabeledText labeled = (LabeledText) getChildren().stream()
                                                                       .filter(node -> node != icon)
                                                                       .findFirst()
                                                                       .get();
                labeled.setText(TabDescriptionCellRenderer.this.getText());
                final double labeledY = contentY + (contentHeight - labeled.getLayoutBounds().getHeight()) / 2f;
                // The width is what remains after the icon slot and gap, e.g. 155 content width
                // minus 35 gives 120, the popup's text width.
                labeled.resizeRelocate(x, labeledY, contentWidth - x + contentX, contentHeight);
            }
        };
    }
}
