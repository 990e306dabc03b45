/*
 * Listener used in one of two roles: for a session menu, it refreshes that menu whenever the menu
 * is selected; for a trading menu, it feeds selection changes to the menu's selection processor.
 */
package jclient;

import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;

import pelbetec.selection.SelectionContext;
import jutils.AdjustmentSettings;
import veldaren.MenuAdapter;

class MenuSelectionListener extends MenuAdapter implements pelbetec.selection.SelectionListener {
		final SessionMenu menu;

		final TradingMenu owner;

		/**
		 * Each constructor sets only one of menu and owner and leaves the other null, so only the
		 * matching callback can be used.
		 */
		MenuSelectionListener(SessionMenu menu) {
			this.menu = menu;
			this.owner = null;
		}

		MenuSelectionListener(final TradingMenu owner) {
			this.menu = null;
			this.owner = owner;
		}

		@Override
		public void menuSelected(MenuEvent event) {
			SessionMenu.refreshMenu(menu);
		}

	/**
	 * Processing must run on the Swing event thread. Off that thread, the context is wrapped in a
	 * SubmitTask and queued with invokeLater. Any exception is logged and not rethrown.
	 */
	public void selectionChanged( final SelectionContext context) {
		try {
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
