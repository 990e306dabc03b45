/*
 * Refreshes the given FilteredTableHints model on every ChangeEvent from the source this listener
 * is registered with, without reading the event itself.
 */
package jalrorio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HintsScrollListener implements ChangeListener {
	final FilteredTableHints model;
	
	// -----------------------------------------------
	HintsScrollListener(FilteredTableHints model) {this.model = model;} 
	
	public void stateChanged(ChangeEvent e) {
		model.refresh();
	}
	
} // class
