/*
 * Turns a binary response body, given as a stream or a byte array, into a DataInputStream and
 * reports the octet-stream MIME type. String input is not supported.
 */
package com.cylania.net;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class BinaryResponseConverter implements ResponseConverter<DataInputStream>, ResponseStreamConverter<DataInputStream> {

    public BinaryResponseConverter() {

    }

    public static final BinaryResponseConverter INSTANCE = new BinaryResponseConverter();

    public static final String MIME_TYPE = "application/octet-stream";

    @Override
    public DataInputStream convert(InputStream inputStream) {
        // Wraps the stream without reading it, so the caller's stream is consumed only as the
        // result is read.
        return new DataInputStream(inputStream);
    }

    @Override
    public DataInputStream convert(byte[] bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }

    @Override
    public DataInputStream convert(String raw) {
        // Throws on every call, so only the stream and byte-array forms can be used.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getMimeType() {
        return MIME_TYPE;
    }
}
