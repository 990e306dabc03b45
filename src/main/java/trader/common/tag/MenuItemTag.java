package trader.common.tag;

/**
 * A menu item showing the translated text of a language key.
 */
public class MenuItemTag extends TagMenuItem
{
    public MenuItemTag(String key)
    {
        super(key);
    }

    public MenuItemTag(String key, boolean opensDialog)
    {
        super(key, opensDialog);
    }

    public MenuItemTag(Tag tag, boolean opensDialog)
    {
        super(tag, opensDialog);
    }
}
