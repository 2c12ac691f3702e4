/*
 * A right sidebar that is docked in the main window. It takes one header from its provider as the
 * header of the base layout and keeps a minimum width of 410.
 */
package com.cylania.desktop.mainbody.sidebar;

import javax.inject.Inject;
import javax.inject.Provider;

public class AttachedRightSidebar extends BaseRightSidebar {
	public static final String CSS_CLASS = "right-sidebar";

	@Inject
	public AttachedRightSidebar(final Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider) {
		super( attachedRightSidebarHeaderProvider.get() );

		setMinWidth(410);
	}

}
