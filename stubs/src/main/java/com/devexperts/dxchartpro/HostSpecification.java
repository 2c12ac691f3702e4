// Stand-in for the dxChart library: what the host application supplies to charts, independent of the UI toolkit.
package com.devexperts.dxchartpro;

import com.devexperts.dxchartpro.core.LocaleProvider;
import com.devexperts.dxchartpro.localization.dxl10n.messageProvider.MessageProvider;

public interface HostSpecification {
    LocaleProvider getLocaleProvider();

    MessageProvider getMessageProvider();

    DateTimePatternProvider getDateTimePatternProvider();

    SystemTimeProvider getSystemTimeProvider();
}
