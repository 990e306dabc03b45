/*
 * Loads the given account into the factory's frame, then refreshes and displays it, in that order,
 * on whichever thread runs this task.
 */
package jalrotor;

class StartupTask implements Runnable {
    final AccountInfo account;
    final AccountWindowFactory owner;

    StartupTask(AccountWindowFactory owner, AccountInfo account) {
        this.owner = owner;
        this.account = account;
    }

    public void run() {
        AccountWindowFactory.getFrame(owner).load(account);
        AccountWindowFactory.getFrame(owner).refresh();
        AccountWindowFactory.getFrame(owner).display();
    }
}
