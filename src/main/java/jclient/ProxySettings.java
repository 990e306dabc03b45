/*
 * Sets the JVM-wide proxy system properties for both HTTP and HTTPS at once, so both protocols
 * share one host and port.
 */
package jclient;

public class ProxySettings {

	public static void setProxyHost(String host) {
		System.setProperty("http.proxyHost", host);
		System.setProperty("https.proxyHost", host);
	}

	public static void setProxyPort(String port) {
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyPort", port);
	}

}
