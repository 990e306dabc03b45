package jalrotor.trades;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

/**
 * The ledger of one trade day: while the day's check box is selected, it keeps the day's report
 * storage open and in use; deselecting the box closes it again.
 */
class TradeDayLedger implements ItemListener
{
	private final String name;
	private Date day;
	private ReportStorage storage;

	/**
	 * @param name the day's storage name (yyyyMMdd)
	 * @param day the day
	 * @param storage the day's storage when it is open already, else null
	 */
	TradeDayLedger(String name, Date day, ReportStorage storage)
	{
		this.name = name;
		this.day = day;
		this.storage = storage;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
			open();
		else if (e.getStateChange() == ItemEvent.DESELECTED)
			close(this);
	}

	private synchronized void open()
	{
		synchronized (TradeDayLedger.class)
		{
			if (storage != null)
				return;
			storage = ReportStorage.getOrCreate(name, day == null ? System.currentTimeMillis() : day.getTime());
			storage.acquire();
			storage.sendRequest(false);
		}
	}

	/** Reads the open day's reports again. */
	public void refresh()
	{
		ReportStorage s = storage;
		if (s != null)
			s.sendRequest(true);
	}

	/** At a day change the ledger lets go of its storage; it is opened anew when used. */
	public void onOvernight()
	{
		close(this);
	}

	static synchronized boolean isOpened(TradeDayLedger ledger)
	{
		return ledger.storage != null;
	}

	static synchronized void close(TradeDayLedger ledger)
	{
		if (ledger.storage != null)
		{
			ledger.storage.release();
			ledger.storage = null;
		}
	}

	static ReportStorage getStorage(TradeDayLedger ledger)
	{
		return ledger.storage;
	}
}
