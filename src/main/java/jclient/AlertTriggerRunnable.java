/*
 * When the alert's frame is open, sets its icon to the triggered or plain alert icon by the
 * alert's state, then refreshes the frame.
 */
package jclient;

import trader.alert.AlertFrame;
import trader.common.IconCatalog;

class AlertTriggerRunnable implements Runnable {
	final AlertFrameTriggerable triggerable;
	AlertTriggerRunnable(AlertFrameTriggerable entry) {
		triggerable = entry;
	}
	public void run() {
		if (!triggerable.isFrameOpen()) return;
		((AlertFrame) triggerable.getFrame()).setIcon(triggerable.getAlert().isTriggered() ? IconCatalog.TRIGGERED_ALERT_ICON : IconCatalog.ALERT_ICON);
		triggerable.refreshFrame();
	}
}
