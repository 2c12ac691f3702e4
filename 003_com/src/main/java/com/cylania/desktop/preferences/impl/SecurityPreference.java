/*
 * Persists a single security as a symbol string under its key. Values are translated through
 * TwSymbolUtil on save and parsed back on load, and they are held in an object property that
 * starts at the default.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import javafx.beans.property.SimpleObjectProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.preferences.impl.BasePreference;
import com.cylania.desktop.preferences.impl.BasePreferences;

public class SecurityPreference extends BasePreference<Security> {
	private static final Logger logger = LoggerFactory.getLogger(SecurityPreference.class);

	public SecurityPreference(BasePreferences preferences, String key, Security defaultValue) {
		super(preferences, key, defaultValue, new SimpleObjectProperty<>(defaultValue), true);
	}

	@Override
	public Security load() {
		var symbol = getSource().get(key, null);
		// A key that was never stored yields the default value.
		if (null == symbol) return defaultValue;
		try {
			return TwSymbolUtil.INSTANCE.parse(symbol);
		} catch (Throwable t) {
			logger.error("Failed to parse: " + symbol, t);
			// A symbol that cannot be parsed is logged and replaced by a fixed SPY stock, not by
			// the default value.
			return Security.stock("SPY");
		}
	}

	@Override
	public void save(Security value) {
		var symbol = TwSymbolUtil.INSTANCE.translate(value);
		getSource().put(key, symbol);
	}
}
