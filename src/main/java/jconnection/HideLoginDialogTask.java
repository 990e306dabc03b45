/*
 * Closes the login dialog once login attempts end. A visible dialog is disposed; a dialog not yet
 * visible instead flags the LoginThread as shown, so a later ShowLoginDialogTask leaves it hidden.
 */
package jconnection;

class HideLoginDialogTask implements Runnable {
    final LoginDialog dialog;
    final LoginThread owner;

    HideLoginDialogTask(LoginThread owner, LoginDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void run() {
        if (ConnectionFlags.FLAG != 0 || dialog.isVisible()) {
            dialog.dispose();
            return;
        }
        LoginThread.setDialogShown(owner, true);
    }
}
