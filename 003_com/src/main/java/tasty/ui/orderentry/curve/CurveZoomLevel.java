package tasty.ui.orderentry.curve;

/**
 * Price widths of one curve column. The values must stay in ascending order, because increase and
 * decrease step by ordinal.
 */
public enum CurveZoomLevel {
    ZERO(0.5),
    ONE(1),
    TWO(2.5),
    THREE(5),
    FOUR(10),
    FIVE(15),
    SIX(20),
    SEVEN(25),
    EIGHT(30),
    NINE(40),
    TEN(50),
    ELEVEN(100);

    public static final CurveZoomLevel DEFAULT = THREE;

    private final double interval;

    CurveZoomLevel(double interval) {
        this.interval = interval;
    }

    public double getInterval() {
        return interval;
    }

    /**
     * The interval as shown on the zoom control, e.g. "$2.50" or "$5".
     */
    public String getIntervalText() {
        if (interval == Math.rint(interval)) {
            return "$" + (long) interval;
        }
        return String.format("$%.2f", interval);
    }

    /** One level wider; ELEVEN stays ELEVEN. */
    public CurveZoomLevel increase() {
        if (values().length - 1 == ordinal()) {
            return this;
        }
        return values()[ordinal() + 1];
    }

    /** One level narrower; ZERO stays ZERO. */
    public CurveZoomLevel decrease() {
        if (0 == ordinal()) {
            return this;
        }
        return values()[ordinal() - 1];
    }

    /**
     * The starting zoom for an underlying price; NaN or infinite prices give the default.
     */
    public static CurveZoomLevel initialZoomLevel(double price) {
        if (Double.isNaN(price) || Double.isInfinite(price))
            return DEFAULT;
        if (price < 10)
            return ZERO;
        else if (price < 50)
            return ONE;
        else if (price < 150)
            return TWO;
        else if (price < 200)
            return THREE;
        else if (price < 500)
            return FOUR;
        else if (price < 750)
            return SIX;
        else if (price < 1000)
            return SEVEN;
        else if (price < 1500)
            return EIGHT;
        return TEN;
    }
}
