/*
 * Builds the sound settings panel from a checkbox that turns sounds on or off and five sound
 * choosers. Each control is bound to one property of the session's SoundPreferences. Each chooser
 * is a SoundChoiceBox. It shows effects by display name through one shared SoundEffectConverter,
 * and it pairs the choice box with a play button that previews the current effect through
 * SoundEffectsManager. Children are added in display order, and TwoColumnLayout positions them on
 * every layout pass.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.BooleanFieldCheckBox;
import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.net.AppSession;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.ui.SoundPreferences;
import com.cylania.ui.model.SoundEffect;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import javax.inject.Inject;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.LayoutUtil;

public class SoundSettingsView extends Region
{
    private final CheckBox soundEnabledCheckbox;
    private final EnumFieldChoiceBox<SoundEffect> marketOpen;
    private final EnumFieldChoiceBox<SoundEffect> marketClose;
    private final EnumFieldChoiceBox<SoundEffect> orderFill;
    private final EnumFieldChoiceBox<SoundEffect> quoteAlert;
    private final EnumFieldChoiceBox<SoundEffect> chartAlert;

    /**
     * Maps an effect to its display name and back. Both directions go through SoundEffect, so text
     * made by toString is what parseDisplayName reads.
     */
    private static class SoundEffectConverter extends StringConverter<SoundEffect>
    {
        @Override
        public String toString(SoundEffect soundEffect)
        {
            return soundEffect.getDisplayName();
        }

        @Override
        public SoundEffect fromString(String displayName)
        {
            return SoundEffect.parseDisplayName(displayName);
        }
    }

    @Inject
    public SoundSettingsView(AppSession appSession, SoundEffectsManager soundEffectsManager)
    {
        getStyleClass().add("app-settings-single-container");

        SoundPreferences soundPreferences = appSession.getSoundPreferences();
        // The checkbox is bound to the soundEnabled preference property passed in here.
        soundEnabledCheckbox = new BooleanFieldCheckBox("Enable sounds", soundPreferences.soundEnabledProperty());

        // Market open and market close draw from GENERAL_OPTIONS, while the three alert-type
        // events below draw from NOTIFICATION_OPTIONS, so the two groups can offer different
        // effect lists.
        marketOpen = new SoundChoiceBox(soundEffectsManager, "Market Open", soundPreferences.marketOpenProperty(), SoundEffect.GENERAL_OPTIONS);
        marketClose = new SoundChoiceBox(soundEffectsManager, "Market Close", soundPreferences.marketCloseProperty(), SoundEffect.GENERAL_OPTIONS);

        orderFill = new SoundChoiceBox(soundEffectsManager, "Order Fill", soundPreferences.orderFillProperty(), SoundEffect.NOTIFICATION_OPTIONS);
        quoteAlert = new SoundChoiceBox(soundEffectsManager, "Quote Alert", soundPreferences.quoteAlertProperty(), SoundEffect.NOTIFICATION_OPTIONS);
        chartAlert = new SoundChoiceBox(soundEffectsManager, "Chart Alert", soundPreferences.chartAlertProperty(), SoundEffect.NOTIFICATION_OPTIONS);

        // Flags the checkbox for TwoColumnLayout as a full-width row instead of a single cell.
        TwoColumnLayout.fullWidth(soundEnabledCheckbox, true);

        // TwoColumnLayout receives the children in this order in layoutChildren, so this order
        // sets where each control appears.
        getChildren().addAll(soundEnabledCheckbox, marketOpen, marketClose, orderFill, quoteAlert, chartAlert);
    }

    @Override
    protected void layoutChildren()
    {
        TwoColumnLayout.layout(this, getChildren());
    }

    /**
     * Static, so it is created once when the class initialises, before any SoundChoiceBox
     * constructor reads it, and every chooser shares it.
     */
    private static final SoundEffectConverter soundEffectConverter = new SoundEffectConverter();

    public static class SoundChoiceBox extends EnumFieldChoiceBox<SoundEffect>
    {
        private final SoundEffectsManager soundEffectsManager;
        /**
         * This initializer runs before the constructor assigns soundEffectsManager. That is fine
         * because the lambda reads the field only when the button fires.
         */
        private final IconButton previewButton = IconButton.with(GlyphIcon.PLAY, event -> doPreview(event));

        public SoundChoiceBox(SoundEffectsManager soundEffectsManager, String text, EnumField<SoundEffect> enumField, List<SoundEffect> values)
        {
            super(soundEffectConverter, text, enumField, FXCollections.observableArrayList(values));
            this.soundEffectsManager = soundEffectsManager;

            previewButton.getStyleClass().add("icon-view-border");

            // A fixed width of 180 keeps each chooser's play button at the same x. The 10-pixel
            // left margin separates the button from the box.
            LayoutUtil.setFixedWidth(choiceBox, 180);
            HBox.setMargin(previewButton, new Insets(0, 0, 0, 10));
            // Replaces the control's graphic with a row holding the inherited choiceBox followed
            // by the preview button.
            setGraphic(new HBox(choiceBox, previewButton));
        }


        private void doPreview(ActionEvent event)
        {
            // Consumes the click so parent handlers do not see it, then plays whatever value
            // getValue returns at click time.
            event.consume();
            soundEffectsManager.play(getValue());
        }
    }
}
