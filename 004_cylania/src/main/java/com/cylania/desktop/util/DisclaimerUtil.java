/*
 * Reads disclaimer strings from one resource bundle and builds optional links from keys that carry
 * -link-href and -link-text suffixes.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;

import java.util.ResourceBundle;

import tasty.common.util.ResourceBundleUtil;

public final class DisclaimerUtil {
	private static final ResourceBundle DISCLAIMER_BUNDLE = ResourceBundleUtil.getBundle("com/cylania/desktop/disclaimers");

	private DisclaimerUtil() {
	}

	public static String getText(String key) {
		return DISCLAIMER_BUNDLE.getString(key);
	}

	public static ExternalLink getExternalLink(String key) {
		String hrefKey = key + "-link-href";
		// For key x this looks up x-link-href; if that entry is missing the caller gets null, and
		// if x-link-text is missing the link text falls back to the word here.
		if (!DISCLAIMER_BUNDLE.containsKey(hrefKey)) {
			return null;
		}
		String href = getText(hrefKey);
		ExternalLink link = new ExternalLink(DesktopApp.CONFIG.getHostServices());
		link.setHref(href);

		String linkTextKey = key + "-link-text";
		String text = DISCLAIMER_BUNDLE.containsKey(linkTextKey) ? getText(linkTextKey) : "here";
		link.setText(text);

		return link;
	}
}
