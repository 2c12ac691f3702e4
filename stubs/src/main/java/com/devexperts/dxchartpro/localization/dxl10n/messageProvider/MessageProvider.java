// Stand-in for the dxChart library: the texts a chart shows for its message keys.
package com.devexperts.dxchartpro.localization.dxl10n.messageProvider;

public interface MessageProvider {
    String getMessage(Enum obj);
}
