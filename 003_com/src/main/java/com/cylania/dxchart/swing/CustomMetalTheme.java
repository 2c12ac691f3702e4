/*
 * Defines a dark gray Metal theme on top of the Ocean theme. The color getters map Metal's palette
 * slots onto a few gray constants. addCustomEntriesToTable then overrides chosen UIDefaults keys
 * (gradients, selection backgrounds, borders) after Ocean has installed its own entries, so these
 * values replace Ocean's for the keys they share.
 */
package com.cylania.dxchart.swing;

import java.util.Arrays;
import java.util.List;

import javax.swing.UIDefaults;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.OceanTheme;

public class CustomMetalTheme extends OceanTheme {
    public static final ColorUIResource RED         = new ColorUIResource(0xff, 0, 0);

    /**
     * The primary and secondary triples feed Metal's primary1-3 and secondary1-3 slots through the
     * getters below; all are neutral grays that differ only in lightness.
     */
    public static final ColorUIResource primary1    = new ColorUIResource(99, 99, 99);
    public static final ColorUIResource primary2    = new ColorUIResource(175, 175, 175);
    public static final ColorUIResource primary3    = new ColorUIResource(68, 68, 68);

    public static final ColorUIResource secondary1  = new ColorUIResource(85, 85, 85);
    public static final ColorUIResource secondary2  = new ColorUIResource(153, 153, 153);
    public static final ColorUIResource secondary3  = new ColorUIResource(56, 56, 56);

    public static final ColorUIResource highlight   = new ColorUIResource(95, 95, 95);

    public static final ColorUIResource textColor   = new ColorUIResource(196, 196, 196);

    public static final ColorUIResource buttonColor = new ColorUIResource(72, 72, 72);


    @Override
    public void addCustomEntriesToTable(UIDefaults table) {
        // Ocean's entries must go in first, because the putDefaults call below overwrites the keys
        // it shares with them.
        super.addCustomEntriesToTable(table);

        // In Metal's gradient format the two floats are ratios and the three colors are the stops;
        // here the gradient runs from buttonColor to highlight and back to buttonColor.
        List<Object> buttonGradient = Arrays.asList(new Object[]{
                Float.valueOf( 0.5f ), Float.valueOf( 0f ),
                buttonColor, highlight, buttonColor,
        });
        // One-pixel, square-cornered border in secondary1, shared by combo boxes and spinners.
        LineBorder lineBorder = new LineBorder( secondary1, 1, false );

        // putDefaults reads alternating key/value pairs. The one buttonGradient list instance is
        // the value for every gradient key.
        table.putDefaults(new Object[]{
                        "Button.gradient" , buttonGradient,
                        "CheckBox.gradient" , buttonGradient,
                        "CheckBoxMenuItem.gradient" , buttonGradient,
                        "InternalFrame.activeTitleGradient" , buttonGradient,
                        "RadioButton.gradient" , buttonGradient,
                        "RadioButtonMenuItem.gradient" , buttonGradient,
                        "ScrollBar.gradient" , buttonGradient,
                        "ToggleButton.gradient" , buttonGradient,
                        "Slider.gradient" , buttonGradient,
                        "Slider.focusGradient" , buttonGradient,
                        "Slider.darkShadow" , buttonGradient,
                        "ComboBox.selectionBackground" , highlight,
                        "SplitPane.dividerFocusColor" , buttonColor,
                        "TabbedPane.contentAreaColor" , buttonColor,
                        "TabbedPane.selected" , buttonColor,
                        "TableHeader.focusCellBackground" , buttonColor,
                        "TabbedPane.unselectedBackground" , secondary2,
                        "MenuItem.selectionBackground", primary1,
                        "Menu.selectionBackground", primary1,
                        "CheckBoxMenuItem.selectionBackground", primary1,
                        "ComboBox.border", lineBorder,
                        "Spinner.border", lineBorder,
                }
        );
    }

    /**
     * Window background and focus color both return buttonColor, so the focus outline is drawn in
     * the same gray as the window background.
     */
    @Override
    public ColorUIResource getWindowBackground() {
        return buttonColor;
    }

    @Override
    public ColorUIResource getFocusColor() {
        return buttonColor;
    }

    @Override
    public ColorUIResource getControlTextColor() {
        return textColor;
    }

    @Override
    public ColorUIResource getPrimaryControlInfo() {
        return primary1;
    }

    @Override
    public ColorUIResource getControlShadow() {
        return primary1;
    }

    @Override
    public ColorUIResource getPrimaryControlShadow() {
        return primary1;
    }

    @Override
    public ColorUIResource getControlDarkShadow() {
        return highlight;
    }

    @Override
    public ColorUIResource getTextHighlightColor() {
        return highlight;
    }

    @Override
    public ColorUIResource getPrimaryControl() {
        return primary3;
    }


    /**
     * The light textColor goes in the black slot and the mid-gray highlight goes in the white
     * slot, which swaps Metal's usual light and dark roles for a dark theme.
     */
    @Override
    protected ColorUIResource getBlack() {
        return textColor;
    }
    @Override
    protected ColorUIResource getWhite() {
        return highlight;
    }

    @Override
    protected ColorUIResource getPrimary1() {
        return primary1;
    }
    @Override
    protected ColorUIResource getPrimary2() {
        return primary2;
    }
    @Override
    protected ColorUIResource getPrimary3() {
        return primary3;
    }

    @Override
    protected ColorUIResource getSecondary1() {
        return secondary1;
    }
    @Override
    protected ColorUIResource getSecondary2() {
        return secondary2;
    }
    @Override
    protected ColorUIResource getSecondary3() {
        return secondary3;
    }



}
