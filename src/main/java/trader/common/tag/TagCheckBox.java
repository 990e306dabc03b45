package trader.common.tag;

/**
 * A check box showing the translated text of a language key, optionally checked at start.
 */
public class TagCheckBox extends CheckBoxTag
{
    public TagCheckBox(String key)
    {
        super(key);
    }

    public TagCheckBox(String key, boolean selected)
    {
        super(key, selected);
    }

    public TagCheckBox(Tag tag)
    {
        super(tag);
    }
}
