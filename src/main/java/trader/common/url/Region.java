package trader.common.url;

/**
 * A server region the user can log in to: its id and the name shown in the login window.
 */
public class Region
{
    private final String id;

    private final String name;

    public Region(String id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Region && ((Region) o).id.equals(id);
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    @Override
    public String toString()
    {
        return name;
    }
}
