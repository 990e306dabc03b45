package trader.common.tag;

import javax.swing.JButton;

import ji18n.Language;

/**
 * A button showing the translated text of a language key. A button that opens a dialog shows
 * "..." after its text.
 */
public class ButtonTag extends JButton
{
    public ButtonTag(String key)
    {
        this(key, false);
    }

    public ButtonTag(String key, boolean opensDialog)
    {
        super(Language.get(key) + (opensDialog ? "..." : ""));
    }

    public ButtonTag(Tag tag)
    {
        super(tag.getText());
    }
}
