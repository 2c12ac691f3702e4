// Stand-in for the dxChart library: message keys of the indicators dialog.
package com.devexperts.dxchartpro.localization.dxl10n.messageBundles;

public enum IndicatorsMessageBundle {
    BUILTIN_INDICATORS_GROUP_NAME
}
