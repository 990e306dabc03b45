package trader.configuration.data;

/**
 * Makes the settings pages of a kind of window for the settings dialog, anew each time the dialog
 * opens; each page it makes knows the factory that made it.
 */
public interface ConfigFactory
{
	ConfigPage[] createPages();
}
