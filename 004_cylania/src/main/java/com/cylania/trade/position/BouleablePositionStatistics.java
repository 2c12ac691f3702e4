/*
 * Joins read-only position statistics with the Bouleable contract into one type.
 */
package com.cylania.trade.position;

import com.cylania.boule.Bouleable;

public interface BouleablePositionStatistics extends PositionStatistics, Bouleable {

}
