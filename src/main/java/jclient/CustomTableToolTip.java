package jclient;

import java.awt.event.MouseEvent;

import javax.swing.JToolTip;
import javax.swing.ToolTipManager;

import feature.ui.TableToolTip;
import feature.ui.ToolTipMouseHandler;

import jtable.basic.BaseTable;

/**
 * All instances share one tooltip, created on first use and stored on the owning CustomTable.
 */
final class CustomTableToolTip extends BaseTable {
	final CustomTable table;
	private CustomTableToolTip(CustomTable table) {
		this.table = table;
	}
	@Override
	public JToolTip createToolTip() {
		if (table.m_toolTip == null) {
			table.m_toolTip = new TableToolTip(this, table, 
														new FilterCallbackImpl(this));
		}
		return table.m_toolTip;
	}
	@Override
	public String getToolTipText(MouseEvent event) {
		// No tooltip text while tooltips are disabled in settings or while the tooltip window is
		// visible.
		if (!CustomTable.getTableContext(table).getSettings().getToolTipSettings().isEnabled()) return null;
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
