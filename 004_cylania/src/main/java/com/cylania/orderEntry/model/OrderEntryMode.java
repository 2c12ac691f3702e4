/*
 * Lists the two order entry modes, CURVE and TABLE, without behavior.
 */
package com.cylania.orderEntry.model;

public enum OrderEntryMode {

    CURVE, TABLE
}
