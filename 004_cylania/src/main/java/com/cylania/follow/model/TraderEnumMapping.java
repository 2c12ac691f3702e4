/*
 * Holds the text forms of Trader's account-type and experience-level enums. Account types map to
 * display names and experience levels map to "1" to "3". The two static helpers delegate
 * conversions in either direction to the shared MAPPINGS table.
 */
package com.cylania.follow.model;

import com.cylania.util.EnumMappings;

public class TraderEnumMapping {
	public static final EnumMappings MAPPINGS = EnumMappings.build(20)
			.forEnum(Trader.AccountType.class)
			.map(Trader.AccountType.CASH, "Cash")
			.map(Trader.AccountType.MARGIN, "Margin")
			.map(Trader.AccountType.PORTFOLIO_MARGIN, "Portfolio Margin")
			.map(Trader.AccountType.OTHER, "Other")
			.forEnum(Trader.ExperienceLevel.class)
			.map(Trader.ExperienceLevel.NOVICE, "1")
			.map(Trader.ExperienceLevel.INTERMEDIATE, "2")
			.map(Trader.ExperienceLevel.EXPERT, "3")
			.done();
	
	/**
	 * Turns a mapped string, such as "2", back into its constant, here INTERMEDIATE.
	 */
	public static <K extends Enum<K>> K toEnum(Class<K> enumClz, String value) {
		return MAPPINGS.toEnum(enumClz, value);
	}
	
	public static <K extends Enum<K>> String toString(Class<K> enumClz, K value) {
		return MAPPINGS.toString(enumClz, value);
	}
}
