package trader.common.tag;

/**
 * A menu item showing the translated text of a language key.
 */
public class LocalizedMenuItem extends TagMenuItem
{
    public LocalizedMenuItem(String key)
    {
        super(key);
    }

    public LocalizedMenuItem(String key, boolean opensDialog)
    {
        super(key, opensDialog);
    }

    public LocalizedMenuItem(Tag tag, boolean opensDialog)
    {
        super(tag, opensDialog);
    }
}
