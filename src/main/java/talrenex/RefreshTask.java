package talrenex;

class RefreshTask implements Runnable {
    final ExecFilterPanel panel;

    RefreshTask(final ExecFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Runs the panel refresh through its static accessor; holds only the panel.
        ExecFilterPanel.triggerRefresh(panel);
    }
}
