package jalrotor.trades;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jutils.TradeDate;

/**
 * Panel that chooses the trade days whose executions are shown: a check box for today and each
 * of the six days before it, and a master check box that selects or clears them all.
 */
@SuppressWarnings("serial")
class TradeDaysPanel extends JPanel
{
	/** Days shown, today included. */
	static final int DAYS = 7;

	private final JCheckBox masterCheck = new JCheckBox("All");
	private final List checks = new ArrayList();

	/**
	 * @param day the current day, or null for the session's today
	 */
	TradeDaysPanel(TradeDate day)
	{
		super(new FlowLayout(FlowLayout.LEFT));
		masterCheck.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				for (int i = 0; i < checks.size(); i++)
					((TradeDayCheckBox) checks.get(i)).setSelected(masterCheck.isSelected());
			}
		});
		setDay(day == null ? new TradeDate(System.currentTimeMillis()) : day);
	}

	/** Builds the day boxes back from the given day; the current day starts selected. */
	public void setDay(TradeDate day)
	{
		removeAll();
		checks.clear();
		add(masterCheck);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(day.getTime());
		for (int i = 0; i < DAYS; i++)
		{
			Date date = c.getTime();
			TradeDayCheckBox box = new TradeDayCheckBox(ReportStorage.REPORT_DATE_FORMAT.format(date), date, i == 0);
			box.setSelected(i == 0);
			checks.add(box);
			add(box);
			c.add(Calendar.DAY_OF_MONTH, -1);
		}
		revalidate();
		repaint();
	}

	/** Brings the panel forward: its first box takes the focus. */
	public void activate()
	{
		if (!checks.isEmpty())
			((TradeDayCheckBox) checks.get(0)).requestFocusInWindow();
	}

	static List getChecks(TradeDaysPanel panel)
	{
		return Collections.unmodifiableList(panel.checks);
	}

	static JCheckBox getMasterCheck(TradeDaysPanel panel)
	{
		return panel.masterCheck;
	}
}
