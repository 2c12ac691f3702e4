/*
 * Copies the operating system's proxy settings into the JVM's standard proxy system properties,
 * and from there into the quote feed preferences. autoDetectQuoteFeedProxy reads the SOCKS
 * properties that setupSystemProxy writes, so calling it afterwards lets a detected SOCKS proxy
 * reach the preferences. A proxy host the user has already set is left unchanged.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.NetworkPreferences;
import com.cylania.util.StringUtil;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NetProxyUtil {
	public static final String USE_SYSTEM_PROXIES = "java.net.useSystemProxies";
	public static final String SOCKS_PROXY_HOST = "socksProxyHost";
	public static final String SOCKS_PROXY_PORT = "socksProxyPort";

	public static void setupSystemProxy(URI uri) {
		// Set before querying the default ProxySelector, which uses this property to decide
		// whether to consult the OS proxy settings.
		System.setProperty(USE_SYSTEM_PROXIES, "true");

		List<Proxy> results = ProxySelector.getDefault().select(uri);
		for (Proxy proxy : results) {
			SocketAddress address = proxy.address();
			// DIRECT entries have a null address and are skipped, as are addresses that are not
			// InetSocketAddress.
			if (null == address || false == address instanceof InetSocketAddress) {
				continue;
			}
			InetSocketAddress inetAddress = (InetSocketAddress) address;
			String hostName = inetAddress.getHostName();
			String port = Integer.toString(inetAddress.getPort());

			// When several proxies of one type come back, the last one wins because each
			// overwrites the same properties; an HTTP proxy is applied to HTTPS as well.
			switch (proxy.type()) {
				case SOCKS:
					System.setProperty(SOCKS_PROXY_HOST, hostName);
					System.setProperty(SOCKS_PROXY_PORT, port);
					break;
				case HTTP:
					System.setProperty("http.proxyHost", hostName);
					System.setProperty("http.proxyPort", port);
					System.setProperty("https.proxyHost", hostName);
					System.setProperty("https.proxyPort", port);
					break;
			}
		}
	}

	/**
	 * If user didn't set quote proxy host and port detect system defined.
	 * @param desktopPreferences preferences to setup with proxy configuration
	 */
	public static void autoDetectQuoteFeedProxy(DesktopPreferences desktopPreferences) {
		NetworkPreferences network = desktopPreferences.network;
		String systemSocksProxyHost = System.getProperty(SOCKS_PROXY_HOST);
		String systemSocksProxyPort = System.getProperty(SOCKS_PROXY_PORT);
		if (!network.proxyHost.isPresent()) {
			if (StringUtil.isPresent(systemSocksProxyHost) && StringUtil.isPresent(systemSocksProxyPort)) {
				network.proxyHost.setValue(systemSocksProxyHost);
				// parseInt throws NumberFormatException for a non-numeric port property, after the
				// host has already been set.
				network.proxyPort.setValue(Integer.parseInt(systemSocksProxyPort));
			}
		}
	}
}
