package jalrorio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener2 implements ChangeListener {
	final FilteredTableHints model;
	
	// -----------------------------------------------
	StateChangeListener2(FilteredTableHints model) {this.model = model;} 
	
	public void stateChanged(ChangeEvent e) {
		// Every change event triggers a full refresh of the hints model.
		model.refresh();
	}
	
} // class
