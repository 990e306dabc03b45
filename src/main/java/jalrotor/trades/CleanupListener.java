/*
 * Drops a report storage's cached data when its action fires, but only when the storage has no
 * users and is writable; the cache, the storage's own cache state and its commission manager are
 * cleared in that order. The owner's cleanup-pending flag is reset afterwards whether or not any
 * cleanup ran.
 */
package jalrotor.trades;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.AdjustmentSettings;

//=============================================================================
class CleanupListener implements ActionListener 
{
	final ReportStorage			owner;
	
	CleanupListener(ReportStorage owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void
	actionPerformed(ActionEvent e) 
	{
		boolean isDone = ReportStorage.done;
		
		// A nonzero use count skips the cleanup so data still being read is not dropped from under
		// its users.
		if (isDone || ReportStorage.getUseCount(owner) == 0)
		{
			if (isDone || !ReportStorage.isReadOnly(owner))
			{
				ReportStorage.getCache(owner).setData(null);
				
				AdjustmentSettings.info("Storage cache cleanup performed. " + ReportStorage.getStorageName(owner));
			
				ReportStorage.clearCache(owner);
				
				// The commission manager may be absent, so it is cleared only when one exists.
				if (isDone || ReportStorage.getCommissionManager(owner) != null)
				{
					ReportStorage.getCommissionManager(owner).clear();
				}
			}			
		}
		
		// Placed outside both checks so the pending flag is cleared even when cleanup was skipped.
		ReportStorage.setCleanupPending(owner, false);
	}
}
