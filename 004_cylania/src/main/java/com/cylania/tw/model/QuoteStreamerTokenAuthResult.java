/*
 * Holds the result of a quote streamer token request: the token, two endpoint URLs and an access
 * level, all fixed at construction.
 */
package com.cylania.tw.model;

public class QuoteStreamerTokenAuthResult {
    public static enum Level {
        DEMO, LIVE;

        /**
         * Only the exact lowercase "live" gives LIVE; null, "LIVE" or any other text falls back to
         * DEMO.
         */
        public static Level parse(final String levelString) {
            if ("live".equals(levelString)) {
                return LIVE;
            }

            return DEMO;
        }
    }

    private final String token;
    private final String streamerUrl;
    private final String websocketUrl;
    private final Level level;

    public QuoteStreamerTokenAuthResult(final String token,
                                        final String streamerUrl,
                                        final String websocketUrl,
                                        final Level level) {
        this.token = token;
        this.streamerUrl = streamerUrl;
        this.websocketUrl = websocketUrl;
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public String getStreamerUrl() {
        return streamerUrl;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * True for DEMO and also for a null level, since only LIVE is treated as not delayed.
     */
    public boolean isDelayed() {
        return this.level != Level.LIVE;
    }
}
