package feature.spread.options;

/**
 * One option filter of a spread: the key of the filter row of the combination that it stands for,
 * and whether the user has chosen it.
 */
public class FilterEntry
{
    private final Object key;
    private boolean selected;

    public FilterEntry(Object key)
    {
        this.key = key;
    }

    public Object getKey()
    {
        return key;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Override
    public String toString()
    {
        return String.valueOf(key);
    }
}
