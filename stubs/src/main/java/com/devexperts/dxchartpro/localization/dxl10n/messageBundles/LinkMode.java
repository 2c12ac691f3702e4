// Stand-in for the dxChart library: symbol linking groups of charts; UNLINKED charts follow no group.
package com.devexperts.dxchartpro.localization.dxl10n.messageBundles;

public enum LinkMode {
    UNLINKED,
    GROUP1,
    GROUP2,
    GROUP3,
    GROUP4
}
