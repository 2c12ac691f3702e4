/*
 * A button whose graphic is a TraderExperienceIcon. The experience level getter, setter and
 * property all delegate to that icon, so binding the button's property drives the icon's glyph and
 * pseudo-class directly.
 */
package com.cylania.desktop.follow.control;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Button;

import com.cylania.follow.model.Trader;

public class TraderExperienceButton extends Button {
    private static final String CSS_CLASS = "trader-experience-button";
    
    /**
     * The button keeps no level of its own; the icon's property is the only state.
     */
    private final TraderExperienceIcon experienceIconView = new TraderExperienceIcon();

    public TraderExperienceButton() {
        getStyleClass().add(CSS_CLASS);
        setGraphic(experienceIconView);
    }

    public Trader.ExperienceLevel getExperienceLevel() {
        return experienceIconView.getExperienceLevel();
    }

    public ObjectProperty<Trader.ExperienceLevel> experienceLevelProperty() {
        return experienceIconView.experienceLevelProperty();
    }

    public void setExperienceLevel(Trader.ExperienceLevel experienceLevel) {
        experienceIconView.setExperienceLevel(experienceLevel);
    }
}
