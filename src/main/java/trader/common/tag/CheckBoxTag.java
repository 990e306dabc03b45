package trader.common.tag;

import javax.swing.JCheckBox;

import ji18n.Language;

/**
 * A check box showing the translated text of a language key.
 */
public class CheckBoxTag extends JCheckBox
{
    public CheckBoxTag(String key)
    {
        this(key, false);
    }

    public CheckBoxTag(String key, boolean selected)
    {
        super(Language.get(key), selected);
    }

    public CheckBoxTag(Tag tag)
    {
        super(tag.getText());
    }
}
