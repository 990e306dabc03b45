package trader.common.composite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A part of a composite panel layout that holds other parts, in order. A root holds the whole
 * panel; a group lays its parts out together; an element is a page of its own (a tab).
 */
public class ContainerElement extends ComponentElement
{
    private static final long serialVersionUID = 1L;

    public enum Kind
    {
        ROOT, GROUP, ELEMENT
    }

    private final Kind kind;

    private final List children = new ArrayList();

    public ContainerElement(Kind kind, String id, String name)
    {
        this(kind, id, name, null);
    }

    /** A part described by the given object (such as the panel that lays it out). */
    public ContainerElement(Kind kind, String id, String name, Object description)
    {
        super(id, name, description);
        this.kind = kind;
    }

    public static ContainerElement newRoot(String id, String name)
    {
        return new ContainerElement(Kind.ROOT, id, name);
    }

    public static ContainerElement newGroup(String id, String name)
    {
        return new ContainerElement(Kind.GROUP, id, name);
    }

    public static ContainerElement newElement(String id, String name)
    {
        return new ContainerElement(Kind.ELEMENT, id, name);
    }

    /** A page of its own, described by the given object (the panel it lays out). */
    public static ContainerElement newElement(String id, String name, Object description)
    {
        return new ContainerElement(Kind.ELEMENT, id, name, description);
    }

    public Kind getKind()
    {
        return kind;
    }

    public void add(ComponentElement child)
    {
        children.add(child);
    }

    /** Adds the child, shown enabled or not shown at all. */
    public void add(ComponentElement child, boolean shown)
    {
        child.setDisplayMode(shown ? DisplayMode.SHOW_ENABLED : DisplayMode.DO_NOT_SHOW);
        add(child);
    }

    public List getChildren()
    {
        return Collections.unmodifiableList(children);
    }

    /** The element with the given id in this subtree, or null. */
    public ComponentElement find(String id)
    {
        if (id == null) {
            return null;
        }
        for (int i = 0; i < children.size(); i++) {
            ComponentElement child = (ComponentElement) children.get(i);
            if (id.equals(child.getId())) {
                return child;
            }
            if (child instanceof ContainerElement) {
                ComponentElement found = ((ContainerElement) child).find(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
