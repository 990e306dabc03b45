package feature.configupload;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the user's settings are kept: on the server, or in the local settings directory. The
 * login window records the choice and the user; the connection reads it when the server offers
 * storage.
 */
public class ConfigUpload {
	private static final ConfigUpload INSTANCE = new ConfigUpload();

	private boolean serverStorage;
	private String userName;
	private Window owner;

	public static ConfigUpload getInstance() {
		return INSTANCE;
	}

	public synchronized boolean isServerStorage() {
		return serverStorage;
	}

	public synchronized void setServerStorage(boolean serverStorage) {
		this.serverStorage = serverStorage;
	}

	public synchronized String getUserName() {
		return userName;
	}

	public synchronized void setUserName(String userName) {
		this.userName = userName;
	}

	public synchronized Window getOwner() {
		return owner;
	}

	public synchronized void setOwner(Window owner) {
		this.owner = owner;
	}

	/**
	 * The values that the local ini file keeps about the storage, as section to key to value.
	 */
	public synchronized Map getLocalSettings() {
		Map logon = new HashMap();
		logon.put("StoreSettingsOnServer", String.valueOf(serverStorage));
		Map sections = new HashMap();
		sections.put("Logon", logon);
		return sections;
	}
}
