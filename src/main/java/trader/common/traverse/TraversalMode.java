package trader.common.traverse;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * Registration on the tables of a tree: TABLE takes the tables and the viewports they scroll in,
 * so a click below the last row counts as well.
 */
public class TraversalMode implements TraversalHandler
{
    public static final TraversalMode TABLE = new TraversalMode();

    @Override
    public boolean accepts(Component c)
    {
        return c instanceof JTable || c instanceof JViewport && ((JViewport) c).getView() instanceof JTable;
    }
}
