package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * A column told of clicks in its cells.
 */
public interface ClickableColumn {

    void onCellClicked(BasicTable table, Object row, MouseEvent event);
}
