/*
 * Static helpers for locating class-path resources and draining streams. The one-argument lookup
 * uses the default loader and insists that the resource exists; the three-argument form lets the
 * caller choose the loader and decide whether absence is an error. copy is the core of the stream
 * helpers: toBytes collects its output in memory, and toString decodes those bytes as UTF-8.
 */
package com.cylania.runtime.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * An enum without constants cannot be instantiated, so it serves only as a holder for static
 * methods.
 */
public enum StreamUtil {
    ;

    private static final int BUFFER_SIZE = 8192;

    /**
     * The thread's context class loader, or this class's loader when there is none.
     */
    public static ClassLoader getDefaultClassLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return null == loader ? StreamUtil.class.getClassLoader() : loader;
    }

    /**
     * Opens a class-path resource (path without a leading "/"); throws when it does not exist.
     */
    public static InputStream getClassPathResource(String path) {
        return getClassPathResource(path, getDefaultClassLoader(), true);
    }

    /**
     * Opens a resource relative to the class's package; throws when it does not exist.
     */
    public static InputStream getClassPathResource(Class<?> clazz, String name) {
        // A name that starts with / is resolved from the class-path root instead of the class's
        // package, as Class.getResourceAsStream defines.
        InputStream in = clazz.getResourceAsStream(name);
        if (null == in)
            throw new IllegalArgumentException("Resource not found: " + name + " beside " + clazz.getName());
        return in;
    }

    /**
     * Opens a class-path resource; when it does not exist, throws if required, else gives null.
     */
    public static InputStream getClassPathResource(String path, ClassLoader classLoader, boolean required) {
        // ClassLoader resource names take no leading slash, so one is stripped. For example,
        // /config/app.xml and config/app.xml both look up config/app.xml, while the error message
        // keeps the path as the caller gave it.
        String name = path.startsWith("/") ? path.substring(1) : path;
        InputStream in = classLoader.getResourceAsStream(name);
        if (null == in && required)
            throw new IllegalArgumentException("Resource not found: " + path);
        return in;
    }

    /**
     * Copies everything from in to out; neither stream is closed. I/O failures are rethrown as
     * {@link UncheckedIOException}.
     */
    public static long copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                // The total is a long so that streams longer than Integer.MAX_VALUE bytes are
                // counted without overflow.
                total += read;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return total;
    }

    /**
     * Reads the stream to its end; the stream is not closed.
     */
    public static byte[] toBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    /**
     * Reads the stream to its end as UTF-8 text; the stream is not closed.
     */
    public static String toString(InputStream in) {
        return new String(toBytes(in), StandardCharsets.UTF_8);
    }
}
