// Stand-in for the dxChart library: the message provider all charts take their texts from.
package com.devexperts.dxchartpro.localization.dxl10n.model;

import com.devexperts.dxchartpro.localization.dxl10n.messageProvider.DxL10NMessageProvider;
import com.devexperts.dxchartpro.localization.dxl10n.messageProvider.MessageProvider;

public final class L10N {
    private static volatile MessageProvider messageProvider = new DxL10NMessageProvider("en");

    private L10N() {}

    public static void setMessageProvider(MessageProvider provider) {
        messageProvider = provider;
    }

    public static String getMessage(Enum<?> key) {
        return messageProvider.getMessage(key);
    }
}
