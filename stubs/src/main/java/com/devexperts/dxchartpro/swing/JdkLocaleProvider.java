// Stand-in for the dxChart library: the JVM's default locale for charts.
package com.devexperts.dxchartpro.swing;

import com.devexperts.dxchartpro.core.LocaleProvider;

import java.util.Locale;

public class JdkLocaleProvider implements LocaleProvider {
    @Override
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
