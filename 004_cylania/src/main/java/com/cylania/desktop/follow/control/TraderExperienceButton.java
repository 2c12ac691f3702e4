/*
 * A button whose graphic is a trader experience circle. Its experience-level getter, setter and
 * property all delegate to that circle, so setting a level here restyles the circle, and the
 * button keeps no level state of its own.
 */
package com.cylania.desktop.follow.control;

import com.cylania.follow.model.Trader;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Button;

public class TraderExperienceButton
    extends Button
{
    private static final String CSS_CLASS = "trader-experience-button";

    private final TraderExperienceCircle experienceCircle = new TraderExperienceCircle();

    public TraderExperienceButton()
    {
        getStyleClass().add(CSS_CLASS);
        setGraphic(experienceCircle);
    }

    public Trader.ExperienceLevel getExperienceLevel()
    {
        return experienceCircle.getExperienceLevel();
    }

    public ObjectProperty<Trader.ExperienceLevel> experienceLevelProperty()
    {
        return experienceCircle.experienceLevelProperty();
    }

    public void setExperienceLevel(final Trader.ExperienceLevel experienceLevel)
    {
        experienceCircle.setExperienceLevel(experienceLevel);
    }
}
