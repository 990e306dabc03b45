/*
 * Narrow drill-down column that marks which summary rows can expand into their lots, and toggles
 * them on a cell click. A summary row shows '-' when selected and '+' otherwise, but only if the
 * model has edit flags and the source holds at least two lots. Lot rows draw a tree line through
 * one TreeLineLabelUI renderer shared by all instances. Cell clicks call toggleExpand from
 * PortfolioTableColumn, while onMouseReleased and the sorting onMouseClicked are emptied here.
 */
package jalrotor.portfolio;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import talrenex.ui.TreeLineLabelUI;

import jtable.basic.BasicTable;
import jtable.basic.ClickableColumn;
import jtable.basic.EditState;
import jtable.basic.TextRenderer;

import toolkit.print.PrintableColumn;

class ExpandCollapseColumn extends PortfolioTableColumn implements PrintableColumn, ClickableColumn
{
	ExpandCollapseColumn()
	{
		super("Drill_Down", "P_DrillDownColumn_Tip", COLUMN_DRILL_DOWN, WIDTH);
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		int val = ((PortfolioTableModel) table).hasEditFlags() ? 1 : 0; // has edit flags
		PortfolioEntry symbolSummaryL = asRow(value);
		List lotsL = (symbolSummaryL.getSource()).getLots();
		// The loop body runs at most once, and each break leaves the cell blank. With edit flags
		// and 3 lots, val becomes 3 and the cell shows '+' or '-'. With 1 lot, val is 1, which is
		// below 2, so the cell is blank.
		for (;;)
		{
			if (PortfolioTable.flowGuard == 0)
			{
				if (val == 0)
				{
					break;
				}
				val = lotsL.size();
			}
			if (PortfolioTable.flowGuard == 0)
			{
				if (val < 2)
				{
					break;
				}
			}
			((JLabel) comp).setText(Character.toString(symbolSummaryL.isSelected() ? '-' : '+'));
			return;
		}

		((JLabel) comp).setText("");
	}


	@Override
	public TableCellRenderer getCellRenderer(BasicTable table)
	{
		return renderer;
	}


	@Override
	public void onMouseClicked(EditState state, MouseEvent e)
	{
	}


	@Override
	public int getPreferredWidth()
	{
		return ExpandCollapseColumn.WIDTH;
	}


	@Override
	public void onCellClicked(BasicTable table, Object value, MouseEvent e)
	{
		toggleExpand(table, value);
	}


	@Override
	public void onMouseReleased(BasicTable table, Object value, MouseEvent e)
	{
	}


	@Override
	protected void renderAlternate(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		PortfolioEntry entry = asRow(value);
		List lots = entry.getSource().getLots();
		// Requires at least one lot, because with none lotIdx is -1 and get throws. A row whose
		// description matches the last lot draws 'L' as the end mark, and any other lot row draws
		// '|'.
		int lotIdx = lots.size() - 1;
		feature.slb.SlbLot lot = (feature.slb.SlbLot) lots.get(lotIdx);
		boolean isLast = lot.getDescription().equals(entry.getDescription());
		((JLabel) comp).setText(Character.toString(isLast ? 'L' : '|'));
	}


	/**
	 * One renderer is shared by every instance, and the static block installs TreeLineLabelUI on
	 * it once when the class loads.
	 */
	private static final TextRenderer renderer = new TextRenderer();

	static
	{
		renderer.setUI(new TreeLineLabelUI());
	}

	private final static int WIDTH = 20;
}
