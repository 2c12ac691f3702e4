/*
 * Marker event with no data; its type alone carries the meaning.
 */
package com.cylania.desktop.eventbus;

public class OpenOrderEntryEvent {
}
