/*
 * Shows a capital requirements row's description, with an optional chevron in front of it and an
 * optional "Includes Working" label after it. Setting a row through the property listener updates
 * the text and the visibility of both extra nodes. It also moves one weak observer of the row's
 * expanded state from the old row to the new one, so the chevron's "expanded" pseudo-class follows
 * that state. layoutChildren then places the visible children from left to right.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.position.CapitalRequirementsRootRow;
import tasty.ui.position.CapitalRequirementsRow;

class GroupedDescriptionCell extends Region {
    /**
     * Lets CSS style the chevron differently while the row is expanded.
     */
    private static final PseudoClass EXPANDED = PseudoClass.getPseudoClass("expanded");


    private final IconView chevron;
    private final Label text;
    private Label includesWorking;

    // Need to add a strong reference for this to be reliable
    private final Observer<ChangeEvent> expandedObserver;
    private final WeakObserver<ChangeEvent> weakExpandedObserver;
    private final ObjectProperty<CapitalRequirementsRow> capitalRequirementsRow = new SimpleObjectProperty<>(this, "capitalRequirementsRow");

    public GroupedDescriptionCell() {
        this.chevron = NodeUtil.addStyleClass(new IconView(GlyphHalflingIcon.CHEVRON_DOWN), "capital-requirements-table-chevron");
        this.text = new Label();
        this.includesWorking = NodeUtil.addStyleClass(new Label("Includes Working"), "capital-requirements-table-includes-working");

        this.expandedObserver = (event) -> {
            chevron.pseudoClassStateChanged(EXPANDED, (Boolean) event.getNewValue());
        };
        // One wrapper instance is reused for every row, so the removal in the row listener finds
        // the same instance that was added earlier.
        this.weakExpandedObserver = new WeakObserver<>(expandedObserver);

        capitalRequirementsRow.addListener((observable, oldValue, newValue) -> {
            // Detach from the previous row first, or that row's expansion changes would keep
            // flipping this cell's chevron.
            if (null != oldValue) {
                oldValue.expandedProperty().removeObserver(weakExpandedObserver);
            }
            // A null row only detaches the observer; the previous text and visibility stay as they
            // were.
            if (null == newValue) {
                return;
            }
            this.includesWorking.setVisible(newValue.isIncludesWorkingOrder());
            this.text.setText(newValue.getDescription());
            // Root rows hide the chevron and are never observed. Other rows show it only when
            // expandable, get their current expanded state applied, and then receive later changes
            // through the observer.
            if (newValue instanceof CapitalRequirementsRootRow) {
                this.chevron.setVisible(false);
            } else {
                this.chevron.setVisible(newValue.getExpandable());
                this.chevron.pseudoClassStateChanged(EXPANDED, newValue.getExpanded());
                newValue.expandedProperty().addObserver(weakExpandedObserver);
            }
        });

        getChildren().setAll(chevron, text, includesWorking);
    }

    public void setCapitalRequirementsRow(CapitalRequirementsRow row) {
        capitalRequirementsRow.set(row);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // Without a chevron, the text starts 10 pixels inside the left inset. With one, the
        // chevron is centred vertically at its preferred width, and the text starts 5 pixels past
        // the value leftToRight returns.
        double x = helper.getLeft() + 10;
        if (chevron.isVisible()) {
            x = helper.leftToRight(chevron,
                    helper.getLeft(),
                    (helper.contentHeight-chevron.prefHeight(-1))/2,
                    chevron.prefWidth(-1)) + 5;
        }
        x = helper.leftToRight(text, x) + 5;
        // The label is inset 5 pixels at the top and bottom, so a 30-pixel content height gives it
        // 20 pixels.
        if (includesWorking.isVisible()) {
            helper.leftToRight(includesWorking, x, helper.contentY+5,
                    includesWorking.prefWidth(-1), helper.contentHeight-10);
        }
    }
}
