package tordenex;

import solleza.xml.QueryRequest;

/**
 * A request that waits in the session's request queue under a name, such as the one that
 * subscribes a manager to the data it keeps; its id is the name, the key its answers come back
 * under.
 */
public class NamedRequest implements QueryRequest
{
    private String name;

    public NamedRequest(String name)
    {
        this.name = name;
    }

    public String getId()
    {
        return name;
    }

    public void setId(String id)
    {
        name = id;
    }

    public QueryRequest copy()
    {
        return new NamedRequest(name);
    }
}
