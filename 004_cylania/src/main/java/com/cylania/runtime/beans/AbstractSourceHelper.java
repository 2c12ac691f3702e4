/*
 * Builds typed reads on top of the raw string get of a SourceHelper. Floats and doubles pass 0 to
 * their two-argument overloads. Dates parse through DateTimeUtil or through a pattern given by the
 * caller. Bytes are decoded from base64 text that holds gzip data. A missing value gives null for
 * dates, date-times and bytes.
 */
package com.cylania.runtime.beans;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.DoughParseException;
import com.cylania.runtime.util.StreamUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.DateTimeUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import okio.ByteString;

public abstract class AbstractSourceHelper implements SourceHelper {

    public static final TimeZone DEFAULT_ZONE = DateHelper.DEFAULT_TIME_ZONE;

    @Override
    public String getString(String sourceName) {
        return get(sourceName);
    }

    @Override
    public float getFloat(String sourceName) {
        return getFloat(sourceName, 0);
    }

    @Override
    public double getDouble(String sourceName) {
        return getDouble(sourceName, 0);
    }

    @Override
    public Date getDate(String tagName) {

        String s = get(tagName);

        if (null == s) {
            return null;
        }

        return parseDate(s);
    }

    @Override
    public Date getDate(String tagName, String format) {
        // This delegates to the date-time path, so the Date keeps any time fields the pattern
        // reads.
        return getDateTime(tagName, format);
    }


    @Override
    public Date getDateTime(String tagName) {

        String s = get(tagName);

        if (null == s) {
            return null;
        }

        return parseDateTime(s);
    }

    @Override
    public Date getDateTime(String tagName, String format) {

        String s = get(tagName);

        if (null == s) {
            return null;
        }

        try {
            // A new SimpleDateFormat is made on each call because instances are not thread-safe.
            // It parses in the JVM default time zone, not in DEFAULT_ZONE.
            return new SimpleDateFormat(format).parse(s);
        } catch (ParseException e) {
            // A parse failure becomes an unchecked DoughParseException that carries the raw text
            // and the cause.
            throw new DoughParseException("Could not parse datetime: " + s, e);
        }
    }

    @Override
    public byte[] getBytes(String name) {
        // The value must be base64 text of gzip-compressed bytes, and a missing value gives null.
        String base64 = getString(name);

        if (null == base64) {
            return null;
        }

        // decodeBase64 returns null for invalid base64, so bad input returns null here.
        ByteString decoded = ByteString.decodeBase64(base64);
        if (null == decoded) {
            return null;
        }
        byte[] compressedBytes = decoded.toByteArray();

        // ungzip
        try (GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(compressedBytes))) {
            // Any IOException, including input that is not gzip, returns null, so corrupt input
            // and missing input both come back as null.
            return StreamUtil.toBytes(gzipInputStream);
        } catch (IOException e) {
            return null;
        }

    }

    @Override
    public Iterable<SourceHelper> getChildren(String sourceName) {
        // The single-argument form passes false to the two-argument overload.
        return getChildren(sourceName, false);
    }


    /**
     * It is public and non-final, so a subclass can override how getDateTime(tagName) parses the
     * text.
     */
    public Date parseDateTime(String s) {
        return DateTimeUtil.parseDateTime(s);
    }

    private Date parseDate(final String strDate) {

        return DateTimeUtil.parseDate(strDate);

    }

}
