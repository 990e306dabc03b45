package trader.configuration.data;

import ji18n.Language;

import trader.action.ToolbarAction;

/**
 * One section of a configuration, such as its general settings, its buttons or its fields. The
 * configurator lists sections by their translated name.
 */
public class ConfigSection
{
	private final AbstractConfiguration configuration;
	private final String key;

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * @param configuration the configuration the section belongs to
	 * @param key the untranslated name of the section
	 */
	public ConfigSection(AbstractConfiguration configuration, String key)
	{
		this.configuration = configuration;
		this.key = key;
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * The translated name, as AbstractConfiguration.indexOfSection compares it.
	 */
	public String getName() { return Language.translate(key); }

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * An action that opens the configurator at this section of the given configuration, or of the
	 * configuration the section was made for when none is given.
	 */
	public ToolbarAction createAction(AbstractConfiguration owner)
	{
		return new MainToolbarAction(owner != null ? owner : configuration, key);
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	public String toString() { return getName(); }
}
