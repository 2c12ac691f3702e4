/*
 * Supplies the width and height that SnowplowAnalyticsClient attaches to every event, as an
 * immutable Viewport pair.
 */
package tasty.analytics;

/**
 * The size of the app's main view, reported with analytics events.
 */
public interface ViewportProvider {

    Viewport getViewport();

    /**
     * The values are fixed at construction and nothing checks them, so negative sizes pass through
     * unchanged.
     */
    class Viewport {
        /**
         * No view yet.
         */
        public static final Viewport NONE = new Viewport(0, 0);

        private final int width;
        private final int height;

        public Viewport(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
