/*
 * Lists the account marker colors with their RGB components, plus a lookup from the stored name
 * back to the constant.
 */
package tasty.ui.account;

/**
 * The colors accounts are marked with. The name is what account preferences store as an account's
 * icon color.
 */
public enum BouleColor {
    BLACK("black", 0, 0, 0),
    RED("red", 210, 46, 96),
    PURPLE("purple", 129, 0, 119),
    ORANGE("orange", 218, 108, 45),
    BLUE("blue", 0, 98, 158),
    YELLOW("yellow", 220, 216, 93);

    /**
     * The lower-case stored name, distinct from the constant's name(): RED stores "red".
     */
    private final String name;
    private final int red;
    private final int green;
    private final int blue;

    BouleColor(String name, int red, int green, int blue) {
        this.name = name;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public String getName() {
        return name;
    }

    /**
     * 0 to 255.
     */
    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    /**
     * 0.0 to 1.0; account colors are opaque.
     */
    public double getAlpha() {
        return 1.0;
    }

    /**
     * The color stored under the given name, or null for a null or unknown name.
     */
    public static BouleColor fromName(String name) {
        for (BouleColor color : values()) {
            // Case-sensitive: "red" finds RED, while "Red" matches nothing and yields null.
            if (color.name.equals(name)) {
                return color;
            }
        }
        return null;
    }
}
