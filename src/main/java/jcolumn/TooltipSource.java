package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.BasicTable;

/**
 * A column that gives a tool tip for each of its cells.
 */
public interface TooltipSource
{
	String getTooltip(BasicTable table, Object row, MouseEvent event);
}
