package tasty.icon;

import com.cylania.desktop.icon.Icon;

/**
 * An icon drawn as text in an icon font: the text to show and the style class that selects its
 * font. Every font icon is an {@link Icon}, so the icon views and buttons take either name.
 */
public interface FontIcon extends Icon {

    /**
     * The constant's name; every font icon is an enum constant.
     */
    String name();
}
