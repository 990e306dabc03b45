/*
 * Runnable that calls refresh on its OptionView each time it runs.
 */
package trader.option.logic;

import trader.option.gui.OptionView;

class RefreshTask implements Runnable { 
	
	final OptionView view;
	final OptionLogicOwner owner;
	

	RefreshTask(OptionLogicOwner owner, OptionView view) {		
		this.owner = owner;
		this.view = view;
	}
	
	@Override public void run() {
		view.refresh();
	}
	
}
