package trader.common.quote;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Starts dragging the selected contract of an underlying table when the mouse is dragged on it.
 */
class UnderlyingDragListener extends MouseMotionAdapter
{
    private final UnderlyingTable table;

    UnderlyingDragListener(UnderlyingTable table)
    {
        this.table = table;
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        table.startDrag(e);
    }
}
