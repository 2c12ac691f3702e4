/*
 * Builds a clickable link for a disclaimer key, opened through the app's host services; it returns
 * null when the key has no link address and falls back to the text "here" when no link text is
 * present.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.ui.util.Disclaimer;

import com.cylania.util.StringUtil;

public final class DesktopDisclaimerUtil {

	private DesktopDisclaimerUtil() {}

	public static ExternalLink getExternalLink(Disclaimer key) {
		String href = Disclaimer.getExternalLink(key);

		if (href == null) {
			return null;
		}

		ExternalLink link = new ExternalLink(DesktopApp.CONFIG.getHostServices());
		link.setHref(href);

		String linkText = Disclaimer.getExternalLinkText(key);

		String text = StringUtil.isPresent(linkText) ? linkText : "here";

		link.setText(text);

		return link;
	}
}
