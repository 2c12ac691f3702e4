/*
 * The two parts together build the request path and the cache key.
 */
package com.cylania.tw.contentstack;

/**
 * Names one entry of the content service: its content type and entry id.
 */
public interface ContentStackEntryIdentifier {

    String getContentType();

    String getEntryUid();

}
