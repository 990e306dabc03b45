package trader.common.tag;

import javax.swing.JLabel;

import ji18n.Language;

/**
 * A label showing the translated text of a language key.
 */
public class LabelTag extends JLabel
{
    public LabelTag(String key)
    {
        this(key, "");
    }

    /** The text of the key followed by suffix, e.g. ":" for a field label. */
    public LabelTag(String key, String suffix)
    {
        super(Language.get(key) + suffix);
    }

    public LabelTag(Tag tag)
    {
        super(tag.getText());
    }
}
