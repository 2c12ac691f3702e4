// Stand-in for the dxChart library: takes the chart style properties from a stream the host opens.
package com.devexperts.dxchartpro.configuration.api;

import com.devexperts.dxchartpro.theme.styles.BaseStylesParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class StylesConfigurationApi {
    private StylesConfigurationApi() {}

    /** Reads the properties text and closes the stream. */
    public static void setStylesInputStream(InputStream stream) {
        Properties properties = new Properties();
        try (InputStream in = stream) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BaseStylesParser.setStylesProperties(properties);
    }
}
