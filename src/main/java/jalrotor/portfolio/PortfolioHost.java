package jalrotor.portfolio;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel of the account window that shows one portfolio table in a scroll pane. Actions that open
 * further portfolio windows parent them to the frame this panel sits in.
 */
@SuppressWarnings("serial")
public class PortfolioHost extends JPanel
{
	private final PortfolioTable table;

	public PortfolioHost(PortfolioTable table)
	{
		super(new BorderLayout());
		this.table = table;
		// the window opens at the height the table shows once its rows come: its header and eight rows
		jtable.expandable.ExpandableTableUtil.update(table, table.getVisibleHeight());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public PortfolioTable getTable()
	{
		return table;
	}

	static Component getComponent(PortfolioHost host)
	{
		return host;
	}
}
