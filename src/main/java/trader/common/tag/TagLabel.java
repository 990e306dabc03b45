package trader.common.tag;

/**
 * A label showing the translated text of a language key; the name other packages extend.
 */
public class TagLabel extends LabelTag
{
    public TagLabel(String key)
    {
        super(key);
    }

    public TagLabel(Tag tag)
    {
        super(tag);
    }
}
