/*
 * Two orientations, NORMAL and REVERSE, with no behavior attached.
 */
package com.cylania.orderEntry.model;

public enum  ReversibleType {

    NORMAL, REVERSE
}
