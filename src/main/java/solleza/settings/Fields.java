package solleza.settings;

/**
 * The custom default step: it carries the given name, null for the default entry of
 * SettingsRegistry, and has no duration of its own.
 */
class Fields extends Filter
{
    Fields(String name)
    {
        super(0, name, 0L);
    }
}
