package talrenex;

class RefreshTask implements Runnable {
    final ExecFilterPanel panel;

    RefreshTask(final ExecFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Shows the current execution count through the panel's static accessors; holds only the
        // panel.
        ExecFilterPanel.updateText(panel, ExecFilterPanel.accountOf(panel).getCount());
    }
}
