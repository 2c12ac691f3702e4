// Stand-in for the dxChart library: the chart's own texts for its message keys, in one language.
package com.devexperts.dxchartpro.localization.dxl10n.messageProvider;

import java.util.Locale;

/**
 * The text of a key is its constant name as words: TREND_LINE gives "Trend line".
 */
public class DxL10NMessageProvider implements MessageProvider {
    private final Locale locale;

    public DxL10NMessageProvider(String language) {
        this.locale = Locale.forLanguageTag(language);
    }

    @Override
    public String getMessage(Enum obj) {
        if (null == obj) return "";
        String words = obj.name().replace('_', ' ').toLowerCase(locale);
        return words.isEmpty() ? words : words.substring(0, 1).toUpperCase(locale) + words.substring(1);
    }
}
