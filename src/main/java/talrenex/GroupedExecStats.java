/*
 * Presents one account group as an ExecColumnType by forwarding most calls to a delegate chosen at
 * construction. The constructor builds an ExecStats over the group's accounts, or over every
 * client account in all mode. That ExecStats always backs getStats and the limit used by
 * getPercentOf. The delegate becomes a ConsolidatedGroupStats instead when the account count
 * exceeds the settings' maximum and there is no data relay.
 */
package talrenex;

import java.util.ArrayList;
import java.util.List;

import jfa.groups.Group;
import jclient.AppContext;
import jutils.AdjustmentSettings;
import jutils.UpdateListener;

public class GroupedExecStats implements ExecColumnType
{
    private final int id;
    private String groupName;
    private ExecStats statsQueue;
    private final ExecColumnType delegate;
    
    public int getId()
    {
        return id;
    }
    
    private AppContext getClient()
    {
        return AppContext.getInstance();
    }
    
    public double getValue()
    {
        return delegate.getValue();
    }

    public double getAmountFor(double size)
    {
        return delegate.getAmountFor(size);
    }
    
    public double getAmountSigned(double size, boolean isSell)
    {
        return delegate.getAmountSigned(size, isSell);
    }

    public double getMin()
    {
        return delegate.getMin();
    }

    public double getMax()
    {
        return delegate.getMax();
    }
    
    public double getAverage()
    {
        return delegate.getAverage();
    }
    
    public double getLevel()
    {
        return delegate.getLevel();
    }
    
    public boolean isActive()
    {
        return delegate.isActive();
    }
    
    public double getScale()
    {
        return delegate.getScale();
    }
    
    public ExecLimits getStats()
    {
        return statsQueue.getStats();
    }
    
    public void setListener(UpdateListener listener)
    {
        delegate.setListener(listener);
    }

    public GroupedExecStats( int id, String groupName, boolean isAllMode, 
            Group g, boolean isDataRelay)
    {
        this.id = id;
        this.groupName = groupName;
        List accounts;
        // Group mode copies the group's accounts into a new list, while all mode uses the client's
        // account list as returned.
        if (!isAllMode){
            accounts = new ArrayList( g.getAccounts() ); 
        }
        else {
            accounts = getClient().getAccountList().getAccounts();
        }
        
        ExecColumnType delegate = new ExecStats( this, accounts);
        // This stays set even if the delegate is replaced below, so getStats and getPercentOf
        // still read per-account stats.
        this.statsQueue = (ExecStats) delegate;

        // With a data relay, the ExecStats delegate is kept whatever the account count.
        if (!isDataRelay) {
            if ( accounts.size() > getClient().getSettings().getLimits().getMaxAccounts() ) {
                // large account lists use a different delegate
                delegate = new ConsolidatedGroupStats(this);
            }
        }
        this.delegate = delegate;
    }
    
    public GroupedExecStats( int id, String groupName, 
    		boolean isAllMode, Group g)
    {
    	this( id, groupName, isAllMode, g, false);
    }
    
    public double getPercentOf(double value)
    {    	
    	// Gives the amount for value as a percentage of scale times level times the queue's limit;
    	// for example, amount 50 with scale 2, level 5 and limit 10 gives 50*100/100 = 50.
    	double amt = getAmountFor(value),
			   scale = getScale(),
			   level = getLevel(),
			   notLimits = ExecStats.limitOf( statsQueue);
    	
    	// Double.MAX_VALUE marks an unavailable input and is passed on as the result.
    	if (amt == Double.MAX_VALUE ||
		    	scale == Double.MAX_VALUE ||
		    	level == Double.MAX_VALUE ||
		    	notLimits == Double.MAX_VALUE ) {
    		return Double.MAX_VALUE;
    	}
    	
    	double total = scale * level * notLimits;
    	// A zero denominator also yields Double.MAX_VALUE rather than infinity.
    	if ( AdjustmentSettings.isZero( total ) ){
    		return Double.MAX_VALUE;  
    	}
    	
    	return amt * 100.0 / total;
    }

    static int idOf( GroupedExecStats gexStats) {
        return gexStats.id;
    }
    
    static String groupNameOf( GroupedExecStats gexStats) {
        return gexStats.groupName;
    }
    
    static AppContext clientOf( GroupedExecStats gexStats) {
        return gexStats.getClient();
    }
}
