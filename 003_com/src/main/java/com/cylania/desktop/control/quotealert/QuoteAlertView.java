/*
 * Renders one quote alert as a row: a description label, a short triggered-at label and a delete
 * button. Setting quoteAlert drives everything through bindings. The triggeredAt adapter follows
 * that alert's triggeredAt property, so the row updates when the alert's triggered time changes,
 * not only when a different alert is set. A triggered alert swaps the delete icon to OK_CIRCLE and
 * lets the button dismiss without a confirmation dialog.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.control.ConfirmButton;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.model.QuoteAlert;
import com.cylania.text.QuoteAlertFormatter;
import com.cylania.ui.manager.QuoteAlertsManager;

import java.util.Date;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

public class QuoteAlertView extends Region {
    public static final String CSS_CLASS = "quote-alert-view";
    private final ObjectProperty<QuoteAlert> quoteAlert = new SimpleObjectProperty<>(this, "quoteAlert");

    /**
     * Tracks QuoteAlert.Property.triggeredAt on whichever alert the bound target holds, and reads
     * the value through getTriggeredAt.
     */
    private final ReadOnlyPropertyAdapter<QuoteAlert, Date> triggeredAt = new ReadOnlyPropertyAdapter<>(this, "triggeredAt", QuoteAlert.Property.triggeredAt, QuoteAlert::getTriggeredAt);

    private final Label descriptionLabel = NodeUtil.addStyleClass(new Label(), "quote-alert-view-description");
    private final Label triggeredAtLabel = NodeUtil.addStyleClass(new Label(), "quote-alert-view-triggered-at");
    private final IconView deleteIcon = new IconView(GlyphIcon.REMOVE_CIRCLE);
    private final ConfirmButton deleteButton = NodeUtil.addStyleClass(new ConfirmButton(deleteIcon), "quote-alert-view-delete-button", "icon-button");
    public QuoteAlertView(final QuoteAlertsManager quoteAlertsManager) {
        this.getStyleClass().add(CSS_CLASS);
        triggeredAt.targetBouleProperty().bind(quoteAlert);
        descriptionLabel.textProperty().bind(BindingUtil.createStringBinding(quoteAlert, QuoteAlertFormatter::triggerDescription));
        triggeredAtLabel.textProperty().bind(BindingUtil.createStringBinding(triggeredAt, QuoteAlertFormatter::triggeredAtShort));

        // The icon, the pseudo-class and the confirmation follow the alert's triggered state: a
        // triggered alert is dismissed in one click, while an untriggered alert, or no alert,
        // needs confirmation.
        this.triggeredAt.addListener((ChangeListener<Date>) (observable, oldValue, newValue) -> {
            final QuoteAlert quoteAlert = getQuoteAlert();
            if (null == quoteAlert) {
                deleteIcon.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
                deleteButton.setSkipConfirmation(false);
                return;
            }
            if (quoteAlert.isTriggered()) {
                deleteIcon.setIcon(GlyphIcon.OK_CIRCLE);
                deleteIcon.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
                deleteButton.setSkipConfirmation(true);
            } else {
                deleteIcon.setIcon(GlyphIcon.REMOVE_CIRCLE);
                deleteIcon.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
                deleteButton.setSkipConfirmation(false);
            }
        });

        this.deleteButton.setConfirmTitle("Quote Alert Removal");
        // The dialog header repeats the row's description text, so it names the alert being
        // removed.
        this.deleteButton.confirmHeaderTextProperty().bind(descriptionLabel.textProperty());
        this.deleteButton.setConfirmContentText("Are you sure you want to remove this alert?");
        // Dismisses whatever alert the row holds when the action fires; the button is visible only
        // while that alert is non-null.
        this.deleteButton.setOnAction(event -> {
            event.consume();
            QuoteAlert quoteAlert = getQuoteAlert();
            quoteAlertsManager.dismiss(quoteAlert);
        });
        this.deleteButton.visibleProperty().bind(Bindings.isNotNull(quoteAlert));
        this.getChildren().addAll(descriptionLabel, triggeredAtLabel, deleteButton);
    }

    @Override
    protected void layoutChildren() {
        final Insets insets = getInsets();
        final double contentX = insets.getLeft();
        final double contentY = insets.getTop();
        final double contentWidth = getWidth() - contentX - insets.getRight();
        final double contentHeight = getHeight() - contentY - insets.getBottom();

        // Right-hand inset for the delete button; the triggered-at label subtracts the same 10, so
        // its right edge meets the button's left edge.
        final double scrollBarOffset = 10;
        final double prefDescriptionWidth = descriptionLabel.prefWidth(contentHeight);
        final double prefTriggerWidth = triggeredAtLabel.prefWidth(contentHeight);
        final double prefDeleteButtonWidth = deleteButton.prefWidth(contentHeight);

        // The description takes its preferred width, capped by what the trigger label and delete
        // button need plus 5. Example with contentWidth 300 and preferred widths 250, 80 and 20:
        // the description gets min(250, 195) = 195, triggered-at gets min(80, 80) = 80 at x 190,
        // and the delete button sits at x 270, all offsets from contentX.
        final double descriptionWidth = Math.min(prefDescriptionWidth, contentWidth - prefTriggerWidth - prefDeleteButtonWidth - 5);
        descriptionLabel.resizeRelocate(contentX, contentY, descriptionWidth, contentHeight);

        final double triggeredAtWidth = Math.min(prefTriggerWidth, contentWidth - descriptionWidth - prefDeleteButtonWidth - 5);
        triggeredAtLabel.resizeRelocate(contentX + contentWidth - triggeredAtWidth - prefDeleteButtonWidth - 10, contentY, triggeredAtWidth, contentHeight);

        deleteButton.resizeRelocate(contentX + contentWidth - prefDeleteButtonWidth - scrollBarOffset, contentY, prefDeleteButtonWidth, contentHeight);
    }

    public QuoteAlert getQuoteAlert() {
        return quoteAlert.get();
    }

    public ObjectProperty<QuoteAlert> quoteAlertProperty() {
        return quoteAlert;
    }

    public void setQuoteAlert(QuoteAlert quoteAlert) {
        this.quoteAlert.set(quoteAlert);
    }
}
