/*
 * Scheduled by LoginThread to bring up the login dialog after a delay, unless HideLoginDialogTask
 * has already marked it as handled; it also raises and focuses the window.
 */
package jconnection;

class ShowLoginDialogTask implements Runnable {
    final LoginDialog dialog;
    final LoginThread owner;

    ShowLoginDialogTask(LoginThread owner, LoginDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void run() {
        if (ConnectionFlags.FLAG != 0 || !LoginThread.isDialogShown(owner)) {
            dialog.show();
            dialog.toFront();
            dialog.requestFocus();
        }
    }
}
