/*
 * Turns response bodies into strings: byte bodies are decoded as UTF-8, string bodies pass through
 * unchanged, and the reported MIME type is the interface's MIME_TYPE constant.
 */
package com.cylania.runtime.net;

import com.cylania.net.TextResponseConverter;

import java.nio.charset.StandardCharsets;

import javax.inject.Singleton;

/**
 * Gives the body as text, bytes decoded as UTF-8.
 */
@Singleton
public class TextResponseConverterImpl implements TextResponseConverter {

    @Override
    public String convert(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public String convert(String body) {
        return body;
    }

    @Override
    public String getMimeType() {
        return MIME_TYPE;
    }
}
