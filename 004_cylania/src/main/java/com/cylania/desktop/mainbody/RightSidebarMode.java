/*
 * Names the three right-sidebar placements: in the split, sliding overlay, separate window.
 */
package com.cylania.desktop.mainbody;

public enum RightSidebarMode {

    EMBEDDED,
    COLLAPSIBLE,
    POPPED_OUT;
    
}
