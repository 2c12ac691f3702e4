/*
 * Looks up a display title and column width for each constant of an enum from a resource bundle,
 * building each pair once and caching it per constant. The constructor loads the bundle and fixes
 * the fallback width; get serves from the cache and otherwise calls createDim.
 */
package com.cylania.desktop.control.util;

import java.util.EnumMap;
import java.util.Map;
import java.util.ResourceBundle;

import tasty.common.util.ResourceBundleUtil;

public class ColumnMetaHelper<E extends Enum<E>> {

    public static class Meta {
        public final String title;
        public final double width;

        public Meta(String title, double width) {
            this.title = title;
            this.width = width;
        }
    }

    private final ResourceBundle bundle;
    private final double defaultWidth;
    /**
     * One Meta per enum constant, filled lazily by get.
     */
    private final Map<E, Meta> dimCache;

    public ColumnMetaHelper(Class<E> enumClass, String bundleId) {
        this(enumClass, bundleId, 60);
    }

    public ColumnMetaHelper(Class<E> enumClass, String bundleId, double defWidth) {
        bundle = ResourceBundleUtil.getBundle(bundleId);
        defaultWidth = defWidth;
        dimCache = new EnumMap<>(enumClass);

    }

    public Meta get(E value) {
        Meta meta = dimCache.get(value);
        if (null != meta) {
            return meta;
        }
        meta = createDim(value);
        dimCache.put(value, meta);

        return meta;
    }

    public Meta createDim(E value) {
        final String name = value.name();
        final String title = bundle.containsKey(name) ? bundle.getString(name) : name;
        final String widthStr = name + ".width";
        // A missing width key falls back to defaultWidth, which is 60 with the two-argument
        // constructor. For example, "SYMBOL.width=85" gives 85.0. A non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        final double width = bundle.containsKey(widthStr) ? Double.parseDouble(bundle.getString(widthStr)) : defaultWidth;
        return new Meta(title, width);
    }
}
