/*
 * Toggles an expander item on each change event. Expanding starts a 1500 ms timer, created on
 * first use, that runs TimerExpiryTask; collapsing stops it.
 */
package feature.selector.menu;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.thread.DelayTimer;

class TimerToggleListener implements ChangeListener {
	final ExpanderMenuItem item;
	TimerToggleListener(ExpanderMenuItem item) {
		this.item = item;
	}

	public void stateChanged(ChangeEvent event) {
		ExpanderMenuItem.setExpanded(this.item, !ExpanderMenuItem.isExpanded(this.item));
		if (ExpanderMenuItem.isExpanded(this.item)) {
			if (ExpanderMenuItem.getThread(this.item) == null) {
				ExpanderMenuItem.setThread(this.item, DelayTimer.create(1500, new TimerExpiryTask(this)));
			}
			ExpanderMenuItem.getThread(this.item).start();
		} else {
			ExpanderMenuItem.getThread(this.item).stop();
		}		
	}
}
