package jalrotor.trades;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Timer;

import jclient.AppContext;

import jutils.SessionClock;
import jutils.TradeDate;

import talrenex.Execution;

/**
 * The execution reports of one trading day, named by the day (yyyyMMdd). A storage is backed by a
 * report file that its loader reads; the day that is today is writable, earlier days are read
 * only. While nobody uses a storage, a cleanup drops its cached data after a delay.
 */
public abstract class ReportStorage
{
	/**
	 * Every condition in this package that tests this flag takes its guarded branch only while it
	 * is false.
	 */
	public static boolean done;

	/** Day format of the report files and their lines. */
	public static final SimpleDateFormat REPORT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

	/** Delay, in milliseconds, between the last release and the cleanup of the cache. */
	private static final int CLEANUP_DELAY = 60000;

	private static final Map storages = new HashMap();
	private static String today;
	private static long todayTime;

	private final String name;
	private final boolean writable;
	private final Date reportDate;
	private final Set execIds = new HashSet();
	private final Map legsByParent = new LinkedHashMap();
	private final List trades = new ArrayList();
	private final CommissionManager commissionManager = new CommissionManager();
	private List reportList;
	private boolean loaded;
	private boolean cleanupPending;
	private int useCount;

	/**
	 * Commission keys of the executions read from the file; refreshed before a read, dropped with
	 * the cache.
	 */
	public static class CommissionManager
	{
		private final Map values = new LinkedHashMap();

		public synchronized void register(Execution execution, Object value)
		{
			values.put(execution.getExecId(), value);
		}

		public synchronized Object get(String execId)
		{
			return values.get(execId);
		}

		/** Forgets the keys of executions read before, as a new read registers them again. */
		public synchronized void refresh()
		{
			values.clear();
		}

		public synchronized void clear()
		{
			values.clear();
		}
	}

	//=========================================================================
	/**
	 * @param holder the day the storage holds, as yyyyMMdd text
	 * @param writable true for the storage of today
	 */
	protected ReportStorage(Object holder, boolean writable)
	{
		this.name = String.valueOf(holder);
		this.writable = writable;
		Date date;
		try
		{
			date = REPORT_DATE_FORMAT.parse(name);
		}
		catch (java.text.ParseException e)
		{
			date = new Date(todayTime);
		}
		this.reportDate = date;
	}

	public abstract feature.filestorage.DataStorage getFileStorage();

	public abstract feature.filestorage.DataLoader getLoader();

	public abstract feature.filestorage.DataCleaner getCleaner();

	//=========================================================================
	/** The storage of the given day, created (as today's storage) on first use. */
	public static synchronized ReportStorage getOrCreate(String day, long time)
	{
		ReportStorage storage = (ReportStorage) storages.get(day);
		if (storage == null)
		{
			if (today == null)
			{
				today = day;
				todayTime = time;
			}
			storage = new TodayReportStorage(day);
			storages.put(day, storage);
			feature.filestorage.Storages.register(day, "EX_REPORT", storage);
		}
		return storage;
	}

	/** A new day has begun: the storages of the old day are forgotten. */
	public static synchronized void updateToday(SessionClock clock, long time)
	{
		today = clock.today();
		todayTime = time;
		storages.clear();
	}

	public static synchronized String getToday()
	{
		return today;
	}

	public static AppContext getContext()
	{
		return AppContext.getInstance();
	}

	//=========================================================================
	/** The day the storage holds. */
	public String getAccountName()
	{
		return name;
	}

	public synchronized List getReportList()
	{
		return reportList;
	}

	public synchronized void setReportList(ArrayList reports)
	{
		reportList = reports;
	}

	public synchronized List getTrades()
	{
		return new ArrayList(trades);
	}

	/** Adds trades; with replace, the trades before are dropped first. */
	public synchronized void addTrades(List newTrades, boolean replace)
	{
		if (replace)
			trades.clear();
		if (newTrades != null)
			trades.addAll(newTrades);
	}

	/** Drops the reports and execution ids, and the trades too when clearTrades is set. */
	public synchronized void reset(boolean clearTrades)
	{
		reportList = null;
		execIds.clear();
		legsByParent.clear();
		if (clearTrades)
			trades.clear();
		loaded = false;
	}

