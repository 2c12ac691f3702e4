/*
 * Serializes any object to pretty-printed JSON with Gson and logs the result at debug level.
 */
package com.cylania.javafx.inspector;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToJsonInspector implements Consumer<Object> {
	private static final Logger logger = LoggerFactory.getLogger(ToJsonInspector.class);
	/**
	 * With serializeSpecialFloatingPointValues, NaN and infinite values are written out instead of
	 * making Gson throw.
	 */
	private final Gson gson = new GsonBuilder().setPrettyPrinting().serializeSpecialFloatingPointValues().create();

	@Override
	public void accept(Object o) {
		String out = gson.toJson(o);
		logger.debug("\n{}", out);
	}
}
