package talrenex;

import trader.common.activity.Activity;

//-----------------------------------------------------------------------------

public abstract class ExecActivity extends Activity {

    //-----------------------------------------------------------------------------
    
	public abstract boolean matches(Execution item);
	
    //---------------------------------------------------------------------------
	
	public void onReset() {
		// Nothing to do by default.
	}
	
	//-----------------------------------------------------------------------------
}
