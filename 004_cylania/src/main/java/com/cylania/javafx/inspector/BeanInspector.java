/*
 * Logs a debug listing of an object's public methods, inherited ones included, and reads a named
 * field by reflection whatever its access. getField starts at the object's runtime class and walks
 * up the superclasses until one of them declares the field.
 */
package com.cylania.javafx.inspector;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanInspector implements Consumer<Object> {
	private static final Logger logger = LoggerFactory.getLogger(BeanInspector.class);

	@Override
	public void accept(Object o) {
		if (null == o) {
			return;
		}

		StringWriter writer = new StringWriter();
		PrintWriter out = new PrintWriter(writer);

		out.printf("%nBeanInfo: %s%n", o.getClass().toGenericString());
		for (Method method : o.getClass().getMethods()) {
			out.printf("  %s: %s%n", method.getName(), method.toGenericString());
		}
		out.println();

		logger.debug(writer.toString());
	}

	public static Object getField(Object target, String name) {
		return getFieldRec(target, name, target.getClass());
	}

	/**
	 * Any failure at one level, not only a missing field, falls through to the superclass. After
	 * Object the class is null, so an absent field logs an error and returns null, which callers
	 * cannot tell apart from a field holding null.
	 */
	private static Object getFieldRec(Object target, String name, Class<?> clazz) {
		if (null == clazz) {
			logger.error("Failed to find field " + name);
			return null;
		}

		try {
			Field field = clazz.getDeclaredField(name);
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			return field.get(target);
		} catch (Throwable t) {
			return getFieldRec(target, name, clazz.getSuperclass());
		}
	}
}