	/**
	 * Reads the report file again, unless it was read already and force is not set, and asks the
	 * server for the trades of the day (its answers reach the session's executions).
	 */
	public void sendRequest(boolean force)
	{
		if (!force && loaded)
			return;
		if (force)
			loaded = false;
		getFileStorage().setData(getLoader().load());
		AppContext context = getContext();
		if (context != null && context.connection != null && context.isConnected())
			context.connection.send(new jfix.TradeRequest(reportDate, name));
	}

	public synchronized void acquire()
	{
		useCount++;
		cleanupPending = false;
	}

	/** One user less; when none is left, the cache is cleaned up after a delay. */
	public synchronized void release()
	{
		if (useCount > 0)
			useCount--;
		if (useCount == 0 && !cleanupPending)
		{
			cleanupPending = true;
			Timer timer = new Timer(CLEANUP_DELAY, new CleanupListener(this));
			timer.setRepeats(false);
			timer.start();
		}
	}

	/** Whether a line of the given time zone may be read; lines without a zone always may. */
	public static boolean checkTimeZone(String timeZone)
	{
		return timeZone == null || timeZone.length() == 0
				|| java.util.Arrays.asList(java.util.TimeZone.getAvailableIDs()).contains(timeZone);
	}

	/** Whether a line's date is the day of the report file; a line without date passes. */
	public static boolean checkDate(TradeDate date, String reportDate)
	{
		if (date == null)
			return true;
		return REPORT_DATE_FORMAT.format(new Date(date.getTime())).equals(reportDate);
	}

	//=========================================================================
	static feature.filestorage.DataStorage getCache(ReportStorage storage)
	{
		return storage.getFileStorage();
	}

	static void clearCache(ReportStorage storage)
	{
		storage.reset(false);
	}

	static CommissionManager getCommissionManager(ReportStorage storage)
	{
		return storage.commissionManager;
	}

	static Set getExecIds(ReportStorage storage)
	{
		return storage.execIds;
	}

	/** The report file of the day, in the working directory. */
	static String getFilePath(ReportStorage storage)
	{
		return new File(System.getProperty("user.dir"), "exec_" + storage.name + ".txt").getPath();
	}

	static Date getReportDate(ReportStorage storage)
	{
		return storage.reportDate;
	}

	static String getStorageName(ReportStorage storage)
	{
		return storage.name;
	}

	static synchronized int getUseCount(ReportStorage storage)
	{
		return storage.useCount;
	}

	static boolean isLoaded(ReportStorage storage)
	{
		return storage.loaded;
	}

	static void setLoaded(ReportStorage storage, boolean loaded)
	{
		storage.loaded = loaded;
	}

	static boolean isReadOnly(ReportStorage storage)
	{
		return !storage.writable;
	}

	static void setCleanupPending(ReportStorage storage, boolean pending)
	{
		storage.cleanupPending = pending;
	}

	/** Adds an execution read from the file to the day's reports. */
	static synchronized void addExecution(ReportStorage storage, Execution execution)
	{
		if (storage.reportList == null)
			storage.reportList = new ArrayList();
		storage.reportList.add(execution);
	}

	/**
	 * Files a leg execution under the execution it belongs to: the one among the earlier
	 * executions whose exec id is the leg's parent reference.
	 */
	static synchronized void linkExecution(ReportStorage storage, Execution leg, Collection earlier)
	{
		String parent = leg.getParentRef();
		if (parent == null || parent.length() == 0)
			return;
		for (Iterator it = earlier.iterator(); it.hasNext();)
		{
			Execution e = (Execution) it.next();
			if (parent.equals(e.getExecId()))
			{
				List legs = (List) storage.legsByParent.get(e.getExecId());
				if (legs == null)
				{
					legs = new ArrayList();
					storage.legsByParent.put(e.getExecId(), legs);
				}
				legs.add(leg);
				return;
			}
		}
	}

	/** The leg executions filed under the execution with the given id. */
	public synchronized List getLegs(String execId)
	{
		List legs = (List) legsByParent.get(execId);
		return legs == null ? new ArrayList() : new ArrayList(legs);
	}

	@Override
	public String toString()
	{
		return "ReportStorage[" + name + (writable ? "" : ", read only") + "]";
	}
}
