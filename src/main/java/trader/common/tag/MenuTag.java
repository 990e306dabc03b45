package trader.common.tag;

import ji18n.Language;

/**
 * A tag for menu items, buttons and labels. withEllipsis gives the tag of an item that opens a
 * dialog: the same key, with "..." after the text.
 */
public class MenuTag extends Tag
{
    private final boolean ellipsis;

    public MenuTag(String key)
    {
        this(key, key, false);
    }

    public MenuTag(String key, String value)
    {
        this(key, value, false);
    }

    private MenuTag(String key, String value, boolean ellipsis)
    {
        super(key, value);
        this.ellipsis = ellipsis;
    }

    public MenuTag withEllipsis()
    {
        return ellipsis ? this : new MenuTag(getKey(), getValue(), true);
    }

    public boolean hasEllipsis()
    {
        return ellipsis;
    }

    /** The explaining text of the item, held under the help key followed by "_tip". */
    public String getHelpText()
    {
        return Language.get(getHelpKey() + "_tip");
    }

    @Override
    public String getText()
    {
        return ellipsis ? super.getText() + "..." : super.getText();
    }
}
