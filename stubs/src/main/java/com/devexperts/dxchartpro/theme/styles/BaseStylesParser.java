// Stand-in for the dxChart library: the style properties charts are drawn with, as the host set them.
package com.devexperts.dxchartpro.theme.styles;

import java.util.Properties;

public final class BaseStylesParser {
    private static volatile Properties stylesProperties = new Properties();

    private BaseStylesParser() {}

    public static void setStylesProperties(Properties properties) {
        Properties copy = new Properties();
        copy.putAll(properties);
        stylesProperties = copy;
    }

    public static String getStyle(String name, String fallback) {
        return stylesProperties.getProperty(name, fallback);
    }
}
