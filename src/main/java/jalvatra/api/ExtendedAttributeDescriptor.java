package jalvatra.api;

/**
 * Names one extended attribute of a risk object and the class of its values. Two descriptors are
 * equal when their names are.
 */
public class ExtendedAttributeDescriptor
{
    private final String name;
    private final Class valueClass;

    public ExtendedAttributeDescriptor( String name, Class valueClass)
    {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName()
    {
        return name;
    }

    public Class getValueClass()
    {
        return valueClass;
    }

    /**
     * True for null and for values of the descriptor's class.
     */
    public boolean accepts( Object value)
    {
        return value == null || valueClass == null || valueClass.isInstance( value);
    }

    @Override
    public boolean equals( Object o)
    {
        return o instanceof ExtendedAttributeDescriptor && name.equals( ((ExtendedAttributeDescriptor)o).name);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }

    @Override
    public String toString()
    {
        return name;
    }
}
