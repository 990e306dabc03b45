/*
 * Shows whether the row's order opens or closes a position and lets the user edit it with a combo
 * of OPEN and CLOSE. The constructor queues OpenCloseEditorTask through
 * AdjustmentSettings.runLater, and that task stores the combo through setChoices. An edit is
 * written back only when isChanged reports a change; the edit text is turned into a FixOpenClose
 * with fromCode.
 */
package jcolumn;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import jfix.FixOpenClose;

import ji18n.Language;

import jtable.basic.BasicTable;

import jutils.AdjustmentSettings;

/**
 * Whether the order opens or closes a position; edited with a combo box of the choices, which
 * OpenCloseEditorTask builds on the event thread.
 */
public class OpenCloseColumn extends OrderColumn
{
	public static final String OPEN = "O";
	public static final String CLOSE = "C";

	/**
	 * Null until the queued editor task sets it; transient, so it is not kept when the column is
	 * serialized.
	 */
	private transient JComboBox m_choices;

	public OpenCloseColumn()
	{
		super(3070, CandlestickRenderer.EDITABLE);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Open_Close");
		m_tooltip = Language.get("Open_Close_Tip");
		AdjustmentSettings.runLater(new OpenCloseEditorTask(this));
	}

	public static JComboBox createChoices()
	{
		return new JComboBox(new Object[] { OPEN, CLOSE });
	}

	public static JComboBox getChoices(OpenCloseColumn column)
	{
		return column.m_choices;
	}

	public static void setChoices(OpenCloseColumn column, JComboBox choices)
	{
		column.m_choices = choices;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getOpenClose();
	}

	@Override
	public void applyEditValue(BasicTable table, Object row, Object value)
	{
		RowType rowType = (RowType)row;
		if (isChanged(value, rowType))
		{
			rowType.getSecurity().getAttributes().setOpenClose(FixOpenClose.fromCode(toEditText(value)));
		}
	}
}
