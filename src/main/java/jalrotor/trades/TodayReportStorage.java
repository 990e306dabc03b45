/*
 * Report storage for the current day: a ReportStorage that owns its own file storage, loader,
 * cleaner and execution index, each built with a reference back to this storage. loadTrades resets
 * the storage and adds the given trades, and the getters hand these parts to the file storage
 * framework.
 */
package jalrotor.trades;

import java.util.List;

import talrenex.IExecReportStorage;

public class TodayReportStorage extends ReportStorage
{

	private final IExecReportStorage execStorage;
	private final feature.filestorage.DataLoader loader;
	private final feature.filestorage.DataCleaner cleaner;
	private final feature.filestorage.DataStorage fileStorage;
	
	
	//=========================================================================	
	public
	TodayReportStorage(Object holder)
	{
		super(holder, true);

		fileStorage = new TodayFileStorage(this);
		
		loader = new TodayReportLoader(this);
		
		cleaner = new TodayReportCleaner(this);

		// The index reads and replaces this storage's report list instead of keeping its own, so
		// both always see the same reports.
		execStorage = new ExecReportStorage(this);
	}

	//=========================================================================
	public synchronized void
	loadTrades(List trades)
	{
		// Runs under this storage's lock, so other synchronized callers see the reset and the add
		// as a single step.
		reset(true);
		addTrades(trades, false);
	}

	//=========================================================================
	public IExecReportStorage
	getExecStorage()
	{
		return execStorage;
	}

	//=========================================================================
	@Override
	public feature.filestorage.DataStorage
	getFileStorage()
	{
		return fileStorage;
	}

	//=========================================================================
	@Override
	public feature.filestorage.DataLoader
	getLoader()
	{
		return loader;
	}

	//=========================================================================
	@Override
	public feature.filestorage.DataCleaner
	getCleaner()
	{
		return cleaner;
	}
}
