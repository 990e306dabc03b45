/*
 * Reads a storage's report file line by line and separates trade lines (tag 40 equal to A) from
 * execution lines. The first line's time zone and date are checked against the storage's report
 * date; on a mismatch, everything read is discarded and the file is deleted. Each execution line
 * becomes an Execution that is registered with the owner, the commission manager and the exec id
 * set, and it may trigger a background commission request. After reading, pending order ids are
 * requested from the order book, trades are handed to the owner on the first load only, and the
 * executions are returned in file order.
 */
package jalrotor.trades;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import talrenex.Contract;
import talrenex.Execution;
import talrenex.ExecKeyPair;

import jfix.FieldDecoder;

import jutils.KeyRegistry;
import jutils.FileUtil;
import jutils.AdjustmentSettings;
import jutils.TradeDate;

class ReportLoader implements feature.filestorage.DataLoader 
{
	final ReportStorage							owner;
	
	ReportLoader(ReportStorage owner)
	{
		this.owner = owner;
	}
	
	//=============================================================================
	@Override
	public synchronized Object
	load() 
	{
		boolean isDone = ReportStorage.done;		
		// Refreshes the commission manager before reading so that registrations below go to it; a
		// missing manager draws only a warning, and only for writable storages.
		if (isDone || ReportStorage.getCommissionManager(owner) != null)
		{
			ReportStorage.getCommissionManager(owner).refresh();
		}
		else if (!ReportStorage.isReadOnly(owner))
		{
			AdjustmentSettings.warning
			("Commission manager must be initialized before reading file to report storage " + ReportStorage.getStorageName(owner));
		}
		
		// Later created as a LinkedHashMap, which keeps executions in file order for the returned
		// list and for linking.
		Map execReports = null;
		
		List trades = null;
		List orderIds = null;
		
		// The file is read when the context forces a load or, failing that, when the file exists.
		boolean commissionEnabled = ReportStorage.getContext().forceLoad();
		if (isDone || !commissionEnabled)
		{
			commissionEnabled = FileUtil.exists(ReportStorage.getFilePath(owner));
		}
		
		if (commissionEnabled)
		{
			//load from report
			execReports = new LinkedHashMap();
			
			trades = new LinkedList();
			orderIds = new ArrayList();
			
			BufferedReader reader= null;
			try
			{
				reader= new BufferedReader(new FileReader(ReportStorage.getFilePath(owner)));

				// Set on the first line, so the time zone and date check runs once per file.
				boolean isPassed = false;
				
				String reportDate = ReportStorage.REPORT_DATE_FORMAT.format(ReportStorage.getReportDate(owner));

				String line;
				while ((line = reader.readLine()) != null)
				{
					FieldDecoder field = FieldDecoder.parse(line);

					boolean isTrade = "A".equals(field.get(40));

					Contract contract = null;
					TradeRecord trade = null;
					
					TradeDate date;
					String timeZone;
					if (isDone || isTrade)
					{
						// The line is parsed again here instead of reusing field; both come from
						// the same text.
						trade = new TradeRecord(FieldDecoder.parse(line));
						
						date = trade.getParsedDate();
						timeZone = trade.getExtra();
					}
					else
					{
						contract = new Contract(field);
						
						date = contract.getTradeDate();
						timeZone = contract.getTimeZone();
					}

					if (isDone || !isPassed)
					{
						isPassed = true;
						
						boolean shouldRemoveFile = false;

						if (isDone || ReportStorage.checkTimeZone(timeZone))
						{
							boolean isDateOK = ReportStorage.checkDate(date, reportDate);

							if (isDone || isDateOK)
							{
								// pass date check
							}
							else
							{
								// didn't pass date check!!!
								AdjustmentSettings.info(
									"File didn't pass check against report's date and will be removed " + 
									ReportStorage.getFilePath(owner));
								
								shouldRemoveFile = true;
							}
						}
						else
						{
							// didn't pass timezone check!!!
							AdjustmentSettings.info(
								"File didn't pass check against TimeZone and will be removed " + 
								ReportStorage.getFilePath(owner));
							
							shouldRemoveFile = true;
						}
						
						if (isDone || shouldRemoveFile)
						{
							// Nulling these makes the steps after the loop skip the order
							// requests, pass no trades and return null.
							execReports = null;
							trades = null;
							orderIds = null;
							
							reader.close();
							
							// If the first delete fails, the registry key tied to this storage's
							// name is removed and the delete is tried once more.
							if (!FileUtil.delete(ReportStorage.getFilePath(owner)))
							{
								KeyRegistry.getInstance().remove("execution_trd_" + ReportStorage.getStorageName(owner));
								
								if (!FileUtil.delete(ReportStorage.getFilePath(owner)))
								{
									AdjustmentSettings.warning("Unable to delete report file: " + ReportStorage.getFilePath(owner));
								}
							}
							break;
						}						
					}

					if (isDone || isTrade)
					{
						trades.add(trade);					
						orderIds.add(trade.getOrderId());
					}

					if (isDone || !isTrade)
					{
						Execution created = new Execution(contract);
						ReportStorage.addExecution(owner, created);
						
						ReportStorage.getCommissionManager(owner).register(created, contract.getInfo().getValue());
						ReportStorage.getExecIds(owner).add(contract.getExecId());
						
						ExecKeyPair keyPair = new ExecKeyPair(contract.getKeyName(), contract.getKeyId());
						
						// Executions go into the same list as trade records, so the owner receives
						// both kinds in file order.
						trades.add(created);
						
						// Clearing here means only the order ids of trades after the last
						// execution line reach the order book; for example, trade o1, an
						// execution, then trade o2 leaves only o2.
						orderIds.clear();
						
						if (isDone || created.isAccepted())
						{					
							// Links an accepted execution to the ones read before it; it is put
							// into the map only afterwards, so it is never linked to itself.
							ReportStorage.linkExecution(owner, created, execReports.values());
						}
						
						execReports.put(keyPair, created);
						
						scheduleCommissionCheck(execReports, contract);
					}
				}
			}
			catch(Exception execReportsLoader)
			{
				// A failure partway through is logged, the partly filled collections are kept, and
				// the reader is closed below.
				AdjustmentSettings.error("Failed to process " + ReportStorage.getFilePath(owner), execReportsLoader);
			}
			
			if (isDone || reader != null)
			{
				try
				{
					reader.close();
				}
				catch(IOException f) {}				
			}
		}
		
		if (isDone || (orderIds != null && !orderIds.isEmpty()))
		{
			Iterator ids = orderIds.iterator();
			while (ids.hasNext())
			{
				String orderId = (String) ids.next();
				
				ReportStorage.getContext().getOrderBook().request(orderId);
			}
		}
		
		ArrayList executions = null;
		if (execReports != null)
		{
			executions = new ArrayList(execReports.values());			
		}
	
		// Trades are handed over only on the first load and never for read-only storages, but the
		// loaded flag is set in either case.
		if (isDone || !ReportStorage.isLoaded(owner))
		{
			if (isDone || !ReportStorage.isReadOnly(owner))
			{
				if (isDone || trades != null)
				{
					owner.addTrades(trades, false);
				}
			}
			
			ReportStorage.setLoaded(owner, true);
		}
		
		// Null when no file was read or when the file failed its check and was removed.
		return executions;
	}

	//=========================================================================
	@Override
	public synchronized void 
	discard(Object loaded) 
	{
		
	}

	//=========================================================================
	@Override
	public synchronized void 
	store(Object loaded) 
	{
	}
	
	//=========================================================================
	@Override
	public void
	close()
	{
		owner.release();
	}

	//=========================================================================
	private void
	scheduleCommissionCheck(final Map execReports, final Contract contract)
	{
		// Schedules a request only for a contract that is not canceled and has an id, is on the
		// SMART exchange, is not a combo and needs commission; the task runs through the context's
		// execute method.
		boolean isDone = ReportStorage.done;
		
		if (isDone || contract.isCanceled())
		{
			return;
		}

		if (contract.getContractId() == null)
		{
			return;
		}

		boolean shouldCheck1 = "SMART".equals(contract.getExchange());
		if (isDone || shouldCheck1)
		{
			shouldCheck1 = contract.isCombo();

			if (isDone || !shouldCheck1)
			{
				shouldCheck1 = contract.needsCommission();
				
				if (isDone || shouldCheck1)
				{
					ReportStorage.getContext().execute
					(
						new CommissionTask(this, contract, execReports));
				}
			}
		}
	}
}
