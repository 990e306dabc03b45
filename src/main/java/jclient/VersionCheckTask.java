/*
 * Turns version feature "880" on only when the logon message has a result that reports itself
 * supported; a missing result turns it off.
 */
package jclient;

import jclient.version.VersionFeatures;

import jfix.LogonMessage;
import jfix.PhoneParser;

class VersionCheckTask implements Runnable {
	final LogonMessage request;
	final AppContext client;
   VersionCheckTask(AppContext client, LogonMessage event) {
		this.client = client;
		request = event;
	}
   public void run() {
      PhoneParser result = request.getResult();
	   boolean ok = result != null && result.isSupported();
	   VersionFeatures.setEnabled("880", ok);
   }
}
