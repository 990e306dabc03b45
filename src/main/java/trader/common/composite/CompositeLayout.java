package trader.common.composite;

import java.io.Serializable;

/**
 * The layout of a composite panel: its type and the tree of its parts.
 */
public class CompositeLayout implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String type;

    private final ContainerElement root;

    public CompositeLayout(String type, ContainerElement root)
    {
        this.type = type;
        this.root = root;
    }

    public String getType()
    {
        return type;
    }

    public ContainerElement getRoot()
    {
        return root;
    }

    /** Whether the layout shows the element with the given id. */
    public boolean contains(String id)
    {
        ComponentElement e = root.find(id);
        return e != null && e.isShown();
    }
}
