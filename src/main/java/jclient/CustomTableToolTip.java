package jclient;

import java.awt.event.MouseEvent;

import javax.swing.JToolTip;
import javax.swing.ToolTipManager;
import javax.swing.table.TableColumnModel;

import feature.ui.TableToolTip;
import feature.ui.ToolTipMouseHandler;

import jtable.basic.TableHeader;

/**
 * The header of a CustomTable. All instances share one tooltip, created on first use and stored on
 * the owning CustomTable; the tooltip's switch is the page's show-tooltips setting (ToggleBinding).
 */
final class CustomTableToolTip extends TableHeader {
	final CustomTable table;
	CustomTableToolTip(CustomTable table, TableColumnModel columns) {
		super(columns);
		this.table = table;
	}
	@Override
	public JToolTip createToolTip() {
		if (table.m_toolTip == null) {
			table.m_toolTip = new TableToolTip(this, table, 
														new ToggleBinding(this));
		}
		return table.m_toolTip;
	}
	@Override
	public String getToolTipText(MouseEvent event) {
		// No tooltip text while tooltips are disabled in settings or while the tooltip window is
		// visible.
		if (!CustomTable.getTableContext(table).getSettings().getUISettings().getColumnTips()) return null;
		return CustomTable.getTooltipWindow(table).getWindow().isVisible() ? null : 
														super.getToolTipText(event);
	}
	@Override
	protected void initializeLocalVars() {
		super.initializeLocalVars();
		// Leaves the shared ToolTipManager and has ToolTipMouseHandler take mouse and motion
		// events instead.
		ToolTipManager.sharedInstance().unregisterComponent(this);
		ToolTipMouseHandler tooltipManager = new ToolTipMouseHandler();
		addMouseListener(tooltipManager);
		addMouseMotionListener(tooltipManager);
	}
}
