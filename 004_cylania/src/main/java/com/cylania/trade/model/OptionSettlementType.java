/*
 * Names the two option settlement types, AM and PM.
 */
package com.cylania.trade.model;

public enum OptionSettlementType {
    AM, PM
}
