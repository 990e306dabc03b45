package trader.common.tag;

import javax.swing.JRadioButton;

import ji18n.Language;

/**
 * A radio button showing the translated text of a language key.
 */
public class TagRadioButton extends JRadioButton
{
    public TagRadioButton(String key)
    {
        this(key, false);
    }

    public TagRadioButton(String key, boolean selected)
    {
        super(Language.get(key), selected);
    }

    public TagRadioButton(Tag tag)
    {
        super(tag.getText());
    }
}
