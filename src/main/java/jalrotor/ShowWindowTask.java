/*
 * Refreshes the factory frame's layout, then makes the frame visible if it isn't; with the flag
 * on, setVisible is called anyway.
 */
package jalrotor;

class ShowWindowTask implements Runnable {
    final AccountWindowFactory owner;

    ShowWindowTask(AccountWindowFactory owner) {
        this.owner = owner;
    }

    public void run() {
        AccountWindowFactory.getFrame(owner).refreshLayout();
        if(AccountColumn.flagged || !AccountWindowFactory.getFrame(owner).isVisible())
            AccountWindowFactory.getFrame(owner).setVisible(true);
    }
}
