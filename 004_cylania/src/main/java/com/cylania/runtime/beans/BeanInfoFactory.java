/*
 * Maps a class's public getters and setters into property descriptors keyed by property name.
 * createBeanInfo pairs each no-argument get or is method with a one-argument set method whose name
 * is built from the property. lookupBeanInfo serves results from a size-bounded cache and builds
 * the map on a miss.
 */
package com.cylania.runtime.beans;

import com.cylania.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that builds and caches property descriptors for bean classes.
 */
@Singleton
public final class BeanInfoFactory {

  public static final int MAX_CACHE_SIZE = 30;
  public static final String GET = "get";
  public static final String IS = "is";
  public static final String SET = "set";

  /**
   * Property descriptors per class; the eldest entry is evicted once the cache exceeds MAX_CACHE_SIZE.
   */
  private final Map<java.lang.Class<?>, Map<String, PropertyDescriptor>> beanInfoCache =
          new LinkedHashMap<java.lang.Class<?>, Map<String, PropertyDescriptor>>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
              // This runs after each put. The map keeps insertion order, so the 31st class evicts
              // the class inserted first even if that class was used recently.
              return size() > MAX_CACHE_SIZE;
            }
          };

  @Inject
  public BeanInfoFactory() {
  }

  public static Map<String, PropertyDescriptor> createBeanInfo(Class<?> clazz) {
    // getMethods lists public methods, including inherited ones, so Object's getClass also yields
    // a property derived from "Class".
    final Method[] methods = clazz.getMethods();
    final Map<String, Method> setters = new HashMap<>(methods.length);
    final List<Method> getters = new ArrayList<>(methods.length);


    for (Method method : methods) {

      final String name = method.getName();

      if ((name.startsWith(GET) || name.startsWith(IS))
              && method.getParameterTypes().length == 0) { // get & is
        getters.add(method);
      } else if (name.startsWith(SET)) {
        if (method.getParameterTypes().length == 1) {
          // Setters are keyed by full method name, so among overloaded one-argument setters only
          // the last one seen is kept.
          setters.put(name, method);
        }
      }

    }

    // now combine the set and get methods
    Map<String, PropertyDescriptor> beanInfo = new HashMap<>(getters.size());
    for (Method getter : getters) {

      String name = getter.getName();

      // For example, isActive takes the is prefix and leaves "Active" to be decapitalized into the
      // property name.
      String prefix = name.startsWith(IS) ? IS : GET;
      String property = name.substring(prefix.length());
      property = StringUtil.decapitalize(property);

      PropertyDescriptor pd = new PropertyDescriptor();
      pd.setName(property);
      pd.setReadMethod(getter);

      beanInfo.put(property, pd);

      // Now try to add a setter for the field
      String setterName = SET + StringUtil.capitalize(property);
      // A getter with no matching setter gets a null write method, which makes that property
      // read-only for SimpleBeanProxy.set.
      Method setter = setters.get(setterName);

      pd.setWriteMethod(setter);
    }

    return beanInfo;
  }

  public Map<String, PropertyDescriptor> lookupBeanInfo(Class<?> clazz) {

    Map<String, PropertyDescriptor> beanInfo = beanInfoCache.get(clazz);

    // On a miss the map is built and stored, and storing it may evict the oldest cached class.
    if (null == beanInfo) {
      beanInfo = createBeanInfo(clazz);
      beanInfoCache.put(clazz, beanInfo);
    }

    return beanInfo;
  }
}
