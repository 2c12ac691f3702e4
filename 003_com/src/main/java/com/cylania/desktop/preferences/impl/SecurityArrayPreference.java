/*
 * Stores an array of securities as one preference, turning each element into a symbol string
 * through TwSymbolUtil on save and parsing it back on load. On top of the whole-array value it
 * adds indexed reads and writes that go through getValue and setValue.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.Arrays;
import java.util.Objects;

import com.cylania.desktop.preferences.impl.BaseArrayPreference;
import com.cylania.desktop.preferences.impl.BasePreferences;

public class SecurityArrayPreference extends BaseArrayPreference<Security> {
	public SecurityArrayPreference(BasePreferences preferences, String key, Security... defaultValue) {
		super(preferences, key, Security.class, defaultValue);
	}
	@Override protected String serialize(final Security security) { return TwSymbolUtil.INSTANCE.translate(security); }
	@Override protected Security deserialize(final String securityString) { return TwSymbolUtil.INSTANCE.parse(securityString); }

	public Security get(int index) {
		// An index that is negative or past the end reads as null instead of throwing.
		if (index < 0) return null;
		var value = getValue();
		return (index < value.length) ? value[index] : null; 
	}
	public void set(int index, Security security) { 
		if (index < 0) throw new IllegalArgumentException("index < 0");
		var orig = getValue();
		// Writing past the end grows a copy to index + 1 and leaves the gap slots null; for
		// example, length 2 and index 4 give length 5 with slots 2 and 3 null.
		var next = (index < orig.length) ? orig : Arrays.copyOf(orig, index + 1);
		// An equal value returns early, so no setValue call is made and nothing is written.
		if (Objects.equals(next[index], security)) return;
		
		next[index] = security;
		setValue(next);
	}
}
