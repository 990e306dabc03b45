package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that forwards action events to the owning view.
 */
class BjActionHandler implements ActionListener {
	/**
	 * The owner.
	 */
	final StrangleView owner;

	/**
	 * Constructor.
	 * 
	 * @param b StrangleView
	 */
	BjActionHandler(final StrangleView b) {
		this.owner = b;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e) {
		// Every action event, whatever its source or command, triggers strike validation on the
		// owning view.
		StrangleView.validateSelections(this.owner);
	}
}
