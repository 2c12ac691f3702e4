/*
 * The three layouts of the right sidebar, stored as a desktop preference.
 */
package com.cylania.desktop.mainbody.sidebar;

public enum RightSidebarMode {
	EMBEDDED,
	COLLAPSIBLE,
	POPPED_OUT;
}
