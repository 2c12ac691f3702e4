/*
 * Security preference stored as a symbol string converted with DXSymbolUtil. A missing key loads
 * as the default.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.Security;

import javafx.beans.property.SimpleObjectProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecurityPreference extends BasePreference<Security> {
	private static final Logger logger = LoggerFactory.getLogger(SecurityPreference.class);

	public SecurityPreference(final BasePreferences preferences, final String key, final Security defaultValue) {
		super(preferences, key, defaultValue, new SimpleObjectProperty<>(defaultValue), true);
	}

	@Override
	public Security load() {
		final String symbol = getSource().get(key, null);
		if (null == symbol) return defaultValue;
		try {
			return DXSymbolUtil.toSecurity(symbol);
		} catch (final Throwable t) {
			logger.error("Failed to parse: " + symbol, t);
			return Security.stock("SPY");
		}
	}

	@Override
	public void save(final Security value) {
		final String symbol = DXSymbolUtil.toSymbol(value);
		getSource().put(key, symbol);
	}
}
