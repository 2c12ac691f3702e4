/*
 * Position statistics that are both writable and Bouleable, as one type.
 */
package com.cylania.trade.position;

public interface MutableBouleablePositionStatistics extends BouleablePositionStatistics, MutablePositionStatistics {

}
