/*
 * Base for read-only sortable report columns whose cell content is the string from getText.
 * Rendering and sorting both go through getText, so rows sort by the same text shown. Cells use
 * the shared TextRenderer3D instance and are drawn left-aligned in black, over a background color
 * that the report's status picks for that report.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jcolumn.sort.SortableColumn;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer3D;
import jtable.basic.ui3d.Renderer3D;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;

public abstract class AbstractReportColumn extends NonEditableColumn implements SortableColumn 
{	
	public static final Color GREEN = Color.GREEN;
	public static final Color YELLOW = Color.YELLOW;
	public static final Color DEFAULT_COLOR = BorderFactory2.getDefaultColor();
	public static final Color ORANGE = Color.ORANGE;
		
	/**
	 * Bound to this column so the comparator can call back into this column's getText.
	 */
	private final ReportColumnComparator reportComparator = new ReportColumnComparator(this);
			
	public abstract String getText(OatsReport _report);

	public Comparator getComparator() {
		return reportComparator;
	}

	public void renderCell(BasicTable _table, Object _value, Component _component, boolean _selected, boolean _hasFocus) 
	{
		boolean debug = AbstractIDColumn.toggle;
		OatsReport report = (OatsReport)_value;
		// The component must be a Renderer3D, such as the renderer from getCellRenderer, or this
		// cast fails.
		Renderer3D renderer = (Renderer3D)_component;		
		String text = getText(report);
		
		renderer.setText(text);
		renderer.setHorizontalAlignment(SwingConstants.LEFT);
		renderer.selected(_selected);
		renderer.setForeground(Color.BLACK);
		// The status receives the report as well, so the background color can differ between
		// reports that share one status.
		renderer.setBackground(report.getStatus().getColor(report));
		
		if (debug)
		{
			AdjustmentSettings.debugFlag = !AdjustmentSettings.debugFlag;
		}
		return;
	}	
	
	@Override
	public TableCellRenderer getCellRenderer(BasicTable _table)
	{
		return TextRenderer3D.INSTANCE;
	}

}
