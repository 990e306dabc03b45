package trader.common.traverse;

import java.awt.Component;

import javax.swing.table.JTableHeader;

/**
 * Registration on components of one kind only: TABLE_HEADER takes the table headers.
 */
public class TraverseTarget implements TraversalHandler
{
    public static final TraverseTarget TABLE_HEADER = new TraverseTarget(JTableHeader.class);

    private final Class type;

    public TraverseTarget(Class type)
    {
        this.type = type;
    }

    @Override
    public boolean accepts(Component c)
    {
        return type.isInstance(c);
    }
}
