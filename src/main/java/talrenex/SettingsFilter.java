package talrenex;

import feature.configure.ConfigRef;
import jfa.groups.Group;
import jfix.ExecutionFilter;

import jclient.AppContext;
import belvalio.UISettings;

/**
 * Text filter that also restricts rows to the selected group and,
 * unless previous days' executions are shown, to the last rows.
 */
public class SettingsFilter 
	extends BaseTextFilter
{   
	private final boolean flatView; 
	private ExecController source;
	private ExecutionFilter applied;
    
		
	SettingsFilter( ExecController owner)
	{
		source = owner;
		// The view mode is read once at construction; later changes to the session are not seen.
		flatView = !AppContext.getInstance().getSession().isNestedView();
	}
    
    public boolean isFiltered()
    {
        // Only flat view restricts rows, and only while previous days' executions are hidden.
        if (!flatView){
            return false;
        }
        if (AppContext.getInstance().getSettings().getUISettings().getShowPreviousDaysExecutions()){
            return false;
        }
        else {
            return true;
        }
    }
    
    public void setFlatView( boolean val)
    {
        UISettings fc = AppContext.getInstance().getSettings().getUISettings();
        // The argument is inverted: passing true hides previous days' executions, which turns
        // filtering on in flat view.
        val = !val;
        fc.setShowPreviousDaysExecutions( val);
    }
	
	@Override
	public boolean matches( Execution alpha)
	{
		// The group check runs before the last-row and text checks.
		if (!matchesGroup(alpha)) {
			return false;
		}

		if (applied != null && !applied.accepts(alpha)) {
			return false;
		}

		// while filtering only the last rows are examined
		if ( isFiltered() && !alpha.isLast()) {
			return false;
		}

		return super.matches( alpha);
    }
    
    /**
     * Shows only the executions of the filter's account and symbol from now on; null shows all
     * again. The owner's rows are built again at once.
     */
    public void apply( ExecutionFilter filter)
    {
        applied = filter;
        source.refreshView();
    }

    boolean matchesGroup( Execution alpha)
    {
    	Object filterObject = source.getGroupFilter();
    	
		if (filterObject == null){
			return true;
		}
    	
    	if (filterObject instanceof ConfigRef) { 
    		return alpha.getBroker().equals(
    				((ConfigRef)filterObject).getBroker() );
    	}

    	if (filterObject instanceof Group) {
    		return ((Group)filterObject).contains( alpha.getBroker());
    	}
		// Any other kind of filter object rejects every row.
		return false;
	}
}
