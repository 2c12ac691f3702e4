/*
 * Shows one quote alert as a single row: a description label, a triggered-time label and a delete
 * button. Setting the alert property drives everything: both label texts are derived from it
 * through formatter bindings, and an adapter tracks the alert's triggeredAt value. A listener on
 * that value swaps the delete icon and decides whether deletion asks for confirmation. Pressing
 * the button passes the current alert to the manager's delete. The button is hidden while no alert
 * is set.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.control.ConfirmButton;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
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

public class QuoteAlertView extends Region {
	public static final String CSS_CLASS = "quote-alert-view";
	
	private final ObjectProperty<QuoteAlert> quoteAlert = new SimpleObjectProperty<>(this, "quoteAlert");
	
	/**
	 * Exposes the triggeredAt value of whichever alert is currently set as an observable, so the
	 * listener and the time label react when that value changes.
	 */
	private final ReadOnlyPropertyAdapter<QuoteAlert, Date> triggeredAt = new ReadOnlyPropertyAdapter<>
	(	this, "triggeredAt", QuoteAlert.Property.triggeredAt, QuoteAlert::getTriggeredAt
	);
	
	private final Label descriptionLabel = NodeUtil.addStyleClass(new Label(), "quote-alert-view-description");
	private final Label triggeredAtLabel = NodeUtil.addStyleClass(new Label(), "quote-alert-view-triggered-at");
	private final IconView deleteIcon = new IconView(GlyphIcon.REMOVE_CIRCLE);
	private final ConfirmButton deleteButton = NodeUtil.addStyleClass(new ConfirmButton(deleteIcon), "quote-alert-view-delete-button", "icon-button");
	
	public QuoteAlertView(QuoteAlertsManager quoteAlertsManager) {
		getStyleClass().add(CSS_CLASS);
		
		// Binding the adapter's target to the alert property makes it follow every later
		// setQuoteAlert call; this must happen before the bindings and listener below read it.
		triggeredAt.targetBouleProperty().bind(quoteAlert);
		
		descriptionLabel.textProperty().bind(BindingUtil.createStringBinding(quoteAlert, QuoteAlertFormatter::triggerDescription));
		triggeredAtLabel.textProperty().bind(BindingUtil.createStringBinding(triggeredAt, QuoteAlertFormatter::triggeredAtShort));
		
		// A triggered alert shows an OK icon and is removed without confirmation
		triggeredAt.addListener((ChangeListener<Date>) (observable, oldValue, newValue) -> {
			// Re-reads the alert from the property rather than using the listener's arguments,
			// because the alert decides the state here and the new value is only its trigger time.
			QuoteAlert quoteAlert = getQuoteAlert();
			
			// With no alert, only the selected pseudo-class and the confirmation flag are reset;
			// the icon keeps whatever glyph it last had.
			if(null == quoteAlert) {
				deleteIcon.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
				deleteButton.setSkipConfirmation(false);
			} else {
				if(quoteAlert.isTriggered()) {
					deleteIcon.setIcon(GlyphIcon.OK_CIRCLE);
					deleteIcon.pseudoClassStateChanged(PseudoUtil.SELECTED, true);
					deleteButton.setSkipConfirmation(true);
				} else {
					deleteIcon.setIcon(GlyphIcon.REMOVE_CIRCLE);
					deleteIcon.pseudoClassStateChanged(PseudoUtil.SELECTED, false);
					deleteButton.setSkipConfirmation(false);
				}
			}
		});
		
		deleteButton.setConfirmTitle("Quote Alert Removal");
		// The confirmation dialog's header follows the description label, so it always names the
		// alert being removed.
		deleteButton.confirmHeaderTextProperty().bind(descriptionLabel.textProperty());
		deleteButton.setConfirmContentText("Are you sure you want to remove this alert?");
		deleteButton.setOnAction(event -> {
			// Consuming the event keeps the button press from propagating to the enclosing cell or
			// list.
			event.consume();
			QuoteAlert quoteAlert = getQuoteAlert();
			quoteAlertsManager.delete(quoteAlert);
		});
		// Because the button is visible only while an alert is set, the action handler normally
		// sees a non-null alert.
		deleteButton.visibleProperty().bind(Bindings.isNotNull(quoteAlert));
		
		getChildren().addAll(descriptionLabel, triggeredAtLabel, deleteButton);
	}
	
	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		
		double contentX = insets.getLeft();
		double contentY = insets.getTop();
		double contentWidth = getWidth() - contentX - insets.getRight();
		double contentHeight = getHeight() - contentY - insets.getBottom();
		
		// Each child is asked for its preferred width at the full content height.
		double prefDescriptionWidth = descriptionLabel.prefWidth(contentHeight);
		double prefTriggerWidth = triggeredAtLabel.prefWidth(contentHeight);
		double prefDeleteButtonWidth = deleteButton.prefWidth(contentHeight);
		
		// The description gets what remains after the time label, the button and a 5 px gap. For
		// example, with a content width of 300, a preferred description of 250, a time label of 60
		// and a button of 30, the description gets min(250, 205) = 205.
		double descriptionWidth = Math.min(prefDescriptionWidth, contentWidth - prefTriggerWidth - prefDeleteButtonWidth - 5);
		descriptionLabel.resizeRelocate(contentX, contentY, descriptionWidth, contentHeight);
		
		double triggeredAtWidth = Math.min(prefTriggerWidth, contentWidth- descriptionWidth - prefDeleteButtonWidth - 5);
		// The time label is right-aligned against the button with a 5 px gap. Continuing the
		// example, it is placed at contentX + 205 with a width of 60, and the button at contentX +
		// 270.
		triggeredAtLabel.resizeRelocate(contentX + contentWidth - triggeredAtWidth - prefDeleteButtonWidth - 5, contentY, triggeredAtWidth, contentHeight);
		
		deleteButton.resizeRelocate(contentX + contentWidth - prefDeleteButtonWidth , contentY, prefDeleteButtonWidth, contentHeight);
	}
	
	public QuoteAlert getQuoteAlert() { return quoteAlert.get(); }
	public ObjectProperty<QuoteAlert> quoteAlertProperty() { return quoteAlert; }
	public void setQuoteAlert(QuoteAlert quoteAlert) { this.quoteAlert.set(quoteAlert); }
}
