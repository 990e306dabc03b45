/*
 * Base for read-only sortable columns whose cell shows one sortable value per report. Subclasses
 * supply that value and the header tag. Rendering turns the value into text with
 * AdjustmentSettings.toText, and each column instance builds its own comparator with a reference
 * to itself.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;

import java.awt.Component;
import java.util.Comparator;

import jcolumn.sort.SortableColumn;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer;

import jutils.AdjustmentSettings;

import trader.common.tag.MenuTag;

public abstract class AbstractIDColumn extends NonEditableColumn implements SortableColumn 
{
	public static boolean toggle;
	private final Comparator COMPARATOR = new IdColumnComparator(this);

	protected abstract Comparable getSortValue(BaseReport _report);
	
	protected abstract MenuTag getTag();

	public Comparator getComparator() {
		return COMPARATOR;
	}

	public String getHeaderText()
	{
		return getTag().getText();
	}

	public void renderCell(BasicTable _table, Object _value, Component _component, boolean _selected, boolean _hasFocus) 
	{
		// The value must be a BaseReport of the subclass's expected type, or the cast fails.
		Comparable value = getSortValue((BaseReport)_value);
		((TextRenderer)_component).setText(AdjustmentSettings.toText(value));
	}

}
