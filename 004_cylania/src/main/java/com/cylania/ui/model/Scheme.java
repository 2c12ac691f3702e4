/*
 * Names the two colour schemes, light and dark, as enum constants.
 */
package com.cylania.ui.model;

public enum Scheme {
    LIGHT, DARK
}
