package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * A column that acts on clicks in its cells.
 */
public interface MouseHandlingColumn {

    void handleClick(BasicTable table, Object row, MouseEvent event);
}
