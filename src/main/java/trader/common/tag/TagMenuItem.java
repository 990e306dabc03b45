package trader.common.tag;

import javax.swing.JMenuItem;

import ji18n.Language;

/**
 * A menu item showing the translated text of a language key. An item that opens a dialog shows
 * "..." after its text.
 */
public class TagMenuItem extends JMenuItem
{
    public TagMenuItem(String key)
    {
        this(key, false);
    }

    public TagMenuItem(String key, boolean opensDialog)
    {
        super(Language.get(key) + (opensDialog ? "..." : ""));
    }

    public TagMenuItem(Tag tag)
    {
        this(tag, false);
    }

    public TagMenuItem(Tag tag, boolean opensDialog)
    {
        super(tag.getText() + (opensDialog ? "..." : ""));
    }
}
