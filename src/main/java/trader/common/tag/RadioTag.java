package trader.common.tag;

/**
 * A radio button showing the translated text of a language key.
 */
public class RadioTag extends TagRadioButton
{
    public RadioTag(String key)
    {
        super(key);
    }

    public RadioTag(Tag tag)
    {
        super(tag);
    }
}
