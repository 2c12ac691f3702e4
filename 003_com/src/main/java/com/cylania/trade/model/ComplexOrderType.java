/*
 * Lists the structures a complex order can take.
 */
package com.cylania.trade.model;

/**
 * Kinds of complex orders: one-cancels-other, one-triggers-other, one-triggers-OCO (a bracket) and
 * a pairs trade.
 */
public enum ComplexOrderType {
    OCO,
    OTO,
    OTOCO,
    PAIRS
}
