/*
 * Looks up a title and a width for each constant of an enum in a resource bundle and caches one
 * Meta per constant. get returns the cached Meta or builds one with createDim.
 */
package com.cylania.desktop.control.util;

import com.cylania.desktop.util.ResourceBundleUtil;

import java.util.EnumMap;
import java.util.Map;
import java.util.ResourceBundle;

public class ColumnMetaHelper<E extends Enum<E>> {

  private final ResourceBundle bundle;
  private final double defaultWidth;
  private final Map<E, Meta> dimCache;

  public static class Meta {

    public final String title;
    public final double width;

    public Meta(String title, double width) {
      this.title = title;
      this.width = width;
    }
  }

  public ColumnMetaHelper(Class<E> enumClass, String bundleUrl) {
    this(enumClass, bundleUrl, 60.0);
  }

  public ColumnMetaHelper(Class<E> enumClass, String bundleUrl, double defaultWidth) {
    this.bundle = ResourceBundleUtil.getBundle(bundleUrl);
    this.defaultWidth = defaultWidth;
    this.dimCache = new EnumMap<>(enumClass);
  }

  /**
   * The cache is filled on first request. A later change to the bundle or to the default width
   * does not affect constants already looked up.
   */
  public Meta get(E type) {
    Meta meta = dimCache.get(type);
    if (null != meta) {
      return meta;
    }
    meta = createDim(type);
    dimCache.put(type, meta);
    return meta;
  }

  public Meta createDim(E type) {
    String name = type.name();
    // The constant's name is the bundle key. For a constant PRICE, a missing "PRICE" key gives the
    // title PRICE, and a missing "PRICE.width" key gives the default width, 60 unless one is
    // passed in.
    String title = bundle.containsKey(name) ? bundle.getString(name) : name;
    String widthKey = name + ".width";
    double width = bundle.containsKey(widthKey) ? Double.parseDouble(bundle.getString(widthKey)) : defaultWidth;
    Meta meta = new Meta(title, width);
    return meta;
  }
}
