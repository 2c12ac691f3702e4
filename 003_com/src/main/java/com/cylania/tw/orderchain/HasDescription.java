/*
 * Adds a one-line description getter to Bouleable.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.Bouleable;

/**
 * Something in the order chain view that describes itself in one line, e.g. a chain's strategy
 * or a node's action.
 */
public interface HasDescription extends Bouleable {
    String getDescription();
}
