/*
 * Names three periods for a price history chart: day, month and year.
 */
package com.cylania.ui.model;

public enum PriceHistoryChartPeriod {
	DAY,
	MONTH,
	YEAR
}
