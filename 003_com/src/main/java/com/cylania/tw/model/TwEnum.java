/*
 * Lets code read a label from any implementing enum.
 */
package com.cylania.tw.model;

/**
 * An enum whose constants carry the name shown to the user; null where a constant shows none.
 */
public interface TwEnum {
    String getDisplayName();
}
