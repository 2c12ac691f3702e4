/*
 * Tells whether a URL's fragment route is the trading route: text from the first '#' must start
 * with "#/trading" and then end or continue with '/', '?' or '#'.
 */
package tasty.desktop.handoff;

import com.cylania.util.StringUtil;

public enum WebAppRoute {
    $;

    static final String TRADING_ROUTE = "#/trading";
    private static final String ROUTE_BOUNDARIES = "/?#";

    public static boolean isTradingRoute(final String url) {
        if (!StringUtil.isPresent(url)) {
            return false;
        }
        final var routeStart = url.indexOf('#');
        if (routeStart < 0 || !url.startsWith(TRADING_ROUTE, routeStart)) {
            return false;
        }
        final var routeEnd = routeStart + TRADING_ROUTE.length();
        // For example x#/trading/a and x#/trading match, while x#/tradingView does not.
        return routeEnd == url.length() || ROUTE_BOUNDARIES.indexOf(url.charAt(routeEnd)) >= 0;
    }
}
