package lannovio.columns;

import java.awt.Color;
import java.awt.Component;

import lannovio.BookTableModel;

import jcolumn.ColumnCategory;
import jcolumn.TickerColumn;

import jtable.basic.BasicTable;

import jutils.AdjustmentSettings;
import jutils.ColorUtils;

import mivalia.DontObfuscate;

/**
 * Base column for depth columns
 * 
 */
public abstract class DeepColumn extends TickerColumn implements DontObfuscate
{
	/**
	 * Every depth column starts as yellow text on the book highlight colour. configureRenderer may
	 * repaint the background.
	 */
	public DeepColumn(int tag, int sizeFactor)
	{
		super(tag, sizeFactor, ColumnCategory.DEPTH);
		m_fg = Color.yellow;
		m_bg = BookTableModel.highlightColor;
	}

	/**
	 * Always returns false : deep columns are never editable
	 */
	@Override
	public boolean isCellEditable(BasicTable aTable, Object aRow)
	{
		return false;
	}

	/**
	 * Always returns false : deep columns are never sortable
	 */
	public boolean isSortable()
	{
		return false;
	}

	/**
	 * Ignores values set into the column
	 */
	@Override
	public final void setValue(BasicTable aTable, Object aRowObj, Object aTm)
	{
	}

	/**
	 * Paints the cell with the row colour of the book table model, adjusted when selected.
	 * When mirrored, flips the AdjustmentSettings toggle instead.
	 */
	@Override
	public void configureRenderer(BasicTable aTable, Object aRow, Component aComponent, boolean aSelected, boolean aFocused)
	{
		// Read before super.configureRenderer, so a change made during that call does not switch
		// the branch below.
		boolean originalMirrored = mirrored;
		super.configureRenderer(aTable, aRow, aComponent, aSelected, aFocused);
		BookTableModel model = (BookTableModel) aTable;
		Color defColor = BookTableModel.defaultBackground;
		// The colour comes from the model by row index. Selected cells use its selection variant.
		Color bg = model.getRowColor(aTable.getRowIndex(aRow));
		if (!originalMirrored)
		{
			if (aSelected)
				bg = ColorUtils.toSelectionColor(bg);
			aComponent.setBackground(bg);
		}
		if (originalMirrored)
			AdjustmentSettings.toggle = !AdjustmentSettings.toggle;
	}
	
	/**
	 * Static and shared by all depth columns. DeepMMNameColumn.init can flip it for every column
	 * at once.
	 */
	public static boolean mirrored;
}
