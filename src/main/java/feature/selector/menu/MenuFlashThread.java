/*
 * Flashes an expander item four times on the Swing event thread, 100 ms apart, then runs its
 * PopupMenuAction on this thread.
 */
package feature.selector.menu;

import javax.swing.SwingUtilities;

import veldaren.plaf.Theme;

import jutils.AdjustmentSettings;
import jutils.NamedThread;

class MenuFlashThread extends NamedThread {
	final ExpanderMenuItem button;
	MenuFlashThread(ExpanderMenuItem button, String label) {
		super(label);
		this.button = button;
	}
		
	@Override
	public void run() {
		// Even steps set the flash colour and odd steps pass null.
		for (int j=0;j<4;++j) {
			SwingUtilities.invokeLater(new RepaintTask(button, j % 2 == 0 ? Theme.getInstance().getFlashColor() : null));
			try {   
				sleep(100);
			} catch(InterruptedException e) {
				AdjustmentSettings.logException(e);
			}
		}
		if ((button.getAction() != null)) {
			((PopupMenuAction) button.getAction()).actionPerformed(null);
		}	
	}
}
