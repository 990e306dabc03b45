package jclient;

import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionContext;
import jutils.AdjustmentSettings;

class MenuSelectionListener implements pelbetec.selection.SelectionListener {
	
	final TradingMenu owner;
	
	MenuSelectionListener(final TradingMenu owner) {
		this.owner = owner;
	}
	
	public void onSelection( final SelectionContext context) {
		try {
			// Processing runs directly on the event thread; otherwise it is reposted there.
			// Exceptions are logged, not rethrown.
			if ( SwingUtilities.isEventDispatchThread() ) {
				owner.getSelectionProcessor().process( context.getSelections(), owner.getSelectionOptions() );
			} else {
				SwingUtilities.invokeLater( new SubmitTask(this, context) );
			}
		} catch (final Exception ex) {
			AdjustmentSettings.logException(ex);
		}
	}
}
