package jalrotor.trades;

import java.util.Date;

import javax.swing.JCheckBox;

/**
 * The check box of one trade day: its name is the day's storage name (yyyyMMdd).
 */
@SuppressWarnings("serial")
class TradeDayCheckBox extends JCheckBox
{
	private final Date date;
	private final boolean currentDay;

	TradeDayCheckBox(String label, Date date, boolean currentDay)
	{
		super(label);
		this.date = date;
		this.currentDay = currentDay;
		setName(ReportStorage.REPORT_DATE_FORMAT.format(date));
	}

	public Date getDate()
	{
		return date;
	}

	public boolean isCurrentDay()
	{
		return currentDay;
	}
}
