/*
 * String preference stored as GZIP-compressed bytes through the node's byte-array get and put.
 * Stored data that fails to decompress or read is logged, removed from the node and replaced by
 * the default.
 */
package com.cylania.desktop.preferences.impl;

import com.cylania.runtime.util.StreamUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javafx.beans.property.SimpleStringProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompressedStringPreference extends BasePreference<String> {
	private static final Logger logger = LoggerFactory.getLogger(CompressedStringPreference.class);

	public CompressedStringPreference(final BasePreferences preferences, final String key, final String defaultValue) {
		// The property starts empty and is filled from load while the base constructor runs.
		super(preferences, key, defaultValue, new SimpleStringProperty(), true);
	}

	@Override
	protected String load() {
		final byte[] byteArray = getSource().getByteArray(key, null);
		if (null == byteArray) return defaultValue;

		try {
			final InputStream bIn = new ByteArrayInputStream(byteArray);
			final GZIPInputStream zipIn = new GZIPInputStream(bIn);
			final Reader inReader = new InputStreamReader(zipIn);

			// A RuntimeException while reading is handled the same way as an IOException below: it
			// is logged, the key is dropped and the default is used.
			try {
				return StreamUtil.toString(zipIn);
			} catch (final RuntimeException e) {
				logger.error("Failed to read " + key, e);
				getSource().remove(key);
				return defaultValue;
			} finally {
				inReader.close();
				zipIn.close();
				bIn.close();
			}
		} catch (final IOException e) {
			logger.error("Failed to read " + key, e);
			getSource().remove(key);
			return defaultValue;
		}
	}

	@Override
	protected void save(final String value) {
		try {
			final ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			final OutputStream zipOut = new GZIPOutputStream(bOut);
			// An OutputStreamWriter with no charset argument encodes text with the platform
			// default.
			final Writer outWriter = new OutputStreamWriter(zipOut);

			outWriter.write(value);
			// The writer and GZIP stream must be closed before toByteArray so the compressed data
			// and the GZIP trailer are flushed into bOut; reading earlier would give an incomplete
			// stream.
			outWriter.close();
			zipOut.close();
			bOut.close();

			getSource().putByteArray(key, bOut.toByteArray());
		} catch (final IllegalArgumentException e) {
			logger.error("Failed to save " + key, e);
		} catch (final IOException e) {
			logger.error("Failed to save " + key, e);
			getSource().remove(key);
		}
	}
}
