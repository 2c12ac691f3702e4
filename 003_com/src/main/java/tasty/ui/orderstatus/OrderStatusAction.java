/*
 * Tags each order status menu entry with its kind; the menu factory passes one value per entry it
 * builds.
 */
package tasty.ui.orderstatus;

/**
 * What an order status menu entry does.
 */
public enum OrderStatusAction {
    CANCEL,
    CANCEL_COMPLEX,
    REPLACE,
    REPLACE_COMPLEX,
    SIMILAR,
    SIMILAR_COMPLEX,
    OPPOSITE,
    VIEW_COMPLEX,
    REPLACE_FUTURES_SPREAD,
    PUBLISH_TO_FOLLOW_FEED,
}
