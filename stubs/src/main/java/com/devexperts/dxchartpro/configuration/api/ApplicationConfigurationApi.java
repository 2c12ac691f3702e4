// Stand-in for the dxChart library: the application's default chart configuration text, read from the reader the host sets.
package com.devexperts.dxchartpro.configuration.api;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UncheckedIOException;

public final class ApplicationConfigurationApi {
    private static volatile String applicationConfiguration = "";

    private ApplicationConfigurationApi() {}

    /** Reads the whole text and closes the reader. */
    public static void setApplicationConfigurationReader(Reader reader) {
        StringWriter text = new StringWriter();
        try (Reader r = reader) {
            r.transferTo(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        applicationConfiguration = text.toString();
    }

    public static String getApplicationConfiguration() {
        return applicationConfiguration;
    }
}
