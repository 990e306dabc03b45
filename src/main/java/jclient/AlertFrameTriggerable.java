package jclient;

import java.awt.Window;

import javax.swing.SwingUtilities;

import trader.alert.data.Alert;

/**
 * Shows the state of an alert on the icon of the frame that edits it. Triggers from any thread
 * are gathered: while one update waits on the event thread, further triggers add none.
 */
public class AlertFrameTriggerable extends AlertTriggerable {
    private final Window frame;
    private boolean triggerPending;

    public AlertFrameTriggerable(Window frame, Alert alert) {
        super(alert);
        this.frame = frame;
    }

    public Window getFrame() {
        return frame;
    }

    public boolean isFrameOpen() {
        return frame.isDisplayable();
    }

    public synchronized boolean isTriggerPending() {
        return triggerPending;
    }

    public synchronized void clearTriggerPending() {
        triggerPending = false;
    }

    @Override
    public void trigger() {
        synchronized (this) {
            if (triggerPending) {
                return;
            }
            triggerPending = true;
        }
        SwingUtilities.invokeLater(new AlertFrameTriggerTask(this));
    }

    /** Updates the frame now; runs on the event thread. */
    public void fireTrigger() {
        onAlertTriggered();
    }

    @Override
    public void onAlertTriggered() {
        new AlertTriggerRunnable(this).run();
    }

    public void refreshFrame() {
        frame.invalidate();
        frame.validate();
        frame.repaint();
    }
}
