package trader.common.tag;

/**
 * Two tags shown as one: the key is the first tag's, the text joins both texts.
 */
class CombinedTag extends MenuTag
{
    private final Tag second;

    CombinedTag(Tag first, Tag second)
    {
        super(first.getKey(), first.getValue());
        this.second = second;
    }

    @Override
    public String getText()
    {
        return super.getText() + " " + second.getText();
    }
}
