// Stand-in for the dxChart library: the locale charts format numbers and dates in.
package com.devexperts.dxchartpro.core;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
