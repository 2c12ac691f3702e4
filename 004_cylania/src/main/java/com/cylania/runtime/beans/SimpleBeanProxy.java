/*
 * Reads and writes a target object's properties by name through reflection. The property map comes
 * from BeanInfoFactory or is passed in directly. Each access resolves a descriptor through lookUp,
 * takes its read or write method and calls it through invoke, which rethrows reflection failures
 * as unchecked exceptions.
 */
package com.cylania.runtime.beans;

import com.cylania.util.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * A very very simple implementation of bean proxy.
 */
public class SimpleBeanProxy {

  /**
   * Both failure kinds are wrapped in RuntimeException. For InvocationTargetException, the error
   * the method threw is the cause of that wrapped cause.
   */
  public static Object invoke(Method method, Object target, Object... args) {
    try {
      return method.invoke(target, args);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }

  private final Object target;
  private final Map<String, PropertyDescriptor> beanInfo;

  public SimpleBeanProxy(final Object target, final BeanInfoFactory beanInfoFactory) {
    // The runtime class of target is used, so passing a null target throws NullPointerException
    // here.
    this(target, beanInfoFactory.lookupBeanInfo(target.getClass()));
  }

  public SimpleBeanProxy(final Object target, final Map<String, PropertyDescriptor> beanInfo) {
    this.target = target;
    this.beanInfo = beanInfo;
  }

  public Object get(final String property) {
    final Method method = lookUp(property).getReadMethod();

    if (null == method) {
      throw new UnsupportedOperationException("No getter for property: " + property);
    }

    return invoke(method, target);
  }

  @SuppressWarnings("unchecked")
  public <T> T get(final String property, final Class<T> clazz) {
    final Method method = lookUp(property).getReadMethod();

    if (null == method) {
      throw new UnsupportedOperationException("No getter for property: " + property);
    }

    // The cast is unchecked and clazz only drives type inference, so a wrong type fails as a
    // ClassCastException at the caller's assignment.
    return (T) invoke(method, target);
  }

  public void set(final String property, final Object value) {
    final Method method = lookUp(property).getWriteMethod();

    if (null == method) {
      throw new UnsupportedOperationException("No setter for property: " + property);
    }

    invoke(method, target, value);
  }

  public PropertyDescriptor lookUp(String property) {

    PropertyDescriptor pd = beanInfo.get(property);

    // For example, a name "isActive" that is missing from the map is retried with "Active"
    // decapitalized, which can match a property read by getActive or isActive.
    if (null == pd && property.startsWith(BeanInfoFactory.IS)) { // maybe they left the "is" off, lets try and find it
      String cleanProperty = property.substring(BeanInfoFactory.IS.length());

      property = StringUtil.decapitalize(cleanProperty);

      pd = beanInfo.get(property);
    }

    if (null == pd) {
      // At this point property may hold the retried name, so the message can differ from the name
      // the caller passed.
      throw new IllegalArgumentException("Property " + property + " not found on class " + target.getClass());
    }

    return pd;
  }

}
