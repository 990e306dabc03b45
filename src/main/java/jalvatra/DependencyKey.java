package jalvatra;

/**
 * A contract that a risk feed waits for: its conid, and the name it is logged under. Keys are
 * equal when their conids are.
 */
class DependencyKey
{
    private final String name;

    private final int id;

    DependencyKey( String name, int id)
    {
        this.name = name;
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    public boolean equals( Object o)
    {
        return o instanceof DependencyKey && ((DependencyKey)o).id == id;
    }

    public int hashCode()
    {
        return id;
    }

    public String toString()
    {
        return name + "(" + id + ")";
    }
}
