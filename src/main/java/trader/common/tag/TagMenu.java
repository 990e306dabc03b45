package trader.common.tag;

import javax.swing.JMenu;

import ji18n.Language;

/**
 * A menu titled with the translated text of a language key.
 */
public class TagMenu extends JMenu
{
    public TagMenu(String key)
    {
        super(Language.get(key));
    }

    public TagMenu(Tag tag)
    {
        super(tag.getText());
    }
}
