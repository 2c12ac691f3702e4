package com.cylania.desktop.util;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.NetworkPreferences;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import com.cylania.desktop.util.OperatingSystem;
import com.cylania.util.StringUtil;

public final class NetProxyUtil {
	/**
	 * Use Java's system proxy settings (configured in OS).
	 */
	public static final String USE_SYSTEM_PROXIES = "java.net.useSystemProxies";

	public static final String SOCKS_PROXY_HOST = "socksProxyHost";

	public static final String SOCKS_PROXY_PORT = "socksProxyPort";

	/**
	 * Set System properties for JVM to use system proxies.
	 *
	 * @param uri to evaluate.
	 */
	public static void setupSystemProxy(URI uri) {
		// Must be set before querying the selector so that OS proxy settings are consulted.
		System.setProperty(USE_SYSTEM_PROXIES, "true");
		// Without an address (no update address configured) there is no proxy to look up.
		if (null == uri) {
			return;
		}

		List<Proxy> results = ProxySelector.getDefault().select(uri);
		boolean isMacOs = OperatingSystem.get() == OperatingSystem.mac;

		// If several proxies match, the last one of each type wins because later entries overwrite
		// the properties.
		for (Proxy proxy : results) {
			SocketAddress address = proxy.address();
			// Only proxies with a resolvable host and port can be copied into system properties.
			if (null == address || false == address instanceof InetSocketAddress) {
				continue;
			}

			InetSocketAddress inetAddress = (InetSocketAddress)address;
			String hostName = inetAddress.getHostName();
			String port = Integer.toString(inetAddress.getPort());

			// on macOS, ignore proxies pointing at localhost
			if (LOCALHOST.equalsIgnoreCase(hostName) && isMacOs) {
				continue;
			}

			switch (proxy.type()) {
				case HTTP:
					// An HTTP proxy is applied to both HTTP and HTTPS traffic.
					System.setProperty("http.proxyHost", hostName);
					System.setProperty("http.proxyPort", port);

					System.setProperty("https.proxyHost", hostName);
					System.setProperty("https.proxyPort", port);
					break;
				case SOCKS:
					System.setProperty(SOCKS_PROXY_HOST, hostName);
					System.setProperty(SOCKS_PROXY_PORT, port);
					break;
				case DIRECT:
				default:
					// ignore
					break;
			}
		}
	}

	private static final String LOCALHOST = "localhost";

	public static void autoDetectQuoteFeedProxy(LocalDesktopPreferences desktopPreferences) {
		NetworkPreferences network = desktopPreferences.network;

		// only auto-configure a proxy if the user hasn't already
		// if sock proxy is set by system, set it in the app

		String systemSocksProxyHost = System.getProperty(SOCKS_PROXY_HOST);
		String systemSocksProxyPort = System.getProperty(SOCKS_PROXY_PORT);
		// A user-configured host is never overwritten, and both host and port must be present.
		if (!network.proxyHost.isPresent() && StringUtil.isPresent(systemSocksProxyHost) && StringUtil.isPresent(systemSocksProxyPort)) {
			network.proxyHost.setValue(systemSocksProxyHost);
			// A non-numeric port property throws NumberFormatException here.
			network.proxyPort.setValue(Integer.parseInt(systemSocksProxyPort));
		}
	}
}
