/*
 * Draws a small circle styled by a trader's experience level. A listener on the level property
 * swaps the circle's pseudo-class for the one matching the new level, so stylesheets can colour
 * each level separately.
 */
package com.cylania.desktop.follow.control;

import com.cylania.follow.model.Trader;
import com.cylania.javafx.util.EnumPseudoClassHelper;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.shape.Circle;

public class TraderExperienceCircle
    extends Circle
{
    private static final String CSS_CLASS = "trader-experience-circle";

    /**
     * A single helper shared by every circle, built over all ExperienceLevel values.
     */
    private static final EnumPseudoClassHelper<Trader.ExperienceLevel> TRADER_EXPERIENCE_LEVEL =
        new EnumPseudoClassHelper<>(Trader.ExperienceLevel.class, Trader.ExperienceLevel.values());

    private final ObjectProperty<Trader.ExperienceLevel> experienceLevel =
        new SimpleObjectProperty<>(this, "experienceLevel");

    public TraderExperienceCircle()
    {
        getStyleClass().add(CSS_CLASS);
        // A fixed radius of 5 gives a circle 10 pixels across.
        setRadius(5d);

        /*
         * Update the pseudo-class hinting at the trader's experience level
         */
        experienceLevel.addListener((observable, oldValue, newValue) ->
            TRADER_EXPERIENCE_LEVEL.clearAndSet(this, newValue));
    }

    public Trader.ExperienceLevel getExperienceLevel()
    {
        return experienceLevel.get();
    }

    public ObjectProperty<Trader.ExperienceLevel> experienceLevelProperty()
    {
        return experienceLevel;
    }

    public void setExperienceLevel(final Trader.ExperienceLevel experienceLevel)
    {
        this.experienceLevel.set(experienceLevel);
    }
}
