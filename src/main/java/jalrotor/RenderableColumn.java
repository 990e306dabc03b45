package jalrotor;

import java.awt.Component;

import jtable.basic.BasicTable;

/**
 * A column that paints its own cells.
 */
public interface RenderableColumn {

    void renderCell(BasicTable table, Object row, Component rendererComponent, boolean isSelected, boolean hasFocus);
}
