package trader.configuration.data;

import trader.configuration.ConfigurationListener;

/**
 * A configuration plane: a named list of sections that the configurator shows, and listeners that
 * hear of its changes.
 */
public interface IConfiguration
{
	/**
	 * Fills the section list; called once when the sections are first needed.
	 */
	void loadSections();

	ConfigSection getSection(int idx);

	int getSectionCount();

	/**
	 * @return the index of the section with the given name, or -1
	 */
	int indexOfSection(String key);

	String getName();

	void addListener(ConfigurationListener cl);

	void removeListener(ConfigurationListener cl);
}
