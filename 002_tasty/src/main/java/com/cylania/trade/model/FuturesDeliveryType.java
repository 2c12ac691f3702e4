/*
 * Plain enum of two constants with no fields or methods.
 */
package com.cylania.trade.model;

/**
 * How a futures option settles: into the futures contract, or in cash.
 */
public enum FuturesDeliveryType {
    PHYSICAL,
    CASH
}
