/*
 * A circular icon whose glyph and CSS pseudo-class both follow one experience level property. A
 * listener moves the enum pseudo-class to each new level, and a binding picks the glyph through
 * TraderFormatUtil.experienceIcon. The constructor gives the superclass a default circle icon,
 * which the binding then replaces.
 */
package com.cylania.desktop.follow.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import com.cylania.follow.model.Trader;
import tasty.follow.util.TraderFormatUtil;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.EnumPseudoClassHelper;

public class TraderExperienceIcon extends IconView {
    private static final String CSS_CLASS = "trader-experience-circle";
    /**
     * Static, so one helper built from every ExperienceLevel value serves all icon instances.
     */
    private static final EnumPseudoClassHelper<Trader.ExperienceLevel> TRADER_EXPERIENCE_LEVEL = new EnumPseudoClassHelper<>(Trader.ExperienceLevel.class, Trader.ExperienceLevel.values());
    private final ObjectProperty<Trader.ExperienceLevel> experienceLevel = new SimpleObjectProperty<>(this, "experienceLevel");

    public TraderExperienceIcon() {
        super(TastyworksIcon.ACCOUNT_ICON_CIRCLE);
        
        getStyleClass().add(CSS_CLASS);
        // The listener fires only on changes, so an icon whose level is never set has no level
        // pseudo-class. clearAndSet receives the new value, which is null when the level is
        // cleared.
        experienceLevel.addListener( (observable, oldValue, newValue) -> {
            TRADER_EXPERIENCE_LEVEL.clearAndSet(this, newValue);
        });
        iconProperty().bind(BindingUtil.createObjectBinding(experienceLevel, TraderFormatUtil::experienceIcon));
    }

    public Trader.ExperienceLevel getExperienceLevel() {
        return experienceLevel.get();
    }

    public ObjectProperty<Trader.ExperienceLevel> experienceLevelProperty() {
        return experienceLevel;
    }

    public void setExperienceLevel(Trader.ExperienceLevel experienceLevel) {
        this.experienceLevel.set(experienceLevel);
    }
}
