package trader.common.tag;

/**
 * A radio button showing the translated text of a language key.
 */
public class RadioButtonTag extends TagRadioButton
{
    public RadioButtonTag(String key)
    {
        super(key);
    }

    public RadioButtonTag(Tag tag)
    {
        super(tag);
    }
}
