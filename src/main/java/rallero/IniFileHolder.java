package rallero;

import belvalio.IniFile;

/**
 * The settings file of the login in use, for the market data classes that read their settings
 * from it.
 */
public class IniFileHolder {
	private static IniFile iniFile;

	public static synchronized void setIniFile(final IniFile ini) {
		iniFile = ini;
	}

	/** Null until the login has read its settings file. */
	public static synchronized IniFile getIniFile() {
		return iniFile;
	}
}
