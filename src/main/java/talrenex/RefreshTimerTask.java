package talrenex;

/**
 * Fires when the execution records have stopped changing for a moment; the panel then refreshes
 * its count on the event thread.
 */
class RefreshTimerTask implements Runnable {
    final ExecFilterPanel panel;

    RefreshTimerTask(final ExecFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        ExecFilterPanel.refresh(panel);
    }
}
