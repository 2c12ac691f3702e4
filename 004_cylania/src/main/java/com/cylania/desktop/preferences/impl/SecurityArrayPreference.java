/*
 * Stores securities as symbol strings converted with DXSymbolUtil; when reading, a symbol that
 * converts to null is dropped by the base class.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.Security;

public class SecurityArrayPreference extends BaseArrayPreference<Security> {
	public SecurityArrayPreference(final BasePreferences preferences, final String key, final Security... defaultValue) {
		super(preferences, key, Security.class, defaultValue);
	}

	@Override
	protected String serialize(Security value) {
		return DXSymbolUtil.toSymbol(value);
	}

	@Override
	protected Security deserialize(String serialized) {
		return DXSymbolUtil.toSecurity(serialized);
	}
}
