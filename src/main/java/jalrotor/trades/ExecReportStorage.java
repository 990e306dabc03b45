/*
 * Indexes the final execution reports of a TodayReportStorage in three ways: by key pair, by key
 * name and by account. addReport ignores any report that is not the last one for its execution. It
 * stores the others in both key maps, appends them to the owner's report list (creating that list
 * when it is null) and adds them to a per-account list. Getters return read-only views, or a new
 * empty list when nothing is stored.
 */
package jalrotor.trades;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import talrenex.IExecReportStorage;
import talrenex.Execution;
import talrenex.ExecKeyPair;

//=============================================================================
class ExecReportStorage implements IExecReportStorage 
{
	final TodayReportStorage 						owner;
	
	/**
	 * Keyed by ExecKeyPair; a later final report with an equal pair replaces the earlier entry
	 * here, while both stay in the owner's list.
	 */
	private final Map								byKey;
	/**
	 * Keyed by the pair's name alone, so reports that share a name keep only the latest one.
	 */
	private final Map								byName;
	/**
	 * Account text mapped to a list of reports; as a ConcurrentHashMap it throws on a null account
	 * key.
	 */
	private final Map								byAccount;
	
	//=========================================================================
	ExecReportStorage(TodayReportStorage owner)
	{
		this.owner = owner;
		
		byKey = new Hashtable();
		byName = new Hashtable();
		byAccount = new ConcurrentHashMap();
	}

	//=========================================================================
	@Override
	public void 
	addReport(ExecKeyPair keyPair, Execution report) 
	{
		boolean isDone = ReportStorage.done;
		
		if (isDone || report.isLast())
		{
			// it is final report for execution
			
			byKey.put(keyPair, report);
			byName.put(keyPair.getName(), report);
		}
		else
		{
			return;
		}
		
		List current = owner.getReportList();
		if (isDone || current == null)
		{
			owner.setReportList(new ArrayList());
		}
		// Read again after the possible replacement so the report is appended to the list the
		// owner now holds.
		current = owner.getReportList();
		
		current.add(report);
		
		indexByAccount(report);
	}
	
	//=========================================================================
	private void 
	indexByAccount(Execution report) 
	{
		// Per-account lists are created when the first report for that account arrives.
		List byAccountIndex = (List) byAccount.get(report.getAccount());
		if (ReportStorage.done || byAccountIndex == null)
		{
			byAccountIndex = new ArrayList();
			byAccount.put(report.getAccount(), byAccountIndex);
		}
		
		byAccountIndex.add(report);
	}
	
	//=========================================================================
	@Override
	public List 
	getReports() 
	{
		List current = owner.getReportList();
		
		if (ReportStorage.done || current == null)
		{
			return new ArrayList();
		}

		// A view over the owner's live list, so reports added later show through it.
		return Collections.unmodifiableList(current);
	}

	//=========================================================================
	@Override
	public Map 
	getReportsByKey() 
	{
		return Collections.unmodifiableMap(byKey);
	}

	//=========================================================================
	@Override
	public Map 
	getReportsByName() 
	{
		return Collections.unmodifiableMap(byName);
	}

	//=========================================================================
	@Override
	public List 
	getReportsByAccount(long a)
	{
		// The index is keyed by the account text, so the number is looked up as its decimal text.
		List byAccountIndex = (List) byAccount.get(String.valueOf(a));
		
		if (ReportStorage.done || byAccountIndex == null)
		{
			return new ArrayList();
		}
	
		return Collections.unmodifiableList(byAccountIndex);
	}	
	
	//=========================================================================
	@Override
	public String
	toString()
	{
		return
			"TodayReportStorage.IExecReportStorage[" +
				owner.getAccountName() +			
				",today=" +
				owner.getToday() +
				']';
	}	
}
